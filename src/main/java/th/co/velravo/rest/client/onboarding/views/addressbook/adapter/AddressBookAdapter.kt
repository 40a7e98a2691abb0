/*
 * Binds a list of AddressBookModel items into a RecyclerView, where each model's viewType selects
 * the layout and the binding branch. Every view type gets the holder from the step-1 builder, but
 * only ADDRESS_BOOK_STEP_1 items are filled in. Binding copies the model's active and done flags
 * onto the holder, underlines and wires the link texts and buttons, and passes each tap to
 * actionListener. It also stores the bound item's views in public fields and ends by giving
 * onboardingModule to the holder's updateView.
 */
package th.co.velravo.rest.client.onboarding.views.addressbook.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import java.util.Locale
import th.co.velravo.rest.model.onboarding.OnboardingModule

class AddressBookAdapter(
    var context: Context,
    var models: List<AddressBookModel>,
    var onboardingModule: OnboardingModule
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Only this view type is bound. A model left at the default viewType of 0 still gets the
         * step-1 layout but is never filled in.
         */
        const val ADDRESS_BOOK_STEP_1 = 133
    }

    var actionListener: AddressBookAdapterActionListener? = null

    /**
     * These fields hold the views of the step-1 item bound most recently and are overwritten on
     * each bind. They become null if that holder was not an AddressBookStepper1.
     */
    var textLearnMore: TextView? = null
    var textTermConditions: TextView? = null
    var textDataProlicy: TextView? = null
    var shareContactDetailText1: TextView? = null
    var btnAccept: MaterialButton? = null
    var selectContactButton: MaterialButton? = null
    var separatorButtonText: TextView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Both branches call the same builder, so any viewType value yields the step-1 holder.
        return when (viewType) {
            ADDRESS_BOOK_STEP_1 -> {
                val holder = AddressBookViewHolder
                holder.buildAddressBookViewHolderStep1(inflater, parent)
            }
            else -> {
                val holder = AddressBookViewHolder
                holder.buildAddressBookViewHolderStep1(inflater, parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Get view type to decide the view that need to bind with the data
        val viewType = getItemViewType(position)
        // A position outside models throws here, as it also does in getItemViewType.
        val model: AddressBookModel = models[position]

        when (viewType) {
            ADDRESS_BOOK_STEP_1 -> {
                // A holder of any other class leaves h null, so every safe call below is skipped
                // and nothing is bound.
                val h = if (holder is AddressBookViewHolder.AddressBookStepper1) holder else null
                h?.isActive = model.isActive
                h?.isDone = model.isDone
                // All four stepper targets report the position captured at bind time, not a value
                // read when the tap happens.
                h?.bulletActive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                h?.bulletInactive?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                h?.bulletDone?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                h?.textLayout?.setOnClickListener {
                    actionListener?.onStepperItemClicked(position)
                }
                textLearnMore = h?.textLearnMore
                textTermConditions = h?.textTermConditions
                textDataProlicy = h?.textDataProlicy
                shareContactDetailText1 = h?.shareContactDetailText1
                btnAccept = h?.btnAccept
                selectContactButton = h?.selectContactButton
                separatorButtonText = h?.separatorButtonText

                h?.textLearnMore?.paint?.isUnderlineText = true

                h?.textTermConditions?.paint?.isUnderlineText = true

                h?.textDataProlicy?.paint?.isUnderlineText = true

                h?.shareContactDetailText1?.setText(
                    String.format(
                        context.getString(R.string.share_contact_description),
                        context.getString(th.co.velravo.rest.R.string.app_name)
                    ))

                // Only an English default locale puts the terms and data policy links side by
                // side; any other language, for example Thai, stacks them vertically.
                if (Locale.getDefault().language == "en") {
                    h?.layoutTermNDataPolicy?.orientation = LinearLayout.HORIZONTAL
                } else {
                    h?.layoutTermNDataPolicy?.orientation = LinearLayout.VERTICAL
                }

                // Each link and button only forwards to actionListener; while it is null, taps do
                // nothing.
                h?.textLearnMore?.setOnClickListener {
                    actionListener?.onClickTextLearnMore()
                }
                h?.textTermConditions?.setOnClickListener {
                    actionListener?.onClickTextTermConditions()
                }
                h?.textDataProlicy?.setOnClickListener {
                    actionListener?.onClickTextDataProlicy()
                }

                h?.btnAccept?.setOnClickListener {
                    actionListener?.onClickBtnAccept()
                }

                h?.selectContactButton?.setOnClickListener {
                    actionListener?.onClickSelectContactButton()
                }

                // The same onboardingModule instance is handed to every bound step-1 holder.
                h?.updateView(onboardingModule)
            }
        }
    }

    override fun getItemCount(): Int {
        return models.size
    }

    override fun getItemViewType(position: Int): Int {
        // This value drives both the holder built in onCreateViewHolder and the branch taken in
        // onBindViewHolder.
        return models[position].viewType
    }

    interface AddressBookAdapterActionListener {
        fun onStepperItemClicked(step: Int)

        fun onClickTextLearnMore()

        fun onClickTextTermConditions()

        fun onClickTextDataProlicy()

        fun onClickBtnAccept()
        fun onClickSelectContactButton()
    }

}
