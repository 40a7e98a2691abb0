/*
 * Shows form fields as rows with a type icon, a title, a delete button and a divider. setUpNewData
 * sorts the list and stores it, and onBindViewHolder passes each item and its position to bind,
 * which sets the text, icon, click handlers and visibility. Edit and delete clicks go to the
 * optional listener. The isAdd flag blocks edit clicks and hides every delete button.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R
import de.miverix.android.databinding.CustomTypeAdditionalFieldViewBinding

import th.co.velravo.rest.client.settings.callscenario.data.model.FormFieldList
import th.co.velravo.rest.client.settings.callscenario.fields.model.AdditionalType
import th.co.velravo.rest.client.settings.callscenario.fields.model.ContactData

class AddEditFormFieldAdapter(val isAdd: Boolean, val actionListener: AdditionalFieldAdapterActionListener?):
    RecyclerView.Adapter<AddEditFormFieldAdapter.AddEditAdditionalFieldViewHolder>() {
    /**
     * bind reads lastIndex to place dividers, so replacing this through setUpNewData keeps the
     * order and the dividers in step.
     */
    var data: List<FormFieldList> = listOf()
    private lateinit var context: Context

    interface AdditionalFieldAdapterActionListener{
        fun onClickDelete(additionalField: FormFieldList, additionalFieldId: Int)
        fun onClickEdit(additionalField: FormFieldList, additionalFieldId: Int)
    }

    inner class AddEditAdditionalFieldViewHolder(private val context: Context, private val binding: CustomTypeAdditionalFieldViewBinding):
        RecyclerView.ViewHolder(binding.root){
        fun bind(formFieldList: FormFieldList, position: Int){
            // The same string chooses the title branch here and, through getHumanReadable and then
            // getSaveValue in onTypeChange, the icon.
            val type = formFieldList.type.toString()
            when(type){
                "CONTACT_TEXTFIELD" -> {

                    // A missing abDetailType becomes an empty string before lookup; if no
                    // ContactData matches, the title is blanked so a recycled row does not keep
                    // old text.
                    val contactDataType = formFieldList.abDetailType ?: ""
                    val contactData = ContactData.fromStringToEnum(contactDataType)

                    if(contactData != null){
                        binding.title.text = context.getText(contactData.displayNameResId)
                    } else{
                        binding.title.text = ""
                    }
                }
                else -> {
                    // Only this branch resets typeface and colour; the contact branch sets the
                    // text alone.
                    binding.title.setTypeface(Typeface.DEFAULT)

                    binding.title.text = formFieldList.name
                    binding.title.setTextColor(Color.parseColor("#333333"))
                }
            }

            // The type goes to a display label and back through getSaveValue to pick the icon.
            onTypeChange(AdditionalType.getHumanReadable(type, context))

            if(formFieldList.scope != "GENERAL"){ // general fields can't be edited
                binding.title.setOnClickListener{
                    // isAdd is checked at click time, so in add mode the title still takes clicks
                    // but does nothing.
                    if(!this@AddEditFormFieldAdapter.isAdd){
                        actionListener?.onClickEdit(formFieldList, formFieldList.id)
                    }
                }
            } else {
                // The listener is cleared because holders are recycled; otherwise a general row
                // could keep an earlier row's edit handler.
                binding.title.setOnClickListener(null)
            }
            // Delete is hidden only when overwriteCallreason is true; false or null shows it.
            binding.closeButton.visibility = if(formFieldList.overwriteCallreason == true) View.GONE else View.VISIBLE
            binding.closeButton.setOnClickListener {
                actionListener?.onClickDelete(formFieldList, formFieldList.id)
            }

            // With 3 items lastIndex is 2, so only position 2 hides its divider.
            if(data.lastIndex == position){ // is last one
                binding.divider.visibility = View.GONE
            }else{                   // not last one
                binding.divider.visibility = View.VISIBLE
            }

            // This runs after the overwriteCallreason check, so in add mode delete stays hidden
            // whatever that flag holds.
            if(isAdd){
                binding.closeButton.visibility = View.GONE
            }
        }

        private fun onTypeChange(type: String) {
            // Types other than the four listed leave the icon as it was.
            val additionalType = AdditionalType.getSaveValue(type, context)
            when(additionalType){
                AdditionalType.TEXTFIELD -> {
                    binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_type_text_field))
                }
                AdditionalType.RADIOBUTTON -> {
                    binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_type_check_box))
                }
                AdditionalType.SELECTBOX -> {
                    binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_type_selection_list))
                }
                AdditionalType.CONTACT_TEXTFIELD -> {
                    binding.icon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_type_contact_data))
                }
                else -> {/* do nothing*/}
            }
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AddEditAdditionalFieldViewHolder {
        context = parent.context
        // attachToParent is false because RecyclerView attaches the row itself.
        val binding = CustomTypeAdditionalFieldViewBinding.inflate(LayoutInflater.from(parent.context),parent, false)
        return AddEditAdditionalFieldViewHolder(parent.context, binding)
    }

    override fun onBindViewHolder(holder: AddEditAdditionalFieldViewHolder, position: Int) {
        holder.bind(data[position], position)
    }

    override fun getItemCount(): Int = data.size

    fun setUpNewData(list: List<FormFieldList>){
        // sortedByDescending builds a new stable-sorted list, so equal sort values keep their
        // input order. notifyDataSetChanged then rebinds every row, which also moves the hidden
        // divider to the new last item.
        data = list.sortedByDescending { it.sort } // highest sort value first
        notifyDataSetChanged()
    }
}
