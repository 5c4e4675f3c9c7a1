/*
 * One parsed segment: its raw text and whether it is a colon-wrapped emoji.
 */
package kr.co.braterex.twice.ui.live.chat.emoji

data class EmojiSplitData(
    val text: String,
    val isEmoji: Boolean = false
)
