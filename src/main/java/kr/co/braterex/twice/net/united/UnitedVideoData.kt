/*
 * Holds one video record that Gson fills from a JSON response. Each property is bound to a JSON
 * key through SerializedName, using the private constants below. The class extends
 * UnitedRetrofitData, and vodType is read into that class's nested VodType.
 */
package kr.co.braterex.twice.net.united

import com.google.gson.annotations.SerializedName

data class UnitedVideoData(
    @SerializedName(ID)
    val id: Long,
    @SerializedName(TITLE)
    val title: String,
    @SerializedName(NICKNAME)
    val nickname: String,
    @SerializedName(FILE_NAME)
    val fileName: String,
    @SerializedName(STREAM_URL)
    val mobileStreamUrl: String,
    @SerializedName(IS_ENABLED)
    val isEnabled: Boolean,
    @SerializedName(RECORD_END_DATE)
    val recordEndDate: String,
    @SerializedName(RECORD_START_DATE)
    val recordStartDate: String,
    @SerializedName(VOD_TYPE)
    val vodType: UnitedRetrofitData.VodType,
    @SerializedName(CREATED_AT)
    val createdAt: String,
    @SerializedName(UPDATED_AT)
    val updatedAt: String,
    @SerializedName(TIME_STAMP)
    val timeStamp: String
) : UnitedRetrofitData() {
    /**
     * Each value here is the exact JSON key read for its property, so editing one changes which
     * field Gson parses.
     */
    companion object {
        private const val ID = "id"
        private const val TITLE = "title"
        private const val NICKNAME = "nickname"
        private const val FILE_NAME = "fileName"
        private const val STREAM_URL = "mobileStreamUrl"
        private const val IS_ENABLED = "isEnabled"
        private const val RECORD_END_DATE = "recordEndDate"
        private const val RECORD_START_DATE = "recordStartDate"
        private const val VOD_TYPE = "vodType"
        private const val CREATED_AT = "createdAt"
        private const val UPDATED_AT = "updatedAt"
        /**
         * This key is all lower case, unlike the camelCase property timeStamp.
         */
        private const val TIME_STAMP = "timestamp"
    }
}
