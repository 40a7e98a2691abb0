/*
 * A LinearLayout that inflates a snackbar-style layout into itself and exposes its message text,
 * action button and progress bar as fields for callers to fill in.
 */
package th.co.velravo.rest.client.vip.components

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import de.miverix.android.R

class SnackBarProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = 0)
  : LinearLayout(context, attrs, defStyleAttr) {

    var textView: TextView?
    var button: Button?
    var progress: ProgressBar?

    init {
        // The text and action ids come from com.adevinta.leku.R and the progress bar id from the
        // app's own R, so all three views must exist in snackbar_progress_layout under those ids.
        LayoutInflater.from(context).inflate(R.layout.snackbar_progress_layout, this, true)
        textView = findViewById(com.adevinta.leku.R.id.snackbar_text)

        button = findViewById(com.adevinta.leku.R.id.snackbar_action)
        progress = findViewById(R.id.snackbar_progressBar)
    }

}
