/*
 * Hosts the VOD video view and its controller overlay, binding an ExoPlayer delivered through the
 * activity view model's LiveData. On each resume it rebinds the player, re-registers observers,
 * and wires touch handling: one finger pans the zoomed video, two or more feed the view model's
 * pinch listener, and a tap toggles the controls. Controller buttons mostly post events on the
 * RxEventBus instead of acting directly. Playback state changes start, stop or seek the activity
 * view model's chat replay so it follows the video. The position is saved in onDestroyView and
 * restored when the next player arrives at position zero.
 */
package kr.co.braterex.twice.ui.vod.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.PlayerControlView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.TwiceVodControllerBinding
import kr.co.braterex.twice.databinding.VodPlayerFragmentBinding
import kr.co.braterex.twice.ui.vod.TwiceVodActivityViewModel
import kr.co.braterex.twice.util.rx.event.ActivityEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.VodControllerEvent
import kr.co.braterex.twice.util.setScale

@AndroidEntryPoint
class VodPlayerFragment : Hilt_VodPlayerFragment() {
    
    /**
     * Shared with the activity, so the player, speed, radio and chat state and the saved position
     * outlive this fragment's view.
     */
    val activityViewModel: TwiceVodActivityViewModel by activityViewModels()
    /**
     * Fragment-scoped; owns the zoom factor and the pinch listener that updates it.
     */
    private val viewModel: VodPlayerFragmentViewModel by viewModels()
    
    private lateinit var binding: VodPlayerFragmentBinding
    /**
     * Bound to the first child of twicePlayerControl, so the controller layout must be that view's
     * child at index 0.
     */
    private lateinit var controllerBinding: TwiceVodControllerBinding
    
    @Inject
    lateinit var rxEventBus: RxEventBus
    
    /**
     * Last player received from activityViewModel.player; null before the first emission and after
     * removePlayer, and the gesture and volume code checks it before acting.
     */
    var player: ExoPlayer? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VodPlayerFragmentBinding.inflate(inflater, container, false)
        controllerBinding = TwiceVodControllerBinding.bind(binding.twicePlayerControl.getChildAt(0))
        // Evaluated once per view creation from the activity's requested orientation, not from the
        // current device orientation.
        controllerBinding.setIsFullSensor(requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
        
        return binding.root
    }

    /**
     * Reads the configuration at call time, so after a rotation it reflects the new orientation.
     */
    private fun Fragment.isVertical(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        
        // Rebinds the player cached from the previous resume before the observers below are
        // registered again.
        activatePlayer()
        initializeTouch()
        initializeVolumeAndBrightness()
        initView()
        
        // Selected state means chat is hidden, the inverse of isVodChatUi. Each observer below is
        // removed before it is added again, so only the latest resume's one runs.
        activityViewModel.isVodChatUi.removeObservers(this)
        activityViewModel.isVodChatUi.observe(this) {
            controllerBinding.vodChat.isSelected = !it
        }
        viewModel.scaleFactorData.removeObservers(this)
        viewModel.scaleFactorData.observe(this) { scaleFactor ->
            val player = binding.twiceVodPlayer
            player.setScale(scaleFactor)
        }
        
        // A new detector is made on each resume and captured by the touch listener that replaces
        // the previous one.
        val touchDetector = GestureDetector(this.requireContext(), touchGestureListener)
        
        val scaleDetector = ScaleGestureDetector(requireContext(), viewModel.scaleGestureListener)
        // One pointer goes to the tap/drag detector and more than one to the pinch detector;
        // returning true consumes every event, and performClick on ACTION_UP keeps click semantics
        // for accessibility.
        binding.twiceTouchView.setOnTouchListener { view, event ->
            if (event.pointerCount == 1) {
                touchDetector.onTouchEvent(event)
            } else if (event.pointerCount > 1) {
                scaleDetector.onTouchEvent(event)
            }
            
            if (event.action == MotionEvent.ACTION_UP) {
                view.performClick()
            }
            true
        }
        
        controllerBinding.vodChat.setOnClickListener { view ->
            if (view is AppCompatImageButton) {
                // The selection flips first, so the event carries the new state, e.g. a button
                // becoming selected posts VodChatVisible(false).
                view.isSelected = !view.isSelected
                rxEventBus.post(VodControllerEvent.VodChatVisible(!view.isSelected))
            }
        }
        controllerBinding.vodPip.setOnClickListener {
            // Without overlay permission an alert is posted whose intent opens this package's
            // overlay permission screen; DoPipEvent is posted only when permission is granted.
            if (!Settings.canDrawOverlays(it.context)) {
                val uriString = "package:" + it.context.packageName
                rxEventBus.post(
                    ActivityEvent.AlertDialog(
                        "",
                        it.context.getString(R.string.message_pip),
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse(uriString))
                    )
                )
            } else {
                rxEventBus.post(VodControllerEvent.DoPipEvent)
            }
        }
        controllerBinding.vodRadio.setOnClickListener {
            // Mirrors the toggled visibility into isRadioState so initView restores it on the next
            // resume; DoRadioEvent is posted in both branches.
            val visible = binding.twiceRadio.isVisible
            if (visible) {
                activityViewModel.isRadioState().value = false
                binding.twiceRadio.isGone = true
            } else {
                activityViewModel.isRadioState().value = true
                binding.twiceRadio.isVisible = true
            }
            rxEventBus.post(VodControllerEvent.DoRadioEvent)
        }
        controllerBinding.vodLock.setOnClickListener {
            // The controls are hidden before the lock event is posted.
            binding.twicePlayerControl.hide()
            rxEventBus.post(VodControllerEvent.DoLockEvent)
        }
        controllerBinding.vodSetting.setOnClickListener {
            rxEventBus.post(VodControllerEvent.ShowSetting)
        }
        controllerBinding.vodRotation.setOnClickListener {
            rxEventBus.post(VodControllerEvent.ChangeRotation)
        }
        
