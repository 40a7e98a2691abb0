/*
 * Builds the list of linked calendar accounts, one row per CalendarAccount. Each row shows a name,
 * an email, a status chip and a provider icon. It also has a row of chips, one per calendar, and a
 * nested list of calendar names built from the shared call-handling and appointment calendar
 * lists. Rows of accounts that are not self-hosted expand and collapse on tap to show the name
 * card and unlink button; self-hosted rows stay collapsed and inert. Unlink and chip taps are
 * passed to CalendarAccountsItemListener.
 */
package th.co.velravo.rest.client.calendar.setting.callhandling.adapter

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.shape.ShapeAppearanceModel
import de.miverix.android.R
import th.co.velravo.rest.client.calendar.setting.model.LocalCallHandlingCalendar
import th.co.velravo.rest.model.appointment.AppointmentCalendar
import th.co.velravo.rest.model.calendar.CalendarAccount
import th.co.velravo.rest.model.useraccount.UserAccount

class CalendarAccountsAdapter(
    accounts: List<CalendarAccount>,
    private val itemClickListener: CalendarAccountsItemListener?,
    private val context: Context?,
    private val userAccount: UserAccount,
) : RecyclerView.Adapter<CalendarAccountViewHolder>() {

    /**
     * Any new list rebinds every row at once, with no diffing, so per-item animations are lost.
     */
    var calendarAccounts: List<CalendarAccount> = accounts
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Replaced on every bind, so it refers only to the nested adapter of the row bound most
     * recently.
     */
    var calendarNameAdapter: CalendarNameListAdapter? = null

    companion object {
        const val VIEW_TYPE = 1111
    }

    /**
     * Unlike calendarAccounts, these two lists do not notify when set, so they show up only on the
     * next bind; set them before calendarAccounts to have them drawn.
     */
    var callHandlingCalendars: List<LocalCallHandlingCalendar > = listOf()
    var appointmentCalendars: List<AppointmentCalendar > = listOf()
    override fun getItemCount(): Int = calendarAccounts.size
    /**
     * Ids follow the position, so an item's id changes whenever the list order changes.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun getItemViewType(position: Int): Int = VIEW_TYPE

    override fun onBindViewHolder(holder: CalendarAccountViewHolder, position: Int) {
        val account = calendarAccounts[position]
        // With a null context nothing is bound, and a recycled holder keeps showing its previous
        // row.
        context?.run {
            // The elvis applies to the whole concatenation: with a null alias and names "Ana" and
            // "Lee", the title becomes "Ana Lee".
            holder.title.text = account.alias ?: userAccount.firstName + " " + userAccount.lastName
            holder.subtitle.text = account.emailAddress
            // INVISIBLE keeps the spinner's space; any spinner shown through the holder given to
            // onUnLinkAccountClicked is hidden again when the row rebinds.
            holder.progress.visibility = View.INVISIBLE
            calendarNameAdapter = CalendarNameListAdapter(account.calendars, callHandlingCalendars, appointmentCalendars)
            holder.recyclerViewCalendarAccountName.adapter = calendarNameAdapter
            holder.recyclerViewCalendarAccountName.layoutManager = LinearLayoutManager(this)
            // Nested scrolling is switched off so the inner list moves with the outer list instead
            // of scrolling on its own.
            holder.recyclerViewCalendarAccountName.isNestedScrollingEnabled = false
            // Only ACTIVE gets the active styling; INACTIVE and every other value share the
            // inactive text and colours.
            when (account.calendarStatus) {
                CalendarAccount.CalendarAccountStatus.ACTIVE -> {
                    holder.status.text = getString(R.string.calendar_status_active)
                    holder.status.setTextColor(ContextCompat.getColor(this, R.color.calendar_account_status_active))
                    holder.status.setChipBackgroundColorResource(R.color.calendar_account_active_chip_background_color)
                }

                CalendarAccount.CalendarAccountStatus.INACTIVE -> {
                    holder.status.text = getString(R.string.calendar_status_inactive)
                    holder.status.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.calendar_account_status_inactive
                        )
                    )
                    holder.status.setChipBackgroundColorResource(R.color.calendar_account_inactive_chip_background_color)
                }

                else -> {
                    holder.status.text = getString(R.string.calendar_status_inactive)
                    holder.status.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.calendar_account_status_inactive
                        )
                    )
                    holder.status.setChipBackgroundColorResource(R.color.calendar_account_inactive_chip_background_color)
                }
            }


            holder.unLinkButton.setOnClickListener {
                // Reports the position captured at bind time, together with the holder, so the
                // listener can update this row directly.
                itemClickListener?.onUnLinkAccountClicked(account, position, holder)
            }

            // Types are matched as exact strings; any other value, including lowercase forms, gets
            // the generic chip icon.
            when (account.type) {
                "GOOGLE" -> holder.imageView.setImageResource(R.drawable.ic_google_logo)
                "O365" -> holder.imageView.setImageResource(R.drawable.ic_microsoft_logo)
                "SELFHOSTED" -> holder.imageView.setImageResource(R.drawable.ic_calendar_icon)
                else -> holder.imageView.setImageResource(R.drawable.ic_calendar_icon_chip)
            }

            // Self-hosted rows always stay collapsed. Disabling the container means taps do
            // nothing, even if a click listener remains from an earlier bind of this recycled
            // holder.
            if (account.type == "SELFHOSTED") {
                holder.cardCalendarName.visibility = View.GONE
                holder.unLinkButton.visibility = View.GONE
                holder.bottomSpace.visibility = View.VISIBLE

                holder.container.isEnabled = false
                holder.container.isClickable = false
            } else {
                holder.container.isEnabled = true
                holder.container.isClickable = true

                // Click listener for container
                holder.container.setOnClickListener {
                    // The tap flips the current state: with the card hidden, the card and unlink
                    // button appear and the spacer goes; a second tap reverses this.
                    val isCalendarNameVisible = holder.cardCalendarName.visibility == View.VISIBLE

                    if (isCalendarNameVisible) {
                        holder.cardCalendarName.visibility = View.GONE
                        holder.unLinkButton.visibility = View.GONE
                        holder.bottomSpace.visibility = View.VISIBLE
                    } else {
                        holder.bottomSpace.visibility = View.GONE
                        holder.cardCalendarName.visibility = View.VISIBLE
                        holder.unLinkButton.visibility = View.VISIBLE
                    }
                }

                // Initial visibility
                holder.bottomSpace.visibility = View.VISIBLE
                // Every bind starts collapsed, so a row that scrolls off and back loses its
                // expanded state.
                holder.cardCalendarName.visibility = View.GONE
                holder.unLinkButton.visibility = View.GONE

                // Holders are recycled, so old chips must be cleared here or they would pile up on
                // each bind.
                holder.chipGroup.removeAllViews()

                // Add chips to chipGroup
                val chip = Chip(this).apply {
                    // A leading chip with no text shows only the calendar icon; being disabled, it
                    // takes no clicks and does not count in the chip indices.
                    isCloseIconVisible = false
                    text = ""
                    chipIcon = ContextCompat.getDrawable(this@run, R.drawable.ic_calendar_icon_chip)
                    // The 20 dp size becomes pixels through the screen density, for example 40 px
                    // at density 2.0.
                    chipIconSize = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        20f,
                        this@run.resources.displayMetrics
                    )

                    chipStartPadding = 0f
                    chipEndPadding = 0f
                    // Corner size is given in pixels, not dp, so the rounding looks smaller on
                    // denser screens.
                    shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(10f)
                    setChipBackgroundColorResource(R.color.transparent)
                    this.isEnabled = false
                }

                // The icon chip gets a fixed size from dimens, while calendar chips below are
                // content-wide with a fixed height.
                val width = resources.getDimensionPixelSize(R.dimen.chip_icon_width)
                val height = resources.getDimensionPixelSize(R.dimen.chip_icon_height)

                holder.chipGroup.addView(
                    chip,
                    ViewGroup.LayoutParams(width, height)
                )


                val calendars = account.calendars
                // A null calendar list leaves only the icon chip. For calendars [A, B] the group
                // holds the icon, then A with tag 0 and B with tag 1, and tapping B reports index
                // 1.
                calendars?.forEachIndexed { index, it ->
                    Chip(this).apply {
                        text = it.name
                        isCloseIconVisible = false
                        setTextAppearance(R.style.ChipTextAppearance)
                        chipStartPadding = 0f
                        chipEndPadding = 0f
                        shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(14f)
                        setChipBackgroundColorResource(R.color.chip_background_color)
                        this.tag = index
                    }.also {
                        holder.chipGroup.addView(
                            it,
                            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, resources.getDimensionPixelSize(R.dimen.chip_height))
                        )
                        it.setOnClickListener {
                            itemClickListener?.onCalendarChipItemClicked(account, index)
                        }
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CalendarAccountViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.calendar_account_list_item, parent, false)
        return CalendarAccountViewHolder(view)
    }

    /**
     * Row events go through this listener; each callback receives the account the row was bound
     * with.
     */
    interface CalendarAccountsItemListener {
        fun onUnLinkAccountClicked(
            account: CalendarAccount,
            position: Int,
            viewHolder: CalendarAccountViewHolder?
        )

        fun onAccountItemClicked(account: CalendarAccount, position: Int)

        fun onCalendarChipItemClicked(account: CalendarAccount, chipIndex: Int)
    }
}
