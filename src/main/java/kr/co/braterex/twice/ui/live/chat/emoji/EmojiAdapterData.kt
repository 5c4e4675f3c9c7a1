package kr.co.braterex.twice.ui.live.chat.emoji

/** One emoji: its image file and the tag that a chat message carries. */
data class EmojiAdapterData(val uri: String, val tag: String)
