/*
 * Binds a replaceable list of Employee items to RecyclerView rows inflated through
 * EmployeeRowLayoutBinding. onBindViewHolder hands each position's Employee to the holder's bind.
 * updateData swaps in a whole new list and redraws every row.
 */
package th.co.velravo.rest.client.settings.employeelist.util

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.databinding.EmployeeRowLayoutBinding
import th.co.velravo.rest.client.settings.employeelist.data.Employee

class EmployeeDepartmentAdapter(
    private val context: Context,
    var items: List<Employee>,
    val clickListener: EmployeeClickListener?
) :
    RecyclerView.Adapter<EmployeeDepartmentAdapter.ViewHolder>() {

    inner class ViewHolder(val binding:EmployeeRowLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(employee: Employee) {
        }
    }

    /**
     * Contract for receiving an Employee from a row; the adapter also accepts null in place of a
     * listener.
     */
    interface EmployeeClickListener {
        fun onEmployeeClick(employee: Employee)
    }

    /**
     * Throws IndexOutOfBoundsException for any position outside 0 until items.size.
     */
    fun getItem(position: Int): Employee {
        return items[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = EmployeeRowLayoutBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun updateData(datas: List<Employee>) {
        items = datas
        // Rebinds every visible row instead of animating individual inserts or removals.
        notifyDataSetChanged()
    }

}
