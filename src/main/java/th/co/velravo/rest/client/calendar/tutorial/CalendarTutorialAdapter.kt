/*
 * Supplies the tutorial pages to the activity's ViewPager2, inflating calendar_tutorial_layout for
 * each page and filling it from a CalendarTutorialModel. Pages whose model is flagged as the first
 * page show a button row, and its clicks go to the listener the activity registers; other pages
 * hide that row. The tutorials list is public and mutable, so a caller that replaces it must also
 * call notifyDataSetChanged, as the activity does. The listener is read at bind time, so it has to
 * be set before pages are bound.
 */
package th.co.velravo.rest.client.calendar.tutorial

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import de.miverix.android.R

class CalendarTutorialAdapter(
    private val context: Context,
    var tutorials: List<CalendarTutorialModel>
) :
    RecyclerView.Adapter<CalendarTutorialAdapter.ViewHolder>() {

    /**
     * Stays null until setOnButtonActionClickedListener is called. Pages bound before that get
     * null, and their buttons do nothing.
     */
    private var onClickedListener: OnButtonActionClickedListener? = null

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * Views are looked up once per holder, not on every bind.
         */
        private val imageView = itemView.findViewById<ImageView>(R.id.tutorialImage)
        private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        private val subtitle1TextView: TextView = itemView.findViewById(R.id.subTitle1TextView)
        private val subtitle2TextView: TextView = itemView.findViewById(R.id.subTitle2TextView)
        private val subtitle3TextView: TextView = itemView.findViewById(R.id.subTitle3TextView)
        private val buttonsLayout = itemView.findViewById<LinearLayout>(R.id.buttonsLL)

        fun bind(
            model: CalendarTutorialModel,
            listener: OnButtonActionClickedListener?
        ) {
            // Every branch sets visibility both ways because holders are reused; otherwise a view
            // hidden for one model would stay hidden for the next. Click handlers are set only for
            // first pages, and on other pages the row is gone, so stale handlers cannot be
            // reached.
            if (model.isFirstPage) {
                buttonsLayout.visibility = View.VISIBLE
                val positiveButton = buttonsLayout.findViewById<MaterialButton>(R.id.showMeButton)
                val negativeButton = buttonsLayout.findViewById<MaterialButton>(R.id.skipButton)
                positiveButton?.setOnClickListener { listener?.onPositiveButtonClicked() }
                negativeButton?.setOnClickListener { listener?.onNegativeButtonClicked() }
            } else {
                buttonsLayout.visibility = View.GONE
            }

            // model.imageView holds a drawable resource id, not a view.
            imageView.setImageResource(model.imageView)

            // An empty title removes the view rather than leaving a blank line.
            if (model.title.isEmpty()) {
                titleTextView.visibility = View.GONE
            } else {
                titleTextView.text = model.title
                titleTextView.visibility = View.VISIBLE
            }

            val subtitle1 = model.subtitle1
            // Null and empty subtitles are treated alike, so a page can show anywhere from zero to
            // three subtitle lines.
            if (!subtitle1.isNullOrEmpty()) {
                subtitle1TextView.text = subtitle1
                subtitle1TextView.visibility = View.VISIBLE
            } else {
                subtitle1TextView.visibility = View.GONE
            }

            val subtitle2 = model.subtitle2
            if (!subtitle2.isNullOrEmpty()) {
                subtitle2TextView.text = subtitle2
                subtitle2TextView.visibility = View.VISIBLE
            } else {
                subtitle2TextView.visibility = View.GONE
            }

            val subtitle3 = model.subtitle3
            if (!subtitle3.isNullOrEmpty()) {
                subtitle3TextView.text = subtitle3
                subtitle3TextView.visibility = View.VISIBLE
            } else {
                subtitle3TextView.visibility = View.GONE
            }
        }
    }

    override fun getItemCount(): Int {
        return tutorials.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against the parent without attaching lets the page's layout params resolve
        // from the parent; ViewPager2 rejects pages that do not fill it.
        val view =
            LayoutInflater.from(context).inflate(R.layout.calendar_tutorial_layout, parent, false)
        // The cast throws if the layout's root is not a ViewGroup.
        return ViewHolder(view as ViewGroup)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Passes whichever listener is current at bind time, so a listener set later only reaches
        // pages bound after it.
        holder.bind(this.tutorials[position], this.onClickedListener)
    }

    interface OnButtonActionClickedListener {
        fun onPositiveButtonClicked()
        fun onNegativeButtonClicked()
    }

    fun setOnButtonActionClickedListener(listener: OnButtonActionClickedListener) {
        onClickedListener = listener
    }
}
