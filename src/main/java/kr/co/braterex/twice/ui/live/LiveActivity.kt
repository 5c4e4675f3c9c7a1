/*
 * Runs a full-screen live-stream player screen that binds to LiveService for the player and chat,
 * and turns events from the shared RxEventBus into UI changes or an exit with a result code.
 * onCreate sets window flags, builds the layout, subscribes to events, then binds and starts the
 * service. onResume rebinds, and onUserLeaveHint hands playback to background audio before
 * unbinding. Subscriptions are collected in one lifecycle-bound disposable. Each exit path in this
 * class goes through finishLivePlayer or finishLivePlayerWithError, which set the result, unbind,
 * stop a running LiveService and finish.
 */
package kr.co.braterex.twice.ui.live

import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.TwiceActivityLiveBinding
import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.open.TwicePlayerState
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.live.service.LiveService
import kr.co.braterex.twice.util.KeyboardManager
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.rx.AndroidLifecycleDisposable
import kr.co.braterex.twice.util.rx.addTo
import kr.co.braterex.twice.util.rx.applySchedulers
import kr.co.braterex.twice.util.rx.applyViewSchedulers
import kr.co.braterex.twice.util.rx.onClicks
import kr.co.braterex.twice.util.rx.event.ActivityEvent
import kr.co.braterex.twice.util.rx.event.LiveChatEvent
import kr.co.braterex.twice.util.rx.event.LiveControllerEvent
import kr.co.braterex.twice.util.rx.event.LiveServiceEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.vendor.Vendor

@AndroidEntryPoint
class LiveActivity : Hilt_LiveActivity() {

    private val viewModel: LiveActivityViewModel by viewModels()
    /**
     * Reassigned on every initView call, including configuration changes, so handlers that read it
     * later act on the current layout; it is lateinit, so reading it before initView throws.
     */
    private lateinit var binding: TwiceActivityLiveBinding
    @Inject
    lateinit var rxEventBus: RxEventBus

    /**
     * Every Rx subscription in this class is added here; the activity is passed in so the
     * container is tied to this activity's lifecycle.
     */
    private val disposable = AndroidLifecycleDisposable(this)

    /**
     * Shared by createService, bindService and unbindService. On connect only a
     * LiveService.TwiceLiveServiceBinder is accepted: the service is stored and its ExoPlayer's
     * player is posted to the view model. Any other binder is ignored, and exceptions are printed,
     * not rethrown.
     */
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            try {
                if (binder is LiveService.TwiceLiveServiceBinder) {
                    service = binder.getService()
                    viewModel.player.postValue(service!!.getExoPlayer().player)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Clearing the reference turns later sendMessage and sendEmoji calls into no-ops and
            // makes unbindService skip the unbind.
            service = null
        }
    }
    /**
     * Non-null only between a connect and a disconnect callback; unbindService relies on this to
     * avoid unbinding when nothing is bound.
     */
    private var service: LiveService? = null

