package th.co.velravo.rest.client.callstatistic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.databinding.VerticalBarChartviewBinding
import th.co.velravo.rest.client.callstatistic.model.CallStatistic
import th.co.velravo.rest.client.callstatistic.model.CallsByContactPersons

/**
 * Draws one bar per contact person. Each bar is scaled against the largest value in the whole
 * list, not just the rows shown.
 */
class CallsByContactPersonAdapter : RecyclerView.Adapter<CallsByContactPersonAdapter.CallStatisticViewHolder>() {

    private var context: Context? = null
    /**
     * While false, at most five rows are shown. Changing it does not notify the RecyclerView, so
     * the caller has to trigger a refresh.
     */
    var isShow = false

    /**
     * There are twelve colours, picked by row position modulo twelve. Row 12 wraps back to chart1,
     * and row 13 gets chart2.
     */
    val colorResourceIds = listOf(
        R.color.chart1,
        R.color.chart2,
        R.color.chart3,
        R.color.chart4,
        R.color.chart5,
        R.color.chart6,
        R.color.chart7,
        R.color.chart8,
        R.color.chart9,
        R.color.chart10,
        R.color.chart11,
        R.color.chart12
    )

    val colorBsagResourceId = listOf(
        R.color.chart13,
        R.color.chart14,
        R.color.chart15,
        R.color.chart16,
        R.color.chart17,
        R.color.chart18,
        R.color.chart19,
        R.color.chart20,
        R.color.chart21,
        R.color.chart22,
        R.color.chart23,
        R.color.chart24
    )

    var callStatistic = CallStatistic()

    inner class CallStatisticViewHolder(private val context: Context, private val binding: VerticalBarChartviewBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(list: List<CallsByContactPersons>, position: Int) {
            // "NO_NAME" is matched exactly and replaced with a localized placeholder. Any other
            // name is shown as is.
            binding.textTitle.text = if(list[position].name == "NO_NAME") context.getString(R.string.no_name_value) else list[position].name

            // Null values count as 0 here. Example: values [6, null, 2] give a max of 6 even if
            // the row holding 6 is beyond the fifth. Since the position lies inside the list, the
            // result is not null in practice.
            var maxNumberByBrand = list.map { it.value ?: 0 }.maxOrNull()
            val callValue = list[position].value
            // The bar and labels show this row's value, or are cleared when it has none.
            if (callValue != null && maxNumberByBrand != null) {
                binding.progressAll.max = maxNumberByBrand.toFloat()
                binding.progressAll.progress = callValue.toFloat()
                // The row equal to the max shows its number in maxValue and blanks the in-bar
                // text. Other rows show the number inside the bar. Tied rows all take the maxValue
                // style.
                if (maxNumberByBrand == callValue) {
                    binding.maxValue.text = callValue.toString()
                    binding.maxValue.visibility = View.VISIBLE
                    binding.progressAll.progressText = ""

                } else {
                    binding.progressAll.progressText = callValue.toString()
                    binding.maxValue.visibility = View.GONE

                }

            } else {
                binding.progressAll.progress = 0f
                binding.progressAll.progressText = ""
                binding.maxValue.visibility = View.GONE
            }

            // Colour follows position, so reordering the data changes which person gets which
            // colour.
            val color = ContextCompat.getColor(context, this@CallsByContactPersonAdapter.colorResourceIds[position % this@CallsByContactPersonAdapter.colorResourceIds.size])
            binding.progressAll.progressColor = color

        }
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent
     * an item.
     * <p>
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallStatisticViewHolder {
        context = parent.context
        return CallStatisticViewHolder(parent.context, VerticalBarChartviewBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        // Example: with seven contacts, the count is 5 when isShow is false and 7 when it is true.
        // With two contacts, it is 2 either way.
        return if (!isShow) {
            if (callStatistic.callsByContactPersons.size < 5) {
                callStatistic.callsByContactPersons.size
            } else 5
        } else callStatistic.callsByContactPersons.size
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method
     * should update the contents of the {@link ViewHolder#itemView} to reflect the item at
     * the given position.
     * <p>
     * Note that unlike {@link android.widget.ListView}, RecyclerView will not call this
     * method again if the position of the item changes in the data set unless the item itself
     * is invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside this
     * method and should not keep a copy of it. If you need the position of an item later on
     * (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: CallStatisticViewHolder, position: Int) {
        holder.bind(callStatistic.callsByContactPersons, position)
    }
}
