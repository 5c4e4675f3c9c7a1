/*
 * Plays a list of VOD items through a bound VodService that owns the ExoPlayer, with a
 * RecyclerView that shows either the list or timed chat over the video. The list info from the
 * TWICE_VOD_LIST_INFO extra feeds both the view model and the adapter, and is then forwarded to
 * the service. When the service binds, its player is published to the view model. RxEventBus
 * events then drive item changes, controller actions, chat state and playback speed. Lifecycle
 * callbacks decide the binding: resume binds, home starts background audio and unbinds, and back
 * or an error unbinds, stops the service and finishes.
 */
package kr.co.braterex.twice.ui.vod

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.PlaybackParameters
import dagger.hilt.android.AndroidEntryPoint
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.ActivityTwiceVodBinding
import kr.co.braterex.twice.open.TwicePlayerState
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.vod.service.VodService
import kr.co.braterex.twice.ui.vod.setting.VodSettingFragment
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.rx.AndroidLifecycleDisposable
import kr.co.braterex.twice.util.rx.addTo
import kr.co.braterex.twice.util.rx.applySchedulers
import kr.co.braterex.twice.util.rx.applyViewSchedulers
import kr.co.braterex.twice.util.rx.event.ActivityEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.SelectVodListItem
import kr.co.braterex.twice.util.rx.event.VodControllerEvent
import kr.co.braterex.twice.util.rx.event.VodServiceEvent
import kr.co.braterex.twice.util.rx.event.VodSettingEvent
import kr.co.braterex.twice.util.rx.onClicks
import javax.inject.Inject

/**
 * Hilt fills rxEventBus during super.onCreate, so the field must not be read before that call.
 */
@AndroidEntryPoint
class TwiceVodActivity : Hilt_TwiceVodActivity() {

    @Inject
    lateinit var rxEventBus: RxEventBus

    /**
     * Holds the playback position, chat state, lock and UI flags, so they survive when initView
     * rebuilds the layout.
     */
    private val viewModel: TwiceVodActivityViewModel by viewModels()

    private lateinit var adapter: VodPlayerListAdapter

    private lateinit var binding: ActivityTwiceVodBinding

    /**
     * Set only in onServiceConnected, so it stays null until the first bind completes; callers use
     * ?. or !! on it.
     */
    private var service: VodService? = null

    private val disposable = AndroidLifecycleDisposable(this)

