/*
 * Each subclass wraps one generated view binding for the add/edit call scenario screen and exposes
 * its views as fields, so an adapter can bind them without reaching into the binding. Because the
 * base class is sealed, a when over a holder can cover all three variants exhaustively.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit.adapter

import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.google.android.material.button.MaterialButton
import com.google.android.material.switchmaterial.SwitchMaterial

import de.miverix.android.databinding.ExternalWebsiteViewBinding
import de.miverix.android.databinding.FieldForCallnoteViewBinding
import de.miverix.android.databinding.LimitCertainViewBinding

/**
 * The base class hands binding.root to RecyclerView.ViewHolder, so itemView is the root of
 * whichever layout the subclass inflated.
 */
sealed class AddEditCallScenarioViewHolder(binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    class ExternalWebsite(binding: ExternalWebsiteViewBinding): AddEditCallScenarioViewHolder(binding){
        var container: ConstraintLayout = binding.contentLayout
        var expandIcon: AppCompatImageView = binding.expandIcon
        var headerLayout: CardView = binding.headerLayout
        var headerText: TextView = binding.headerText
    }

    /**
     * Unlike the other two variants, this one has no expand icon or header card, and its only
     * control is the certain-time switch.
     */
    class LimitCertainView(binding: LimitCertainViewBinding): AddEditCallScenarioViewHolder(binding){
        var container: ConstraintLayout = binding.contentLayout
        var switch: SwitchMaterial = binding.switchCertainTime
        var headerText: TextView = binding.headerText
    }

    /**
     * Only this variant exposes an add button, taken from the binding's addBtn.
     */
    class FieldForCallNoteView(binding: FieldForCallnoteViewBinding): AddEditCallScenarioViewHolder(binding){
        var container: ConstraintLayout = binding.contentLayout
        var expandIcon: AppCompatImageView = binding.expandIcon
        var headerLayout: CardView = binding.headerLayout
        var addAdditionalField: MaterialButton = binding.addBtn
        var headerText: TextView = binding.headerText
    }
}