    /**
     * Replaces only the bottom padding and keeps the other three sides, so the chat frame can be
     * lifted above the keyboard.
     */
    private fun View.setBottomPadding(padding: Int) {
        setPadding(paddingLeft, paddingTop, paddingRight, padding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags are set before initView calls setContentView, so the layout is created
        // in a full-screen window that keeps the screen on and resizes for the soft keyboard.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.onCreate(savedInstanceState)

        // Marks streaming as started up front; later StreamingStatus events overwrite it with the
        // value the service reports.
        TwicePreferences.saveStreamingStatus(this, true)
        // initView must come before the event handlers and the keyboard subscription, because they
        // all read the lateinit binding.
        initView()
        initRxEvent()
        createService()

        // KeyboardManager emits a status paired with a size. On OPEN that size becomes the chat
        // frame's bottom padding, so a value of 700 gives padding 700; any other status resets the
        // padding to 0. Either way the keyboard flag is posted to the view model.
        KeyboardManager.status(this)
                .subscribe {
                    when (it.first) {
                        KeyboardManager.KeyboardStatus.OPEN -> {
                            binding.chatViewFrame.setBottomPadding(it.second)
                            viewModel.isKeyboardShowing.postValue(true)
                        }
                        else -> {
                            binding.chatViewFrame.setBottomPadding(0)
                            viewModel.isKeyboardShowing.postValue(false)
                        }
                    }
                }
                .addTo(disposable)

        // The launch intent must carry TWICE_LIVE_INFO; if it is absent, the !! throws and
        // onCreate fails.
        viewModel.insertVideoIntent(this, intent.getParcelableExtra<TwiceVideoInfo.TwiceLiveInfo>("TWICE_LIVE_INFO")!!)
    }

    override fun onRestart() {
        super.onRestart()

        // After the activity comes back from being stopped, it asks the server for the schedule
        // again. Any status other than START finishes with PLAYER_FINISH; a failed request
        // finishes with ERROR, using the error's message or an empty string.
        TwiceRetrofitServiceUnited.Schedule.create().schedule(viewModel.scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.apply {
                        if (scheduleStatus != WownetRetrofitData.ScheduleStatus.START) {
                            finishLivePlayer(TwicePlayerState.PLAYER_FINISH)
                        }
                    }
                }, {
                    finishLivePlayerWithError(it.localizedMessage ?: "")
                })
                .addTo(disposable)
    }

    override fun onResume() {
        super.onResume()
        // Closes the window that the PiP event opens with LiveService.showWindow, then rebinds so
        // the view model gets the player again on connect.
        LiveService.closeWindow(this)
        bindService()
    }

    /**
     * Runs when the user leaves through the home key. The service is switched to background audio
     * before unbinding; the unbind is skipped if LiveService.isStartService() reports true. The
     * PiP flag is cleared so a later return is not treated as PiP.
     */
    override fun onUserLeaveHint() {
        viewModel.homeKeyListener.postValue(true)
        startService()
        unbindService()
        if (viewModel.isPip.get()) {
            viewModel.isPip.set(false)
        }
        super.onUserLeaveHint()
    }

