/*
 * A RecyclerView adapter that shows expandable setting sections, each with a header, an optional
 * icon, detail text, an image and a row of sub-menu buttons. Rows come from `settings`, and
 * getItemCount is zero while it is null; onBindViewHolder passes each entry to ViewHolder.bind.
 * Tapping a header flips isSelected on the shared NavigationMenu objects, calls notifyItemChanged
 * for every row whose flag changed so that rebinding shows or hides its content, and then reports
 * to the listener. Detail text is checked for ellipsis after layout to decide whether the "more"
 * button appears, and sub-menu buttons are rebuilt on every bind.
 */
package th.co.velravo.rest.client.settings.adapter

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.transition.Fade
import android.transition.TransitionManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import de.miverix.android.databinding.SettingMenuButtonBinding
import de.miverix.android.databinding.SettingViewBinding

import th.co.velravo.rest.client.navigation.data.model.NavigationMenu

class SettingsAdapter(
    private val context: Context,
    private val listener: SettingActionListener? = null
) : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {
    /**
     * Angles in degrees for expandIcon: 0 when collapsed, 180 when expanded.
     */
    companion object {
        const val ROTATION_COLLAPSE = 0f
        const val ROTATION_EXPAND = 180f
    }

    /**
     * Written by bind when a selected item is bound and by every header tap, using the holder's
     * position at that moment.
     */
    var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SettingViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount() = settings?.size ?: 0


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // When settings is null nothing is bound; both the let block and the elvis branch just
        // return Unit.
        return settings?.get(position)?.let {
            holder.bind(it)
            return@let
        } ?: return
    }

    /**
     * rotate a view to 180 degree (180 degree counter clockwise)
     * @param view the view to rotate
     */
    private fun animateExpand(view: View) {
        val rotate = RotateAnimation(
            360f, 180f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 300
        // fillAfter keeps the final angle once the animation ends; without it the view snaps back
        // to its starting rotation.
        rotate.fillAfter = true
        view.startAnimation(rotate)
    }

    /**
     * rotate a view(back to the original position)
     * @param view the view to rotate
     */
    private fun animateCollapse(view: View) {
        val rotate = RotateAnimation(
            180f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.duration = 300
        rotate.fillAfter = true
        view.startAnimation(rotate)
    }

    /**
     * Builds the label suffix from package info, for example versionName "2.3" with code 45 gives
     * " 2.3 (45)". On API 28 and later the long code is truncated to Int. If the package is not
     * found it returns "", so the label stays unchanged.
     */
    private fun whatsNewsSuffix(): String {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            val version = pInfo.versionName
            val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pInfo.longVersionCode.toInt()
            } else {
                pInfo.versionCode
            }
            return " $version ($versionCode)"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            return ""
        }
    }

    inner class ViewHolder(private val binding: SettingViewBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(setting: NavigationMenu) {
            // Listen for click events on button More
            binding.layoutTextNMore.setOnClickListener {
                listener?.onLaunchMoreDialog(setting)
            }
            binding.moreButton.setOnClickListener {
                listener?.onLaunchMoreDialog(setting)
            }
            // "More" starts hidden and disabled on every bind because holders are reused; only the
            // layout callback below turns it on, and only when the text is ellipsized.
            binding.layoutTextNMore.isEnabled = false
            binding.moreButton.isEnabled = false
            binding.moreButton.visibility = View.INVISIBLE

            // name, icon and detail are resource ids resolved through context.
            binding.headerText.text = context.getString(setting.name)

            if (setting.icon != null) binding.headerIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    setting.icon!!
                )
            )

            if (setting.detail != null) {
                val detailText = setting.detail!!
                binding.contentText.text = context.getString(detailText)
                val vto: ViewTreeObserver = binding.contentText.viewTreeObserver
                // Line count and ellipsis are only known after layout. The listener removes itself
                // on the first call, so it runs once per bind.
                vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        binding.contentText.viewTreeObserver.removeOnGlobalLayoutListener(this)

                        // When line count is three, it means the text area is filled and there might be more.
                        // Check if the text is ellipsized, if it is; show "more"
                        if (binding.contentText.lineCount == 3) {
                            val layout = binding.contentText.layout
                            val lineIndex = layout.lineCount - 1
                            // A nonzero ellipsis count on the last visible line means the text was
                            // cut off.
                            val ellipsisCount = layout.getEllipsisCount(lineIndex)
                            if (ellipsisCount > 0) {
                                val fade = Fade()
                                fade.duration = 100
                                fade.addTarget(binding.moreButton)
                                // Fades moreButton in over 100 ms instead of letting it pop into
                                // view.
                                TransitionManager.beginDelayedTransition(
                                    binding.root as? ViewGroup,
                                    fade
                                )

                                binding.moreButton.visibility = View.VISIBLE
                                binding.layoutTextNMore.isEnabled = true
                                binding.moreButton.isEnabled = true

                                val endIndex = layout.getLineEnd(lineIndex)
                                // For example, if the last line ends at index 120 with 10
                                // ellipsized characters, adjustedEndIndex is 120 - 14 = 106, and
                                // the text becomes its first 106 characters followed by "...".
                                val adjustedEndIndex = endIndex - (ellipsisCount + 4) // 4 = length of " ..."

                                try {
                                    val moreText = detailText.let { detailText ->
                                        context.getString(detailText).subSequence(0, adjustedEndIndex)
                                    }
                                    binding.contentText.text = "$moreText..."
                                } catch (e: StringIndexOutOfBoundsException) {
                                    e.printStackTrace()
                                    binding.contentText.text = context.getString(detailText)
                                }
                            } else {
                                binding.moreButton.visibility = View.INVISIBLE
                            }
                        } else {
                            binding.moreButton.visibility = View.INVISIBLE
                        }
                    }
                })
            }

            if (setting.image != null) {
                // The drawable is found by name in the app's own package with the "_21x5" suffix
                // added. An OutOfMemoryError while loading leaves the image view as it was.
                val imageName = setting.image + "_21x5"
                try {
                    val resId = context.resources.getIdentifier(
                        imageName,
                        "drawable", context.packageName
                    )
                    binding.contentImg.setImageResource(resId)
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }

            // A selected row expands and animates its icon to 180 over 200 ms; an unselected row
            // collapses and resets the icon at once, without animation.
            if (setting.isSelected) {
                selectedPosition = position
                binding.contentLayout.visibility = View.VISIBLE
                binding.expandIcon.animate().setDuration(200).rotation(ROTATION_EXPAND)
            } else {
                binding.contentLayout.visibility = View.GONE
                binding.expandIcon.rotation = ROTATION_COLLAPSE
            }
            // Tapping an expanded header only collapses it. Otherwise each row is checked: any
            // selected row is cleared and the tapped row is selected, with each change notified.
            // For example, with row 1 open, tapping row 3 gives changedItem [menu1, menu3] and
            // position 3.
            binding.headerLayout.setOnClickListener {
                val changedItem = arrayListOf<NavigationMenu>()
                if (setting.isSelected) {
                    setting.isSelected = false
                    changedItem.add(setting)
                    notifyItemChanged(position)
                } else {
                    settings?.forEachIndexed { index, settingMenu ->
                        if (settingMenu.isSelected) {
                            settingMenu.isSelected = false
                            changedItem.add(settingMenu)
                            notifyItemChanged(index)
                        } else if (index == this.position) {
                            setting.isSelected = true
                            changedItem.add(setting)
                            notifyItemChanged(index)
                        }
                    }
                }

                selectedPosition = this.position
                listener?.onSettingMenuClicked(setting, changedItem, this.position)
            }

            // Getting button
            binding.buttonsLayout.removeAllViewsInLayout()
            // Only sub-menus with isEnable set get a button; the others are skipped.
            setting.subMenus?.forEach { keyboardMenu ->
                if (keyboardMenu.isEnable) {
                    val buttonBinding =
                        SettingMenuButtonBinding.inflate(LayoutInflater.from(context))

                    val view = buttonBinding.root
                    val settingMenuButton = buttonBinding.settingMenuButton
                    // Only the sub-menu with id 81 gets the version suffix from whatsNewsSuffix on
                    // its label.
                    val menuName = if (keyboardMenu.id == 81) {
                        context.getString(keyboardMenu.name) + whatsNewsSuffix()
                    } else {
                        context.getString(keyboardMenu.name)
                    }
                    settingMenuButton.text = menuName
                    settingMenuButton.setOnClickListener {
                        listener?.onSettingSubMenuClicked(keyboardMenu,position)
                    }
                    binding.buttonsLayout.addView(view)

                    // A sub-menu already marked selected fires its own click, so
                    // onSettingSubMenuClicked runs again on every bind of this row.
                    if (keyboardMenu.isSelected) {
                        settingMenuButton.performClick()
                    }
                }
            }
        }
    }

    /**
     * Item objects are shared with the caller and the adapter changes their isSelected flags in
     * place. Assigning this property does not notify the adapter by itself.
     */
    var settings: List<NavigationMenu>? = null

    interface SettingActionListener {
        fun onLaunchMoreDialog(setting: NavigationMenu)
        /**
         * changedItem holds every menu whose isSelected flag this tap flipped, in list order for
         * the non-collapse case.
         */
        fun onSettingMenuClicked(clickedMenu: NavigationMenu?, changedItem: List<NavigationMenu>, position:Int)
        fun onSettingSubMenuClicked(submenu: NavigationMenu, position: Int)
    }
}
