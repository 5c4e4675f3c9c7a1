/*
 * Runs VOD playback as a bound service that a player screen binds to, and that can later show the
 * same player in a floating window. Binding hands over the chapter list, the starting chapter and
 * a seek offset. onBind then prepares the shared ExoManager, logs into chat when there is a
 * schedule id, and starts two repeating Rx jobs held in one CompositeDisposable: a token refresh
 * and a five-second save of the resume point. The companion helpers send action intents, and
 * onStartCommand maps them to StandOutAction to attach or detach the player in VodWindow.
 * onDestroy saves the last position before releasing the player and disposing the jobs.
 */
package kr.co.braterex.twice.ui.vod.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kr.co.braterex.twice.R
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.open.token.LegacyVodWmsData
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.player.ExoManager
import kr.co.braterex.twice.ui.player.VodChatManager
import kr.co.braterex.twice.ui.vod.TwiceVodActivity
import kr.co.braterex.twice.ui.vod.TwiceVodViewData
import kr.co.braterex.twice.ui.window.NotificationData
import kr.co.braterex.twice.ui.window.StandOutAction
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.VodServiceEvent
import kr.co.braterex.twice.util.twiceFlagTask

@AndroidEntryPoint
class VodService : Hilt_VodService() {

    /**
     * Returned from every path of onBind, so bound clients reach this instance through
     * TwiceVodServiceBinder.service.
     */
    private val binder = TwiceVodServiceBinder()

    @Inject
    lateinit var exoManager: ExoManager

    @Inject
    lateinit var rxEventBus: RxEventBus

    @Inject
    lateinit var token: Token

    /**
     * Assigned only when onBind receives list data, so calling notificationData() before such a
     * bind throws UninitializedPropertyAccessException.
     */
    lateinit var notificationData: NotificationData

    private val disposable = CompositeDisposable()

    val exoPlayer get() = exoManager

    private var chatManager: VodChatManager? = null

    /**
     * Chapters of the current schedule, replaced on each onBind that carries data and indexed by
     * currentPosition.
     */
    private val vodList = mutableListOf<TwiceVodViewData>()
    /**
     * Stays 0 until a bind with data sets it, and onDestroy treats 0 as nothing to save.
     */
    private var scheduleId = 0L

    /**
     * Index into vodList of the chapter being played; it is saved with the replay time and put
     * into the intent from getVideoIntent.
     */
    private var currentPosition: Int = 0

    override fun onCreate() {
        super.onCreate()
        // Built once here so that onStartCommand can cast window to VodWindow.
        window = VodWindow(this)
        isStartService = false
    }

    /**
     * position : 이동하고자 하는 위치 지정
     */
    fun changePosition(position: Int, seekTo: Long = 0L) {
        // The index must lie inside vodList or the lookup throws IndexOutOfBoundsException; with
        // three chapters, positions 0 to 2 are valid. The new chapter starts at seekTo, which
        // defaults to 0.
        currentPosition = position
        exoManager.readyExoPlayer(this, vodList[currentPosition].url, true, seekTo)
    }

