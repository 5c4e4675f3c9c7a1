/*
 * Hosts a live broadcast's player and chat in a bound service that can also run in the foreground
 * as a floating window. Companion helpers start the service with action strings, and
 * onStartCommand acts only on the SHOW and CLOSE names of StandOutAction. onBind reads the
 * broadcast info from the intent, prepares the ExoManager player, logs ChatManager in and starts a
 * repeating token refresh. The isStartService flag is true only after onUnbind and is reset on
 * create, bind and rebind. onDestroy tears all of this down, and any Rx work added to the shared
 * disposable stops with it.
 */
package kr.co.braterex.twice.ui.live.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kr.co.braterex.twice.R
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.live.LiveActivity
import kr.co.braterex.twice.ui.live.chat.emoji.EmojiAdapterData
import kr.co.braterex.twice.ui.player.ChatManager
import kr.co.braterex.twice.ui.player.ExoManager
import kr.co.braterex.twice.ui.window.NotificationData
import kr.co.braterex.twice.ui.window.StandOutAction
import kr.co.braterex.twice.util.rx.event.LiveServiceEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.twiceFlagTask

@AndroidEntryPoint
class LiveService : Hilt_LiveService() {

    companion object {
        /**
         * True only between onUnbind and the next onBind or onRebind, so callers can tell that the
         * service is still running with no client bound.
         */
        private var isStartService = false

        fun isStartService(): Boolean {
            return isStartService
        }

        fun background(context: Context) {
            val intent = Intent(context, LiveService::class.java).setAction("BACKGROUND")
            ContextCompat.startForegroundService(context, intent)
        }

        fun backgroundAudio(context: Context) {
            val intent = Intent(context, LiveService::class.java).setAction("AUDIO")
            ContextCompat.startForegroundService(context, intent)
        }

        /**
         * Starts the service with SHOW and then opens the home screen, so the floating window is
         * left over the launcher instead of the activity.
         */
        fun showWindow(context: Context){
            val intent = Intent(context, LiveService::class.java).setAction(StandOutAction.SHOW.name)
            ContextCompat.startForegroundService(context, intent)

            val homeIntent = Intent()
            homeIntent.action = "android.intent.action.MAIN"
            homeIntent.addCategory("android.intent.category.HOME")
            context.startActivity(homeIntent)
        }

        fun backToActivity(context: Context){
            val intent = Intent(context, LiveService::class.java).setAction("BACK_TO_ACTIVITY")
            ContextCompat.startForegroundService(context, intent)
        }

        fun closeWindow(context: Context){
            val intent = Intent(context, LiveService::class.java).setAction(StandOutAction.CLOSE.name)
            ContextCompat.startForegroundService(context, intent)
        }
    }

    private val binder = TwiceLiveServiceBinder()

    @Inject
    lateinit var rxEventBus: RxEventBus

    @Inject
    lateinit var token: Token

    private var chatManager: ChatManager? = null

    @Inject
    lateinit var exoManager: ExoManager

    private val disposable = CompositeDisposable()

    /**
     * Starts with an empty title; onBind replaces it with the schedule title once intent data
     * arrives.
     */
    var notificationData = NotificationData(
        title = "",
        text = "방송이 실행중 입니다.",
        iconId = R.drawable.exo_notification_small_icon
    )

    override fun notificationData() = notificationData

    override fun getVideoIntent(): Intent = Intent(this, LiveActivity::class.java)

    inner class TwiceLiveServiceBinder : Binder() {
        fun getService(): LiveService = this@LiveService
    }

    override fun onCreate() {
        // super.onCreate() must run before the injected fields below are used, because Hilt fills
        // them in there; touching them earlier throws UninitializedPropertyAccessException.
        super.onCreate()
        window = LiveWindow(this)
        isStartService = false

        // Re-prepares the player whenever a new streaming URL is posted on the bus; errors are
        // swallowed and the subscription lasts until onDestroy clears the disposable.
        rxEventBus.setEvent(LiveServiceEvent.StreamingUrl::class.java)
            .subscribe({ streamingUrl ->
                val streamingUrlStr = streamingUrl.url
                if (streamingUrlStr.startsWith("https://")) {
                    exoManager.readyExoPlayer(this, ExoManager.hlsToRtmp(streamingUrlStr), true)
                } else {
                    exoManager.readyExoPlayer(this, streamingUrlStr, true)
                }
            }, {

            }).addTo(disposable)
    }

