/*
 * Holds a parsed schedule summary. The macro list is read from the JSON key marco, so the
 * annotation, not the property name, must match the server.
 */
package kr.co.braterex.twice.net.data.wownet

import com.google.gson.annotations.SerializedName

/** A schedule with its announcement popups and chat macros. */
data class SummarySubData(
    @SerializedName("schedule")
    val schedule: WownetScheduleData,
    @SerializedName("popup")
    val popup: List<PopupData>,
    @SerializedName("marco")
    val macro: List<ChatMacroData>
) {
    /**
     * openType is the only nullable property. Gson does not enforce Kotlin's non-null types, so a
     * missing key still leaves null in any other property.
     */
    data class PopupData(
        @SerializedName("id")
        val id: Int,
        @SerializedName("contentsType")
        val contentsType: Type,
        @SerializedName("popupName")
        val popupName: String,
        @SerializedName("contents")
        val contents: String,
        @SerializedName("imageUrl")
        val imageUrl: String,
        @SerializedName("targetUrl")
        val targetUrl: String,
        @SerializedName("openType")
        val openType: String?,
        @SerializedName("closeOption")
        val closeOption: String,
        @SerializedName("createdAt")
        val createdAt: String,
        @SerializedName("updatedAt")
        val updatedAt: String,
        @SerializedName("isEnabled")
        val isEnabled: Boolean,
        @SerializedName("exposedTarget")
        val exposedTarget: Target
    ) {
        /**
         * Gson matches enum constants by name, so contentsType must be exactly TEXT or IMAGE; any
         * other string becomes null.
         */
        enum class Type { TEXT, IMAGE }

        enum class Target { ALL, MOBILE, PC }
    }

    data class ChatMacroData(
        @SerializedName("isEnabled")
        val isEnabled: Boolean,
        @SerializedName("contents")
        val contents: String
    )
}