    /**
     * 전달받는 데이터
     * vodList : 현재 위치를 포함한 차시정보를 가진 것
     * seekTo : 현재 차시의 마지막 위치
     */
    override fun onBind(intent: Intent?): IBinder {
        if (intent != null) {
            val data = intent.getParcelableExtra<TwiceVideoInfo.TwiceVodListInfo>("TWICE_VOD_LIST_INFO")

            // Both extras fall back to 0, so an intent without them starts the first chapter at
            // offset 0.
            currentPosition = intent.getIntExtra("currentChapter", 0)
            val seekTo = intent.getLongExtra("seekTo", 0L)
            if (data != null) {
                scheduleId = data.scheduleId
                // Clearing first keeps chapters from an earlier bind out of the new list.
                vodList.clear()
                vodList.addAll(data.vodListInfo)

                // This reads data.vodListInfo by the currentChapter extra, so the same index range
                // as in changePosition applies.
                exoManager.readyExoPlayer(
                    this,
                    data.vodListInfo[currentPosition].url,
                    true,
                    seekTo
                )

                notificationData = NotificationData(
                    data.vodListInfo[currentPosition].title,
                    "방송이 실행중 입니다.",
                    R.drawable.exo_notification_small_icon
                )

                // With a scheduleId of 0 no chat manager is created; otherwise it logs in with the
                // shared token and this service's disposable.
                if (data.scheduleId != 0L) {
                    chatManager = VodChatManager(
                        this,
                        rxEventBus,
                        data.scheduleId.toString()
                    )
                    chatManager?.login(token, disposable)
                }

                // Marks the service as bound; onUnbind sets the flag back to true.
                isStartService = false

                //repeatWhen을 사용하여 API 54분마다 호출
                Single.just("").repeatWhen { it.delay(54, TimeUnit.MINUTES) }
                    .subscribe {
                        // repeatWhen resubscribes to the one-item Single 54 minutes after each
                        // completion, so this block runs once right away and then every 54 minutes
                        // until the disposable is cleared. Whether the token is a legacy VOD token
                        // decides which refresh runs.
                        if (token.isLegacyVodToken) { //구 홈페이지 전환 전 VOD토큰인 경우
                            when (val legacyVodWms = token.getLegacyVodWms()) {
                                is LegacyVodWmsData.RoomId -> TwiceRetrofitServiceUnited.OldVod.create()
                                    .oldWithRoom(legacyVodWms.roomId, legacyVodWms.idx)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({
                                        // Only the first element of data is read, and the new
                                        // wmsAuth is stored with the unchanged idx and roomId.
                                        val wmsAuth = it.data[0].wmsAuth
                                        token.setLegacyVodWmsRoomId(
                                            wmsAuth,
                                            legacyVodWms.idx,
                                            legacyVodWms.roomId
                                        )
                                    }, {
                                        it.printStackTrace()
                                    }).addTo(disposable)
                                is LegacyVodWmsData.VodId -> TwiceRetrofitServiceUnited.OldVod.create()
                                    .oldWithVodId(legacyVodWms.vodId, legacyVodWms.idx)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe({
                                        val wmsAuth = it.item.wmsAuth
                                        token.setLegacyVodWmsVodId(
                                            wmsAuth,
                                            legacyVodWms.idx,
                                            legacyVodWms.vodId
                                        )
                                    }, {
                                        it.printStackTrace()
                                    }).addTo(disposable)
                                // With no legacy room or VOD id there is nothing to refresh, so
                                // this pass does nothing.
                                LegacyVodWmsData.Empty -> {}
                            }
                        } else {
                            // A token that is not legacy is renewed with the refresh token and
                            // with the partner and schedule ids from the bind intent. The three
                            // returned tokens replace the stored ones, and a failure is only
                            // printed, so the stored tokens stay as they were.
                            TwiceRetrofitServiceUnited.Account.create().refresh(
                                data.partnerUniqueId,
                                token.refreshToken,
                                data.scheduleId
                            )
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    token.tokenRefresh(
                                        it.accessToken,
                                        it.chattingToken,
                                        it.vodWmsAuthToken
                                    )
                                }, {
                                    it.printStackTrace()
                                }).addTo(disposable)
                        }
                    }.addTo(disposable)

                //SharedPreference 에 Interval 마다 동영상 이어보기 값 입력
                Observable.interval(5, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Because of observeOn this runs on the main thread. Every 5 seconds it
                        // stores the player's current position and the chapter index under this
                        // schedule id, for resuming later.
                        TwicePreferences.applyReplayTime(
                            this,
                            data.scheduleId,
                            exoManager.player.currentPosition,
                            currentPosition
                        )
                    }, {
                        it.printStackTrace()
                    }).addTo(disposable)
            } else {
                // When the extras hold no list info, nothing is prepared and the event bus is told
                // instead; the binder is still returned.
                rxEventBus.post(VodServiceEvent.IntentDataWrong)
            }
        } else {
            rxEventBus.post(VodServiceEvent.IntentDataEmpty)
        }
        return binder
    }

    override fun notificationData() = notificationData

    override fun onUnbind(intent: Intent?): Boolean {
        // Returning true makes the system call onRebind instead of onBind when a client binds
        // again, and the flag records that no client is bound.
        isStartService = true
        return true
    }

    override fun onRebind(intent: Intent?) {
        isStartService = false
        super.onRebind(intent)
    }

    override fun getVideoIntent(): Intent {
        val intent = Intent(this, TwiceVodActivity::class.java)
        // Rebuilds the list info from the stored chapters so that TwiceVodActivity opens with the
        // chapter now playing.
        val data = TwiceVideoInfo.TwiceVodListInfo(
            vodList
        )
        intent.putExtra("TWICE_VOD_LIST_INFO", data)
        intent.putExtra("currentPosition", currentPosition)
        return intent
    }

    override fun startService(service: Intent?): ComponentName? {
        return super.startService(service)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {
            // A missing action, or one with no matching StandOutAction constant, becomes NONE
            // instead of throwing.
            val action = try {
                val actionEnum =
                    StandOutAction.valueOf(intent.action ?: "")
                actionEnum
            } catch (e: java.lang.IllegalArgumentException) {
                StandOutAction.NONE
            }
            when (action) {
                // Attaches the player already held by ExoManager to the floating window.
                StandOutAction.SHOW -> {
                    (window as VodWindow).setPlayer(exoManager.player)
                }
                StandOutAction.CLOSE -> {
                    (window as VodWindow).removePlayer()
                }
                else -> {}
            }
        }
        // The system will not recreate the service after killing it; a new bind or action intent
        // is needed.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // Stops the service when the app's task is removed, so playback does not outlive that
        // task.
        stopSelf()
        super.onTaskRemoved(rootIntent)
    }

    override fun onDestroy() {
        // This save must come before exoManager.release below because it reads the player's
        // position. It is skipped when no bind ever supplied a schedule.
        if (scheduleId != 0L) {
            TwicePreferences.applyReplayTime(
                this,
                scheduleId,
                exoManager.player.currentPosition,
                currentPosition
            )
        }
        token.clearToken()
        chatManager?.logout()
        exoManager.release()
        // Disposes the refresh timer, the replay-time interval, any pending refresh requests and
        // whatever the chat login added.
        disposable.clear()
        super.onDestroy()
    }

    override fun startActivity() {
        val intent = Intent(this, TwiceVodActivity::class.java)
        intent.addFlags(twiceFlagTask)
        startActivity(intent)
    }

    /**
     * Lets a client in the same process that bound with bindService reach this service instance
     * directly.
     */
    inner class TwiceVodServiceBinder : Binder() {
        val service: VodService
            get() = this@VodService
    }

    companion object {

        /**
         * Each helper sends its action string through startForegroundService, and onStartCommand
         * turns that string into a StandOutAction.
         */
        fun background(context: Context) {
            val startIntent = Intent(
                context,
                VodService::class.java
            )
                .setAction("BACKGROUND")

            ContextCompat.startForegroundService(context, startIntent)
        }

        fun backgroundAudio(context: Context) {
            val startIntent = Intent(
                context,
                VodService::class.java
            )
                .setAction("AUDIO")

            ContextCompat.startForegroundService(context, startIntent)
        }

        fun showWindow(context: Context) {
            val startIntent = Intent(
                context,
                VodService::class.java
            )
                .setAction("SHOW")

            ContextCompat.startForegroundService(context, startIntent)

            // After the service is asked to show the floating window, the home screen is opened so
            // the window stays visible over the launcher.
            val homeIntent = Intent()
            homeIntent.action = Intent.ACTION_MAIN
            homeIntent.addCategory(Intent.CATEGORY_HOME)
            context.startActivity(homeIntent)
        }

        fun backToActivity(context: Context) {
            val startIntent = Intent(
                context,
                VodService::class.java
            )
                .setAction("BACK_TO_ACTIVITY")

            ContextCompat.startForegroundService(context, startIntent)
        }

        fun closeWindow(context: Context) {
            val startIntent = Intent(
                context,
                VodService::class.java
            )
                .setAction("CLOSE")

            ContextCompat.startForegroundService(context, startIntent)
        }

        /**
         * True while no client is bound, as set in onUnbind. It is false after onCreate, after
         * onBind with data and after onRebind, and only this class can change it.
         */
        var isStartService = false
            private set
    }
}
