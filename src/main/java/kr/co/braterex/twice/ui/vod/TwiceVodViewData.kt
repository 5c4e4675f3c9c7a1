package kr.co.braterex.twice.ui.vod

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One VOD of the player's list. recDate is shown as is ("yyyy-MM-dd HH:mm" for United VODs);
 * the three Longs are only known for United VODs.
 */
@Parcelize
data class TwiceVodViewData(
    val url: String,
    val analNick: String,
    val title: String,
    val recDate: String,
    val thumbnailUrl: String,
    val rtmpUrl: String,
    val timeStamp: Long = 0L,
    val recordStartDate: Long = 0L,
    val recordEndDate: Long = 0L
) : Parcelable
