package kr.co.braterex.twice.net.data.account

/** Answers of the suspend token refresh calls, which nothing calls; none of their fields is read. */
sealed class TwiceRefreshTokenData {
    class Wownet : TwiceRefreshTokenData()
    class Kiwoom : TwiceRefreshTokenData()
}