    override fun onBind(intent: Intent?): IBinder {

        if (intent != null) {
            // API 33 added the type-safe getParcelableExtra overload; older devices must use the
            // deprecated untyped one.
            val data: TwiceVideoInfo.TwiceLiveInfo? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("TWICE_LIVE_INFO", TwiceVideoInfo.TwiceLiveInfo::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra("TWICE_LIVE_INFO")
            }

            if (data != null) {
                val streamingUrlStr = data.schedule.streamingUrl
                if (streamingUrlStr.startsWith("https://")) {
                    exoManager.readyExoPlayer(this, ExoManager.hlsToRtmp(streamingUrlStr), false)
                } else {
                    exoManager.readyExoPlayer(this, streamingUrlStr, false)
                }

                notificationData = NotificationData(
                    title = data.schedule.title,
                    text = "방송이 실행중 입니다.",
                    iconId = R.drawable.exo_notification_small_icon
                )

                chatManager = ChatManager(this, rxEventBus, data)
                chatManager?.login(token, data.user, disposable)

                // Each bind replaces the chat manager with one built from this intent's data.
                isStartService = false

                // Refresh the tokens every 54 minutes while bound
                Single.just("")
                    .repeatWhen { it.delay(54, TimeUnit.MINUTES) }
                    .subscribe {
                        TwiceRetrofitServiceUnited.Account.create().refresh(
                            partnerUniqueId = data.schedule.partnerUniqueId,
                            refreshToken = token.refreshToken,
                            scheduleId = data.schedule.scheduleId
                        ).subscribeOn(Schedulers.io())
                            .subscribe({ event ->
                                token.tokenRefresh(
                                    accessToken = event.accessToken,
                                    chattingToken = event.chattingToken,
                                    wmsToken = event.wmsAuthToken
                                )
                            }, {
                            }).addTo(disposable)
                    }.addTo(disposable)

            } else {
                // The binder is still returned, so the bound client learns of the bad or missing
                // extra only through this bus event.
                rxEventBus.post(LiveServiceEvent.IntentDataWrong)
            }
        } else {
            rxEventBus.post(LiveServiceEvent.IntentDataEmpty)
        }

        return binder
    }

    /**
     * Returning true makes the system call onRebind, not onBind, when a client binds again, so the
     * player and chat are not set up twice.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        isStartService = true
        return true
    }

    override fun onRebind(intent: Intent?) {
        chatManager?.rebindService()
        isStartService = false
        super.onRebind(intent)
    }

    override fun startService(service: Intent?): ComponentName? {
        return super.startService(service)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        if (intent != null) {
            // valueOf throws IllegalArgumentException for any name outside StandOutAction. A null
            // action is turned into "" and also ends up as NONE.
            val action = try {
                StandOutAction.valueOf(intent.action ?: "")
            } catch (e: IllegalArgumentException) {
                StandOutAction.NONE
            }

            when (action) {
                StandOutAction.SHOW -> {
                    (window as LiveWindow).setPlayer(exoManager.player)
                }

                StandOutAction.CLOSE -> {
                    (window as LiveWindow).removePlayer()
                }

                else -> {}
            }
        }

        // START_NOT_STICKY: if the process is killed, the system does not recreate the service.
        return START_NOT_STICKY
    }

    /**
     * Removing the app's task from recents stops the service, which runs the cleanup in onDestroy.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        // The token is cleared and chat is logged out before the player is released. Clearing the
        // disposable stops the token refresh loop and the bus subscription.
        token.clearToken()
        chatManager?.logout()
        exoManager.release()
        disposable.clear()
        super.onDestroy()
    }

    override fun startActivity() {
        startActivity(
            Intent(this, LiveActivity::class.java).apply {
                addFlags(twiceFlagTask)
            }
        )
    }

    /**
     * Requires a successful onBind with valid intent data; otherwise chatManager is still null and
     * the non-null assertion throws NullPointerException.
     */
    fun sendMessage(message: String) {
        chatManager!!.sendMessage(message)
    }

    fun sendEmoji(emoji: EmojiAdapterData) {
        chatManager!!.sendEmoji(emoji)
    }

    fun getExoPlayer() = exoManager

}
