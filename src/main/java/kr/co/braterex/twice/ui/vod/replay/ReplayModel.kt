/*
 * Serializable replay record holding play time, position and played timestamp, all zero by
 * default.
 */
package kr.co.braterex.twice.ui.vod.replay

import kotlinx.serialization.Serializable

@Serializable
data class ReplayModel(
    @Serializable
    val playTime: Long = 0L,
    @Serializable
    val position: Int = 0,
    @Serializable
    val playedTimestamp: Long = 0L
)
