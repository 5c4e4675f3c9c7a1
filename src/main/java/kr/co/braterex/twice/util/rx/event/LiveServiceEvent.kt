package kr.co.braterex.twice.util.rx.event

import kr.co.braterex.twice.ui.player.chat.BlackListChatData
import kr.co.braterex.twice.ui.player.chat.ChatAdapterData

/**
 * Sealed: every subtype is declared here, so a when over events can be exhaustive without an else
 * branch.
 */
sealed class LiveServiceEvent : TwiceEvent() {

    /**
     * Live Service
     */
    data class StreamingStatus(val isStart: Boolean) : LiveServiceEvent() // Streaming Start or Stop
    data class StreamingUrl(val url: String) : LiveServiceEvent() // Streaming URL

    /**
     * Chat Service
     */
    object ChatRoomChange : LiveServiceEvent() // Room change

    data class SendChatSuccess(val data: ChatAdapterData) : LiveServiceEvent() // Send chat success

    /**
     * The exception is nullable, so a failure may arrive without a cause.
     */
    data class SendChatFail(val exception: Exception?) : LiveServiceEvent() // Send chat fail

    object SendChatBanWord : LiveServiceEvent() // Send chat ban word

    object SendChatNeedLogin : LiveServiceEvent() // Sending chat requires login

    object BlackListChatPrivate : LiveServiceEvent()

    object BlackListChat : LiveServiceEvent()

    object BlackListChatEmoji : LiveServiceEvent()

    data class BlackListChatValue(val data: BlackListChatData) : LiveServiceEvent()

    /**
     * Data class equality compares the list contents element by element.
     */
    data class ChatAllData(val data: ArrayList<ChatAdapterData>) : LiveServiceEvent() // Update all Chat data

    data class ChatLogin(val isLogin: Boolean) : LiveServiceEvent() // Login result as a true / false

    /**
     * The code defaults to a fixed string per failure kind, so it identifies the failure even when
     * exception is null.
     */
    data class ChatLoginJwtFail(val exception: Exception?,
                                val code: String = AUTH_JWT_FAIL) : LiveServiceEvent() // JWT login failed

    data class ChatLoginAnonymousFail(val exception: Exception?,
                                      val code: String = AUTH_ANONYMOUS_FAIL) : LiveServiceEvent() // Anonymous login failed

    data class ChatLoginJwtUidFail(val exception: Exception?,
                                   val code: String = AUTH_JWT_UID_FAIL) : LiveServiceEvent() // UID failure on JWT login

    data class ChatLoginAnonymousUidFail(val exception: Exception?,
                                         val code: String = AUTH_ANONYMOUS_UID_FAIL) : LiveServiceEvent() // UID failure on Anonymous login

    object Kick: LiveServiceEvent() // Kick user

    object DuplicateDevice: LiveServiceEvent() // Duplicate device

    object Disconnect: LiveServiceEvent() // Disconnect chat

    object End: LiveServiceEvent() // Live end

    object SessionExpired: LiveServiceEvent() // Session expired

    object IntentDataEmpty: LiveServiceEvent() // Intent Data is empty

    object IntentDataWrong: LiveServiceEvent() // Intent Data is invalid

    /**
     * Private: callers get these values only through the code defaults, not by name.
     */
    companion object {
        private const val AUTH_JWT_FAIL         = "AUTH_JWT_FAIL"
        private const val AUTH_ANONYMOUS_FAIL   = "AUTH_ANONYMOUS_FAIL"
        private const val AUTH_JWT_UID_FAIL     = "AUTH_JWT_UID_FAIL"
        private const val AUTH_ANONYMOUS_UID_FAIL   = "AUTH_ANONYMOUS_UID_FAIL"
    }
}
