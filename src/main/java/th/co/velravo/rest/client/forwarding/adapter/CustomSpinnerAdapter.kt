package th.co.velravo.rest.client.forwarding.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.google.android.material.chip.Chip
import de.miverix.android.R
import de.miverix.android.databinding.CustomDropdownSecretaryNumbersBinding
import de.miverix.android.databinding.CustomDropdownSpinnerSetupCallForwardingBinding
import java.util.Locale
import th.co.velravo.rest.model.secretary.SecretaryPhoneNumber

/**
 * isOBA picks the row layout for both the closed spinner and its drop-down list. Every row is
 * inflated fresh, and the passed-in view is not reused.
 */
class CustomSpinnerAdapter(
    val context: Context,
    var dataSource: List<SecretaryPhoneNumber?>,
    private val isOBA: Boolean
) :
    BaseAdapter() {
    private val inflater: LayoutInflater =
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    var selectedItem = 0

    override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
        return if (isOBA) {
            val binding =
                CustomDropdownSecretaryNumbersBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.root.let { root ->
                binding.phoneNumber.text = dataSource[position]!!.number.toString()
                val tags = dataSource[position]!!.tags
                if (tags != null) {
                    if (!isOBA) {
                        val chipGroup = binding.tagsChipGroup
                        // Rows are rebuilt from the item's current tags, so existing chips are
                        // removed first.
                        chipGroup.clearChips()
                        tags.forEach {
                            // A tag with a null name throws here.
                            chipGroup.addChip(it.name!!)
                        }
                    }
                }
                root
            }
        } else {
            val binding =
                CustomDropdownSpinnerSetupCallForwardingBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.root.let { root ->
                binding.phoneNumber.text = dataSource[position]!!.number.toString()
                val tags = dataSource[position]!!.tags
                if (tags != null) {
                    if (!isOBA) {
                        val chipGroup = binding.tagsChipGroup
                        chipGroup.clearChips()
                        tags.forEach {
                            chipGroup.addChip(it.name!!)
                        }
                    }
                }
                root
            }
        }
    }

    override fun getItem(position: Int): Any? {
        return dataSource[position]
    }

    override fun getItemId(position: Int): Long {
        // Ids are positions, so they change whenever dataSource is reordered or replaced.
        return position.toLong()
    }

    override fun getCount(): Int {
        return dataSource.size
    }

    override fun getDropDownView(position: Int, view: View?, parent: ViewGroup?): View {
        if (isOBA) {
            val binding = CustomDropdownSecretaryNumbersBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.root.let { root ->
                binding.phoneNumber.text = dataSource[position]!!.number.toString()
                val tags = dataSource[position]!!.tags
                if (tags != null) {
                    if (!isOBA) {
                        val chipGroup = binding.tagsChipGroup
                        chipGroup.clearChips()
                        tags.forEach {
                            chipGroup.addChip(it.name!!)
                        }
                    }
                }
                // Drop-down rows show the number without any drawables the layout places around
                // it.
                binding.phoneNumber.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                return root
            }
        } else {
            val binding =
                CustomDropdownSpinnerSetupCallForwardingBinding.inflate(LayoutInflater.from(context), parent, false)
            binding.root.let { root ->
                binding.phoneNumber.text = dataSource[position]!!.number.toString()
                val tags = dataSource[position]!!.tags
                if (tags != null) {
                    if (!isOBA) {
                        val chipGroup = binding.tagsChipGroup
                        chipGroup.clearChips()
                        tags.forEach {
                            chipGroup.addChip(it.name!!)
                        }
                    }
                }
                binding.phoneNumber.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                return root
            }
        }
    }

    private class ItemHolder(row: View?) {

        val label: TextView = row?.findViewById<View>(R.id.phone_number) as TextView
        val chipGroup: FlexboxLayout = row?.findViewById<View>(R.id.tags_chip_group) as FlexboxLayout

    }

    private fun FlexboxLayout.clearChips() {
        // Chips are collected first and removed afterwards, because removing while indexing shifts
        // later children down and would skip some.
        val chips = mutableListOf<Chip>()
        for (index in 0 until this.childCount) {
            (this.getChildAt(index) as? Chip)?.let {
                chips.add(it)
            }
        }
        chips.forEach {
            this.removeView(it)
        }
    }

    private fun ViewGroup.addChip(text: String) {
        // Inflated without a parent, the chip gets no layout params from XML; lp below supplies
        // its size and margins.
        val experienceChip =
            LayoutInflater.from(context).inflate(R.layout.view_chip_how_to_setup, null) as Chip
        // Locale.ROOT keeps the upper-casing the same on every device locale.
        experienceChip.text = text.uppercase(Locale.ROOT)
        experienceChip.isCloseIconVisible = false
        experienceChip.isEnabled = false
        experienceChip.isClickable = false
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, toDp(18, context)
        )
        lp.rightMargin = toDp(10, context)
        lp.topMargin = toDp(5, context)
        lp.bottomMargin = toDp(5, context)
        // Inserts before the group's last child, so that child stays at the end. In an empty group
        // the index is -1, which appends.
        addView(experienceChip, this.childCount - 1, lp)
    }

    /**
     * Converts dp to pixels and truncates the result. For example, at density 1.5, 5 dp is 7.5 px
     * and becomes 7.
     */
    private fun toDp(dp: Int, context: Context): Int {
        val r = context.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(), r.displayMetrics
        ).toInt()
    }
}
