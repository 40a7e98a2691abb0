/*
 * Plays one YouTube video full screen in landscape, starting from a second passed in by the
 * caller, and hands the last reported playback second back as the activity result. onCreate reads
 * the start second and builds the player. Once the player is ready it loads the video, and its
 * progress callback keeps currentSecondVideo up to date. Leaving full screen, which turning to
 * portrait also causes, ends the activity and returns that position.
 */
package th.co.velravo.rest.client.utils

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import de.miverix.android.R
import th.co.velravo.rest.model.useraccount.UserAccount

class IncomingCallYoutubePlayer : AppCompatActivity() {

    private lateinit var youTubePlayerView: YouTubePlayerView
    /**
     * Last second reported by the player, returned when full screen is left; stays 0 if no
     * progress was reported.
     */
    private var currentSecondVideo = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_incoming_call_youtube)
        requestedOrientation = SCREEN_ORIENTATION_LANDSCAPE
        youTubePlayerView = findViewById(R.id.third_party_player_view)
        // Uses 0f, the start of the video, when the extra or the extras bundle is missing.
        val currentSecond = intent?.extras?.getFloat(CURRENT_SECOND) ?: 0f
        initYouTubePlayerView(currentSecond)
    }

    private fun initYouTubePlayerView(currentSecond: Float) {
        // Lets the player view follow this activity's lifecycle, so it can pause and release
        // itself.
        lifecycle.addObserver(youTubePlayerView)
        val listener: YouTubePlayerListener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                // The custom UI supplies the controls, because the iframe's own controls are
                // turned off below.
                val playerUiController = DefaultPlayerUiController(youTubePlayerView, youTubePlayer)
                youTubePlayerView.setCustomPlayerUi(playerUiController.rootView)
                val videoId = getString(R.string.youtube_video_id)
                Log.d("youtube","id : $videoId")
                // Passing the lifecycle lets the library play the video when the activity is
                // resumed and only cue it otherwise, starting at currentSecond.
                youTubePlayer.loadOrCueVideo(
                    lifecycle, videoId, currentSecond,
                )
            }

            override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
                super.onCurrentSecond(youTubePlayer, second)
                currentSecondVideo = second
            }
        }

        // controls(0) hides the native iframe controls so they do not overlap the custom UI.
        val iFramePlayerOptions = IFramePlayerOptions.Builder().controls(0).build()

        youTubePlayerView.addFullScreenListener(object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {}

            override fun onYouTubePlayerExitFullScreen() {
                val returnIntent = Intent().apply {
                    // The result uses the literal key "currentSecond", not CURRENT_SECOND, so the
                    // caller must read that key.
                    putExtra("currentSecond", currentSecondVideo)
                }
                setResult(RESULT_OK, returnIntent)
                finish()
            }
        })

        // The listeners are registered before initialize, so onReady and the full-screen exit are
        // handled from the start.
        youTubePlayerView.initialize(listener, iFramePlayerOptions)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            youTubePlayerView.enterFullScreen()
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            youTubePlayerView.exitFullScreen()
        }
    }

    companion object {
        fun newIntent(context: Context, userAccount: UserAccount, currentSecond: Float): Intent {
            return Intent(context, IncomingCallYoutubePlayer::class.java).apply {
                putExtra("intent_extra_account", userAccount)
                putExtra(CURRENT_SECOND, currentSecond)
                // Assigning flags replaces any flags set earlier; CLEAR_TOP reuses an existing
                // instance of this activity in the task and removes activities above it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }

        const val CURRENT_SECOND = "current_second"
    }

}
