package kr.co.braterex.twice.net.united

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields by the keys below without calling this constructor. A key missing from
 * the response leaves a non-null String or enum as null and a Boolean as false.
 */
data class UnitedScheduleData(
    @SerializedName(ID) val id: Long, // 스케줄 고유 ID
    @SerializedName(STREAMING_URL) val streamUrl: String, // 스트리밍 URL
    @SerializedName(MOBILE_STREAMING_URL) val mobileStreamingUrl: String, // 모바일 스트리밍 URL
    @SerializedName(TITLE) val title: String, // 스케줄 명칭
    @SerializedName(MEMBER_TYPE) val memberType: MemberType, // 멤버쉽 타입
    @SerializedName(CHATTING_URL) val chattingUrl: String, // 채팅서버 URL
    @SerializedName(KEY) val key: String, //스케줄 키값
    @SerializedName(IS_ENABLED) val isEnabled: Boolean, // 스케줄 사용가능여부
    @SerializedName(IS_RECORDED) val isRecorded: Boolean, // 녹화 사용 여부
    @SerializedName(SCHEDULE_STATUS) val scheduleStatus: ScheduleStatus, // 생방송 시간표 상태
) : UnitedRetrofitData() {
    companion object {
        /**--------------------------------------
         *  키값 설정
         *--------------------------------------*/
        private const val ID = "id" // 스케줄 고유 ID
        private const val CREATED_AT = "createdAt" // 생성일자
        private const val UPDATED_AT = "updatedAt" // 수정일자
        private const val TITLE = "title" // 스케줄 명칭
        private const val USER = "user" // 방송 진행자
        private const val STREAMING_URL = "streamingUrl" // 스트리밍 URL
        private const val MOBILE_STREAMING_URL = "mobileStreamingUrl" // 모바일 스트리밍 URL
        private const val SCHEDULE_START_DATE = "scheduleStartDate" // 스케줄 시작 날짜(스케줄에만 적용)
        private const val SCHEDULE_END_DATE = "scheduleEndDate" // 스케줄 종료 날짜(스케줄에만 적용)
        private const val STREAMING_START_DATE = "streamingStartDate" // 스트리밍 시작 날짜(스트리밍에만 적용)
        private const val STREAMING_END_DATE = "streamingEndDate" // 스트리밍 종료 날짜(스트리밍에만 적용)
        private const val MEMBER_TYPE = "memberType" // 멤버쉽 타입(ALL, FREE, PAID)
        private const val STREAM_KEY = "streamKey" // 스트리밍 키값
        private const val TIME_STAMP = "timeStamp" // 타임스탬프
        private const val SERVER = "server" // 서버
        private const val START_DATE = "startDate" // 시작일자
        private const val END_DATE = "endDate" // 종료일자
        private const val CHATTING_URL = "chattingUrl" // 채팅서버 URL
        private const val KEY = "key" //스케줄 키값
        private const val IS_ENABLED = "isEnabled" // 스케줄 사용가능여부
        private const val IS_RECORDED = "isRecorded" // 녹화 사용 여부
        private const val SCHEDULE_STATUS = "scheduleStatus" // 생방송 시간표 상태
        private const val STREAMING_STATUS = "streamingStatus" // 스트리밍 실시간 상태 (START, END, WAITING)
        private const val SCHEDULE_START = "scheduleStart" // 스케쥴 시작여부(스케줄에만 적용)
        private const val SCHEDULE_END = "scheduleEnd" // 스케쥴 종료여부(스케줄에만 적용)
        private const val STREAMING_START = "streamingStart" // 실시간 스트리밍 시작/해제(스트리밍에만 적용)
        private const val STREAMING_END = "streamingEnd" // 실시간 스트리밍 시작/해제(스트리밍에만 적용)
    }
}
