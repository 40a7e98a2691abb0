/*
 * Lists Reachability entries in a RecyclerView, showing each entry's name, its destination and an
 * icon chosen from the destination. Destinations that match one of the internal-number patterns
 * get the landline icon. Other destinations are parsed with libphonenumber, using the device
 * locale's country as the default region. A fixed-line result gets the landline icon, and every
 * other type or a parse failure gets the mobile icon. The caller assigns datasource, and a null
 * datasource shows no rows.
 */
package th.co.velravo.rest.client.settings.forwardingcalls.numberwecanreachentry.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.google.i18n.phonenumbers.PhoneNumberUtil

import de.miverix.android.R
import de.miverix.android.databinding.ReachabilityPreviewViewItemBinding

import java.util.Locale

import th.co.velravo.rest.model.callforwarding.Reachability

class ReachabilityPreviewAdapter : RecyclerView.Adapter<ReachabilityPreviewAdapter.ViewHolder>() {

  /**
   * libphonenumber's shared singleton, held once for all bindings.
   */
  private val phoneNumberUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
  /**
   * Null is treated as an empty list by getItemCount.
   */
  var datasource: List<Reachability>? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = ReachabilityPreviewViewItemBinding.inflate(inflater, parent, false)
    return ViewHolder(binding)
  }

  override fun getItemCount(): Int {
    return datasource?.count() ?: 0
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // getItemCount is zero while datasource is null, so binding runs only with a list; the null
    // check is a further guard.
    val reachability = datasource?.get(position)
    if (datasource == null) return

    holder.bind(reachability)
  }

  inner class ViewHolder(private val binding: ReachabilityPreviewViewItemBinding)
    : androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

    fun bind(reachability: Reachability?) {
      reachability?.let { r ->

        binding.titleTextview.text = r.name
        binding.detailTextview.text = r.destination

        // check number patterns if it is internal number
        val internalPhonePattern = "^87\\d{3}$".toRegex()
        // Worked matches: "87123" fits the internal phone pattern, "8912345" fits internal mobile
        // (89 plus five digits), and "+1234" fits the team number pattern.
        val internalMobilePattern = "^89\\d{5,6}$".toRegex()
        val internalIpPhonePattern = "^88\\d{5,6}$".toRegex()
        val callQueueNumberPattern = "^5\\d{3,4}$".toRegex()
        val callQueueTeamPattern = "^755\\d+$".toRegex()
        val ivrPattern = "^710\\d{4,15}$".toRegex()
        val teamNumberPattern = "^\\+\\d{4}$".toRegex()

        r.destination?.let { destination ->
          val results = internalPhonePattern.matches(destination)
            || internalMobilePattern.matches(destination)
            || internalIpPhonePattern.matches(destination)
            || callQueueNumberPattern.matches(destination)
            || callQueueTeamPattern.matches(destination)
            || ivrPattern.matches(destination)
            || teamNumberPattern.matches(destination)

          // The icon view is nullable in the binding, so this safe call does nothing where the
          // layout lacks it.
          if (results) binding.icon?.setImageResource(R.drawable.ic_landline_icon)
          else {
            // check number patterns if it is external number
            try {
              // A number without a leading + is read as a number of the locale's country;
              // unparsable input throws and lands in the catch below.
              val phoneNumber = phoneNumberUtil.parse(r.destination, Locale.getDefault().country)

              val type = phoneNumberUtil.getNumberType(phoneNumber)
              // Only FIXED_LINE maps to landline; MOBILE, FIXED_LINE_OR_MOBILE, UNKNOWN and the
              // rest all get the mobile icon.
              if (type == PhoneNumberUtil.PhoneNumberType.FIXED_LINE) binding.icon?.setImageResource(R.drawable.ic_landline_icon)
              else binding.icon?.setImageResource(R.drawable.ic_mobile_small_icon)

            } catch (e: Exception) {
              binding.icon?.setImageResource(R.drawable.ic_mobile_small_icon)
            }
          }
        }
      }
    }
  }
}
