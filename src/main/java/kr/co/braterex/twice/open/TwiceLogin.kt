/*
 * Logs a user in through the account service, stores the resulting tokens in the given Token, and
 * reports the outcome through a callback. The credential path calls login and then refresh,
 * starting the second request inside the first one's success handler. The ticket path makes a
 * single check call and adds its subscription to the activity with addTo. On every HTTP error,
 * token.data is reset to empty strings with a fresh timestamp. A 401 then maps to NotAvailable and
 * any other code to NeedAnonymousLogin. Errors that are not HTTP errors yield Fail with the error
 * message.
 */
package kr.co.braterex.twice.open

import androidx.activity.ComponentActivity
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.open.token.TokenData
import kr.co.braterex.twice.util.currentTimestamp
import kr.co.braterex.twice.util.rx.addTo
import kr.co.braterex.twice.util.rx.twiceRxRetrofit
import retrofit2.HttpException

object TwiceLogin {
    /**
     * Runs login, then refresh with login's refreshTokenOrEmpty and scheduleId. Token data is written
     * only after refresh succeeds, and it pairs the login refresh token with the refreshed tokens.
     */
    fun login(token: Token, partnerUniqueId: String, id: String, pw: String, scheduleId: Long, result: (LoginResultUnited) -> Unit) {
        TwiceRetrofitServiceUnited.Account.create().login(partnerUniqueId, id, pw).compose(twiceRxRetrofit()).subscribe({ data ->
            TwiceRetrofitServiceUnited.Account.create().refresh(partnerUniqueId, data.token.refreshTokenOrEmpty, scheduleId)
                .compose(twiceRxRetrofit()).subscribe({ refreshed ->
                    token.data = TokenData(data.token.refreshTokenOrEmpty, refreshed.accessToken, refreshed.chattingToken, refreshed.wmsAuthToken, currentTimestamp())
                    // Success takes partnerId and nickname from the login response, not the
                    // refresh response.
                    result.invoke(LoginResultUnited.Success(data.partnerId, data.nickname))
                }, { ex ->
                    if (ex is HttpException) {
                        // A refresh failure clears the tokens too, even though the login request
                        // itself succeeded.
                        token.data = TokenData("", "", "", "", currentTimestamp())

                        // Example: if refresh returns 403, the token is cleared and the callback
                        // receives NeedAnonymousLogin.
                        when (ex.code()) {
                            401 -> {
                                result.invoke(LoginResultUnited.NotAvailable)
                            }
                            else -> {
                                result.invoke(LoginResultUnited.NeedAnonymousLogin)
                            }
                        }
                    } else {
                        // Fail gets an empty reason when the throwable has no localized message.
                        result.invoke(LoginResultUnited.Fail(ex.localizedMessage ?: ""))
                    }
                })
        }, { ex ->
            if (ex is HttpException) {
                // When the first login fails, refresh is never called, but the token data is still
                // cleared.
                token.data = TokenData("", "", "", "", currentTimestamp())

                when (ex.code()) {
                    401 -> {
                        result.invoke(LoginResultUnited.NotAvailable)
                    }
                    else -> {
                        result.invoke(LoginResultUnited.NeedAnonymousLogin)
                    }
                }
            } else {
                result.invoke(LoginResultUnited.Fail(ex.localizedMessage ?: ""))
            }
        })
    }

    /**
     * Ticket login makes one check call with the schedule, ticket and nickname. Its response
     * already holds all four tokens, so no refresh step follows.
     */
    fun login(activity: ComponentActivity, token: Token, partnerUniqueId: String, scheduleId: Long, ticket: String, nickname: String, result: (LoginResultUnited) -> Unit) {
        TwiceRetrofitServiceUnited.Account.create().check(partnerUniqueId, scheduleId, ticket, nickname)
            .compose(twiceRxRetrofit()).subscribe({ data ->
            token.data = TokenData(data.token.refreshTokenOrEmpty, data.token.accessToken, data.token.chattingToken, data.token.wmsAuthToken, currentTimestamp())
            result.invoke(LoginResultUnited.Success(data.partnerId, data.nickname))
        }, { ex ->
            if (ex is HttpException) {
                token.data = TokenData("", "", "", "", currentTimestamp())

                when (ex.code()) {
                    401 -> {
                        result.invoke(LoginResultUnited.NotAvailable)
                    }
                    else -> {
                        result.invoke(LoginResultUnited.NeedAnonymousLogin)
                    }
                }
            } else {
                result.invoke(LoginResultUnited.Fail(ex.localizedMessage ?: ""))
            }
        }).addTo(activity)
    }
}
