package th.co.velravo.rest.client.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.databinding.DashboardCardMenuItemBinding

class CardMenuAdapter(
        private val context: Context,
        var items: List<CardMenuItem>
) : RecyclerView.Adapter<CardMenuAdapter.ViewHolder>() {

    var actionListener: CardMenuItemActionListener? = null

    private var unreadCount : Int=0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(DashboardCardMenuItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    fun updateData(data: List<CardMenuItem>) {
        items = data
        notifyDataSetChanged()
    }

    fun updateUnreadCount(unreadCount: Int) {
        this.unreadCount = unreadCount
        // Rebinds every row, because the position of the badge row is not tracked.
        notifyDataSetChanged()
    }

    inner class ViewHolder(val binding: DashboardCardMenuItemBinding) : RecyclerView.ViewHolder(
            binding.root) {
        init {
            // The item is looked up at click time, so it reflects the list set by updateData.
            binding.root.setOnClickListener {
                val item = items[layoutPosition]
                actionListener?.onClickMenu(item)
            }
        }

        fun bind(item: CardMenuItem) {
            binding.imgMenu.setImageResource(item.icon)
            binding.menuName.setText(item.name)

            // unread badge is shown only on the call history menu item
            if (items[layoutPosition].id == 2) {
                if (unreadCount > 0) {
                    binding.numberCallHistory.visibility = View.VISIBLE
                    // Counts from 1000 upward show "999+", so the badge stays at most four
                    // characters.
                    if (unreadCount >= 1000) {
                        binding.numberCallHistory.text = "999+"
                    } else {
                        binding.numberCallHistory.text = unreadCount.toString()
                    }
                } else {
                    // INVISIBLE keeps the badge's layout space, so the row does not shift when the
                    // count reaches zero.
                    binding.numberCallHistory.visibility = View.INVISIBLE
                }
            }
        }
    }

    interface CardMenuItemActionListener {
        fun onClickMenu(item: CardMenuItem)
    }
}
