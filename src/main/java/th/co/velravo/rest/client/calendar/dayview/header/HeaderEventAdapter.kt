/*
 * Supplies the all-day event strip of a day-view header to a list widget. Each row shows the
 * event's forwarding-instruction icon and its subject, and the row's card style depends on two
 * indices the adapter holds. At most one of selectedIndex and highlightedIndex is ever
 * non-negative, because setting either to a position resets the other to -1, and replacing events
 * resets both. A tap sets selectedIndex and passes the position and event to the optional
 * listener. The adapter does not redraw itself, so the new style appears only once the rows are
 * rebuilt, for example after notifyDataSetChanged.
 */
package th.co.velravo.rest.client.calendar.dayview.header

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import de.miverix.android.R
import de.miverix.android.calendars.data.ForwardingInstruction
import de.miverix.android.databinding.HeaderAllDayEventItemBinding
import th.co.velravo.rest.model.calendar.CallHandlingCalendarEvent

class HeaderEventAdapter(private val context: Context,val listener: OnAllDayEventClickListener?) : BaseAdapter() {
    /**
     * Holds only the binding of the row inflated last; each getView call overwrites it.
     */
    private lateinit var binding : HeaderAllDayEventItemBinding
    /**
     * Assigning a new list clears both indices, so a position from the old list never styles a row
     * of the new one.
     */
    var events = listOf<CallHandlingCalendarEvent>()
        set(value) {
            field = value
            selectedIndex = -1
            highlightedIndex = -1
        }

    /**
     * -1 means no selection, and any other value clears highlightedIndex. Assigning -1 leaves
     * highlightedIndex unchanged.
     */
    var selectedIndex = -1
        set(index) {
            if (index != -1) {
                field = index
                highlightedIndex = -1
            } else {
                field = index
            }
        }

    /**
     * Mirrors selectedIndex: a real position clears the selection, and -1 leaves the selection as
     * it is.
     */
    var highlightedIndex = -1
        set(index) {
            if (index != -1) {
                field = index
                selectedIndex = -1
            } else {
                field = index
            }
        }

    override fun getCount(): Int {
        return events.size
    }

    override fun getItem(position: Int): CallHandlingCalendarEvent {
        return events.get(position)
    }

