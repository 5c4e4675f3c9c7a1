/*
 * Events of the live chat, posted on the bus as TwiceEvent: a login request, the action dialog for
 * one chat line, and block and report requests that carry the user, the chat room and a timestamp.
 */
package kr.co.braterex.twice.util.rx.event

import kr.co.braterex.twice.ui.player.chat.ChatAdapterData

sealed class LiveChatEvent : TwiceEvent() {

    object NeedLogin : LiveChatEvent()

    data class ShowChatActionDialog(val item: ChatAdapterData) : LiveChatEvent()

    data class BlockChat(
        val username: String,
        val userKey: String,
        val chatRoomKey: String,
        val timestamp: Long,
        val isUnBlock: Boolean
    ) : LiveChatEvent()

    data class ReportChat(
        val chatKey: String,
        val username: String,
        val userKey: String,
        val chatRoomKey: String,
        val timestamp: Long
    ) : LiveChatEvent()
}
