/*
 * Inflates the live-stream floating window and connects its controls to an ExoPlayer supplied from
 * outside. setPlayer attaches that player to both the video view and the separate control view,
 * and shows or hides the camera-off group from the saved streaming status. removePlayer detaches
 * it again, and both buttons call it before handing control to LiveService. While the window is
 * attached, single taps toggle the controls, and each streaming-status event from the service's
 * bus is saved and applied to the camera-off group. The context must be a LiveService, because
 * onAttachedToWindow casts it to one.
 */
package kr.co.braterex.twice.ui.live.service

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Group
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import io.reactivex.rxkotlin.addTo
import kr.co.braterex.twice.R
import kr.co.braterex.twice.ui.window.StandOutWindow
import kr.co.braterex.twice.ui.window.ui.Window
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.rx.applySchedulers
import kr.co.braterex.twice.util.rx.event.LiveServiceEvent
import kr.co.braterex.twice.util.rx.event.WindowGestureEvent

class LiveWindow @JvmOverloads constructor(
    context: StandOutWindow,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Window(context, attrs, defStyleAttr) {
    /**
     * Inflating with this as the root adds the layout's views to this window, so createView has to
     * run after this step for its findViewById calls to find them.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.twice_window_live, this)
        createView()
    }

    private fun createView() {
        // The controls start out visible, and later single taps flip them.
        findViewById<PlayerControlView>(R.id.twice_window_player_control).show()
        findViewById<AppCompatImageButton>(R.id.twice_window_controller_pip).setOnClickListener {
            // The player is cleared from both views before the service switches back to the
            // activity.
            removePlayer()
            LiveService.backToActivity(context)
        }
        findViewById<AppCompatImageButton>(R.id.twice_window_controller_close).setOnClickListener {
            removePlayer()
            LiveService.closeWindow(context)
        }
        setMoveTouchEvent(findViewById(R.id.twice_window_live_player))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each confirmed single tap shows the controls if they are hidden and hides them if they
        // are shown; the subscription is added to disposable.
        rxEvent.setEvent(WindowGestureEvent.WindowSingleTapConfirmed::class.java).subscribe {
            with(findViewById<PlayerControlView>(R.id.twice_window_player_control)) {
                if (this.isVisible) this.hide() else this.show()
            }
        }.addTo(disposable)

        // Stream status is posted on the service's (the app's) bus, not on this window's own.
        (context as LiveService).rxEventBus.setEvent(LiveServiceEvent.StreamingStatus::class.java)
            .compose(applySchedulers())
            .subscribe ({
                // Saving the status lets setPlayer restore the camera-off state later, when no new
                // event has arrived.
                TwicePreferences.saveStreamingStatus(context, it.isStart)
                if (it.isStart) {
                    findViewById<Group>(R.id.cam_off_group).visibility = View.GONE
                } else {
                    findViewById<Group>(R.id.cam_off_group).visibility = View.VISIBLE
                }
            }, {
            }).addTo(disposable)
    }

    /**
     * Both views share the one ExoPlayer. The camera-off group is hidden when the saved status
     * says the stream has started, and shown otherwise.
     */
    fun setPlayer(exoPlayer: ExoPlayer) {
        with(findViewById<StyledPlayerView>(R.id.twice_window_live_player)) {
            player = exoPlayer
        }
        with (findViewById<PlayerControlView>(R.id.twice_window_player_control)) {
            player = exoPlayer
            show()
        }
        if (TwicePreferences.loadStreamingStatus(context)) {
            findViewById<Group>(R.id.cam_off_group).visibility = View.GONE
        } else {
            findViewById<Group>(R.id.cam_off_group).visibility = View.VISIBLE
        }
    }

    fun removePlayer() {
        // Only the views drop their reference; the ExoPlayer itself is not released here.
        findViewById<StyledPlayerView>(R.id.twice_window_live_player).player = null
        findViewById<PlayerControlView>(R.id.twice_window_player_control).player = null
    }
}
