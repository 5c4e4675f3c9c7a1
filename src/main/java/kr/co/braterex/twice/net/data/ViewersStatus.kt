/*
 * Holds the parsed viewer status. Gson fills each property from the JSON key in its
 * @SerializedName, so the property names can change but the keys cannot.
 */
package kr.co.braterex.twice.net.data

import com.google.gson.annotations.SerializedName

/** The viewer's own state in a schedule (viewers/status). */
data class ViewersStatus(
    @SerializedName("isKicked")
    val isKicked: Boolean,
    @SerializedName("isBlockedChat")
    val isBlockedChat: Boolean,
    @SerializedName("role")
    val role: String,
    @SerializedName("blockViewers")
    val blockViewers: List<BlockViewers>,
    @SerializedName("reportViewers")
    val reportViewers: List<ReportViewers>
) {
    /**
     * Its key is timeStamp with a capital S, and the value is a String.
     */
    data class BlockViewers(
        @SerializedName("blockedUserKey")
        val blockedUserKey: String,
        @SerializedName("timeStamp")
        val timeStamp: String
    )

    data class ReportViewers(
        @SerializedName("messageKey")
        val messageKey: String
    )
}
