/*
 * Shared PathInterpolator over two cubic segments from (0,0) to (1,1): slow start, 0.4 reached at
 * a sixth of the time, then flattening toward 1.
 */
package th.co.velravo.rest.client.settings.callscenario.list.views

import android.graphics.Path
import android.view.animation.PathInterpolator

class EasingPath {
    companion object {
        val path: Path = Path().apply {
            moveTo(0f,0f)
            cubicTo(0.050f, 0f, 0.133333f, 0.060f, 0.166666f, 0.400f)
            cubicTo(0.208333f, 0.820f, 0.250000f, 1f, 1f, 1f)
        }

        val easingPathInterpolator = PathInterpolator(path)
    }
}
