package th.co.velravo.rest.client.calendar.dayview.header

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog

import de.miverix.android.R
import de.miverix.android.databinding.ViewSecretaryPopupBinding

import th.co.velravo.rest.client.calendar.weekview.SecretaryPopoverView

class SecretaryPopupDialog {
    enum class DIRECTIONS {
        LEFT, RIGHT
    }

    enum class POSITIONS {
        CENTER, TOP, BOTTOM
    }

    companion object {
        private lateinit var binding: ViewSecretaryPopupBinding
        private lateinit var layoutInflater: LayoutInflater

        /**
         * Builds, shows and returns the dialog, so the returned dialog is already visible.
         */
        fun build(context: Activity): AlertDialog {
            layoutInflater = LayoutInflater.from(context.applicationContext)
            val popupView = SecretaryPopoverView(context)
            // The shown popover's own views, so position() places what the dialog shows.
            binding = popupView.binding
            val builder = AlertDialog.Builder(context, R.style.full_screen_dialog)
                .setView(popupView)
            val alertDialog = builder.create()
            // Anchors the dialog window to the top of the screen, which is also why TOP adds no
            // rule in position().
            alertDialog.window?.setGravity(Gravity.TOP)
            alertDialog.show()
            // The popover's close button dismisses this dialog.
            popupView.binding.closeButton?.setOnClickListener {
                alertDialog.dismiss()
            }
            popupView.layoutPosition()
            return alertDialog
        }
    }

    private fun initListener() {
    }

    /**
     * Adds a RelativeLayout rule to the main layout of the popover that build() showed, so build()
     * must have run first. TOP adds no rule and keeps the layout's own placement.
     */
    fun AlertDialog.position(position: POSITIONS = POSITIONS.TOP): AlertDialog {
        val params = binding.mainLayout.layoutParams as RelativeLayout.LayoutParams
        when (position) {
            POSITIONS.BOTTOM -> {
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            }
            POSITIONS.CENTER -> {
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE)
            }
            else -> {}
        }
        // Setting layoutParams again makes the view lay out with the added rule.
        binding.mainLayout.layoutParams = params
        return this
    }
}
