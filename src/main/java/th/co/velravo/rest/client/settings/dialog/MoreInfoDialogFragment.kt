/*
 * Dialog that explains one navigation menu entry, showing its icon, name, optional detail text, an
 * optional wide image and optional pro tips. onCreateView looks up the views and fills them
 * through updateData. onViewCreated then wires the close button, and onActivityCreated sizes the
 * window to 90% of the screen width. proTips is read only inside updateData, so it must be set
 * before the view is created. A lazily created MediaPlayer is stopped and reset when the video
 * surface goes away and released in onDestroy.
 */
package th.co.velravo.rest.client.settings.dialog

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.SurfaceTexture
import android.graphics.drawable.ColorDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import de.miverix.android.R
import th.co.velravo.rest.client.calendar.setting.callhandling.views.CollapseExpandLayout
import th.co.velravo.rest.client.navigation.data.model.NavigationMenu

class MoreInfoDialogFragment(val menu: NavigationMenu) : DialogFragment() {

    companion object {
        const val TAG = "MoreInfoDialogFragment"
    }

    /**
     * Null keeps the pro-tip section hidden. Any non-null list, even an empty one, makes it
     * visible.
     */
    var proTips: List<String>? = null
    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }
    private lateinit var headerIcon: ImageView
    private lateinit var titleTextView: TextView
    private lateinit var detailTextView: TextView
    private lateinit var closeButton: AppCompatImageButton
    private lateinit var textureView: TextureView
    private lateinit var proTipLayout: CollapseExpandLayout
    private lateinit var contentImageView: AppCompatImageView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = LayoutInflater.from(context).inflate(R.layout.setting_more_info_dialog_view, container, true)
        headerIcon = view.findViewById(R.id.header_icon)
        titleTextView = view.findViewById(R.id.title_textview)
        detailTextView = view.findViewById(R.id.detail_textview)
        closeButton = view.findViewById(R.id.close_button)
        textureView = view.findViewById(R.id.texture_view)
        proTipLayout = view.findViewById(R.id.proTipLL)
        contentImageView = view.findViewById(R.id.content_image_view)
        // Both start hidden. updateData reveals the pro tips and setVideo reveals the texture
        // view.
        textureView.visibility = View.GONE
        proTipLayout.visibility = View.GONE

        //transparent dialog background without title bar
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        // Runs only after every lateinit view field above is assigned. Calling it earlier would
        // throw UninitializedPropertyAccessException.
        updateData()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    private fun initListeners() {
        closeButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Each nullable menu field is skipped when null, leaving that view as the layout defines it.
     * The name is always set.
     */
    private fun updateData() {
        menu.icon?.let {
            headerIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), it))
        }

        titleTextView.text = requireContext().getString(menu.name)

        menu.detail?.let {
            detailTextView.text = requireContext().getText(it)
        }

        menu.image?.let {
            // For an image value of "calendar", the drawable named "calendar_16x9" is looked up by
            // name in the app package.
            val resource = "${it}_16x9"
            val resourceId = requireContext().resources.getIdentifier(resource, "drawable", requireContext().packageName)
            contentImageView.setImageDrawable(ContextCompat.getDrawable(requireContext(), resourceId))
        }

        proTips?.let {
            proTipLayout.visibility = View.VISIBLE
            proTipLayout.setProTips(it, true)
            // Hides the separator line inside the pro-tip layout.
            proTipLayout.findViewById<View>(R.id.separatorLine).visibility = View.GONE
        }
    }

    /**
     * Needs onCreateView to have run first, because textureView is lateinit.
     */
    fun setVideo() {
        textureView.visibility = View.VISIBLE
        textureView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }

            // Returning true lets the TextureView release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                mediaPlayer.stop()
                mediaPlayer.reset()
                return true
            }

            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer.release()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // System display metrics give the full screen size. For example, a width of 1080 px gives
        // a dialog 972 px wide, while the height follows the content.
        val displayMetrics = Resources.getSystem().displayMetrics
        val rect = Rect(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        val width = rect.width() * (90.toFloat() / 100)
        dialog?.window?.setLayout(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
