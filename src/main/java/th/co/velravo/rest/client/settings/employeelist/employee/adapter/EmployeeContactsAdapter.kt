/*
 * Binds a list of EmployeeContact records into rows. Each row has two alternative layouts, one for
 * persons and one for non-persons, and isPerson chooses between them. The list lives in the
 * mutable items property and is swapped whole through updateData. Clicks on either container look
 * up the current item by adapter position and pass it to the optional listener. A private Int
 * extension converts dp to pixels for the icon padding.
 */
package th.co.velravo.rest.client.settings.employeelist.employee.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.R
import de.miverix.android.databinding.EmployeeRowLayoutBinding

import java.util.Locale

import th.co.velravo.rest.model.employee.EmployeeContact

class EmployeeContactsAdapter(
    private val context: Context,
    var items: List<EmployeeContact>,
    val clickListener: EmployeeClickListener?
) : RecyclerView.Adapter<EmployeeContactsAdapter.ViewHolder>() {

    /**
     * Throws for any position outside items, so callers check for NO_POSITION first.
     */
    fun getItem(position: Int): EmployeeContact {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = EmployeeRowLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Stores the given list reference without copying it. With no diff computed, every row is
     * rebound.
     */
    fun updateData(datas: List<EmployeeContact>) {
        items = datas
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: EmployeeRowLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are attached once per holder and read the position at click time, so a
         * recycled holder reports the item it currently shows.
         */
        init {
            binding.rowContainerEmployee.setOnClickListener {
                // NO_POSITION (-1) appears while the item is being removed or the layout is
                // pending, and indexing with it would throw.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val employee = getItem(bindingAdapterPosition)
                clickListener?.onEmployeeClick(employee)
            }
            binding.rowContainerDepartment.setOnClickListener {
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                val department = getItem(bindingAdapterPosition)
                clickListener?.onEmployeeClick(department)
            }
        }

        fun bind(employee: EmployeeContact) {
            Log.d("EmployeeList", employee.firstName + " " + employee.name + " " + employee.isPerson)
            // Exactly one of the two containers is visible in each row.
            binding.rowContainerEmployee.visibility = if (employee.isPerson) View.VISIBLE else View.GONE
            binding.rowContainerDepartment.visibility = if (employee.isPerson) View.GONE else View.VISIBLE

            binding.contactFirstName.text = employee.firstName
            binding.contactSurname.text = employee.lastName
            binding.contactName.text = employee.name

            // Only the first forwarding target is shown. Both layouts are filled, including the
            // hidden one.
            if (employee.forwardingTargets.isNotEmpty()) {
                binding.contactEmployeePhoneNumber.text = employee.forwardingTargets[0].value
                binding.contactDepartmentPhoneNumber.text = employee.forwardingTargets[0].value
                binding.contactEmployeePhoneNumber.visibility = View.VISIBLE
                binding.contactDepartmentPhoneNumber.visibility = View.VISIBLE
            } else {
                binding.contactEmployeePhoneNumber.visibility = View.GONE
                binding.contactDepartmentPhoneNumber.visibility = View.GONE
            }

            // A null department and an empty one both hide the label.
            if (employee.department.isNullOrEmpty()) {
                binding.smallDepartmentName.visibility = View.GONE
            } else {
                binding.smallDepartmentName.text = employee.department
                binding.smallDepartmentName.visibility = View.VISIBLE
            }

            // Example: firstName "ab" and lastName "cd ef". The first initial is "a".
            // replaceBefore gives " ef", removeRange drops the space to leave "ef", and take gives
            // "e". The icon shows "AE".
            var firstInitial: String? = employee.firstName?.take(1)
            var lastInitial: String? = employee.lastName?.take(1)
            // For multi-word last names, use the first letter after the first space
            if (employee.lastName?.contains(" ") == true) {
                lastInitial = employee.lastName?.replaceBefore(" ", "")?.removeRange(0, 1)?.take(1)
            }
            // A null name adds nothing, so the icon text is empty when both names are null.
            val letters = (firstInitial ?: "") + (lastInitial ?: "")
            // Locale.ROOT keeps the uppercasing the same whatever the device locale.
            binding.contactCircleIconEmployee.text = letters.uppercase(Locale.ROOT)
            // Sets a start drawable only; each 0 means no drawable on that side.
            binding.contactCircleIconDepartment.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.department_icon,
                0,
                0,
                0
            )
            binding.contactCircleIconDepartment.compoundDrawableTintList = ColorStateList.valueOf((Color.WHITE))
            binding.contactCircleIconDepartment.setPadding(
                13.dpToPx(),
                13.dpToPx(),
                13.dpToPx(),
                13.dpToPx()
            )
        }

    }

    interface EmployeeClickListener {
        fun onEmployeeClick(employee: EmployeeContact)
    }

}

/**
 * Uses the system display density, not the context's resources. toInt truncates, so 13 dp at a
 * density of 2.625 gives 34.125, which becomes 34 px.
 */
private fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
