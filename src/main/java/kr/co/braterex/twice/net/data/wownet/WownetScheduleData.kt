/*
 * Maps a wownet broadcast schedule JSON object onto an immutable Kotlin value through Gson. Each
 * constructor property takes its JSON key from a private constant in the companion object, so the
 * key text lives in one place and the property name can differ from it, as with streamUrl read
 * from "streamingUrl". Member type and schedule status are read into the MemberType and
 * ScheduleStatus types rather than kept as plain strings.
 */
package kr.co.braterex.twice.net.data.wownet

import com.google.gson.annotations.SerializedName

/**
 * When Gson's default reflective adapter builds this class, it skips the constructor, so a key
 * absent from the JSON leaves its property null, zero or false even where the Kotlin type is
 * non-null.
 */
data class WownetScheduleData(
    @SerializedName(ID)
    val id: Long,
    @SerializedName(STREAMING_URL)
    val streamUrl: String,
    @SerializedName(MOBILE_STREAMING_URL)
    val mobileStreamingUrl: String,
    @SerializedName(TITLE)
    val title: String,
    @SerializedName(MEMBER_TYPE)
    val memberType: MemberType, // 멤버 구분
    @SerializedName(CHATTING_URL)
    val chattingUrl: String,
    @SerializedName(KEY)
    val key: String, // 방송키
    @SerializedName(IS_ENABLED)
    val isEnabled: Boolean, // 사용 가능 유무
    @SerializedName(IS_RECORDED)
    val isRecorded: Boolean, // 재생가능 유무
    @SerializedName(PAYMENT_INFORMATION)
    val paymentInformation: String,
    @SerializedName(SCHEDULE_STATUS)
    val scheduleStatus: ScheduleStatus
) : WownetRetrofitData() {
    companion object {
        private const val ID = "id"
        private const val TITLE = "title"
        private const val STREAM_KEY = "streamKey"
        private const val KEY = "key"
        private const val PAYMENT_INFORMATION = "paymentInformation"
        private const val MEMBER_TYPE = "memberType" // MemberType
        private const val SERVER = "server"
        private const val STREAMING_STATUS = "streamingStatus"
        private const val SCHEDULE_STATUS = "scheduleStatus" // ScheduleStatus
        private const val IS_ENABLED = "isEnabled"
        private const val IS_RECORDED = "isRecorded"
        private const val START_DATE = "startDate"
        private const val END_DATE = "endDate"
        private const val CREATED_AT = "createdAt"
        private const val UPDATED_AT = "updatedAt"
        private const val USER = "user"
        private const val CHATTING_URL = "chattingUrl"
        private const val STREAMING_START = "streamingStart"
        private const val STREAMING_END = "streamingEnd"
        private const val SCHEDULE_START = "scheduleStart"
        private const val SCHEDULE_START_DATE = "scheduleStartDate"
        private const val SCHEDULE_END = "scheduleEnd"
        private const val SCHEDULE_END_DATE = "scheduleEndDate"
        private const val STREAMING_START_DATE = "streamingStartDate"
        private const val STREAMING_END_DATE = "streamingEndDate"
        private const val STREAMING_URL = "streamingUrl"
        private const val MOBILE_STREAMING_URL = "mobileStreamingUrl"
        private const val TIME_STAMP = "timeStamp"
    }
}
