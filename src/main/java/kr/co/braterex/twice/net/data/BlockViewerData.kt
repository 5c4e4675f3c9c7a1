package kr.co.braterex.twice.net.data

import com.google.gson.annotations.SerializedName

/** Answer of viewers/{username}/block: when the block took effect. */
data class BlockViewerData(
    @SerializedName("timestamp")
    val timestamp: Long
)