    /**
     * Double-press exit: the first back press arms the flag for 2 seconds, and a second press
     * inside that window finishes. Only the GACHINET service uses this; other services finish on
     * the first press. Presses while finishing are ignored.
     */
    private var backPressedOnce = false
    override fun onBackPressed() {
        if (isFinishing) return
        if (Vendor.currentService() == Vendor.Service.GACHINET) {
            if (backPressedOnce) {
                finishLivePlayer(TwicePlayerState.PLAYER_FINISH)
                return
            }
            backPressedOnce = true
            // Only the 2-second delay matters; the emitted 2 is ignored. Errors are swallowed, and
            // disposing the container drops a pending reset.
            Single.just(2)
                .delay(2, TimeUnit.SECONDS)
                .subscribe({ backPressedOnce = false }, {})
                .addTo(disposable)
            Toast.makeText(this, "한 번 더 누르시면 방송이 종료됩니다.", Toast.LENGTH_SHORT).show()
        } else {
            finishLivePlayer(TwicePlayerState.PLAYER_FINISH)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Posted before super.onDestroy so observers of the view model are told the player is
        // closing while the activity still exists.
        viewModel.playerClose.postValue(true)
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-inflates the whole layout for the new configuration, so visibility rules and the
        // unlock handler are applied again to the new views.
        initView()
    }

    private fun initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.twice_activity_live)
        // Only in SENSOR_LANDSCAPE does the chat frame follow the saved landscape preference;
        // other orientations keep the layout's default visibility.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            if (TwicePreferences.loadLandscapeChatVisibility(this)) {
                binding.chatViewFrame.visibility = View.VISIBLE
            } else {
                binding.chatViewFrame.visibility = View.GONE
            }
        }
        // The spinner stays visible until chat data exists; the ChatAllData event hides it, and
        // this check keeps it hidden after re-inflation.
        binding.liveProgress.visibility = if (viewModel.chatAllData.isEmpty()) View.VISIBLE else View.GONE
        initTouchEvent()
    }

    private fun initTouchEvent() {
        // Undoes DoLockEvent: removing the listener stops the overlay from consuming touches, and
        // the overlay and this button are hidden.
        binding.liveLockedButton
            .onClicks()
            .compose(applyViewSchedulers())
            .subscribe {
                binding.liveLockedView.setOnClickListener(null)
                binding.liveLockedView.visibility = View.GONE
                binding.liveLockedButton.visibility = View.GONE
            }.addTo(disposable)
    }

    private fun initRxEvent() {
        // LiveController Event
        rxEventBus
            .setEvent(LiveControllerEvent::class.java)
            .compose(applySchedulers())
            .subscribe {
                when (it) {
                    is LiveControllerEvent.DoPipEvent -> {
                        viewModel.isPip.set(true)
                        LiveService.showWindow(this)
                    }
                    is LiveControllerEvent.DoLockEvent -> {
                        // An empty click listener makes the overlay clickable, so it consumes
                        // touches and the controls beneath it receive none while locked.
                        binding.liveLockedView.setOnClickListener { }
                        binding.liveLockedView.visibility = View.VISIBLE
                        binding.liveLockedButton.visibility = View.VISIBLE
                    }
                    is LiveControllerEvent.ChangeRotation -> {
                        // Flips the saved mode. If preferences say portrait, isPortrait becomes
                        // false and the screen turns to sensor landscape; otherwise it turns to
                        // sensor portrait and the chat is forced visible. The flipped value is
                        // then saved.
                        val isPortrait = !TwicePreferences.loadIsPortraitMode(this)
                        requestedOrientation = if (isPortrait) {
                            binding.chatViewFrame.visibility = View.VISIBLE
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        } else {
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        }
                        TwicePreferences.saveIsPortraitMode(this, isPortrait)
                    }
                }
            }
            .addTo(disposable)

        // Hiding uses INVISIBLE, which keeps the frame's space in the layout, unlike the GONE used
        // for the landscape preference.
        viewModel.isChatVisible.observe(this, Observer {
            if (it) {
                binding.chatViewFrame.visibility = View.VISIBLE
            } else {
                binding.chatViewFrame.visibility = View.INVISIBLE
            }
        })

        rxEventBus
                .setEvent(ActivityEvent::class.java)
                .compose(applySchedulers())
                .subscribe {
                    when (it) {
                        is ActivityEvent.AlertDialog -> {
                            // Confirming launches the intent carried by the event; cancelling only
                            // closes the dialog. The trailing return just ends the lambda.
                            AlertDialog.Builder(this)
                                    .setTitle(it.title)
                                    .setMessage(it.message)
                                    .setPositiveButton("확인") { _, _ ->
                                        startActivity(it.intent)
                                    }
                                    .setNegativeButton("취소") { _, _ -> }
                                    .show()
                                    .let { return@subscribe }
                        }
                    }
                }
                .addTo(disposable)

        rxEventBus
                .setEvent(LiveChatEvent.NeedLogin::class.java)
                .compose(applySchedulers())
                .subscribe {
                    // Confirming ends the player with REQUIRE_LOGIN so the calling screen can
                    // handle login; cancelling keeps playback going.
                    AlertDialog.Builder(this)
                            .setMessage("로그인 후 사용 가능합니다.\n로그인하시겠습니까?")
                            .setPositiveButton("확인") { _, _ -> finishLivePlayer(TwicePlayerState.REQUIRE_LOGIN) }
                            .setNegativeButton("취소") { d, _ -> d.dismiss() }
                            .show()
                }
                .addTo(disposable)

        rxEventBus
            .setEvent(LiveServiceEvent::class.java)
            .compose(applySchedulers())
            .subscribe({
                // Intent and chat-login failures finish with ERROR, using the exception message or
                // fixed text. Kick, duplicate device, disconnect, room change, end and expiry each
                // finish with their matching TwicePlayerState. Chat restrictions only show dialogs
                // or a toast, other events are ignored, and stream errors are swallowed.
                when (it) {
                    is LiveServiceEvent.IntentDataEmpty -> {
                        finishLivePlayerWithError("Intent Data is empty")
                    }
                    is LiveServiceEvent.IntentDataWrong -> {
                        finishLivePlayerWithError("Intent Data is wrong")
                    }
                    is LiveServiceEvent.ChatLoginJwtFail -> {
                        finishLivePlayerWithError(it.exception?.localizedMessage ?: "JWT fail")
                    }
                    is LiveServiceEvent.ChatLoginJwtUidFail -> {
                        finishLivePlayerWithError(it.exception?.localizedMessage ?: "JWT uid fail")
                    }
                    is LiveServiceEvent.ChatLoginAnonymousFail -> {
                        finishLivePlayerWithError(it.exception?.localizedMessage ?: "JWT Anonymous fail")
                    }
                    is LiveServiceEvent.ChatLoginAnonymousUidFail -> {
                        finishLivePlayerWithError(it.exception?.localizedMessage ?: "JWT Anonymous uid fail")
                    }
                    is LiveServiceEvent.ChatLogin -> {
                        // Re-posts the player from the bound service after chat login; nothing
                        // happens while unbound.
                        service?.let {
                            viewModel.player.postValue(it.getExoPlayer().player)
                        }
                    }
                    is LiveServiceEvent.SendChatNeedLogin -> {
                        AlertDialog.Builder(this)
                                .setMessage("채팅은 로그인 후 사용 가능합니다.")
                                .setPositiveButton("로그인") { _, _ -> finishLivePlayer(TwicePlayerState.REQUIRE_LOGIN) }
                                .setNegativeButton("취소") { d, _ -> d.dismiss() }
                                .show()
                    }
                    is LiveServiceEvent.SendChatBanWord -> {
                        Toast.makeText(this, "사용 금지된 단어가 포함되어 있습니다.", Toast.LENGTH_LONG).show()
                    }
                    // These three cases are matched by equality rather than by type.
                    LiveServiceEvent.BlackListChat -> {
                        AlertDialog.Builder(this)
                                .setMessage("전체 채팅이 금지되었습니다.")
                                .setNegativeButton("확인") { d, _ -> d.dismiss() }
                                .show()
                    }
                    LiveServiceEvent.BlackListChatPrivate -> {
                        AlertDialog.Builder(this)
                                .setMessage("채팅 금지된 사용자입니다.")
                                .setNegativeButton("확인") { d, _ -> d.dismiss() }
                                .show()
                    }
                    LiveServiceEvent.BlackListChatEmoji -> {
                        AlertDialog.Builder(this)
                                .setMessage("이모티콘이 사용 금지 되었습니다.")
                                .setNegativeButton("확인") { d, _ -> d.dismiss() }
                                .show()
                    }
                    is LiveServiceEvent.Kick -> {
                        finishLivePlayer(TwicePlayerState.KICK)
                    }
                    is LiveServiceEvent.DuplicateDevice -> {
                        finishLivePlayer(TwicePlayerState.DUPLICATE_DEVICE)
                    }
                    is LiveServiceEvent.Disconnect -> {
                        finishLivePlayer(TwicePlayerState.DISCONNECTED)
                    }
                    is LiveServiceEvent.ChatRoomChange -> {
                        finishLivePlayer(TwicePlayerState.CHAT_ROOM_CHANGE)
                    }
                    is LiveServiceEvent.End -> {
                        finishLivePlayer(TwicePlayerState.END)
                    }
                    is LiveServiceEvent.SessionExpired -> {
                        finishLivePlayer(TwicePlayerState.EXPIRED)
                    }
                    is LiveServiceEvent.StreamingStatus -> {
                        // Keeps the saved preference and the view model's live value in step.
                        TwicePreferences.saveStreamingStatus(this, it.isStart)
                        viewModel.liveStreamingStatus.postValue(it.isStart)
                    }
                    is LiveServiceEvent.ChatAllData -> {
                        // First full chat data arrived, so the loading spinner is no longer
                        // needed.
                        binding.liveProgress.visibility = View.GONE
                    }
                    else -> {}
                }
            }, {})
            .addTo(disposable)

        // materialize plus the isOnNext filter drops completion and error notifications, so only
        // real messages reach the service. Messages sent while unbound are dropped.
        viewModel.sendMessageEvent
            .materialize()
            .filter { it.isOnNext }
            .map { it.value!! }
            .subscribe {
                service?.sendMessage(it)
            }.addTo(disposable)

        // Same pipeline as messages: only onNext values reach the service, and emojis sent while
        // unbound are dropped.
        viewModel.sendEmojiEvent
                .materialize()
                .filter { it.isOnNext }
                .map { it.value!! }
                .subscribe {
                    service?.sendEmoji(it)
                }.addTo(disposable)
    }

    /**
     * Maps a 0–100 value onto the window's 0–1 brightness, so 50 becomes 0.5; an input of 0 is
     * raised to 0.01. It changes only the given activity's window, not the system setting.
     */
    private fun setSystemBrightness(activity: Activity, brightValue: Float) {
        val lp = activity.window.attributes
        lp.screenBrightness = if (brightValue == 0f) 0.01f else brightValue / 100
        activity.window.attributes = lp
    }

    /**
     * A state whose value is 200 skips reporting. Any other state records its name, value,
     * nickname and username, plus a synthetic exception, in Crashlytics; if getting Crashlytics
     * throws, reporting is skipped. The state's value becomes the activity result code before the
     * service is unbound and stopped.
     */
    private fun finishLivePlayer(state: TwicePlayerState) {
        if (state.value != 200) {
            val crashlytics: FirebaseCrashlytics? = try {
                Firebase.crashlytics
            } catch (e: Exception) {
                null
            }
            if (crashlytics != null) {
                crashlytics.setCustomKeys {
                    key("TwicePlayerState", state.name)
                    key("TwicePlayerStateInt", state.value)
                    key("nickname", viewModel.nickName)
                }
                crashlytics.setUserId(viewModel.username)
                crashlytics.recordException(Exception("finishLivePlayer"))
            }
        }

        // An empty intent, so the caller gets only the result code.
        val intent = Intent()
        setResult(state.value, intent)
        unbindService()
        stopService()
        finish()
    }

    /**
     * Always reports to Crashlytics, and returns ERROR's value with the message under the ERROR
     * extra, which may be an empty string.
     */
    private fun finishLivePlayerWithError(errorMessage: String) {
        val crashlytics: FirebaseCrashlytics? = try {
            Firebase.crashlytics
        } catch (e: Exception) {
            null
        }
        if (crashlytics != null) {
            crashlytics.setCustomKeys {
                key("errorMessage", errorMessage)
                key("nickname", viewModel.nickName)
            }
            crashlytics.setUserId(viewModel.username)
            crashlytics.recordException(Exception("finishLivePlayerWithError"))
        }

        val intent = Intent()
        intent.putExtra("ERROR", errorMessage)
        setResult(TwicePlayerState.ERROR.value, intent)
        unbindService()
        stopService()
        finish()
    }

    private fun createService() {
        val intent = Intent(this, LiveService::class.java)
        // Read here as nullable and handed both to the view model and to the service's intent;
        // onCreate later requires the same extra to be present.
        val info: TwiceVideoInfo.TwiceLiveInfo? = getIntent().getParcelableExtra("TWICE_LIVE_INFO")
        viewModel.scheduleData.postValue(info)
        intent.putExtra("TWICE_LIVE_INFO",info)
        // Binding with auto-create creates the service if needed; the later binds in bindService
        // send an intent without the live info.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE)
        LiveService.background(this)
    }

    private fun bindService() {
        bindService(Intent(this, LiveService::class.java), serviceConnection, BIND_AUTO_CREATE)
    }

    private fun unbindService() {
        // Unbinds only when a service is connected and LiveService.isStartService() reports false.
        if (service != null && !LiveService.isStartService()) unbindService(serviceConnection)
    }

    private fun startService() {
        LiveService.backgroundAudio(this)
    }

    private fun stopService() {
        val serviceClass = LiveService::class.java
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Looks for LiveService among running services by class name. If found, it closes the
        // window and then stops the service; break ends the loop after the first match, and
        // nothing happens when the service is absent.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                LiveService.closeWindow(this)
                stopService(Intent(this, serviceClass))
                break
            }
        }
    }
}
