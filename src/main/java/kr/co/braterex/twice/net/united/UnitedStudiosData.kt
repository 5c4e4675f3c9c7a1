package kr.co.braterex.twice.net.united

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves either flag false when the server omits its key.
 */
data class UnitedStudiosData(
    @SerializedName(ISFREESCHEDULECHAT) val isFreeScheduleChat: Boolean, // 무료회원 스케줄 채팅 가능여부
    @SerializedName(ISALLSCHEDULECHAT) val isAllScheduleChat: Boolean // 전체회원 스케줄 채팅 가능여부
) : UnitedRetrofitData() {
    companion object {
        /**--------------------------------------
         *  키값 설정
         *--------------------------------------*/
        private const val ISFREESCHEDULECHAT = "isFreeScheduleChat" // 무료회원 스케줄 채팅 가능여부
        private const val ISALLSCHEDULECHAT = "isAllScheduleChat" // 전체회원 스케줄 채팅 가능여부
    }
}
