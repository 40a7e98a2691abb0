/*
 * A NestedScrollView whose touch scrolling can be switched off at runtime. While scrollable is
 * false, it neither intercepts nor consumes touches, so child views still receive them.
 */
package th.co.velravo.rest.client.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class LockableNestedScrollView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {
  var scrollable = true

  override fun onTouchEvent(ev: MotionEvent): Boolean {
    return if (scrollable) {
      super.onTouchEvent(ev)
    } else false
  }

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    return if (scrollable) {
      super.onInterceptTouchEvent(ev)
    } else false
  }
}
