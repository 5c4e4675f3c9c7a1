package kr.co.braterex.twice.util.rx.event

// 플레이어 셋팅 이벤트
sealed class VodSettingEvent : TwiceEvent() {

    // 플레이어 셋팅창 종료
    object Dismiss : VodSettingEvent()

    // VOD 속도 선택
    data class ChangeSpeed(val speed: Float) : VodSettingEvent()

}
