/*
 * Feeds a RecyclerView with the collapsible sections of the call scenario add/edit screen, one row
 * per entry in models. Each model's viewType decides which of the four holder kinds
 * onCreateViewHolder builds and which branch binds it. Binding copies the model's isExpand onto
 * the holder, redraws the holder through updateView, and wires the header tap to actionListener
 * with the row position. The adapter never flips isExpand itself; it only reports the tap, and the
 * owner updates the models and the rows.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.databinding.FieldForCallNotesBinding
import de.miverix.android.databinding.NewAdditionalFieldViewBinding
import de.miverix.android.databinding.NewCertainTimeViewBinding
import de.miverix.android.databinding.NewExternalWebsiteViewBinding

import th.co.velravo.rest.client.settings.callscenario.addedit.adapter.NewAddEditCallScenarioViewHolder.AdditionalField
import th.co.velravo.rest.client.settings.callscenario.addedit.adapter.NewAddEditCallScenarioViewHolder.CertainTime
import th.co.velravo.rest.client.settings.callscenario.addedit.adapter.NewAddEditCallScenarioViewHolder.ExternalWebsite
import th.co.velravo.rest.client.settings.callscenario.addedit.adapter.NewAddEditCallScenarioViewHolder.FieldForCallNOTE
import th.co.velravo.rest.client.settings.callscenario.addedit.model.AddEditAdapterModel

/**
 * models is read on every getItemViewType, getItemCount and bind call. It is a plain var, so
 * assigning a new list does not refresh the rows by itself, and a notify call has to follow.
 */
class NewAddEditCallScenarioAdapter (
    var models: List<AddEditAdapterModel>
): RecyclerView.Adapter<NewAddEditCallScenarioViewHolder>(){
    /**
     * These values must match the viewType stored in each AddEditAdapterModel; for example, a
     * model with viewType 2 becomes an AdditionalField row.
     */
    companion object {
        const val EXTERNAL_WEBSITE_VIEW_TYPE = 0
        const val FIELD_FOR_CALL_NOTES = 1
        const val ADDITIONAL_FIELD_VIEW_TYPE = 2
        const val CERTAIN_TIME_VIEW_TYPE = 3
    }

    /**
     * This is optional; while it is null, header taps are ignored.
     */
    var actionListener : NewAddEditActionListener? = null

    /**
     * Receives header taps, and the position lets the owner find the model to toggle.
     */
    interface NewAddEditActionListener {
        fun onClickHeadLayout(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewAddEditCallScenarioViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Each branch inflates its binding with attachToParent set to false, because RecyclerView
        // attaches the row view itself.
        return when(viewType){
            EXTERNAL_WEBSITE_VIEW_TYPE -> {
                NewAddEditCallScenarioViewHolder.ExternalWebsite(parent.context,
                    NewExternalWebsiteViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            FIELD_FOR_CALL_NOTES -> {
                NewAddEditCallScenarioViewHolder.FieldForCallNOTE(parent.context,
                    FieldForCallNotesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            ADDITIONAL_FIELD_VIEW_TYPE -> {
                NewAddEditCallScenarioViewHolder.AdditionalField(parent.context,
                    NewAdditionalFieldViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            CERTAIN_TIME_VIEW_TYPE -> {
                NewAddEditCallScenarioViewHolder.CertainTime(parent.context,
                    NewCertainTimeViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))

            }
            else -> {
                // Any unlisted viewType falls back to an ExternalWebsite row. onBindViewHolder has
                // no branch for such a value, so that row keeps its inflated state and gets no tap
                // handler.
                NewAddEditCallScenarioViewHolder.ExternalWebsite(parent.context,
                    NewExternalWebsiteViewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return models[position].viewType
    }

    override fun getItemCount(): Int {
        return models.size
    }

    /**
     * The when on viewType chooses the cast, so each holder is cast to the same subclass that
     * onCreateViewHolder built for that type.
     */
    override fun onBindViewHolder(holder: NewAddEditCallScenarioViewHolder, position: Int) {
        when(getItemViewType(position)){
            EXTERNAL_WEBSITE_VIEW_TYPE -> {
                val typedHolder = holder as ExternalWebsite
                val model = models[position]
                typedHolder.isExpand = model.isExpand
                typedHolder.headerLayout.setOnClickListener {
                    // The lambda captures the position from this bind call, so it reports the
                    // index the row had when it was last bound.
                    actionListener?.onClickHeadLayout(position)
                }
                // This runs after isExpand is set, so the arrow and content visibility follow the
                // model. A recycled holder therefore drops the expanded state of its previous row.
                typedHolder.updateView()
            }
            FIELD_FOR_CALL_NOTES -> {
                val typedHolder = holder as FieldForCallNOTE
                val model = models[position]
                typedHolder.isExpand = model.isExpand
                typedHolder.headerLayout.setOnClickListener {
                    actionListener?.onClickHeadLayout(position)
                }
                typedHolder.updateView()
            }
            ADDITIONAL_FIELD_VIEW_TYPE -> {
                val typedHolder = holder as AdditionalField
                val model = models[position]
                typedHolder.isExpand = model.isExpand
                typedHolder.headerLayout.setOnClickListener {
                    actionListener?.onClickHeadLayout(position)
                }
                typedHolder.updateView()
            }
            CERTAIN_TIME_VIEW_TYPE -> {
                val typedHolder = holder as CertainTime
                val model = models[position]
                typedHolder.isExpand = model.isExpand
                typedHolder.headerLayout.setOnClickListener {
                    actionListener?.onClickHeadLayout(position)
                }
                typedHolder.updateView()
            }
        }
    }
}
