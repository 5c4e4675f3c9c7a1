package kr.co.braterex.twice.util.rx.event

/**
 * Sealed, so a when over these two screen states can be exhaustive.
 */
sealed class TwiceBroadcastEvent : TwiceEvent() {

    object ScreenOn : TwiceBroadcastEvent() // Screen on

    object ScreenOff : TwiceBroadcastEvent() // Screen off
}
