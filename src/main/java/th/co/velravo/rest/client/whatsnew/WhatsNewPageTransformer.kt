package th.co.velravo.rest.client.whatsnew

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import kotlin.math.abs

/**
 * Moves and scales slide content while the pager is swiped.
 */
class WhatsNewPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.apply {
            // Only the image may be absent from a page. The four TextViews are non-null types, so
            // a page without any of them throws here.
            val rotationYImage: ImageView? = findViewById(R.id.tutorialImage)
            val rotationYTitle: TextView = findViewById(R.id.titleTextView)
            val rotationYSubTitle1: TextView = findViewById(R.id.subTitle1TextView)
            val rotationYSubTitle2: TextView = findViewById(R.id.subTitle2TextView)
            val rotationYSubTitle3: TextView = findViewById(R.id.subTitle3TextView)
            // Integer pixels, so pageWidth / 4 is integer division before the Float multiply. With
            // width 1080 and position 0.5, the title shifts 135px and the subtitles shift 540px.
            val pageWidth = width
            val degree = abs(position)

            when {
                position <= -1 -> { // This page is way off-screen to the left.
                }

                position >= 1 -> {
                    // This page is way off-screen to the right.
                }

                position == 0f -> {
                    // Centered page: restore the untransformed state.
                    rotationYTitle.translationX = 0f
                    rotationYSubTitle1.translationX = 0f
                    rotationYSubTitle2.translationX = 0f
                    rotationYSubTitle3.translationX = 0f
                    rotationYImage?.scaleX = 1f
                    rotationYImage?.scaleY = 1f
                }

                else -> {
                    rotationYTitle.translationX = pageWidth / 4 * position
                    rotationYSubTitle1.translationX = pageWidth / 1 * position
                    rotationYSubTitle2.translationX = pageWidth / 1 * position
                    rotationYSubTitle3.translationX = pageWidth / 1 * position
                    if (rotationYImage != null) {
                        // Shrinks linearly with distance from centre. Position ±0.25 gives 0.75,
                        // and values near ±1 approach 0.
                        val scale = 1f - degree * 1
                        rotationYImage.scaleX = scale
                        rotationYImage.scaleY = scale
                    }
                }
            }
        }
    }
}
