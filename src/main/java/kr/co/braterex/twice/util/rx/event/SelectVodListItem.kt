package kr.co.braterex.twice.util.rx.event

/** A row of the VOD list was picked. */
data class SelectVodListItem(val position: Int) : TwiceEvent()
