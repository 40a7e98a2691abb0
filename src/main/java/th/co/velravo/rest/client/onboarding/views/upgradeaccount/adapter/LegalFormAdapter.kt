/*
 * Shows legal forms in a dropdown, reading filteredLegalForms rather than the ArrayAdapter's own
 * list for the count, the items and the views. Entries with a description appear as selectable
 * rows. Entries without one appear as disabled group headers that show their group name.
 */
package th.co.velravo.rest.client.onboarding.views.upgradeaccount.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import de.miverix.android.R

import th.co.velravo.rest.model.localization.LegalForm

class LegalFormAdapter(private val c: Context, private val layoutResource: Int) :
    ArrayAdapter<LegalForm>(c, layoutResource) {
    /**
     * Callers replace this list to change what is shown; the adapter does not call
     * notifyDataSetChanged itself.
     */
    var filteredLegalForms = listOf<LegalForm>()
    var allLegalForm = listOf<LegalForm>()

    override fun getCount(): Int {
        return filteredLegalForms.size
    }

    override fun getItem(position: Int): LegalForm {
        return filteredLegalForms[position]
    }

    /**
     * Inflates a new view on every call and does not reuse convertView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Forms (with a description) use the row layout; a group's header entry (no description)
        // uses the header layout and shows its group.
        val view = if (filteredLegalForms[position].description != null) LayoutInflater.from(c)
            .inflate(R.layout.legal_form_adapter_view, parent, false)
        else LayoutInflater.from(c).inflate(R.layout.legal_form_adapter_header_view, parent, false)
        val text = view.findViewById<TextView>(R.id.textview)
        text.text = filteredLegalForms[position].description ?: filteredLegalForms[position].group
        return view
    }

    /**
     * Header items (no description) cannot be selected.
     */
    override fun isEnabled(position: Int): Boolean {
        return filteredLegalForms[position].description != null
    }
}
