/*
 * Describes a wownet user as Gson reads it: profile fields, role, ban and chat-block flags, and
 * the user's tokens nested as a WownetTokenData object.
 */
package kr.co.braterex.twice.net.data.wownet

import com.google.gson.annotations.SerializedName

data class WownetUserData(
    @SerializedName(USERNAME)
    val username: String,
    @SerializedName(NICKNAME)
    val nickname: String, // 개인닉네임
    @SerializedName(TOKENS)
    val token: WownetTokenData,
    @SerializedName(ROLE)
    val role: Role,
    @SerializedName(IS_BAN)
    val isBan: Boolean, // 밴유무
    @SerializedName(IS_BLOCKING_CHAT)
    val isBlockingChat: Boolean // 채금 유무
) : WownetRetrofitData() {
    companion object {
        private const val USERNAME = "username"
        private const val NICKNAME = "nickname"
        /**
         * The JSON key is plural while the property is token; it holds one nested object, not a
         * list.
         */
        private const val TOKENS = "tokens" // WownetTokenData
        private const val ROLE = "role" // Role
        private const val IS_BAN = "isBan"
        private const val IS_BLOCKING_CHAT = "isBlockingChat"
    }
}
