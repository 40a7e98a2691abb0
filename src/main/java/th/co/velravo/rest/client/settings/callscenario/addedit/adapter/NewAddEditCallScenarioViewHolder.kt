/*
 * Defines the four row kinds the call scenario adapter can show, each a collapsible card with a
 * header and a content area. Every holder caches its views from a view binding and keeps an
 * isExpand flag, which the adapter sets before it calls updateView. updateView starts an
 * AutoTransition and then shows or hides contentLayout, so the change is animated. All holders
 * except CertainTime also swap the arrow icon between up and down. Because the class is sealed,
 * its subclasses are fixed in this file, which the adapter's casts rely on.
 */
package th.co.velravo.rest.client.settings.callscenario.addedit.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding

import com.google.android.material.card.MaterialCardView

import de.miverix.android.R
import de.miverix.android.databinding.FieldForCallNotesBinding
import de.miverix.android.databinding.NewAdditionalFieldViewBinding
import de.miverix.android.databinding.NewCertainTimeViewBinding
import de.miverix.android.databinding.NewExternalWebsiteViewBinding

/**
 * The binding root becomes itemView, and each subclass reads its views from the typed binding when
 * it is constructed.
 */
sealed class NewAddEditCallScenarioViewHolder(binding: ViewBinding)
    : RecyclerView.ViewHolder(binding.root){

    /* External Website */
    class ExternalWebsite(
        val context: Context, binding: NewExternalWebsiteViewBinding
    ): NewAddEditCallScenarioViewHolder(binding) {
        var cardView: MaterialCardView = binding.cardView
        var headerLayout: RelativeLayout = binding.headerLayout
        var contentLayout: LinearLayout = binding.contentLayout
        var icArrow: ImageView = binding.icArrow

        /**
         * The flag starts collapsed. The adapter overwrites it from the model on every bind, so
         * the model, not the holder, holds the lasting state.
         */
        var isExpand: Boolean = false

        fun updateView(){
            if (isExpand){
                // beginDelayedTransition must run before the visibility change, because it records
                // the current layout and animates to the next one. Rooting it at cardView also
                // animates the card's own height change.
                TransitionManager.beginDelayedTransition(cardView, AutoTransition())
                contentLayout.visibility = View.VISIBLE
                icArrow.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context, R.drawable.ic_ch_vector_arrow_up_icon))
            }else{
                TransitionManager.beginDelayedTransition(cardView, AutoTransition())
                // The content is set to GONE, not INVISIBLE, so it takes no space and the card
                // shrinks to its header.
                contentLayout.visibility = View.GONE
                icArrow.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context, R.drawable.ic_ch_vector_arrow_down_icon))
            }
        }
    }

    /* Field For Call Notes */
    class FieldForCallNOTE(
        val context: Context, binding: FieldForCallNotesBinding
    ): NewAddEditCallScenarioViewHolder(binding) {
        var headerLayout: RelativeLayout = binding.headerLayout
        var cardView: MaterialCardView = binding.cardView
        var contentLayout: LinearLayout = binding.contentLayout
        var icArrow: ImageView = binding.icArrow

        var isExpand: Boolean = false

        /**
         * This behaves the same as ExternalWebsite.updateView: it uses the cardView transition
         * root and the same up and down arrow drawables.
         */
        fun updateView(){
            if (isExpand){
                TransitionManager.beginDelayedTransition(cardView, AutoTransition())
                contentLayout.visibility = View.VISIBLE
                icArrow.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context, R.drawable.ic_ch_vector_arrow_up_icon))
            }else{
                TransitionManager.beginDelayedTransition(cardView, AutoTransition())
                contentLayout.visibility = View.GONE
                icArrow.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context, R.drawable.ic_ch_vector_arrow_down_icon))
            }
        }
    }

    /*  Additional field  */
    class AdditionalField(
        val context: Context, binding: NewAdditionalFieldViewBinding
    ): NewAddEditCallScenarioViewHolder(binding) {
        var cardView: MaterialCardView = binding.cardView
        var headerLayout: RelativeLayout = binding.headerLayout
        var contentLayout: LinearLayout = binding.contentLayout
        var icArrow: ImageView = binding.icArrow
        /**
         * updateView does not use this view; it is cached here for outside code.
         */
        val recyclerView: RecyclerView = binding.recyclerView

        var isExpand: Boolean = false

        fun updateView() {
            if (isExpand){
                // Unlike the two holders above, the transition is rooted at contentLayout, so it
                // records and animates only changes inside that layout.
                TransitionManager.beginDelayedTransition(contentLayout, AutoTransition())
                contentLayout.visibility = View.VISIBLE
                icArrow.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context, R.drawable.ic_ch_vector_arrow_up_icon))
            }else{
                TransitionManager.beginDelayedTransition(contentLayout, AutoTransition())
                contentLayout.visibility = View.GONE
                icArrow.setImageDrawable(
                    AppCompatResources.getDrawable(
                        context, R.drawable.ic_ch_vector_arrow_down_icon))
            }

        }
    }

    /* Certain Time */
    class CertainTime(
        val context: Context, binding: NewCertainTimeViewBinding
    ): NewAddEditCallScenarioViewHolder(binding) {
        var cardView: MaterialCardView = binding.cardView
        var headerLayout: RelativeLayout = binding.headerLayout
        var contentLayout: LinearLayout = binding.contentLayout
        var isExpand: Boolean = false

        /**
         * This holder has no arrow, so toggling it only shows or hides the content.
         */
        fun updateView(){
            if (isExpand){
                TransitionManager.beginDelayedTransition(contentLayout, AutoTransition())
                contentLayout.visibility = View.VISIBLE
            }else{
                TransitionManager.beginDelayedTransition(contentLayout, AutoTransition())
                contentLayout.visibility = View.GONE
            }
        }
    }

}
