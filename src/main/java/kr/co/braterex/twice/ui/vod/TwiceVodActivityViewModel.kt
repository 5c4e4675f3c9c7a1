/*
 * Holds the VOD screen's player, UI flags and list state, and drives the chat replay. startVodChat
 * starts a one-second main-thread ticker that copies the player's position into currentPosition.
 * Observers pass that value to getCurrentChatData to pick the messages due by then. seekVodChat
 * pushes a position between ticks, and stopVodChat or onCleared disposes the ticker.
 */
package kr.co.braterex.twice.ui.vod

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.ExoPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.player.chat.ChatAdapterData

/**
 * State of the VOD screen, shared with its fragments. The chat replay follows playback: a chat
 * message shows once the played position passes its time since the recording began
 * (startTimestamp).
 */
class TwiceVodActivityViewModel : ViewModel() {
    val player = MutableLiveData<ExoPlayer>()
    val playerClose = MutableLiveData<Boolean>()
    val homeKeyListener = MutableLiveData<Boolean>()
    val isPip = ObservableBoolean(false)
    val isVodChatUi = MutableLiveData(false)
    val isLockState = MutableLiveData(false)
    val chatState = MutableLiveData(VodChatState.NotInit)
    var chatDataList = ArrayList<ChatAdapterData>()
    var startTimestamp = 0L
    val speed = MutableLiveData(1f)
    val scrollState = MutableLiveData(0)
    val scrollPosition = MutableLiveData(0)
    val scrolldY = MutableLiveData(0)
    val scrollKeyboardStatus = MutableLiveData(false)
    private val radioState = MutableLiveData(false)
    var currentVideoPosition = 0
    var playerPosition = 0L

    var vodData: List<TwiceVodViewData> = emptyList()
        private set
    lateinit var vodInstance: TwiceVideoInfo.TwiceVodListInfo
        private set

    /** Only United VODs (with a schedule) have a chat replay. */
    var isNewPlayer = false
        private set

    val currentVodItem: TwiceVodViewData
        get() = vodData[currentVideoPosition]

    /**
     * Feeds getCurrentChatData: with startTimestamp 1_000_000 and a position of 30_000, messages
     * stamped up to 1_030_000 are shown. Chat timestamps and startTimestamp therefore need the
     * same unit as the player position, which ExoPlayer gives in milliseconds.
     */
    private val _currentPosition = MutableLiveData<Long>()
    val currentPosition: LiveData<Long> = _currentPosition
    private var chatTicker: Disposable? = null

    fun isRadioState() = radioState

    fun setVodData(list: List<TwiceVodViewData>, scheduleId: Long) {
        vodData = list
        vodInstance = TwiceVideoInfo.TwiceVodListInfo(list, scheduleId)
        isNewPlayer = scheduleId != 0L
        // An index left from an earlier list is reset to 0 if it is out of range, for example 5
        // with three items; currentVodItem still needs a non-empty list.
        if (currentVideoPosition !in list.indices) currentVideoPosition = 0
    }

    /** The chat messages sent up to the played position. */
    fun getCurrentChatData(position: Long): List<ChatAdapterData> =
        chatDataList.filter { it.timestamp <= startTimestamp + position }

    fun startVodChat(position: Long) {
        // Disposes any running ticker first, so repeated calls never leave two tickers writing the
        // position.
        stopVodChat()
        _currentPosition.value = position
        // The first tick comes a second after the immediate value above; ticks while player has no
        // value change nothing.
        chatTicker = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .subscribe { player.value?.let { _currentPosition.value = it.currentPosition } }
    }

    fun stopVodChat() {
        chatTicker?.dispose()
        chatTicker = null
    }

    fun seekVodChat(position: Long) {
        _currentPosition.value = position
    }

    override fun onCleared() {
        stopVodChat()
    }
}
