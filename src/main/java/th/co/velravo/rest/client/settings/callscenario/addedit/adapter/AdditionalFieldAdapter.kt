/*
 * Shows and edits a list of call-scenario form fields, with one card per FormFieldList, either in
 * a bottom-sheet picker or in an editing list. setUpData sorts the incoming fields and refreshes
 * the list. onBindViewHolder hands each item to the holder's bind, which fills the card and uses
 * onTypeChange to pick the sub-layout for the field type. Listeners set up once in each holder's
 * init write edits straight into the item at the holder's current position, so the FormFieldList
 * objects passed to setUpData are changed in place. Edit, delete and save taps go to the optional
 * action listener, which receives the item and an int.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import de.miverix.android.R
import de.miverix.android.databinding.AdditionalFieldAdapterViewBinding
import th.co.velravo.rest.client.settings.callscenario.data.model.AdditionalItem
import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.callscenario.data.model.PlaceholderCallScenarios
import th.co.velravo.rest.client.settings.callscenario.fields.adapter.AdditionalValueAdapter
import th.co.velravo.rest.client.settings.callscenario.fields.adapter.CustomTypeAdapter
import th.co.velravo.rest.client.settings.callscenario.fields.model.AdditionalType
import th.co.velravo.rest.client.settings.callscenario.fields.model.ContactData
import th.co.velravo.rest.client.settings.callscenario.fields.model.TypeModel
import th.co.velravo.rest.client.settings.callscenario.templates.utils.AdaptiveSpacingItemDecoration

/**
 * isBottomSheet switches the card to picker mode, where a checkbox and the header toggle
 * selection; isEdit controls whether bind shows the button row. actionListener may be null, and
 * then every tap that calls it does nothing.
 */
