package kr.co.braterex.twice.ui.live.chat

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kr.co.braterex.twice.ui.live.chat.emoji.EmojiAdapterData

/** State of the live chat panel: the picked emoji, the list's scrolling and the picked macro. */
class LiveChatFragmentViewModel : ViewModel() {
    val selectedEmoji = MutableLiveData<EmojiAdapterData?>()
    val scrollState = MutableLiveData(0)
    val scrollPosition = MutableLiveData(0)
    val scrolldY = MutableLiveData(0)
    val scrollKeyboardStatus = MutableLiveData(false)
    val macroItem = MutableLiveData<String>()
}
