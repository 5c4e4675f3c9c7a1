package kr.co.braterex.twice.util.rx.event

// 플레이어 컨트롤러 이벤트
sealed class VodControllerEvent : TwiceEvent() {

    // 잠금 이벤트
    object DoLockEvent : VodControllerEvent()

    // 화면 회전 이벤트
    object ChangeRotation : VodControllerEvent()

    // 라디오 모드 전환 이벤트
    object DoRadioEvent : VodControllerEvent()

    // 피쳐인픽쳐 실행 이벤트
    object DoPipEvent : VodControllerEvent()

    // 축소 이벤트
    object DoReduceEvent : VodControllerEvent()

    // 톱니바퀴 버튼 이벤트
    object ShowSetting : VodControllerEvent()

    // 채팅창 on / off 여부
    data class VodChatVisible(val isVisible: Boolean) : VodControllerEvent()

}
