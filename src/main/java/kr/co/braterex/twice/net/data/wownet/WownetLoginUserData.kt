/*
 * Holds the logged-in user read from JSON by Gson, mapping each key through @SerializedName. role
 * and group decode into enums from WownetRetrofitData, partner decodes into a nested
 * WownetPartnerData object, createdAt and updatedAt stay unparsed strings, and timeStamp is a
 * plain number.
 */
package kr.co.braterex.twice.net.data.wownet

import com.google.gson.annotations.SerializedName

data class WownetLoginUserData(
    @SerializedName(ID)
    val id: Long,

    @SerializedName(USERNAME)
    val username: String,

    @SerializedName(NICKNAME)
    val nickname: String,

    @SerializedName(PARTNER)
    val partner: WownetPartnerData,

    @SerializedName(ROLE)
    val role: Role,

    @SerializedName(CREATED_AT)
    val createdAt: String,

    @SerializedName(UPDATED_AT)
    val updatedAt: String,

    @SerializedName(TIME_STAMP)
    val timeStamp: Long,

    @SerializedName(GROUP)
    val group: Group
) : WownetRetrofitData() {
    /**
     * The key strings are private, so only this class's annotations use them.
     */
    companion object {
        private const val ID = "id"
        private const val USERNAME = "username"
        private const val NICKNAME = "nickname"
        private const val PARTNER = "partner"
        private const val ROLE = "role"
        private const val CREATED_AT = "createdAt"
        private const val UPDATED_AT = "updatedAt"
        private const val TIME_STAMP = "timeStamp"
        private const val GROUP = "group"
    }
}
