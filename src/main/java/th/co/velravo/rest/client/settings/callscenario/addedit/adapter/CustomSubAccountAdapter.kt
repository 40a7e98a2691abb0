/*
 * Supplies user accounts to a filterable dropdown, showing each as a salutation plus first and
 * last name, with inactive accounts drawn in a different colour. filteredData starts as datas with
 * active accounts placed first. The Filter replaces it with username matches taken from datas, and
 * the list is then redrawn. setSelectAccountAndGetShowData records the chosen account and returns
 * the same display text used in the rows.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView

import java.util.Locale

import th.co.velravo.rest.R
import th.co.velravo.rest.model.useraccount.UserAccount

class CustomSubAccountAdapter(
    private val mContext: Context,
    private val layoutResource: Int, private val datas: List<UserAccount>,
) : ArrayAdapter<UserAccount>(
    mContext, layoutResource, datas
) {
    /**
     * Sorting on the negated flag puts active accounts first, since false orders before true;
     * sortedBy is stable, so each group keeps its order from datas.
     */
    var filteredData = datas.sortedBy { !(it.isStatusActive()) }
    var selectedAccount: UserAccount? = null

    override fun getCount(): Int {
        return filteredData.size
    }

    override fun getItem(position: Int): UserAccount {
        return filteredData[position]
    }

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup,
    ): View {
        var view = convertView
        // Inflate the view if it's null
        if (view == null) {
            val inflater = LayoutInflater.from(mContext)
            view = inflater.inflate(layoutResource, parent, false)
        }
        val account = filteredData[position]
        val titleTextView = view!!.findViewById<TextView>(R.id.title)
        // The salutation comes from salutationType: "male" gives "Mister", "female" gives "Ms",
        // and any other value, including null, also gives "Mister".
        val gender = when (account.salutationType) {
            "male" -> {
                "Mister " + account.firstName + " " + account.lastName
            }

            "female" -> {
                "Ms " + account.firstName + " " + account.lastName
            }

            else -> {
                "Mister " + account.firstName + " " + account.lastName
            }
        }

        titleTextView.text = gender
        // Active accounts get the normal text colour and the activated state. Inactive ones get
        // the deactivated colour and lose any click listener left on a recycled view.
        if (account.isStatusActive()) {
            titleTextView.setTextColor(mContext.getColor(de.miverix.android.R.color.whatnew_text))
            view.isClickable = false
            view.isActivated = true
        } else {
            titleTextView.setTextColor(mContext.getColor(de.miverix.android.R.color.deactivate_pressed))
            view.setOnClickListener(null)
            view.isActivated =false
        }
        return view
    }

    override fun getFilter(): android.widget.Filter {
        return object : android.widget.Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                // Matching is a case-insensitive substring test on username, so "ann" finds
                // "Joanna". Accounts with a null username never match, and a null or empty
                // constraint returns all of datas.
                val filterString = constraint?.toString()?.lowercase(Locale.ROOT)
                val results = Filter.FilterResults()
                val filteredList = if (!filterString.isNullOrEmpty()) {
                    datas.filter { it.username?.lowercase(Locale.ROOT)?.contains(filterString) == true }
                } else {
                    datas
                }

                results.values = filteredList
                return results
            }

            override fun publishResults(
                constraint: CharSequence?,
                filterResults: FilterResults,
            ) {
                // publishResults runs on the UI thread after performFiltering, so swapping
                // filteredData and notifying here keeps getCount and getView consistent.
                filteredData = filterResults.values as List<UserAccount>
                notifyDataSetChanged()
            }
        }
    }

    fun setSelectAccountAndGetShowData(account: UserAccount): String {
        this.selectedAccount = account
        return when (account.salutationType) {
            "male" -> {
                "Mister " + account.firstName + " " + account.lastName
            }

            "female" -> {
                "Ms " + account.firstName + " " + account.lastName
            }

            else -> {
                "Mister " + account.firstName + " " + account.lastName
            }
        }
    }
}
