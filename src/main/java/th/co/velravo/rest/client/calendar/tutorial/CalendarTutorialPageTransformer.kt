/*
 * Animates calendar tutorial pages as ViewPager2 swipes them: the image shrinks and the text views
 * slide sideways in proportion to a page's distance from centre.
 */
package th.co.velravo.rest.client.calendar.tutorial

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import de.miverix.android.R
import kotlin.math.abs

class CalendarTutorialPageTransformer : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        // The image lookup is nullable and handled null-safely, but the text views are typed
        // non-null, so every page layout must contain all four ids.
        val tutorialImage: ImageView? = page.findViewById(R.id.tutorialImage)
        val titleTextView: TextView = page.findViewById(R.id.titleTextView)
        val subTitle1TextView: TextView = page.findViewById(R.id.subTitle1TextView)
        val subTitle2TextView: TextView = page.findViewById(R.id.subTitle2TextView)
        val subTitle3TextView: TextView = page.findViewById(R.id.subTitle3TextView)

        val pageWidth = page.width

        when {
            // Pages a full width or more away are left as last transformed.
            position <= -1F -> {
                // This page is way off-screen to the left.

            }
            position >= 1F -> {
                // This page is way off-screen to the right.

            }
            position == 0F -> {
                // The page is fully centred: restore the untransformed state.
                tutorialImage?.apply {
                    scaleX = 1F
                    scaleY = 1F
                }
                titleTextView.translationX = 0F
                subTitle1TextView.translationX = 0F
                subTitle2TextView.translationX = 0F
                subTitle3TextView.translationX = 0F
            }
            else -> { // (-1,0) or (0,1)
                tutorialImage?.apply {
                    // At position ±0.5 the image is drawn at half size.
                    scaleX = 1 - abs(position)
                    scaleY = 1 - abs(position)
                }
                val distance = 4
                // pageWidth / distance is integer division, so a 1080 px page at position 0.5
                // shifts the title 270 * 0.5 = 135 px but the subtitles 540 px.
                val  distanceX = pageWidth / distance * position
                val  subTitleXOffset = pageWidth * position
                titleTextView.translationX = distanceX
                subTitle1TextView.translationX = subTitleXOffset
                subTitle2TextView.translationX = subTitleXOffset
                subTitle3TextView.translationX = subTitleXOffset
            }
            }
        }
}
