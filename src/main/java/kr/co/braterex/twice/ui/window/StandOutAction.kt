package kr.co.braterex.twice.ui.window

/**
 * 현재 Twice 의 상태
 * SHOW      ==> 윈도우 Visible
 * CLOSE     ==> 윈도우 Gone
 */

enum class StandOutAction {
    SHOW,
    CLOSE,
    BACK_TO_ACTIVITY,
    UPDATE_VIEW,
    BACKGROUND,
    AUDIO,
    FINISH,
    /**
     * Fallback for a null or unrecognised intent action; onStartCommand ignores it.
     */
    NONE
}