class AdditionalFieldAdapter(
    val isBottomSheet: Boolean,
    val isEdit: Boolean,
    val actionListener: AdditionalFieldAdapterActionListener?
) :
    RecyclerView.Adapter<AdditionalFieldAdapter.AdditionalFieldViewHolder>() {
    /**
     * Replaced only by setUpData. The list itself is read-only, but the holders' listeners mutate
     * its items, which are the same objects the caller passed in.
     */
    var data: List<FormFieldList> = emptyList()
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created; the holders use their own constructor context.
     */
    var context: Context? = null
    val selected = mutableListOf<FormFieldList>()
    /**
     * Shared by all holders. Each holder's init replaces it with a new adapter over the same four
     * types in the same order, and the type click handler reads whichever one was created last.
     */
    private var typeAdapter: CustomTypeAdapter? = null

    companion object {
        /**
         * The only view type, returned for every position.
         */
        const val VIEW_TYPE = 777
    }

    /**
     * Converts dp to pixels with the display density and truncates the result; for example, 10 dp
     * gives 25 px at density 2.5 and 13 px at density 1.33.
     */
    private fun Int.toDp(context: Context): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this.toFloat(),
            context.resources.displayMetrics
        ).toInt()


    /**
     * The listeners wired in init look up their item by layoutPosition at the moment they fire.
     * bind and the listeners it sets use the position passed at bind time.
     */
    inner class AdditionalFieldViewHolder(
        private val context: Context,
        private val binding: AdditionalFieldAdapterViewBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * These belong to this holder. Its init creates them, and its handlers and bind use them.
         */
        private var checkBoxAdditionalValueAdapter: AdditionalValueAdapter? = null
        private var selectionListAdditionalValueAdapter: AdditionalValueAdapter? = null

        init {

            // Also fires when bind calls setText, which writes the same name back into the item.
            binding.nameDropdown.doAfterTextChanged {
                if (!it.isNullOrEmpty()) {
                    // The stored name still holds the previous text, so this differs whenever the
                    // text really changed. When bind puts the stored name back, the two match and
                    // the error clears. The duplicate test is an exact, case-sensitive match
                    // against the field names of every placeholder scenario.
                    if (binding.nameDropdown.text.toString() != data[this.layoutPosition].name) {
                        val isDuplicate = PlaceholderCallScenarios.SCENARIOS.any { scenario ->
                            scenario.formFieldList.any { field -> field.name == binding.nameDropdown.text.toString() }
                        }
                        binding.nameLayout.error = if (isDuplicate) "Duplicate Name" else null
                    } else {
                        binding.nameLayout.error = null
                    }
                }

                // Runs even for empty text, so clearing the box stores an empty name and leaves
                // any earlier error showing.
                data[this.layoutPosition].name = binding.nameDropdown.text.toString()
            }


            // Each keystroke goes straight into the item, and nothing is kept for cancel to
            // restore.
            binding.detailInput.doAfterTextChanged {
                data[this.layoutPosition].abDetailType = binding.detailInput.text.toString()
            }

            binding.checkBoxMandatory.setOnCheckedChangeListener { _, isChecked ->
                data[this.layoutPosition].mandatory = isChecked
            }

            // In the bottom sheet, bind replaces this listener with the selection toggle.
            binding.headerLayout.setOnClickListener {
                actionListener?.onClickEdit(
                    data[this.layoutPosition],
                    data[this.layoutPosition].id
                )
            }

            // Passes the item's id as the second argument, as the edit and save handlers do.
            binding.closeButton.setOnClickListener {
                actionListener?.onClickDelete(
                    data[this.layoutPosition],
                    data[this.layoutPosition].id
                )
            }


            // The order matters: the type click handler maps the clicked index back into this
            // list, and getSaveValue turns each title back into its type.
            val list = mutableListOf<TypeModel>(
                TypeModel(
                    AdditionalType.getHumanReadable(AdditionalType.TEXTFIELD, context),
                    R.drawable.ic_type_text_field
                ),
                TypeModel(
                    AdditionalType.getHumanReadable(AdditionalType.RADIOBUTTON, context),
                    R.drawable.ic_type_check_box
                ),
                TypeModel(
                    AdditionalType.getHumanReadable(AdditionalType.SELECTBOX, context),
                    R.drawable.ic_type_selection_list
                ),
                TypeModel(
                    AdditionalType.getHumanReadable(AdditionalType.CONTACT_TEXTFIELD, context),
                    R.drawable.ic_type_contact_data
                )

            )

            typeAdapter = CustomTypeAdapter(
                context,
                R.layout.custom_type_additional_field_view,
                list
            )
            // Until bind runs, the card shows the text-field type; bind then shows the stored type
            // instead.
            binding.typeDropdown.setAdapter(typeAdapter)
            binding.typeDropdown.setText(AdditionalType.getHumanReadable(AdditionalType.TEXTFIELD, context))
            binding.typeLayout.startIconDrawable =
                AppCompatResources.getDrawable(context, R.drawable.ic_type_text_field)
            onTypeChange(AdditionalType.getHumanReadable(AdditionalType.TEXTFIELD, context))

            checkBoxAdditionalValueAdapter = AdditionalValueAdapter()
            // The value list sits inside the card, so nested scrolling is off and items are spaced
            // 10 dp apart; the selection list below is set up the same way.
            with(binding.recyclerViewCheckBox) {
                adapter = checkBoxAdditionalValueAdapter
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                addItemDecoration(
                    AdaptiveSpacingItemDecoration(
                        10.toDp(this.context),
                        false
                    )
                )
            }

            selectionListAdditionalValueAdapter = AdditionalValueAdapter()
            with(binding.recyclerViewSelectionList) {
                adapter = selectionListAdditionalValueAdapter
                layoutManager = LinearLayoutManager(
                    context,
                    RecyclerView.VERTICAL,
                    false
                )
                isNestedScrollingEnabled = false
                setHasFixedSize(true)
                addItemDecoration(
                    AdaptiveSpacingItemDecoration(
                        10.toDp(this.context),
                        false
                    )
                )
            }

            // i indexes the four-entry list built above. Picking a type updates the text, the icon
            // and the sub-layout before the item's type is stored.
            binding.typeDropdown.setOnItemClickListener { adapterView, view, i, l ->
                val item = typeAdapter?.datas?.get(i) as TypeModel
                binding.typeDropdown.setText(item.title)
                binding.typeLayout.startIconDrawable =
                    AppCompatResources.getDrawable(context, item.icon)
                onTypeChange(item.title)
                // Maps the display title back to a type; a title that matches no branch falls to
                // else and leaves the item unchanged.
                val type = AdditionalType.getSaveValue(item.title, context)
                when (type) {
                    AdditionalType.TEXTFIELD -> {
                        data[this.layoutPosition].type =
                            AdditionalType.TEXTFIELD.name
                    }
                    AdditionalType.RADIOBUTTON -> {
                        data[this.layoutPosition].type =
                            AdditionalType.RADIOBUTTON.name
                        // Only entries with a non-empty value are joined. For example, three
                        // entries with one empty give two parts joined by a single ";".
                        data[this.layoutPosition].value =
                            checkBoxAdditionalValueAdapter?.data?.filter { it.value.isNotEmpty() }
                                ?.joinToString(";")
                    }
                    AdditionalType.SELECTBOX -> {
                        data[this.layoutPosition].type =
                            AdditionalType.SELECTBOX.name
                        data[this.layoutPosition].value =
                            selectionListAdditionalValueAdapter?.data?.filter { it.value.isNotEmpty() }
                                ?.joinToString(";")
                    }
                    // Contact data takes its value from the selection-list adapter, the same
                    // source as SELECTBOX.
                    AdditionalType.CONTACT_TEXTFIELD -> {
                        data[this.layoutPosition].type =
                            AdditionalType.CONTACT_TEXTFIELD.name
                        data[this.layoutPosition].value =
                            selectionListAdditionalValueAdapter?.data?.filter { it.value.isNotEmpty() }
                                ?.joinToString(";")
                    }
                    else -> {}
                }
            }

            // Appends a default entry, redraws the whole inner list, then hides the button once
            // the count reaches five. The ?: 1 fallback keeps the button visible if the adapter is
            // missing.
            binding.addButtonCheckbox.setOnClickListener {
                checkBoxAdditionalValueAdapter?.data?.add(AdditionalItem("Item"))
                checkBoxAdditionalValueAdapter?.notifyDataSetChanged()
                setStateControl(binding.addButtonCheckbox, checkBoxAdditionalValueAdapter?.data?.size ?: 1)
            }
            binding.addButtonSelectionList.setOnClickListener {
                selectionListAdditionalValueAdapter?.data?.add(AdditionalItem("Option"))
                selectionListAdditionalValueAdapter?.notifyDataSetChanged()
                setStateControl(binding.addButtonSelectionList, selectionListAdditionalValueAdapter?.data?.size ?: 1)
            }
            // Unlike the close button, this passes the row position instead of the item id as the
            // second argument.
            binding.deleteButton.setOnClickListener {
                actionListener?.onClickDelete(data[this.layoutPosition], this.layoutPosition)
            }

            // Collapses without undoing anything, because the text watchers and the mandatory
            // listener have already written their edits into the item. isExpand is left unchanged,
            // so the next bind of this item shows whatever state it records.
            binding.cancelButton.setOnClickListener {
                TransitionManager.beginDelayedTransition(
                    binding.cardAdditionalField,
                    AutoTransition()
                )
                binding.contentLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
            }

            // Re-reads every input into the item before calling onClickSave, so the listener gets
            // the values as they are shown on screen.
            binding.saveButton.setOnClickListener {
                data[this.layoutPosition].name = binding.nameDropdown.text.toString()
                data[this.layoutPosition].type =
                    AdditionalType.getSaveValue(binding.typeDropdown.text.toString(), context).toString()
                // On save the detail text goes to abDetailType, as in its text watcher.
                data[this.layoutPosition].abDetailType = binding.detailInput.text.toString()
                // Only RADIOBUTTON and SELECTBOX keep a joined value here; text fields,
                // contact-data fields and any unrecognised type get null.
                data[this.layoutPosition].value =
                    when (AdditionalType.getSaveValue(binding.typeDropdown.text.toString(), context)) {
                        AdditionalType.RADIOBUTTON -> checkBoxAdditionalValueAdapter?.data?.filter { it.value.isNotEmpty() }
                            ?.joinToString(";")
                        AdditionalType.SELECTBOX -> selectionListAdditionalValueAdapter?.data?.filter { it.value.isNotEmpty() }
                            ?.joinToString(";")
                        else -> null
                    }
                data[this.layoutPosition].mandatory = binding.checkBoxMandatory.isChecked
                actionListener?.onClickSave(
                    data[this.layoutPosition],
                    data[this.layoutPosition].id
                )
            }
        }

        // The bottom-sheet header and checkbox listeners set below capture position, so they keep
        // writing to that index until the holder is bound again.
        fun bind(additionalField: FormFieldList, position: Int) {
            // An unnamed field takes its title from the contact-data entry that abDetailType
            // names; when nothing matches, the title is cleared. The typeface is reset only for
            // named fields.
            if (additionalField.name.isNullOrBlank()) {
                binding.textTitle.text = ContactData.fromStringToResId(
                    additionalField.abDetailType.orEmpty()
                )
                    ?.let { context.getString(it) }
                binding.nameDropdown.setText(additionalField.name)
            } else {
                binding.textTitle.text = additionalField.name
                binding.nameDropdown.setText(additionalField.name)
                binding.textTitle.typeface = Typeface.DEFAULT
            }
            // Turns the stored type into its display title, which becomes "null" when type is
            // null. The title feeds both the dropdown text and onTypeChange.
            val string = additionalField.type.toString()
            binding.typeDropdown.setText(AdditionalType.getHumanReadable(string, context))
            onTypeChange(AdditionalType.getHumanReadable(string, context))
            binding.checkBox.isChecked = additionalField.isSelect == true
            binding.checkBoxMandatory.isChecked = additionalField.mandatory == true
            // "Apply all" shows as checked exactly when the field has no contexts.
            binding.checkBoxApplyAll.isChecked = additionalField.contexts.isEmpty()
            binding.detailInput.setText(additionalField.abDetailType)
            if (isBottomSheet) {
                binding.headerLayout.visibility = View.VISIBLE
                binding.checkBox.visibility = View.VISIBLE
                binding.closeButton.visibility = View.GONE
                binding.divider.visibility = View.GONE
            } else {
                // Hides the divider only under the last row. With three items, position 2 gives 3
                // == 2 + 1.
                if (data.size == layoutPosition + 1) {
                    binding.divider.visibility = View.GONE
                } else {
                    binding.divider.visibility = View.VISIBLE
                }
            }
            // Both value lists get the same split, and only the one that onTypeChange made visible
            // matters. For example, "Yes;No" gives two entries and an empty string gives one empty
            // entry. When value is null, neither adapter is updated, so each keeps what it last
            // held.
            additionalField.value?.split(";")?.let { list ->
                checkBoxAdditionalValueAdapter?.updateData(list.map { value ->
                    AdditionalItem(
                        value
                    )
                })
                selectionListAdditionalValueAdapter?.updateData(list.map { value ->
                    AdditionalItem(
                        value
                    )
                })
            }

            // Runs after the refill so the add buttons match the new counts.
            setStateControl(binding.addButtonCheckbox, checkBoxAdditionalValueAdapter?.data?.size ?: 1)
            setStateControl(binding.addButtonSelectionList, selectionListAdditionalValueAdapter?.data?.size ?: 1)

            // The button row shows only in edit mode.
            binding.layoutButton.visibility = if (isEdit) View.VISIBLE else View.GONE

            // Both branches animate. isExpand chooses between the open edit form and the compact
            // header.
            if (data[position].isExpand) {
                TransitionManager.beginDelayedTransition(
                    binding.cardAdditionalField,
                    AutoTransition()
                )
                binding.contentLayout.visibility = View.VISIBLE
                binding.headerLayout.visibility = View.GONE
            } else {
                TransitionManager.beginDelayedTransition(
                    binding.cardAdditionalField,
                    AutoTransition()
                )
                binding.contentLayout.visibility = View.GONE
                binding.headerLayout.visibility = View.VISIBLE
            }

            // Replaces the edit listener from init. In the picker, tapping the header toggles the
            // checkbox and stores isSelect.
            if (isBottomSheet) {
                binding.headerLayout.setOnClickListener {
                    binding.checkBox.isChecked = !binding.checkBox.isChecked
                    data[position].isSelect = binding.checkBox.isChecked
                }
            }
            // The checkbox is read after the click has toggled it, so isSelect gets the new state.
            binding.checkBox.setOnClickListener {
                data[position].isSelect = binding.checkBox.isChecked
            }

            // Runs after onTypeChange and the bottom-sheet setup, so for fields with
            // overwriteCallreason it hides the close button and checkbox whatever those steps
            // chose.
            setFallBackFormField(additionalField)

            // Rebuilt on every bind, with every ContactData display name in declaration order.
            val contactDataDropdownList = ContactData.values().map { context.getString(it.displayNameResId) }
            val adapter = ArrayAdapter(
                context,
                R.layout.custom_dropdown_text_call_scenario,
                android.R.id.text1,
                contactDataDropdownList
            )
            binding.contactDataDropdown.setAdapter(adapter)

        }

        // Only hides views. A field without the flag keeps the visibility set earlier in bind.
        private fun setFallBackFormField(formFieldList: FormFieldList) {
            if (formFieldList.overwriteCallreason == true) {
                binding.closeButton.visibility = View.GONE
                binding.checkBox.visibility = View.GONE
            }
        }

        // Hides the add button once five values exist
        private fun setStateControl(view: MaterialButton, size: Int) {
            // A size of 5 or more hides the button. Every smaller size shows it. For example,
            // adding the fifth item hides it.
            when (size) {
                in 5..Int.MAX_VALUE -> {
                    view.visibility = View.GONE
                }
                1 -> {
                    view.visibility = View.VISIBLE
                }
                else -> {
                    view.visibility = View.VISIBLE
                }
            }
        }

        // Takes a display title, maps it back to a type, and shows only the matching sub-layout
        // and icon. Text fields leave the close button as it was, while the other three types show
        // it. In the bottom sheet, each branch then shows the header and checkbox and hides the
        // close button and divider. An unrecognised title changes nothing.
        private fun onTypeChange(type: String) {
            when (AdditionalType.getSaveValue(type, context)) {
                AdditionalType.TEXTFIELD -> {
                    binding.layoutTypeCheckBox.visibility = View.GONE
                    binding.layoutTypeContactData.visibility = View.GONE
                    binding.layoutTypeSelectionList.visibility = View.GONE
                    binding.typeLayout.startIconDrawable = AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_type_text_field
                    )
                    binding.iconType.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_type_text_field
                        )
                    )
                    if (isBottomSheet) {
                        binding.headerLayout.visibility = View.VISIBLE
                        binding.checkBox.visibility = View.VISIBLE
                        binding.closeButton.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                    }
                }
                AdditionalType.RADIOBUTTON -> {
                    binding.layoutTypeCheckBox.visibility = View.VISIBLE
                    binding.layoutTypeContactData.visibility = View.GONE
                    binding.layoutTypeSelectionList.visibility = View.GONE
                    binding.typeLayout.startIconDrawable = AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_type_check_box
                    )
                    binding.iconType.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_type_check_box
                        )
                    )
                    binding.closeButton.visibility = View.VISIBLE
                    if (isBottomSheet) {
                        binding.headerLayout.visibility = View.VISIBLE
                        binding.checkBox.visibility = View.VISIBLE
                        binding.closeButton.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                    }
                }
                AdditionalType.SELECTBOX -> {
                    binding.layoutTypeCheckBox.visibility = View.GONE
                    binding.layoutTypeContactData.visibility = View.GONE
                    binding.layoutTypeSelectionList.visibility = View.VISIBLE
                    binding.typeLayout.startIconDrawable = AppCompatResources.getDrawable(
                        context,
                        R.drawable.ic_type_selection_list
                    )
                    binding.iconType.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_type_selection_list
                        )
                    )
                    binding.closeButton.visibility = View.VISIBLE
                    if (isBottomSheet) {
                        binding.headerLayout.visibility = View.VISIBLE
                        binding.checkBox.visibility = View.VISIBLE
                        binding.closeButton.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                    }
                }
                AdditionalType.CONTACT_TEXTFIELD -> {
                    binding.layoutTypeCheckBox.visibility = View.GONE
                    binding.layoutTypeSelectionList.visibility = View.GONE
                    binding.layoutTypeContactData.visibility = View.VISIBLE
                    binding.typeLayout.startIconDrawable =
                        AppCompatResources.getDrawable(context, R.drawable.ic_type_contact_data)
                    binding.iconType.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.ic_type_contact_data
                        )
                    )
                    binding.closeButton.visibility = View.VISIBLE
                    if (isBottomSheet) {
                        binding.headerLayout.visibility = View.VISIBLE
                        binding.checkBox.visibility = View.VISIBLE
                        binding.closeButton.visibility = View.GONE
                        binding.divider.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * Stores the parent's context in the adapter-level field before building the holder, whose
     * init does all listener setup once per holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalFieldViewHolder {
        context = parent.context
        return AdditionalFieldViewHolder(
            parent.context,
            AdditionalFieldAdapterViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Also passes the adapter position, which bind uses for the bottom-sheet listeners and the
     * expand state.
     */
    override fun onBindViewHolder(holder: AdditionalFieldViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setUpData(additionalFields: List<FormFieldList>) {
        // In the bottom sheet, selected fields come first and keep their relative order because
        // the sort is stable; for example, [A unselected, B selected, C null] becomes [B, A, C].
        // Otherwise fields are ordered by sort. Either way the whole list redraws.
        data =
            if (isBottomSheet) additionalFields.sortedByDescending { it.isSelect == true } else additionalFields.sortedBy { it.sort }
        notifyDataSetChanged()
    }

    /**
     * Callbacks for the three card actions. The int is the item id, except from the delete button,
     * which sends the row position.
     */
    interface AdditionalFieldAdapterActionListener {
        fun onClickEdit(additionalField: FormFieldList, additionalFieldId: Int)
        fun onClickDelete(additionalField: FormFieldList, additionalFieldId: Int)
        fun onClickSave(additionalField: FormFieldList, additionalFieldId: Int)
    }

}
