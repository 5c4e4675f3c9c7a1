/*
 * Holds one chat message's text, sender and styling; only isBlockedChat can change after
 * construction.
 */
package kr.co.braterex.twice.ui.player.chat

data class ChatAdapterData (
    val key: String,
    val text: String,
    val emoji: String,
    val timestamp: Long,
    val username: String,
    val color: String,
    val role: String,
    val size: FontSizeRatio,
    val isBold: Boolean = false,
    val isSystemMessage: Boolean = false,
    val userKey: String = "",
    var isBlockedChat: Boolean = false,
    val isOtherUser: Boolean = true,
) : Any() {
    /**
     * True when the role contains USER anywhere (so "SUPER_USER" counts) or is exactly ANONYMOUS;
     * recomputed on every read.
     */
    val isUser get() = role.contains("USER") || role == "ANONYMOUS"
}
