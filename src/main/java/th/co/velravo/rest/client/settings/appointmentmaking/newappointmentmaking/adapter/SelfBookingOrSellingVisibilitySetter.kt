/*
 * Sets up the create-config row from two flags: it shows either the self-booking switch and its
 * details or the custom-selling section, or hides all three. The adapter supplies the context used
 * to convert padding from dp to pixels.
 */
package th.co.velravo.rest.client.settings.appointmentmaking.newappointmentmaking.adapter

import android.view.View
import th.co.velravo.rest.client.utils.dpToPx

/**
 * @see NewAppointmentMakingAdapter.onCreateViewHolder
 * */
class SelfBookingOrSellingVisibilitySetter(
    private val viewHolder: NewAppointmentMakingViewHolder.CreateConfig,
    private val adapter: NewAppointmentMakingAdapter
) : (Boolean, Boolean) -> Unit {
    override fun invoke(selfBooking: Boolean, customSelling: Boolean) {
        // When both flags are true, selfBooking wins and the selling section stays hidden.
        when {
            selfBooking -> {
                viewHolder.switchEnableSelfBooking.visibility = View.VISIBLE
                viewHolder.switchEnableSelfBooking.isEnabled = true
                viewHolder.switchEnableSelfBooking.setPadding(0, 0, 0, 0)
                viewHolder.detailExternalSelfBooking.visibility = View.VISIBLE
                viewHolder.detailExternalSelfBooking.setPadding(0, 0, 0, 0)
                viewHolder.settingUpSellingCustom.visibility = View.GONE
            }
            customSelling -> {
                viewHolder.switchEnableSelfBooking.visibility = View.GONE
                viewHolder.switchEnableSelfBooking.isEnabled = false
                // The 10 dp padding goes on views that this branch hides, so it only shows once
                // other code makes them visible again.
                viewHolder.switchEnableSelfBooking.setPadding(
                    adapter.context.dpToPx(10), 0,
                    adapter.context.dpToPx(10), 0
                )
                viewHolder.detailExternalSelfBooking.visibility = View.GONE
                viewHolder.detailExternalSelfBooking.setPadding(
                    adapter.context.dpToPx(10), 0,
                    adapter.context.dpToPx(10), adapter.context.dpToPx(10)
                )
                viewHolder.settingUpSellingCustom.visibility = View.VISIBLE
            }
            else -> {
                viewHolder.switchEnableSelfBooking.visibility = View.GONE
                viewHolder.detailExternalSelfBooking.visibility = View.GONE
                viewHolder.settingUpSellingCustom.visibility = View.GONE
            }
        }
    }
}
