package kr.co.braterex.twice.util.rx.event

import kr.co.braterex.twice.ui.player.chat.ChatAdapterData

// 플레이어 서비스 및 액티비티 이벤트
sealed class VodServiceEvent : TwiceEvent() {

    /**
     * These codes are the default `code` values of the chat login failure events below. Being
     * private, they can only be read through those events' `code` property, and a caller that
     * passes its own code replaces them.
     */
    companion object {
        /**
         * Each failure has a distinct code, so a receiver can tell the four apart by `code` alone,
         * even when `exception` is null.
         */
        private const val AUTH_ANONYMOUS_FAIL = "AUTH_ANONYMOUS_FAIL"
        private const val AUTH_ANONYMOUS_UID_FAIL = "AUTH_ANONYMOUS_UID_FAIL"
        private const val AUTH_JWT_FAIL = "AUTH_JWT_FAIL"
        private const val AUTH_JWT_UID_FAIL = "AUTH_JWT_UID_FAIL"
    }

    // Vod 비디오 재생
    object Play : VodServiceEvent()

    // Vod 비디오 재생시 필요한 정보가 없는 경우
    object IntentDataEmpty : VodServiceEvent()

    // Vod 비디오 재생시 필요한 정보가 잘못된 경우
    object IntentDataWrong : VodServiceEvent()

    // Vod 비디오 재생시 세션이 만료된 경우
    object SessionExpired : VodServiceEvent()

    // 채팅 타임스탬프 이벤트
    data class ChatTimestamp(val timestamp: Long) : VodServiceEvent()

    // 채팅 콘텐츠 메시지 전체수신
    data class ChatAllData(val data: ArrayList<ChatAdapterData>) : VodServiceEvent()

    // chat auth login fail with anonymous
    data class ChatLoginAnonymousFail(val exception: Exception?, val code: String = AUTH_ANONYMOUS_FAIL) : VodServiceEvent()

    // chat auth get uid fail with anonymous
    data class ChatLoginAnonymousUidFail(val exception: Exception?, val code: String = AUTH_ANONYMOUS_UID_FAIL) : VodServiceEvent()

    // chat auth login fail with jwt
    data class ChatLoginJwtFail(val exception: Exception?, val code: String = AUTH_JWT_FAIL) : VodServiceEvent()

    // chat auth get uid failed with jwt
    data class ChatLoginJwtUidFail(val exception: Exception?, val code: String = AUTH_JWT_UID_FAIL) : VodServiceEvent()

}