    /**
     * One connection object is shared by createService, bindService and unbindService, because
     * unbinding needs the same instance that was bound.
     */
    private val serviceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            try {
                // Any other binder type is ignored, which leaves service null.
                if (service is VodService.TwiceVodServiceBinder) {
                    this@TwiceVodActivity.service = service.service
                    // Publishes the service's player to the view model, where the speed handler
                    // later reads it through viewModel.player.value.
                    viewModel.player.postValue(this@TwiceVodActivity.service!!.exoPlayer.player)
                }
            } catch (e: Exception) {
                // A failure here is only printed, so the activity keeps running without a
                // published player.
                e.printStackTrace()
            }
        }

        // Android calls this only when the connection is lost unexpectedly, not after
        // unbindService, so an explicit unbind keeps the old reference.
        override fun onServiceDisconnected(name: ComponentName) {
            this@TwiceVodActivity.service = null
        }
    }

    private fun AppCompatActivity.isVertical(): Boolean {
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * The window flags are set before super.onCreate and before initView calls setContentView, so
     * the first layout is drawn fullscreen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // 전체화면 (시스템 상태표시줄 제거)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // 액티비티 항상 켜짐 유지
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Must come before the adapter is built, because the adapter receives the injected
        // rxEventBus.
        super.onCreate(savedInstanceState)

        adapter = VodPlayerListAdapter(this, rxEventBus, viewModel)

        // The !! throws if the launching intent lacks this extra, so callers must always supply
        // it.
        val vodInfo: TwiceVideoInfo.TwiceVodListInfo = intent.getParcelableExtra<TwiceVideoInfo.TwiceVodListInfo>("TWICE_VOD_LIST_INFO")!!
        viewModel.setVodData(vodInfo.vodListInfo, vodInfo.scheduleId)
        // The adapter gets the same list and the position the view model chose, so the highlighted
        // item matches playback.
        adapter.setVodData(vodInfo.vodListInfo, viewModel.currentVideoPosition)

        // initView must run first because it creates binding, which every listener and observer
        // below uses.
        initView()
        initRxEvent()
        // createService may override currentVideoPosition with a saved replay position, so it runs
        // after the initial adapter setup.
        createService()

            // In portrait the list stays visible whatever the flag says; in landscape it follows
            // the chat flag, e.g. landscape with isVodChatUi false hides it.
            viewModel.isVodChatUi.observe(this) {
                if (this.isVertical()) {
                    binding.vodList.isVisible = true
                } else {
                    if (it) {
                        binding.vodList.isVisible = true
                    } else {
                        binding.vodList.isVisible = false
                    }
                }
            }

        // Only acts in chat mode: if the user has scrolled up (scroll button shown), the newest
        // chat appears as a preview instead of the list jumping to the bottom.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (viewModel.isVodChatUi.value != true) return
                if (binding.scrollDownButton.isVisible) {
                    binding.recentChatTextView.isVisible = true
                    binding.recentChatTextView.text = adapter.lastChat
                } else {
                    binding.vodList.smoothScrollToPosition(adapter.itemCount)
                }
            }

            // A removal resets the preview and returns to the bottom, so a cleared preview never
            // shows stale text.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                super.onItemRangeRemoved(positionStart, itemCount)
                if (viewModel.isVodChatUi.value != true) return
                binding.scrollDownButton.isVisible = false
                binding.recentChatTextView.isVisible = false
                binding.recentChatTextView.text = ""
                binding.vodList.smoothScrollToPosition(adapter.itemCount)
            }
        })

        // Records where the user is while a scroll is active; state 0 is RecyclerView's idle
        // state, so programmatic layout passes at rest are ignored.
        binding.vodList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                var position = layoutManager.findLastCompletelyVisibleItemPosition()
                val itemCount: Int = recyclerView.adapter!!.itemCount
                Log.i("onScrolled", "dx: $dx, dy: $dy, position: $position")
                if (viewModel.scrollState.value != 0) {
                    // Converts the last fully visible index to a count, e.g. index 4 gives 5; with
                    // nothing fully visible, -1 gives 0.
                    viewModel.scrollPosition.postValue(position + 1)
                    // Accumulates the vertical offset, e.g. starting at 0, deltas of 30 and 40
                    // give 70; a null start counts as 0.
                    viewModel.scrolldY.value = dy + (viewModel.scrolldY.value ?: 0)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only an explicit false forwards the new state; true or null swallows this one
                // change and resets the flag to false, so the next change passes.
                if (viewModel.scrollKeyboardStatus.value == false) {
                    viewModel.scrollState.postValue(newState)
                } else {
                    viewModel.scrollKeyboardStatus.value = false
                }
            }
        })

        // Jumping to the bottom clears the scroll button and the preview together, so neither is
        // left visible at the end of the list.
        binding.scrollDownButton.setOnClickListener {
            binding.vodList.smoothScrollToPosition(adapter.itemCount)
            binding.scrollDownButton.isVisible = false
            binding.recentChatTextView.isVisible = false
            binding.recentChatTextView.text = ""
        }

        // Tapping the preview behaves exactly like the scroll-down button.
        binding.recentChatTextView.setOnClickListener {
            binding.vodList.smoothScrollToPosition(adapter.itemCount)
            binding.scrollDownButton.isVisible = false
            binding.recentChatTextView.isVisible = false
            binding.recentChatTextView.text = ""
        }

        // Shows the scroll button whenever chat mode is on and the last item is not fully visible.
        // With 10 items, last visible index 9 hides it and 7 shows it. An empty list gives -1 >=
        // -1, so it stays hidden.
        binding.vodList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val itemCount = layoutManager.itemCount
                var position = layoutManager.findLastCompletelyVisibleItemPosition()
                val result: Boolean = viewModel.isVodChatUi.value == true

                if (result) {
                    if (position >= itemCount - 1) {
                        binding.scrollDownButton.isVisible = false
                        binding.recentChatTextView.isVisible = false
                        binding.recentChatTextView.text = ""
                    } else {
                        binding.scrollDownButton.isVisible = true
                    }
                } else {
                    // Outside chat mode the button and preview are hidden on every scroll.
                    binding.scrollDownButton.isVisible = false
                    binding.recentChatTextView.isVisible = false
                }
            }
        })
    }


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the view model's current list info under the same key used for the launch extra.
        outState.putParcelable("TWICE_VOD_LIST_INFO", viewModel.vodInstance)
    }

    override fun onResume() {
        super.onResume()
        // Removes any floating window opened for PIP before rebinding, so video is not shown in
        // two places.
        VodService.closeWindow(this)
        // Rebinds on every resume, because onUserLeaveHint unbinds when the user leaves.
        bindService()
    }

    override fun onUserLeaveHint() {
        // Tells observers of the view model that the user left through home.
        viewModel.homeKeyListener.postValue(true)

        // Background audio is started before the binding is dropped; unbindService itself skips
        // unbinding while VodService.isStartService is true.
        startService()
        unbindService()

        // Clears the PIP flag that DoPipEvent set, so the next resume starts from a non-PIP state.
        if (viewModel.isPip.get()) {
            viewModel.isPip.set(false)
        }
        super.onUserLeaveHint()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onBackPressed() {
        // The order unbind, stop, finish makes isFinishing true by onDestroy, which then skips a
        // second unbind.
        unbindService()
        stopService()
        finish()
    }

    override fun onDestroy() {
        // Back and the error path unbind before finishing; any other destroy releases the
        // binding here.
        if (!isFinishing) unbindService()
        // Posted on every destroy, including ones where the activity is not finishing.
        viewModel.playerClose.postValue(true)
        super.onDestroy()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rebuilds the whole layout for the new configuration; the adapter and view model are
        // reused, so list data and flags carry over.
        initView()
    }

    private fun initView() {
        // Each call replaces binding with a freshly inflated layout, so view state not restored
        // below is lost.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_twice_vod)
        initTouchEvent()

        binding.vodList.adapter = adapter
        binding.vodList.layoutManager = LinearLayoutManager(this)
        binding.vodList.setHasFixedSize(true)

        // The button's selected state mirrors isVodChatUi; a null flag counts as off.
        binding.vodChatButton.isSelected = viewModel.isVodChatUi.value ?: false
        changeCurrentVodInfoView()

        // The result depends on chatState: NotInit and Fail only show a toast, Empty and Chat
        // toggle chat mode, and a null state does nothing.
        binding.vodChatButton.setOnClickListener {
            when (viewModel.chatState.value) {
                // 연결 전 상태
                VodChatState.NotInit -> {
                    Toast.makeText(it.context, "\ub179\ud654\ubc29\uc1a1 \ucc44\ud305\uc744 \ubd88\ub7ec\uc624\ub294 \uc911 \uc785\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show()
                }
                // 실패 상태
                VodChatState.Fail -> {
                    Toast.makeText(it.context, "\ub179\ud654\ubc29\uc1a1 \ucc44\ud305\uc744 \ubd88\ub7ec\uc624\ub294\ub370 \uc2e4\ud328\ud588\uc2b5\ub2c8\ub2e4.\n\uc7ac\uc811\uc18d \ubd80\ud0c1\ub4dc\ub9bd\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show()
                }
                // 채팅이 빈 상태
                VodChatState.Empty -> {
                    // The empty-chat toast appears only when switching chat mode on, since the
                    // flag is still off at this point.
                    if (viewModel.isVodChatUi.value != true) {
                        Toast.makeText(it.context, "\ucc44\ud305\ub0b4\uc5ed\uc774 \uc5c6\uc2b5\ub2c8\ub2e4.", Toast.LENGTH_SHORT).show()
                    }
                    // The button's selected state is flipped first and then copied into the view
                    // model, so the two stay equal.
                    it.isSelected = !it.isSelected
                    viewModel.isVodChatUi.value = it.isSelected
                    // Redraws every row because the adapter reads the chat flag from the view
                    // model it was given.
                    adapter.notifyDataSetChanged()
                }
                // 채팅 데이터를 수신한 상태
                VodChatState.Chat -> {
                    it.isSelected = !it.isSelected
                    viewModel.isVodChatUi.value = it.isSelected
                    adapter.notifyDataSetChanged()
                    binding.vodList.smoothScrollToPosition(adapter.itemCount)
                }
                else -> {}
            }
        }

        // 신규 플레이어가 아니면 채팅 버튼 숨김
        if (viewModel.isNewPlayer.not()) {
            binding.vodChatButton.isVisible = false
        }

        if (viewModel.isLockState.value == true) {
            // An empty click listener makes the overlay consume taps, so controls under it cannot
            // be used while the screen is locked.
            binding.vodLockedView.setOnClickListener { }
            binding.vodLockedView.isVisible = true
            binding.vodLockedButton.isVisible = true
        } else {
            // Removing the listener lets taps reach the views underneath again.
            binding.vodLockedView.setOnClickListener(null)
            binding.vodLockedView.isVisible = false
            binding.vodLockedButton.isVisible = false
        }
    }

    @SuppressLint("CheckResult")
    private fun initTouchEvent() {
        // Called from every initView, so each rebuilt layout gets its own subscription on the new
        // unlock button, kept in disposable.
        binding.vodLockedButton
            .onClicks()
            .compose(applyViewSchedulers())
            .subscribe {
                // Clears the lock flag so a later initView builds the layout unlocked.
                viewModel.isLockState.value = false
                binding.vodLockedView.setOnClickListener(null)
                binding.vodLockedView.isVisible = false
                binding.vodLockedButton.isVisible = false
            }
            .addTo(disposable)
    }

    private fun changeCurrentVodInfoView() {
        // The header fields come from whichever item the view model currently marks as playing.
        val currentItem = viewModel.currentVodItem
        binding.vodMasterName.text = currentItem.analNick
        binding.vodMasterProfile.isVisible = false
        binding.vodMasterTitle.text = currentItem.title
        binding.vodMasterTime.text = currentItem.recDate
        // A blank recording date hides the time icon and text; nothing here turns them back on.
        if (currentItem.recDate.isBlank()) {
            binding.vodMasterTimeIcon.isVisible = false
            binding.vodMasterTimeText.isVisible = false
        }
    }

    @SuppressLint("CheckResult")
    private fun initRxEvent() {

        // VOD 리스트에서 시청 할 아이템이 변경 되었을 경우
        rxEventBus.setEvent(SelectVodListItem::class.java)
            .compose(applySchedulers())
            .subscribe {
                // The view model is updated first, so the adapter and header below read the new
                // position; with no bound service, only the UI changes.
                viewModel.currentVideoPosition = it.position
                service?.changePosition(viewModel.currentVideoPosition)
                adapter.setVodData(viewModel.vodData, viewModel.currentVideoPosition)
                changeCurrentVodInfoView()
            }
            .addTo(disposable)

        // VOD 컨트롤러 동작
        rxEventBus.setEvent(VodControllerEvent::class.java)
            .compose(applySchedulers())
            .subscribe { event: VodControllerEvent ->

                when (event) {
                    // PIP 모드
                    is VodControllerEvent.DoPipEvent -> {
                        // The flag is set before the window opens; onUserLeaveHint resets it and
                        // onResume closes the window.
                        viewModel.isPip.set(true)
                        VodService.showWindow(this)
                    }
                    // 라이브 락 모드
                    is VodControllerEvent.DoLockEvent -> {
                        // Sets the same overlay state that initView restores from isLockState
                        // after a rebuild.
                        viewModel.isLockState.value = true
                        binding.vodLockedView.setOnClickListener { }
                        binding.vodLockedView.isVisible = true
                        binding.vodLockedButton.isVisible = true
                    }
                    // 언제 어디서나 화면 회전
                    is VodControllerEvent.ChangeRotation -> {
                        // 항상 가로모드인경우 -> 세로모드로 고정 시키는 모드
                        // 항상 세로모드인경우 -> 가로모드로 고정 시키는 모드
                        val changePortraitMode =
                            TwicePreferences.loadIsPortraitMode(this).not()

                        // Flips the stored preference, e.g. stored portrait true gives false,
                        // requests sensor landscape and saves false; the next event goes back to
                        // portrait.
                        requestedOrientation =
                            if (changePortraitMode) ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                            else ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                        TwicePreferences.saveIsPortraitMode(this, changePortraitMode)
                    }
                    // 설정창 오픈
                    is VodControllerEvent.ShowSetting -> {
                        // A new settings fragment is created and shown on each event.
                        val vodSettingFragment = VodSettingFragment()
                        vodSettingFragment.show(supportFragmentManager, "vod_setting")
                    }
                    // 채팅 가리기
                    is VodControllerEvent.VodChatVisible -> {
                        // Also fires the isVodChatUi observer in onCreate, which applies the
                        // portrait rule after this direct visibility change.
                        viewModel.isVodChatUi.value = event.isVisible
                        binding.vodList.isVisible = event.isVisible
                    }
                    else -> {}
                }
            }
            .addTo(disposable)

        // 인텐트 만료 Activity 이벤트 처리
        rxEventBus.setEvent(ActivityEvent::class.java)
            .compose(applySchedulers())
            .subscribe { event ->
                when (event) {
                    is ActivityEvent.AlertDialog -> {
                        // Confirming starts the intent carried by the event; cancel only closes
                        // the dialog.
                        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
                        builder.setTitle(event.title)
                            .setMessage(event.message)
                            .setPositiveButton("\ud655\uc778") { _, _ ->
                                startActivity(event.intent)
                            }
                            .setNegativeButton("\ucde8\uc18c") { _, _ -> }
                            .show()
                    }
                }
            }
            .addTo(disposable)

        // VodService 로부터 온 이벤트
        rxEventBus.setEvent(VodServiceEvent::class.java)
            .compose(applySchedulers())
            .subscribe({ event ->
                when (event) {
                    is VodServiceEvent.Play                      -> { /* VOD 시작 이벤트 */ }
                    is VodServiceEvent.IntentDataEmpty           -> finishVodPlayerWithError("Intent Data is empty")
                    is VodServiceEvent.IntentDataWrong           -> finishVodPlayerWithError("Intent Data is wrong")
                    is VodServiceEvent.ChatTimestamp             -> { viewModel.startTimestamp = event.timestamp }
                    is VodServiceEvent.ChatAllData               ->
                        if (event.data.isEmpty()) viewModel.chatState.value = VodChatState.Empty
                        else {
                            // Empty data only sets the Empty state; otherwise the old list is
                            // cleared, the new one replaces it and the Chat state enables the chat
                            // button.
                            viewModel.chatDataList.clear()
                            viewModel.chatDataList = event.data
                            viewModel.chatState.value = VodChatState.Chat
                        }
                    is VodServiceEvent.ChatLoginJwtUidFail       -> viewModel.chatState.value = VodChatState.Fail
                    is VodServiceEvent.ChatLoginJwtFail          -> viewModel.chatState.value = VodChatState.Fail
                    is VodServiceEvent.ChatLoginAnonymousUidFail -> viewModel.chatState.value = VodChatState.Fail
                    is VodServiceEvent.ChatLoginAnonymousFail    -> viewModel.chatState.value = VodChatState.Fail
                    is VodServiceEvent.SessionExpired            -> viewModel.chatState.value = VodChatState.Fail
                }
            }, {})
            .addTo(disposable)

        // VOD 재생 속도 변경
        rxEventBus.setEvent(VodSettingEvent.ChangeSpeed::class.java)
            .subscribe({
                // Stores the speed and applies it to the published player; a null player means
                // only the stored value changes.
                viewModel.speed.postValue(it.speed)
                viewModel.player.value?.apply {
                    setPlaybackParameters(PlaybackParameters(it.speed))
                    if (isPlaying) {
                        // 신규 플레이어 라면 채팅 모드 변경
                        if (viewModel.isNewPlayer) {
                            // While the new player is playing, chat is restarted from the current
                            // position so its timing follows the new speed; service must be bound
                            // here.
                            viewModel.stopVodChat()
                            viewModel.startVodChat(service!!.exoPlayer.player.currentPosition)
                        }
                    }
                }
            }, {
                // Errors are only printed.
                it.printStackTrace()
            }).addTo(disposable)


        // 현재 재생중인 타임라인의 채팅 데이터를 갱신
        viewModel.currentPosition.observe(this) {
            // Each position update replaces the adapter's chat rows with the slice the view model
            // returns for that position.
            adapter.setChatData(viewModel.getCurrentChatData(it))
        }
    }

    /**
     * 화면 밝기 설정
     */
    private fun setSystemBrightness(activity: Activity, brightValue: Float) {
        // The change takes effect when the attributes are assigned back to the window below.
        val layoutParams: WindowManager.LayoutParams = activity.window.attributes
        // brightValue is scaled from 0..100 to the window's 0..1: 50 gives 0.5.
        val brightness = brightValue / 100

        // 밝기값 0 일 때 완전 처리
        layoutParams.screenBrightness = if (brightValue == 0.0f) 0.01f else brightness
        activity.window.attributes = layoutParams
    }

    /**
     * VOD 플레이어 에러시 종료 처리
     * @param errorMessage
     */
    private fun finishVodPlayerWithError(errorMessage: String) {
        // Returns an ERROR extra with the TwicePlayerState.ERROR result code, then shuts down in
        // the same order as back.
        val data = Intent()
        data.putExtra("ERROR", errorMessage)
        setResult(TwicePlayerState.ERROR.value, data)

        unbindService()
        stopService()
        finish()
    }

    /***========================================================================
     * [Service Control LifeCycle] 서비스 생성
     *============================================================================**/
    private fun createService() {
        // Builds the service intent from the original launch extra, using the typed getter on API
        // 33 and above.
        val serviceIntent = Intent(this, VodService::class.java).also {
            val vodListInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("TWICE_VOD_LIST_INFO", TwiceVideoInfo.TwiceVodListInfo::class.java)
            } else {
                intent.getParcelableExtra<TwiceVideoInfo.TwiceVodListInfo>("TWICE_VOD_LIST_INFO")
            }
            it.putExtra(
                "TWICE_VOD_LIST_INFO",
                vodListInfo
            )
            // A saved replay time for this scheduleId overrides the position set in onCreate,
            // refreshes the list and header, and passes playTime as seekTo.
            vodListInfo?.let { listInfo ->
                TwicePreferences.loadReplayTime(this, listInfo.scheduleId)?.let { timestamp ->
                    viewModel.currentVideoPosition = timestamp.position
                    adapter.setVodData(viewModel.vodData, viewModel.currentVideoPosition)
                    changeCurrentVodInfoView()
                    it.putExtra("seekTo", timestamp.playTime)
                }
            }

            // Written after the possible override, so the service starts on the restored item.
            it.putExtra("currentChapter", viewModel.currentVideoPosition)
        }

        // BIND_AUTO_CREATE creates the service if it is not running; the binding then delivers the
        // player through serviceConnection.
        bindService(
            serviceIntent,
            serviceConnection,
            Context.BIND_AUTO_CREATE
        )

        VodService.background(this)
    }

    /***========================================================================
     * [Service Control LifeCycle] 서비스 바인드
     *============================================================================**/
    private fun bindService() {
        // Unlike createService, this intent carries only the view model's list info, with no
        // seekTo or currentChapter extras.
        Intent(this, VodService::class.java).also {
            val vodListInfo = viewModel.vodInstance
            it.putExtra(
                "TWICE_VOD_LIST_INFO",
                vodListInfo
            )

            bindService(
                it,
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    /***========================================================================
     * [Service Control LifeCycle] 서비스 바인드 해제
     *============================================================================**/
    private fun unbindService() {
        // Unbinds only when a binding is known and the service is not running as started, e.g.
        // after background audio has begun.
        if (service != null && VodService.isStartService.not()) {
            unbindService(serviceConnection)
        }
    }

    /***========================================================================
     * [Service Control LifeCycle] 백그라운드 오디오 재생 시작
     *============================================================================**/
    private fun startService() {
        // Starts audio-only playback in the service for when the activity is hidden.
        VodService.backgroundAudio(this)
    }

    /***========================================================================
     * [Service Control LifeCycle] 서비스 종료
     *============================================================================**/
    private fun stopService() {
        // Stops the service only if a running VodService is found; the first match closes its
        // window, stops it and ends the scan.
        val manager = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (VodService::class.java.name == service.service.className) {
                VodService.closeWindow(this)
                stopService(Intent(this, VodService::class.java))
                break
            }
        }
    }
}