    /**
     * The ids are the positions themselves, so they do not follow an event when the list changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        // A new row is inflated on every call and convertView is never reused. Each row therefore
        // starts from the layout's default look, and only the branch below changes it.
        binding = HeaderAllDayEventItemBinding.inflate(LayoutInflater.from(context), parent, false)
        // ForwardingInstruction.valueOf throws for any name it rejects, and the catch falls back
        // to NEVER so the row still gets an icon.
        binding.ivInstruction.setImageDrawable(getForwardingDrawable(try{ ForwardingInstruction.valueOf(item.forwardingInstruction)}catch (ex: Exception){
            ForwardingInstruction.NEVER
        } ))
        // A null or empty subject shows the no_event_title string instead.
        binding.tvEventTitle.text = if(item.subject.isNullOrEmpty()){binding.tvEventTitle.resources.getString(R.string.no_event_title)}else{item.subject}
        val layout = binding.cvEvent
        // A highlighted row keeps the default row background and has its card tinted with the
        // color of its forwarding instruction.
        if (position == highlightedIndex) {
            layout.setCardBackgroundColor(getForwardingColor(try{ForwardingInstruction.valueOf(item.forwardingInstruction)}catch (ex: Exception){
                ForwardingInstruction.NEVER
            }))
        }else if (position == selectedIndex) {
        // The padding is read before the background changes and restored afterwards, because
        // setting a background drawable can replace the view's padding with the drawable's own.
        val paddingLeft= binding.eventBackgroundRL.paddingLeft
        val paddingTop= binding.eventBackgroundRL.paddingTop
        val paddingRight= binding.eventBackgroundRL.paddingRight
        val paddingBottom= binding.eventBackgroundRL.paddingBottom
            binding.eventBackgroundRL.setBackgroundResource(R.drawable.rounded_blue_bg)
            binding.eventBackgroundRL.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

        } else {
            // Resource 0 removes the background, and the card is then painted white.
            binding.eventBackgroundRL.setBackgroundResource(0)
            // getColor with a theme argument exists only from API 23, so older versions use the
            // one-argument form.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                layout.setCardBackgroundColor(layout.context.resources.getColor(R.color.white,null))
            }else{
                layout.setCardBackgroundColor(layout.context.resources.getColor(R.color.white))
            }
        }
        // The lambda captures this row's position and item. It only records the selection and
        // notifies the listener, leaving the redraw to whoever handles the click.
        layout.setOnClickListener {
            selectedIndex = position
            listener?.onEventClicked(position, item)
        }

        return binding.root
    }

    /**
     * Maps each instruction to a 22dp icon, and several instructions share one. ALWAYS and
     * CERTAIN_TIMES use the all icon, and NEVER and PROVIDE_INFORMATION use the never icon. NONE,
     * EXTERNAL_HANDLING and any value not listed use the ignore icon.
     */
    private fun getForwardingDrawable(forwardingType : ForwardingInstruction): Drawable {
        return context.resources.getDrawable(
            when (forwardingType) {
                ForwardingInstruction.ALWAYS -> {
                    R.drawable.ic_dp_forwarding_all_color_22dp
                }
                ForwardingInstruction.CERTAIN_TIMES -> {
                    R.drawable.ic_dp_forwarding_all_color_22dp
                }
                ForwardingInstruction.VIPS -> {
                    R.drawable.ic_dp_forwarding_vip_color_22dp
                }
                ForwardingInstruction.NEVER -> {
                    R.drawable.ic_dp_forwarding_never_color_22dp
                }
                ForwardingInstruction.FORWARD_SINGLE_PERSON -> {
                    R.drawable.ic_dp_forwarding_certaincaller_color_22dp
                }
                ForwardingInstruction.PROVIDE_INFORMATION -> {
                    R.drawable.ic_dp_forwarding_never_color_22dp
                }
                ForwardingInstruction.ACCOUNT_SWITCH -> {
                    R.drawable.ic_dp_forwarding_switchaccount_color_22dp
                }
                ForwardingInstruction.NONE -> {
                    R.drawable.ic_dp_forwarding_ignore_color_22dp
                }
                ForwardingInstruction.EXTERNAL_HANDLING -> {
                    R.drawable.ic_dp_forwarding_ignore_color_22dp
                } else -> {
                    R.drawable.ic_dp_forwarding_ignore_color_22dp
                    }
            }, null)
    }
    /**
     * Picks the card tint for highlighted rows. The grouping differs from the icons:
     * FORWARD_SINGLE_PERSON and ACCOUNT_SWITCH take the never tint even though they have icons of
     * their own. Both API branches repeat the same mapping, so any change must be made in both.
     */
    private fun getForwardingColor(forwardingType : ForwardingInstruction): Int {
        return if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                    context.resources.getColor(
                        when (forwardingType) {
                            ForwardingInstruction.ALWAYS -> {
                                R.color.instruction_all_transparent
                            }
                            ForwardingInstruction.CERTAIN_TIMES -> {
                                R.color.instruction_all_transparent
                            }
                            ForwardingInstruction.VIPS -> {
                                R.color.instruction_vip_transparent
                            }
                            ForwardingInstruction.NEVER -> {
                                R.color.instruction_never_transparent
                            }
                            ForwardingInstruction.FORWARD_SINGLE_PERSON -> {
                                R.color.instruction_never_transparent
                            }
                            ForwardingInstruction.PROVIDE_INFORMATION -> {
                                R.color.instruction_never_transparent
                            }
                            ForwardingInstruction.ACCOUNT_SWITCH -> {
                                R.color.instruction_never_transparent
                            }
                            ForwardingInstruction.NONE -> {
                                R.color.instruction_none_transparent
                            }
                            ForwardingInstruction.EXTERNAL_HANDLING -> {
                                R.color.instruction_none_transparent
                            } else -> {
                                R.color.instruction_none_transparent
                            }
                        }, null)
        }else{
            context.resources.getColor(
                when (forwardingType) {
                    ForwardingInstruction.ALWAYS -> {
                        R.color.instruction_all_transparent
                    }
                    ForwardingInstruction.CERTAIN_TIMES -> {
                        R.color.instruction_all_transparent
                    }
                    ForwardingInstruction.VIPS -> {
                        R.color.instruction_vip_transparent
                    }
                    ForwardingInstruction.NEVER -> {
                        R.color.instruction_never_transparent
                    }
                    ForwardingInstruction.FORWARD_SINGLE_PERSON -> {
                        R.color.instruction_never_transparent
                    }
                    ForwardingInstruction.PROVIDE_INFORMATION -> {
                        R.color.instruction_never_transparent
                    }
                    ForwardingInstruction.ACCOUNT_SWITCH -> {
                        R.color.instruction_never_transparent
                    }
                    ForwardingInstruction.NONE -> {
                        R.color.instruction_none_transparent
                    }
                    ForwardingInstruction.EXTERNAL_HANDLING -> {
                        R.color.instruction_none_transparent
                    } else -> {
                    R.color.instruction_none_transparent
                }
                })
        }

    }

    /**
     * Only delegates to BaseAdapter. Calling it after changing events or an index makes the list
     * rebuild its rows through getView, which is what shows a new selection or highlight.
     */
    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
    }

    /**
     * Receives taps on rows. The adapter always passes the non-null item at the tapped position,
     * even though the parameter allows null.
     */
    interface OnAllDayEventClickListener {
        fun onEventClicked(position: Int, event : CallHandlingCalendarEvent?)
    }
}
