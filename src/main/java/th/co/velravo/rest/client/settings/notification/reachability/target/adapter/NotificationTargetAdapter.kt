/*
 * Shows notification targets in a RecyclerView, narrowed first by document type through updateDate
 * and then by search text through setSearchText. reachabilityList holds the type-filtered list,
 * and datasource holds what is actually displayed. Assigning reachabilityList also resets
 * datasource, so a new updateDate call drops any active search. Row clicks go to the optional
 * listener together with the row's position in the displayed list.
 */
package th.co.velravo.rest.client.settings.notification.reachability.target.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R
import de.miverix.android.databinding.NotificationTargetViewItemBinding

import th.co.velravo.rest.model.callforwarding.Reachability
import th.co.velravo.rest.model.document.DocumentNotificationType

class NotificationTargetAdapter(private val listener: NotificationTargetActionListener? = null) :
    RecyclerView.Adapter<NotificationTargetAdapter.ViewHolder>(){

    /**
     * Assigning this copies the same list into datasource, so the visible rows go back to the
     * unfiltered list until setSearchText runs again.
     */
    var reachabilityList: List<Reachability>? = null
        set(value) {
            field = value
            datasource = field
        }

        /**
         * Rows actually shown: either reachabilityList itself or a search-filtered subset of it.
         * It starts null, which makes getItemCount return 0.
         */
        private var datasource:List<Reachability>? = reachabilityList


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = NotificationTargetViewItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return datasource?.count()?:0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = datasource?.get(position)
        if (datasource == null) return

        holder.bind(item)
    }

    /**
     * Matches case-insensitively as a substring of name or destination, and a null field never
     * matches because of the == true check. For example, "mail" keeps a target named "Office
     * Mail". An empty string restores the whole reachabilityList.
     */
    fun setSearchText(searchText:String){
        if (searchText.isNotEmpty()){
            datasource = reachabilityList?.filter {
                it.name?.lowercase()?.contains(searchText.lowercase()) == true ||
                        it.destination?.lowercase()?.contains(searchText.lowercase()) == true
            }
            notifyDataSetChanged()
        }else {
            datasource = reachabilityList
            notifyDataSetChanged()
        }
    }

    /**
     * Removes target types per document type before storing the list. FAXES drops WEBHOOK and
     * WHATSAPP targets. VOICEMAILS always drops WHATSAPP, and drops WEBHOOK too unless webHookShow
     * is true.
     */
    fun updateDate(
        reachabilityList:List<Reachability>,
        documentNotificationType: DocumentNotificationType,
        webHookShow:Boolean,
        whatAppShow:Boolean,
        whatsAppUsed:Boolean
    ){

        var arr = reachabilityList

        when(documentNotificationType){
            DocumentNotificationType.FAXES -> {
                arr = reachabilityList.filterNot { it.type == "WEBHOOK" }
                arr = arr.filterNot { it.type == "WHATSAPP" }
            }

            DocumentNotificationType.VOICEMAILS -> {
                arr = reachabilityList
                if(webHookShow){
                    arr = arr.filterNot { it.type == "WHATSAPP" }
                }else{
                    arr = arr.filterNot { it.type == "WHATSAPP" }
                    arr = arr.filterNot { it.type == "WEBHOOK" }
                }
            }

            // For CALLNOTES, webHookShow=false removes WEBHOOK targets. WHATSAPP targets are
            // removed when whatAppShow is false, or when both flags are true and whatsAppUsed is
            // true. For example, webHookShow=false with whatAppShow=true keeps WHATSAPP targets
            // and drops WEBHOOK ones.
            DocumentNotificationType.CALLNOTES -> {
                arr = reachabilityList
                when(webHookShow){
                    true->{
                        when(whatAppShow){
                            true->{
                                if(whatsAppUsed){
                                    arr = arr.filterNot { it.type == "WHATSAPP" }
                                }

                            }
                            false->{
                                arr = arr.filterNot { it.type == "WHATSAPP" }
                            }
                        }
                    }

                    false->{
                        when(whatAppShow){
                            true->{
                                arr = arr.filterNot { it.type == "WEBHOOK" }
                            }
                            false->{
                                arr = arr.filterNot { it.type == "WEBHOOK" }
                                arr = arr.filterNot { it.type == "WHATSAPP" }
                            }
                        }
                    }
                }
            }
            // EMAILS keeps every target.
            DocumentNotificationType.EMAILS -> {}
        }

        // Goes through the property setter, which also replaces datasource and so clears any
        // search filter.
        this.reachabilityList= arr
        notifyDataSetChanged()
    }

    interface NotificationTargetActionListener {
        fun onReachabilityItemClicked(reachability:Reachability, position: Int)
    }

    inner class ViewHolder(private val binding: NotificationTargetViewItemBinding):
        RecyclerView.ViewHolder(binding.root){
        /**
         * An unknown or null type falls back to the phone icon. The click passes layoutPosition,
         * an index into the displayed, possibly search-filtered list rather than into
         * reachabilityList.
         */
        fun bind(reachability: Reachability?){
            reachability?.let {
                binding.titleTextview.text= reachability.name
                binding.detailTextview.text = reachability.destination
                when (reachability.type) {
                    "WHATSAPP" -> {
                        binding.icon.setImageResource(R.drawable.ic_notification_whatsapp)
                    }
                    "TELEFON" -> {
                        binding.icon.setImageResource(R.drawable.ic_notification_phone)
                    } "FAX" -> {
                        binding.icon.setImageResource(R.drawable.ic_notification_fax)
                    } "SMS" -> {
                        binding.icon.setImageResource(R.drawable.ic_notification_sms)
                    } "EMAIL" -> {
                        binding.icon.setImageResource(R.drawable.ic_notification_email)
                    } "WEBHOOK" -> {
                        binding.icon.setImageResource(R.drawable.ic_notification_webhook)
                    }
                    else -> binding.icon.setImageResource(R.drawable.ic_notification_phone)
                }
                binding.root.setOnClickListener { view->
                    listener?.onReachabilityItemClicked(reachability, this.layoutPosition)
                }
            }
        }
    }

}
