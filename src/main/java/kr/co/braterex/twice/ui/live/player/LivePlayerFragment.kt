/*
 * Shows the live video stream by attaching an ExoPlayer from the activity-scoped view model to the
 * player view and its control bar, and lets the user pan and pinch-zoom the video on a touch
 * overlay. Controller buttons either post events on the Rx event bus or flip shared LiveData flags
 * in the activity view model. All wiring is redone in every onResume, so each LiveData observer is
 * removed before it is added again, which keeps observers from stacking up across resumes. The
 * zoom factor lives in the fragment view model, and the scroll listener reads it to limit how far
 * the video can be panned.
 */
package kr.co.braterex.twice.ui.live.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerControlView

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.LivePlayerFragmentBinding
import kr.co.braterex.twice.databinding.TwiceLiveControllerBinding
import kr.co.braterex.twice.ui.live.LiveActivityViewModel
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.rx.event.ActivityEvent
import kr.co.braterex.twice.util.rx.event.LiveControllerEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.setScale

@AndroidEntryPoint
class LivePlayerFragment: Hilt_LivePlayerFragment() {

    private lateinit var binding: LivePlayerFragmentBinding
    /**
     * Bound to the first child of the control view in onCreateView, so it must not be touched
     * before onCreateView has run.
     */
    lateinit var controllerBinding : TwiceLiveControllerBinding

    @Inject
    lateinit var rxEventBus: RxEventBus

    /**
     * Shared with the activity and its other fragments, so chat visibility, the player and close
     * or home-key signals set elsewhere reach this screen.
     */
    private val activityViewModel: LiveActivityViewModel by activityViewModels()

    private val viewModel: LivePlayerFragmentViewModel by viewModels()

