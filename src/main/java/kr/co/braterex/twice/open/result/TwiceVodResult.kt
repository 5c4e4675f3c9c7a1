package kr.co.braterex.twice.open.result

/**
 * Closed set of VOD outcomes, so a when over it needs no else branch.
 */
sealed class TwiceVodResult {
    object VodNotAvailable : TwiceVodResult()

    // vod api 통신 결과가 fail인 경우
    object VodApiFail : TwiceVodResult()

    // vod를 찾을 수 없는 경우
    object VodNotFound : TwiceVodResult()
}
