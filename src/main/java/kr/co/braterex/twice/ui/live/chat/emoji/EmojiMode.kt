/*
 * Parser states that defineEmojiMode returns for each character of chat text.
 */
package kr.co.braterex.twice.ui.live.chat.emoji

enum class EmojiMode {
    TEXT, START_EMOJI, EMOJI, END_EMOJI
}
