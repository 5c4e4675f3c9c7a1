package kr.co.braterex.twice.open.token

/**
 * The tokens of one login. timestamp is when the tokens were (re)issued; beginStamp is when the
 * login began, which bounds how long a refresh may extend it.
 */
class TokenData(
    var refreshToken: String = "",
    var accessToken: String = "",
    var chattingToken: String = "",
    var wmsToken: String = "",
    var timestamp: Long = 0L
) {
    val beginStamp: Long = timestamp
}