        activityViewModel.playerClose.removeObservers(this)
        activityViewModel.playerClose.observe(this) {
            // Pauses only: the player and its position are kept.
            binding.twiceVodPlayer.player?.playWhenReady = false
        }
        
        // 홈 키 입력 시 플레이어 해제
        activityViewModel.homeKeyListener.removeObservers(this)
        activityViewModel.homeKeyListener.observe(this) { isHome ->
            if (isHome) {
                // Reset before dropping the player, because re-observing on the next resume would
                // deliver the last value again and detach the player a second time.
                activityViewModel.homeKeyListener.postValue(false)
                removePlayer()
            }
        }
    }
    
    override fun onDestroyView() {
        // Defaults to 0 when no player is attached; activatePlayer restores it only onto a player
        // still at position 0.
        activityViewModel.playerPosition = binding.twiceVodPlayer.player?.currentPosition ?: 0
        super.onDestroyView()
    }
    
    private fun activatePlayer() {
        // 새 Player 등록
        player?.let { exo ->
            binding.twiceVodPlayer.player = exo
            binding.twicePlayerControl.player = exo
            exo.playWhenReady = true
        }
        
        // Removed and re-added because activatePlayer runs on every resume.
        activityViewModel.player.removeObservers(this)
        activityViewModel.player.observe(this) { player ->
            this.player = player
            // Speed defaults to 1f when the view model has no value yet.
            player?.playbackParameters = PlaybackParameters(activityViewModel.speed.value ?: 1f)
            
            // activatePlayer runs on every resume. The listener is attached only when
            // isNewPlayer() is true, and the previous one is removed first, so repeated
            // observation does not stack listeners on the same player.
            if (activityViewModel.isNewPlayer) {
                analyticsListener?.let { this.player?.removeAnalyticsListener(it) }
                analyticsListener = object : AnalyticsListener {
                    override fun onPositionDiscontinuity(
                        eventTime: AnalyticsListener.EventTime,
                        oldPosition: Player.PositionInfo,
                        newPosition: Player.PositionInfo,
                        reason: Int
                    ) {
                        // Any position jump, such as a seek, moves the chat replay to the new
                        // playback position.
                        activityViewModel.seekVodChat(eventTime.currentPlaybackPositionMs)
                        super.onPositionDiscontinuity(eventTime, oldPosition, newPosition, reason)
                    }
                    
                    override fun onPlaybackStateChanged(
                        eventTime: AnalyticsListener.EventTime,
                        state: Int
                    ) {
                        // Chat runs only on READY while playWhenReady is true; READY reached while
                        // paused, ENDED, buffering and idle all stop it.
                        when (state) {
                            Player.STATE_READY -> {
                                if (this@VodPlayerFragment.player?.playWhenReady == true) {
                                    activityViewModel.startVodChat(eventTime.currentPlaybackPositionMs)
                                } else {
                                    activityViewModel.stopVodChat()
                                }
                            }
                            Player.STATE_ENDED -> {
                                activityViewModel.stopVodChat()
                            }
                            else -> {
                                activityViewModel.stopVodChat()
                            }
                        }
                        super.onPlaybackStateChanged(eventTime, state)
                    }
                }.also { this.player?.addAnalyticsListener(it) }
            }
            
            binding.twiceVodPlayer.player = player
            binding.twicePlayerControl.player = player
            // Example: the view was destroyed at 42000 ms and the new player is at 0, so it seeks
            // to 42000 and the saved value is cleared so later resumes do not seek again; a player
            // already past 0 keeps the saved value.
            if (activityViewModel.playerPosition != 0L) {
                if (player.currentPosition == 0L) {
                    player.seekTo(activityViewModel.playerPosition)
                    activityViewModel.playerPosition = 0L
                }
            }
            player.playWhenReady = true
        }
    }
    
    private fun initView() {
        val isVertical = isVertical()
        // The chat toggle is hidden in portrait and shown in landscape.
        if (isVertical) {
            controllerBinding.vodChat.isGone = true
        } else {
            controllerBinding.vodChat.isVisible = true
        }
        // A null radio state counts as off.
        if (activityViewModel.isRadioState().value == true) {
            binding.twiceRadio.isVisible = true
        } else {
            binding.twiceRadio.isGone = true
        }
    }
    
    private fun initializeTouch() {
        // Clicking the control view only hides it; showing it again is left to the single tap on
        // the touch view.
        binding.twicePlayerControl.setOnClickListener {(it as PlayerControlView).hide() }
    }
    
    /**
     * Kept so it can be detached from the player before a replacement is attached.
     */
    private var analyticsListener: AnalyticsListener? = null
    
    private val touchGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (player != null) {
                val view = binding.twiceVodPlayer
                // GestureDetector reports distance as previous minus current position, so negating
                // it moves the view with the finger, e.g. a 20 px drag down gives distanceY -20
                // and y grows by 20.
                var startY = view.y + (-1 * distanceY)
                var startX = view.x + (-1 * distanceX)
                
                // 배율 1, 즉 기본 비율(가로 세로 차지하고도 남는 공간이 없는 비율)일 때, swipe 하지 않도록 함
                val scaleFactor = viewModel.scaleFactorData.value ?: 1f
                if (scaleFactor != 1f) {
                    if (scaleFactor > 1f) {
                        // When zoomed in around the pivot, the overflow on each side is (scale -
                        // 1) * pivot, e.g. pivotY 300 at scale 2 limits y to -300..300 so no empty
                        // area is exposed.
                        if (startY < (1f - scaleFactor) * view.pivotY) {
                            startY = (1f - scaleFactor) * view.pivotY
                        } else if (startY > (scaleFactor-1f) * view.pivotY) {
                            startY = (scaleFactor-1f) * view.pivotY
                        }
                        view.y = startY
                        
                        if (startX < (1f - scaleFactor) * view.pivotX) {
                            startX = (1f - scaleFactor) * view.pivotX
                        } else if (startX > (scaleFactor-1f) * view.pivotX) {
                            startX = (scaleFactor-1f) * view.pivotX
                        }
                        view.x = startX
                        
                    } else if (scaleFactor < 1f) {
                        // Below scale 1 the upper bound is (1 - scale) * pivot and the lower bound
                        // is its negative, e.g. scale 0.5 with pivotX 400 limits x to -200..200.
                        if (startY > (1f - scaleFactor) * view.pivotY) {
                            startY = (1f - scaleFactor) * view.pivotY
                        } else if (startY < (scaleFactor-1f) * view.pivotY) {
                            startY = (scaleFactor-1f) * view.pivotY
                        }
                        view.y = startY
                        
                        if (startX > (1f - scaleFactor) * view.pivotX) {
                            startX = (1f - scaleFactor) * view.pivotX
                        } else if (startX < (scaleFactor-1f) * view.pivotX) {
                            startX = (scaleFactor-1f) * view.pivotX
                        }
                        view.x = startX
                        
                    }
                }
            }
            // The default result is returned, but the touch listener consumes the event anyway.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
        
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val controlView = binding.twicePlayerControl
            // A single tap flips the controller between shown and hidden.
            if (controlView.isVisible) {
                controlView.hide()
            } else {
                controlView.show()
            }
            return super.onSingleTapConfirmed(e)
        }
    }
    
    private fun View.setTopMargin(margin: Int) {
        val oldTop = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = margin
        // Assigning layoutParams again makes the view apply the changed margin.
        layoutParams = (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            topMargin = margin
        }
    }
    
    private fun initializeVolumeAndBrightness() {
    }
    
    private fun setVolume(context: Context, volValue: Int) {
        player?.let { exo ->
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            
            val streamType = exo.audioAttributes.usage
            val max = audioManager.getStreamMaxVolume(streamType)
            // volValue is a percentage of the stream maximum, e.g. 50 with a max of 15 gives 7.5,
            // which rounds to 8; flags 0 show no system volume UI.
            var volume = (volValue * max / 100.0f)
            audioManager.setStreamVolume(
                streamType,
                volume.roundToInt(),
                0
            )
        }
    }
    
    private fun getVolume(context: Context): Float {
        player?.let { player ->
            val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            
            val streamType = player.audioAttributes.usage
            val max = audioManager.getStreamMaxVolume(streamType)
            // Returned as a percentage, e.g. 8 of 15 gives about 53.3; without a player the result
            // is 0.
            return (audioManager.getStreamVolume(streamType).toFloat() / max * 100f)
        }
        return 0f
    }
    
    private fun getSystemBrightness(context: Context): Float {
        // The system brightness setting (0–255, default 0 when unset) is scaled to a percentage,
        // e.g. 128 gives about 50.2.
        return Settings.System.getInt(
            context.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS, 0
        ) / 255f * 100f
    }
    
    private fun removePlayer() {
        // Only references are cleared, so the views stop showing the player; the ExoPlayer itself
        // stays with activityViewModel.
        player = null
        binding.twiceVodPlayer.player = null
        binding.twicePlayerControl.player = null
    }
}
