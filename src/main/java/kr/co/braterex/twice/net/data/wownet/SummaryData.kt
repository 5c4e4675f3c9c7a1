package kr.co.braterex.twice.net.data.wownet

import com.google.gson.annotations.SerializedName

/** Answer of schedules/{scheduleId}/summary. */
data class SummaryData(
    @SerializedName("data")
    val data: SummarySubData
)
