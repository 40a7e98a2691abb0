/*
 * Shrinks and fades pager pages as they move off center: position 0 is centered and -1 or 1 is one
 * page width away. Within that range scale falls to MIN_SCALE and alpha falls to MIN_ALPHA, and
 * pages beyond it are fully transparent.
 */
package th.co.velravo.rest.client.incomingcall.setup

import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * Use this class for incoming call activity
 */
class IncomingCallTransformer: ViewPager.PageTransformer{

  override fun transformPage(view: View, position: Float) {
    val pageWidth = view.width
    val pageHeight = view.height

    when {
      //Page is scrolled left
      position < -1 -> view.alpha = 0f
      //Page is in the active navigate range
      position <= 1 -> {
        // For example, position 0.1 gives max(0.85, 0.9) = 0.9, and anything from 0.15 outward
        // stays at 0.85.
        val scaleFactor = (MIN_SCALE.coerceAtLeast(1 - Math.abs(position)))
        val verticalMargin = pageHeight * (1 - scaleFactor) / 2
        val horizontalMargin = pageWidth * (1 - scaleFactor) / 2
        // Pulls the shrunken page back toward the center; for a 1000x2000 page at scale 0.9, the
        // margins are 50 and 100, so translationX is 50 - 50 = 0.
        view.translationX =
          if (position < 0) horizontalMargin - verticalMargin / 2 else -horizontalMargin + verticalMargin / 2

        view.scaleX = scaleFactor
        view.scaleY = scaleFactor

        // Maps scale 0.85..1 onto alpha 0.5..1; scale 0.9 gives 0.5 + (0.05 / 0.15) * 0.5 ≈ 0.667.
        view.alpha = (MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA))
      }
      //off screen page
      else -> view.alpha = 0f
    }
  }

  companion object {
    private const val MIN_SCALE = 0.85f
    private const val MIN_ALPHA = 0.5f
  }
}
