package kr.co.braterex.twice.open.result

/**
 * Closed set of live outcomes, so a when over it needs no else branch.
 */
sealed class TwiceLiveResult {
    object BanedUser : TwiceLiveResult()

    // 로그인 실패
    object UserAuthFail : TwiceLiveResult()

    // live가 시작되지 않은 상태
    object LiveNotStarted : TwiceLiveResult()

    // live api 통신 결과가 fail인 경우
    object LiveApiFail : TwiceLiveResult()

    // 방 id를 찾을 수 없는 경우
    object LiveNotAvailable : TwiceLiveResult()
}
