/*
 * Shows locations as radio rows in a bottom sheet and leaves only the tapped row selected. A click
 * on a row rewrites the isSelect flag of every model in datas and then redraws the whole list.
 * Selection state therefore lives in the shared models, not in the views. Tapping the radio
 * forwards to the row's click, so both targets follow one path.
 */
package th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R
import de.miverix.android.databinding.ViewRadioSelectNewMainBinding
import th.co.velravo.rest.client.settings.locationinformation.addeditlocationinformation.model.ChooseNewMainModel

class BottomSheetChooseMainAdaptor(private val context: Context, var datas: List<ChooseNewMainModel>) :
    RecyclerView.Adapter<BottomSheetChooseMainAdaptor.BottomSheetChooseMainViewHolder>() {
    companion object {
        /**
         * getItemViewType returns this constant for every row, so all rows share one view pool.
         */
        const val VIEW_TYPE = 9012
    }

    @SuppressLint("NotifyDataSetChanged")
    inner class BottomSheetChooseMainViewHolder(
        private val context: Context,
        private val binding: ViewRadioSelectNewMainBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("NotifyDataSetChanged")
        fun bind(data: ChooseNewMainModel, positionSelect: Int) {
            // Checked radios take the checked colour. Any other enabled state falls to the second
            // entry, because the first matching state set wins.
            val colorStateListRadio = ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked), // state when the radio button is checked
                    intArrayOf(android.R.attr.state_enabled) // state when the radio button is enabled but not checked
                ),
                intArrayOf(
                    ContextCompat.getColor(
                        context,
                        R.color.calendar_check_box_checked
                    ), // color when checked
                    ContextCompat.getColor(
                        context,
                        R.color.calendar_check_box_unchecked
                    ) // color when unchecked
                )
            )
            binding.radio.buttonTintList = colorStateListRadio
            binding.radio.isChecked = data.isSelect
            binding.nameLocation.text = data.locationName
            binding.layout.setOnClickListener {
                // For example, tapping position 2 of four rows sets isSelect true only at index 2
                // and false at 0, 1 and 3. The full refresh then rebinds every radio from these
                // flags.
                datas.forEachIndexed { index, model ->
                    model.isSelect = positionSelect == index
                }
                notifyDataSetChanged()
            }
            binding.radio.setOnClickListener {
                binding.layout.performClick()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomSheetChooseMainViewHolder {
        val contextNew = parent.context
        val binding = ViewRadioSelectNewMainBinding.inflate(
            LayoutInflater.from(contextNew),
            parent,
            false
        )
        return BottomSheetChooseMainViewHolder(contextNew, binding)
    }

    override fun getItemCount(): Int = datas.size

    override fun onBindViewHolder(
        holder: BottomSheetChooseMainViewHolder,
        position: Int
    ) {
        // The click listeners capture the bind position. It stays current because every selection
        // change rebinds all rows.
        holder.bind(datas[position], position)
    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE
    }
}
