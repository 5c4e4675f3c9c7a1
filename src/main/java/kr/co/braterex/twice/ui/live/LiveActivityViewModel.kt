/*
 * Holds the live screen's shared state as LiveData and observable flags for the player, schedule,
 * chat visibility, keyboard and picture-in-picture mode. Outgoing chat text and emoji picks are
 * emitted through two subjects. insertVideoIntent fills the user and schedule fields from the live
 * info on its first call only, and shows any announcement dialog that is due.
 */
package kr.co.braterex.twice.ui.live

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.ExoPlayer
import io.reactivex.subjects.PublishSubject
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.dialog.AnnounceDialogFragment
import kr.co.braterex.twice.ui.live.chat.emoji.EmojiAdapterData
import kr.co.braterex.twice.ui.player.chat.ChatAdapterData
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.currentTimestamp

class LiveActivityViewModel : ViewModel() {
	/**
	 * Written only by insertVideoIntent, and stays 0 until that first call.
	 */
	var scheduleId = 0L
		private set
	val scheduleData = MutableLiveData<TwiceVideoInfo.TwiceLiveInfo>()
	/**
	 * A plain list, so observers are not told when it changes.
	 */
	val chatAllData = arrayListOf<ChatAdapterData>()
	val player = MutableLiveData<ExoPlayer>()
	val homeKeyListener = MutableLiveData<Boolean>()
	val playerClose = MutableLiveData<Boolean>()
	val liveStreamingStatus = MutableLiveData<Boolean>()
	val isPip = ObservableBoolean(false)

	/**
	 * Only current subscribers receive a PublishSubject emission, so events sent before
	 * subscribing are lost.
	 */
	val sendMessageEvent = PublishSubject.create<String>()
	val sendEmojiEvent = PublishSubject.create<EmojiAdapterData>()
	val isKeyboardShowing = MutableLiveData<Boolean>()
	val isChatVisible = MutableLiveData(true)
	private var isInitPlayer = true
	val macroData = MutableLiveData<List<String>>()
	var username: String = ""
	var nickName: String = ""
	var isAllScheduleChat = false
	var isFreeScheduleChat = false
	var paymentInformation: String = ""

	fun insertVideoIntent(activity: AppCompatActivity, info: TwiceVideoInfo.TwiceLiveInfo) {
		// Only the first call applies; later calls with other info change nothing.
		if (isInitPlayer) {
			isInitPlayer = false
			// The schedule id that the live entry was opened with.
			scheduleId = info.schedule.scheduleId
			if (info.popupData.isNotEmpty()) {
				info.popupData.forEach {
					val latestTime = TwicePreferences.loadAnnounceVisibility(activity, it.id)
					val currentTime = currentTimestamp()
					// Show the announcement only once its stored visibility time has passed
					if (latestTime != -1L && currentTime > latestTime) {
						AnnounceDialogFragment(it).show(activity.supportFragmentManager, "twiceAnnounceDialog")
					}
				}
			}

			username = info.user.userName
			nickName = info.user.nickName
			// postValue delivers on the main thread later, not immediately.
			macroData.postValue(info.macroData)
			isAllScheduleChat = info.schedule.isAllScheduleChat
			isFreeScheduleChat = info.schedule.isFreeScheduleChat
			paymentInformation = info.user.paymentInformation
		}
	}
}
