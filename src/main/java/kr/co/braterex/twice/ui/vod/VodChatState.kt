package kr.co.braterex.twice.ui.vod

/** Where the VOD's chat replay stands. */
enum class VodChatState {
    NotInit, Fail, Empty, Chat
}
