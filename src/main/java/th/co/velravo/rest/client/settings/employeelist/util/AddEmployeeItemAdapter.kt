/*
 * Shows a fixed list of label strings as RecyclerView rows and reports taps by row position. Each
 * row gets its label, and positions 0 to 2 also get their own icon with the same gray tint. Only
 * the first row has its recommendation label made visible. The click callback set through
 * setOnItemClickListener is read when a tap happens, so it can be set after rows are bound.
 */
package th.co.velravo.rest.client.settings.employeelist.util

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.miverix.android.R

class AddEmployeeItemAdapter(private val addEmployeeItems: List<String>) :
    RecyclerView.Adapter<AddEmployeeItemAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called, so taps made before then do nothing.
     */
    private var onItemClickListener: ((Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.add_employee_list_row_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val employeeItem = addEmployeeItems[position]
        val hexColor = "#626262"
        // The same gray is applied to every icon set below.
        val hexColorInt = Color.parseColor(hexColor)
        holder.addEmployeeItem.text = employeeItem

        // Only positions 0, 1 and 2 change the icon; any later position keeps the layout's icon.
        when (position) {
            0 -> {
                holder.employeeItemFrontIcon.setImageResource(R.drawable.import_employee_icon)
                holder.employeeItemFrontIcon.setColorFilter(hexColorInt, PorterDuff.Mode.SRC_IN)
                holder.recommendItem.visibility = View.VISIBLE
            }
            1 -> {
                holder.employeeItemFrontIcon.setImageResource(R.drawable.employee_icon_tab)
                holder.employeeItemFrontIcon.setColorFilter(hexColorInt, PorterDuff.Mode.SRC_IN)
            }
            2 -> {
                holder.employeeItemFrontIcon.setImageResource(R.drawable.department_icon)
                holder.employeeItemFrontIcon.setColorFilter(hexColorInt, PorterDuff.Mode.SRC_IN)
            }
        }

        holder.itemView.setOnClickListener {
            // The position is captured when the row is bound, and a null listener turns the tap
            // into a no-op.
            onItemClickListener?.invoke(position)
        }
    }

    fun setOnItemClickListener(listener: (Int) -> Unit) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = addEmployeeItems.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val addEmployeeItem: TextView = itemView.findViewById(R.id.add_employee_item_list)
        val employeeItemFrontIcon: ImageView = itemView.findViewById(R.id.employee_item_front_icon)
        val recommendItem: TextView = itemView.findViewById(R.id.recommend_textview)
    }
}