    /**
     * Local reference to the current player, kept so activatePlayer can attach it again on a later
     * resume and the scroll listener can skip panning when there is none.
     */
    private var player: ExoPlayer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LivePlayerFragmentBinding.inflate(inflater, container, false)
        controllerBinding = TwiceLiveControllerBinding.bind(binding.twicePlayerControl.getChildAt(0))
        // Passes the controller whether the activity currently follows the full sensor for
        // rotation.
        controllerBinding.setIsFullSensor(requireActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        activatePlayer()
        initializeTouch()

        viewModel.scaleFactorData.removeObservers(this)
        viewModel.scaleFactorData.observe(this) {
            binding.twiceLivePlayer.setScale(it)
        }

        // Both detectors are rebuilt on each resume and captured by the touch listener below,
        // which replaces the previous one.
        val touchGestureDetector = GestureDetector(requireContext(), touchGestureListener)
        val scaleGestureDetector = ScaleGestureDetector(requireContext(), viewModel.scaleGestureListener)

        // Routes by finger count: one pointer goes to the pan and tap detector, two or more go to
        // the pinch detector. Returning true consumes every event on the overlay.
        binding.twiceTouchView.setOnTouchListener { v, event ->
            if(event.pointerCount == 1) { // Single touch (for move)
                touchGestureDetector.onTouchEvent(event)
            }else if(event.pointerCount > 1) { // multi touch (for zoom)
                scaleGestureDetector.onTouchEvent(event)
            }

            // Calling performClick on lift keeps the overlay's click behaviour for accessibility,
            // because the listener consumes the touch itself.
            if(event.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }

            true
        }

        // Sets the icon right away from the current value, and a null value counts as hidden; the
        // observer below keeps the icon current afterwards.
        if(activityViewModel.isChatVisible.value == true)
            controllerBinding.liveChat.setImageResource(R.drawable.icon_top_chatting)
        else
            controllerBinding.liveChat.setImageResource(R.drawable.icon_top_chatting_stop)

        controllerBinding.liveReduce.setOnClickListener {
            rxEventBus.post(LiveControllerEvent.DoReduceEvent)
        }

        activityViewModel.isChatVisible.removeObservers(this)
        activityViewModel.isChatVisible.observe(this) {
            if(it) {
                controllerBinding.liveChat.setImageResource(R.drawable.icon_top_chatting)
            }else{
                controllerBinding.liveChat.setImageResource(R.drawable.icon_top_chatting_stop)
            }
        }
        // Toggles chat visibility, and a null value counts as hidden so the first tap shows chat.
        // postValue is asynchronous, so the icon changes only when the observer runs.
        controllerBinding.liveChat.setOnClickListener{
            if(activityViewModel.isChatVisible.value == true) {
                activityViewModel.isChatVisible.postValue(false)
            }else{
                activityViewModel.isChatVisible.postValue(true)
            }
        }
        controllerBinding.livePip.setOnClickListener {
            // Picture-in-picture needs the overlay permission. Without it, an alert event is
            // posted carrying an intent that opens the system overlay-permission screen for this
            // package.
            if (!Settings.canDrawOverlays(it.context)) {
                val uri = Uri.parse("package:" + it.context.packageName)
                val message: String = it.context.getString(R.string.message_pip)
                rxEventBus.post(
                    ActivityEvent.AlertDialog(
                        "", message,
                        Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                    )
                )
            } else {
                rxEventBus.post(LiveControllerEvent.DoPipEvent)
            }
        }

        controllerBinding.liveRadio.setOnClickListener {
            // Toggles the local radio view and also notifies other listeners on the bus.
            if(binding.twiceRadio.isVisible)
                binding.twiceRadio.visibility = View.GONE
            else
                binding.twiceRadio.visibility = View.VISIBLE

            rxEventBus.post(LiveControllerEvent.DoRadioEvent)
        }

        controllerBinding.liveLock.setOnClickListener {
            // Hides the controls before locking, so they do not stay visible on the locked screen.
            binding.twicePlayerControl.hide()
            rxEventBus.post(LiveControllerEvent.DoLockEvent)
        }

        controllerBinding.liveRotation.setOnClickListener {
            rxEventBus.post(LiveControllerEvent.ChangeRotation)
        }

        activityViewModel.playerClose.removeObservers(this)
        // Only pauses playback; the player stays attached and is not released.
        activityViewModel.playerClose.observe(this) {
            binding.twiceLivePlayer.player?.let { player ->
                player.playWhenReady = false
            }
        }

        activityViewModel.homeKeyListener.removeObservers(this)
        activityViewModel.homeKeyListener.observe(this) {
            // Resets the flag first so the signal is handled once; the false value posted back is
            // ignored by this branch.
            if(it) {
                activityViewModel.homeKeyListener.postValue(false)
                removePlayer()
            }
        }
    }

    /**
     * Attaches a player kept from an earlier resume at once, then observes the shared LiveData for
     * a new one, which replaces the reference and starts playback.
     */
    private fun activatePlayer(){
        player?.run {
            binding.twiceLivePlayer.player = this
            binding.twicePlayerControl.player = this
            playWhenReady = true
        }

        activityViewModel.player.removeObservers(this)
        activityViewModel.player.observe(this) {
            player = it

            binding.twiceLivePlayer.player = player
            binding.twicePlayerControl.player = player
            binding.twiceLivePlayer.player?.addListener(object : Player.Listener {})
            player?.playWhenReady = true

            controllerBinding.liveCurrent.setImageResource(R.drawable.genplayer_live_playing)
        }

        activityViewModel.liveStreamingStatus.removeObservers(this)
        activityViewModel.liveStreamingStatus.observe(this) {
            binding.camOffGroup.visibility = if(it) View.GONE else View.VISIBLE
        }

        // Runs after the streaming-status observer is registered and has received any current
        // value, so at resume the stored preference decides the cam-off overlay until
        // liveStreamingStatus changes again.
        if(TwicePreferences.loadStreamingStatus(requireContext())) {
            binding.camOffGroup.visibility = View.GONE
        }else {
            binding.camOffGroup.visibility = View.VISIBLE
        }
    }

