package kr.co.braterex.twice.util.rx.event

// 플레이어 창 제스쳐 이벤트
sealed class WindowGestureEvent : TwiceEvent() {

    // 플레이어 창 클릭
    object WindowSingleTapConfirmed : WindowGestureEvent()

    // 플레이어 창 이동
    data class WindowScroll(val lastX : Float, val lastY : Float, val x : Float, val y : Float) : WindowGestureEvent()

}
