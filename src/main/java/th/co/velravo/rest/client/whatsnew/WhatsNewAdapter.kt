/*
 * Binds what's-new page models into recycled page views for a ViewPager2. onCreateViewHolder
 * inflates one layout per page, and onBindViewHolder hands the model at that position to
 * ViewHolder.bind. bind fills the image and texts and hides every empty field. A visible action
 * button reports its page position back through ActionButtonListener.
 */
package th.co.velravo.rest.client.whatsnew

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R

class WhatsNewAdapter(
    private val context: Context,
    var contents: List<WhatsNewModel>,
    val listener: ActionButtonListener?
) : RecyclerView.Adapter<WhatsNewAdapter.ViewHolder>() {

    override fun getItemCount() = contents.size;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the view to the parent itself; the
        // parent is passed only so the layout params resolve.
        val itemView = LayoutInflater.from(context).inflate(R.layout.whats_new_content_layout, parent, false) as ViewGroup
        return ViewHolder(context, itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(contents[position], position, listener)
    }

    class ViewHolder(val context: Context, itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val imageView = itemView.findViewById<ImageView>(R.id.tutorialImage)
        private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        private val subtitle1TextView: TextView = itemView.findViewById(R.id.subTitle1TextView)
        private val subtitle2TextView: TextView = itemView.findViewById(R.id.subTitle2TextView)
        private val subtitle3TextView: TextView = itemView.findViewById(R.id.subTitle3TextView)
        private val buttonsLayout = itemView.findViewById<RelativeLayout>(R.id.button_rl)
        /**
         * Each view's visibility is set in both branches because holders are reused across pages.
         * A view hidden for one page would otherwise stay hidden on the next.
         */
        fun bind(model: WhatsNewModel, position: Int, listener: ActionButtonListener? = null) {

            imageView.setImageResource(model.imageView)

            if (model.title.isEmpty()) {
                titleTextView.visibility = View.GONE
            } else {
                titleTextView.text = model.title
                titleTextView.visibility = View.VISIBLE
            }

            if (model.subtitle1 != null && model.subtitle1!!.isNotEmpty()) {
                // Only the first page bolds the first case-insensitive match of the
                // settings-category string. If that string is found at index 10 and is 8
                // characters long, the span covers 10 up to 18. No match leaves the text plain.
                if (position == 0) {
                    // The first page highlights the settings category name in bold
                    val simple = SpannableString(model.subtitle1.toString())
                    val looFor = context.getString(R.string.setting_categories)
                    val index = (simple as CharSequence).indexOf(looFor, 0, true)
                    if (index != -1) {
                        simple.setSpan(StyleSpan(Typeface.BOLD), index, index + looFor.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    subtitle1TextView.text = simple
                    subtitle1TextView.visibility = View.VISIBLE
                } else {
                    subtitle1TextView.text = model.subtitle1
                    subtitle1TextView.visibility = View.VISIBLE
                }
            } else {
                subtitle1TextView.visibility = View.GONE
            }


            if (model.subtitle2 != null && model.subtitle2!!.isNotEmpty()) {
                subtitle2TextView.text = model.subtitle2
                subtitle2TextView.visibility = View.VISIBLE
            } else {
                subtitle2TextView.visibility = View.GONE
            }

            if (model.subtitle3 != null && model.subtitle3!!.isNotEmpty()) {
                subtitle3TextView.text = model.subtitle3
                subtitle3TextView.visibility = View.VISIBLE
            } else {
                subtitle3TextView.visibility = View.GONE
            }

            if (model.actionButton != null && model.actionButton!!.isNotEmpty() == true) {
                buttonsLayout.visibility = View.VISIBLE
                val actionButton = buttonsLayout.findViewById<Button>(R.id.action_button)

                // The label always comes from one string resource; the model's actionButton text
                // only decides whether the row shows.
                actionButton.text = context.getString(R.string.calendar_tutorial_show_me_button)
                // The position captured at bind time is reported; with a null listener the click
                // does nothing.
                actionButton.setOnClickListener {
                    if (listener != null)
                        listener.onActionButtonClicked(position);
                }
            } else {
                buttonsLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Callback for a page's action button, given that page's adapter position.
     */
    interface ActionButtonListener {
        fun onActionButtonClicked(position: Int)
    }
}