    private fun initializeTouch() {
        // A tap that reaches the control view itself hides it.
        binding.twicePlayerControl.setOnClickListener {
            (it as PlayerControlView).hide()
        }
    }

    /**
     * Only drops references; the player is neither paused nor released here.
     */
    private fun removePlayer(){
        player = null
        binding.twiceLivePlayer.player = null
        binding.twicePlayerControl.player = null
    }

    /**
     * Pans the zoomed video within bounds set by the current scale. distanceX and distanceY are
     * the previous position minus the current one, so they are negated to move the view with the
     * finger.
     */
    private val touchGestureListener = object: GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Without a player, scrolling moves nothing.
            if(player != null) {
                var tmpY = binding.twiceLivePlayer.y + (-1) * distanceY
                var tmpX = binding.twiceLivePlayer.x + (-1) * distanceX

                val scale = viewModel.scaleFactorData.value?: STANDARD_SCALE
                // At exactly the standard scale the video stays fixed. When zoomed in, the allowed
                // offset is plus or minus (scale minus 1) times the pivot: with scale 2 and pivotY
                // 500, y is held between -500 and 500, so the enlarged frame can shift but its
                // edge never comes inside the view.
                if(scale != STANDARD_SCALE) {
                    if(scale > STANDARD_SCALE) {
                        // Restrict touch move range (Top & Bottom)
                        if(tmpY < (STANDARD_SCALE - scale) * binding.twiceLivePlayer.pivotY) {
                            tmpY = (STANDARD_SCALE - scale) * binding.twiceLivePlayer.pivotY
                        }else if(tmpY > (scale - STANDARD_SCALE) * binding.twiceLivePlayer.pivotY) {
                            tmpY = (scale - STANDARD_SCALE) * binding.twiceLivePlayer.pivotY
                        }
                        binding.twiceLivePlayer.y = tmpY

                        // Restrict touch move range (Left & Right)
                        if(tmpX < (STANDARD_SCALE - scale) * binding.twiceLivePlayer.pivotX) {
                            tmpX = (STANDARD_SCALE - scale) * binding.twiceLivePlayer.pivotX
                        }else if(tmpX > (scale - STANDARD_SCALE) * binding.twiceLivePlayer.pivotX) {
                            tmpX = (scale - STANDARD_SCALE) * binding.twiceLivePlayer.pivotX
                        }
                        binding.twiceLivePlayer.x = tmpX
                    }else if(scale < STANDARD_SCALE) {
                        // Restrict touch move range (Top & Bottom)
                        if(tmpY > (STANDARD_SCALE - scale) * binding.twiceLivePlayer.pivotY) {
                            tmpY = (STANDARD_SCALE - scale) * binding.twiceLivePlayer.pivotY
                        }else if(tmpY < (scale - STANDARD_SCALE) * binding.twiceLivePlayer.pivotY) {
                            tmpY = (scale - STANDARD_SCALE) * binding.twiceLivePlayer.pivotY
                        }
                        binding.twiceLivePlayer.y = tmpY

                        // Restrict touch move range (Left & Right)
                        if(tmpX > (STANDARD_SCALE - scale) * binding.twiceLivePlayer.pivotX) {
                            tmpX = (STANDARD_SCALE - scale) * binding.twiceLivePlayer.pivotX
                        }else if(tmpX < (scale - STANDARD_SCALE) * binding.twiceLivePlayer.pivotX) {
                            tmpX = (scale - STANDARD_SCALE) * binding.twiceLivePlayer.pivotX
                        }
                        binding.twiceLivePlayer.x = tmpX
                    }
                }
            }
            // The base implementation returns false, so the scroll is not reported as consumed.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        // Fires only once a tap is confirmed not to be part of a double tap, and toggles the
        // control bar.
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            with(binding.twicePlayerControl) {
                if(isVisible) hide() else show()
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    companion object {
        /**
         * Unzoomed scale, used as the fallback when no zoom factor is set and as the limit that
         * decides which clamping branch applies.
         */
        private const val STANDARD_SCALE = 1.0f
    }
}
