/*
 * Gson model for a user record, with its account flags, id and nickname, and a nested SignInData
 * read from the "tokens" key. Each property takes its JSON key from a private companion constant.
 */
package kr.co.braterex.twice.net.data

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without running this constructor, so a key missing from the JSON leaves a
 * String property null despite its non-null type.
 */
data class KiwoomUserData(
        @SerializedName(ELW)
        val elw: String,
        @SerializedName(EXCHANGE)
        val foreignExchange: String,
        @SerializedName(FUTURES)
        val foreignFutures: String,
        @SerializedName(FREE_MEMBER)
        val freeMember: Boolean,
        @SerializedName(OPTIONS)
        val futuresOptions: String,
        @SerializedName(ID)
        val id: String,
        @SerializedName(LIVE_APPLY)
        val liveApply: Boolean,
        @SerializedName(NICK_NAME)
        val nickname: String,
        @SerializedName(TOKENS)
        val tokens: SignInData
) {
    /**
     * Some constant names differ from the keys they hold: EXCHANGE holds "foreignExchange" and
     * OPTIONS holds "futuresOptions". Gson matches only the string value.
     */
    companion object {
        private const val EXCHANGE = "foreignExchange"
        private const val FUTURES = "foreignFutures"
        private const val OPTIONS = "futuresOptions"
        private const val ELW = "elw"
        private const val LIVE_APPLY = "liveApply"
        private const val FREE_MEMBER = "freeMember"
        private const val ID = "id"
        private const val NICK_NAME = "nickname"
        private const val TOKENS = "tokens"
    }
}
