/*
 * Drives a RecyclerView of stepper rows for adding a calendar account, choosing a step-2 or step-3
 * holder from each model's viewType. Step-2 rows report a picked forwarding instruction, which is
 * stored in selectedForwardingInstruction and passed on to actionListener. Step-3 rows host an
 * auto-complete excuse field: typed text is stored in excusePhrase and marks the model at index 1
 * done, while a dropdown pick is reported through actionListener. Clicks on any bullet or text
 * layout report the row position. Setting autoCompleteAdapter rebinds every row, so step 3 picks
 * up the new suggestions.
 */
package th.co.velravo.rest.client.calendar.setting.account.addaccount.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.common.AutoCompleteAdapter
import th.co.velravo.rest.client.calendar.setting.account.addaccount.model.AddCalendarAccountModel
import th.co.velravo.rest.client.utils.setupClearButtonWithAction

class SubAddCalendarAccountAdapter
constructor(
        private val context: Context,
        var subAddCalendarAccountModels: List<AddCalendarAccountModel>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Every callback is skipped while this is null.
    var actionListener: SubAddCalendarAccountActionListener? = null

    // Written only by the step-2 callback, so it stays null until a forwarding option is picked.
    var selectedForwardingInstruction: ForwardingInstruction? = null

    var excusePhrase: String? = null

    // Step-3 rows attach this only if it is non-null when they are bound; the setter's full rebind
    // lets rows that were already shown attach it.
    var autoCompleteAdapter: AutoCompleteAdapter? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    // Delay in milliseconds before an active step-3 row opens its dropdown.
    private val delayTimeExpanding: Long = 1000

    /**
     * It help to add text change listener to auto-complete view
     **/
    private val textChangedListener: TextWatcher = object : TextWatcher {
        // Needs the list to hold at least two models. Any non-empty text marks that step done, and
        // clearing the field marks it not done again.
        override fun afterTextChanged(s: Editable?) {
            /*The excuse step model sits at position 1*/
            subAddCalendarAccountModels[1].isDone =
                    !s.isNullOrEmpty()
            excusePhrase = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    // Only a pick from the dropdown reaches onExcusePhraseSelected; typed text does not. The cast
    // assumes the dropdown adapter's items are Strings.
    private val onItemClickListener = AdapterView.OnItemClickListener { parent, _, position, _ ->
        val item = parent.adapter.getItem(position)
        actionListener?.onExcusePhraseSelected(item as String)
    }

    // i is the view type from getItemViewType, not a position; unknown types still get a step-2
    // holder.
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (i) {
            SUB_ADD_ACCOUNT_STEP_2 -> {
                SubAddCalendarAccountViewHolder
                        .buildSubAddCalendarViewHolderStep2(layoutInflater, parent)
            }
            SUB_ADD_ACCOUNT_STEP_3 -> {
                SubAddCalendarAccountViewHolder
                        .buildSubAddCalendarViewHolderStep3(layoutInflater, parent)
            }
            else -> {
                SubAddCalendarAccountViewHolder
                        .buildSubAddCalendarViewHolderStep2(layoutInflater, parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewType = getItemViewType(i)

        // The click lambdas below capture i, so a bullet reports the position the row had when it
        // was last bound.
        val model = subAddCalendarAccountModels[i]
        //region [STEP 2] - Set active, done views and Set listener
        if (viewType == SUB_ADD_ACCOUNT_STEP_2) {
            (holder as? SubAddCalendarAccountViewHolder.SubAddCalendarAccountStepper2)?.also {
                it.isActive = model.isActive
                it.isDone = model.isDone
                it.bulletActive?.setOnClickListener { actionListener?.onStepperItemClicked(i) }
                it.bulletInactive?.setOnClickListener { actionListener?.onStepperItemClicked(i) }
                it.bulletDone?.setOnClickListener { actionListener?.onStepperItemClicked(i) }
                it.listener = onForwardingInstructionClicked
                it.textLayout?.setOnClickListener { actionListener?.onStepperItemClicked(i) }
                it.updateView()
            }
        } //endregion
        //region [STEP 3] - Set active, done views and Setup auto-complete text view
        else if (viewType == SUB_ADD_ACCOUNT_STEP_3) {
            (holder as? SubAddCalendarAccountViewHolder.SubAddCalendarAccountStepper3)?.also {
                //region Set listener and active view
                it.isActive = model.isActive
                it.isDone = model.isDone
                it.bulletActive?.setOnClickListener { actionListener?.onStepperItemClicked(i) }
                it.bulletInactive?.setOnClickListener { actionListener?.onStepperItemClicked(i) }
                it.bulletDone?.setOnClickListener { actionListener?.onStepperItemClicked(i) }
                it.textLayout?.setOnClickListener { actionListener?.onStepperItemClicked(i) }
                //endregion
                it.excusePhraseTextView?.setupClearButtonWithAction()
                autoCompleteAdapter?.let { adapter ->
                    it.excusePhraseTextView?.setAdapter(adapter)

                    //region Expand up the available excuse phrase
                    if (model.isActive) {
                        // Posted to the main looper because showDropDown touches the view. The
                        // check runs after the delay, so text typed or restored within that second
                        // keeps the dropdown closed.
                        Handler(Looper.getMainLooper()).postDelayed(
                                {
                                    val isShowDropDown = it.excusePhraseTextView?.text?.isEmpty() == true
                                    if (isShowDropDown) {
                                        it.excusePhraseTextView?.showDropDown()
                                    }
                                },
                                delayTimeExpanding)
                    }
                    //endregion
                }
                //region Setup auto-complete text view
                it.excusePhraseTextView?.onItemClickListener = onItemClickListener
                // The watcher is one shared instance. Removing it first keeps it registered only
                // once when a holder is rebound, so afterTextChanged does not fire twice per edit.
                it.excusePhraseTextView?.removeTextChangedListener(textChangedListener)
                it.excusePhraseTextView?.addTextChangedListener(textChangedListener)
                /*Expand the dropdown options*/
                it.excusePhraseTextView?.setOnClickListener {
                    (it as AutoCompleteTextView).showDropDown()
                }
                // Focus alone also opens the dropdown, so reaching the field without a click still
                // shows the suggestions.
                it.excusePhraseTextView?.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        (v as AutoCompleteTextView).showDropDown()
                    }
                }
                //endregion
                it.updateView()
            }
        }//endregion


    }

    // The model decides the layout. Its viewType must be one of the companion constants to get a
    // matching holder and binding.
    override fun getItemViewType(position: Int): Int =
            subAddCalendarAccountModels[position].viewType

    override fun getItemCount() = subAddCalendarAccountModels.size

    /**
     * [SUB_ADD_ACCOUNT_STEP_2] - The listener will be set at [SubAddCalendarAccountStepper2]
     **/
    private val onForwardingInstructionClicked =
            object : SubAddCalendarAccountViewHolder.SubAddCalendarAccountStepper2.OnForwardingInstructionSelectedListener {
                // The choice is stored before the UI is told, so a listener that reads
                // selectedForwardingInstruction already sees the new value.
                override fun onForwardingInstructionSelected(forwardingInstruction: ForwardingInstruction) {
                    selectedForwardingInstruction = forwardingInstruction
                    /*Send to Ui*/
                    actionListener?.onForwardingOptionSelected(forwardingInstruction)
                }
            }

    /**
     * Listener for the actions of the add-account steps
     **/
    interface SubAddCalendarAccountActionListener {

        /**
         * Get clicked item position from user
         * @param [step] - user clicked on item
         **/
        fun onStepperItemClicked(step: Int)

        /**
         * This listener for select forwarding option at Step2
         *
         * @param  [forwardingInstruction] - The selected Forwarding Instruction
         **/
        fun onForwardingOptionSelected(forwardingInstruction: ForwardingInstruction)


        /**
         * This listener for select excuse phrase from the auto-complete view
         *
         * @param [excusePhrase] - The excuse phrase for response to user
         **/
        fun onExcusePhraseSelected(excusePhrase: String)
    }

    // These are used as view types. A model with any other viewType gets a step-2 holder, but
    // neither branch of onBindViewHolder binds it.
    companion object {
        /*For sub view*/
        const val SUB_ADD_ACCOUNT_STEP_2 = 1
        const val SUB_ADD_ACCOUNT_STEP_3 = 2
    }
}
