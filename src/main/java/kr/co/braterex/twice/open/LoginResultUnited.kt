/*
 * Closed set of login outcomes passed to TwiceLogin callbacks; Success carries partner id and
 * nickname.
 */
package kr.co.braterex.twice.open

sealed class LoginResultUnited {
    data class Success(val partnerId: Int, val nickname: String): LoginResultUnited()
    object NotAvailable: LoginResultUnited()
    object NeedAnonymousLogin: LoginResultUnited()
    data class Fail(val reason: String): LoginResultUnited()
}
