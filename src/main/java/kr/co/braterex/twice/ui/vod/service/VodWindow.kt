/*
 * Builds the floating player window that VodService shows and hides through StandOutAction
 * intents. On construction it inflates its layout, shows the controls and wires two buttons. Each
 * button detaches the player before sending the service an action, and dragging is enabled on the
 * player view. setPlayer and removePlayer attach or detach the service's ExoPlayer on both the
 * player view and the control view.
 */
package kr.co.braterex.twice.ui.vod.service

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.StyledPlayerView
import io.reactivex.rxkotlin.addTo
import kr.co.braterex.twice.R
import kr.co.braterex.twice.ui.window.StandOutWindow
import kr.co.braterex.twice.ui.window.ui.Window
import kr.co.braterex.twice.util.rx.event.WindowGestureEvent

class VodWindow @JvmOverloads constructor(
    context: StandOutWindow,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : Window(context, attrs, defStyleAttr) {

    init {
        val inflate =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflate.inflate(R.layout.twice_window_vod, this)
        // createView must follow the inflate call because its findViewById lookups need the
        // inflated children.
        createView()
    }

    private fun createView() {

        findViewById<PlayerControlView>(R.id.twice_window_vod_player_control).show()

        findViewById<AppCompatImageButton>(R.id.twice_window_controller_pip).setOnClickListener {
            removePlayer()
            VodService.backToActivity(context)
        }

        findViewById<AppCompatImageButton>(R.id.twice_window_controller_close).setOnClickListener {
            removePlayer()
            VodService.closeWindow(context)
        }

        val playerView = findViewById<View>(R.id.twiceWindowVodPlayerView)
        setMoveTouchEvent(playerView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each confirmed single tap toggles the control bar, and the subscription is kept in the
        // window's disposable.
        rxEvent.setEvent(WindowGestureEvent.WindowSingleTapConfirmed::class.java).subscribe {
            val playerControl =
                findViewById<PlayerControlView>(R.id.twice_window_vod_player_control)
            if (playerControl.isVisible) {
                playerControl.hide()
            } else {
                playerControl.show()
            }
        }.addTo(disposable)
    }

    fun setPlayer(exoPlayer: ExoPlayer) {
        findViewById<StyledPlayerView>(R.id.twiceWindowVodPlayerView).player = exoPlayer
        // The control view gets the same player as the video view, so its buttons and seek bar
        // drive that playback.
        findViewById<PlayerControlView>(R.id.twice_window_vod_player_control).player = exoPlayer
        findViewById<PlayerControlView>(R.id.twice_window_vod_player_control).show()
    }

    fun removePlayer() {
        // Detaching from both views leaves the player itself running, so its state stays with
        // ExoManager in the service.
        findViewById<StyledPlayerView>(R.id.twiceWindowVodPlayerView).player = null
        findViewById<PlayerControlView>(R.id.twice_window_vod_player_control).player = null
    }
}
