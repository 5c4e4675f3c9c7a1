/*
 * Gson model of a user, holding id, username, nickname and a Role, plus createdAt and updatedAt
 * kept as raw strings, a key, an expiredRefreshToken flag and a numeric timeStamp. Every JSON key
 * comes from a private companion constant, and the nested Role enum reads the same private ROLE_*
 * constants.
 */
package kr.co.braterex.twice.net.data

import com.google.gson.annotations.SerializedName

data class LoginUserData(
    @SerializedName(ID)
    val id: Long,
    @SerializedName(USER_NAME)
    val userName: String,
    @SerializedName(NICK_NAME)
    val nickName: String,
    @SerializedName(ROLE)
    val role: Role,
    @SerializedName(CREATED_AT)
    val createdAt: String,
    @SerializedName(UPDATED_AT)
    val updatedAt: String,
    @SerializedName(KEY)
    val key: String,
    @SerializedName(EXPIRED_REFRESH_TOKEN)
    val expiredRefreshToken: Boolean,
    @SerializedName(TIME_STAMP)
    val timeStamp: Long
) {
    /**
     * Each ROLE_* string is used both as the JSON name and as the enum's value, so the two stay
     * identical.
     */
    companion object {
        private const val ID = "id"
        /**
         * The JSON key is the all-lowercase "username" while the property is userName, so the
         * constant has to keep that spelling.
         */
        private const val USER_NAME = "username"
        private const val NICK_NAME = "nickname"
        private const val ROLE = "role"
        private const val ROLE_USER = "USER"
        private const val ROLE_ADMIN = "ADMIN"
        private const val ROLE_ANNOUNCER = "ANNOUNCER"
        private const val ROLE_STREAMER = "STREAMER"
        private const val ROLE_MESSAGE_REVIEWER = "MESSAGE_REVIEWER"
        private const val ROLE_PANEL = "PANEL"
        private const val ROLE_PD = "PD"
        private const val CREATED_AT = "createdAt"
        private const val UPDATED_AT = "updatedAt"
        private const val KEY = "key"
        private const val EXPIRED_REFRESH_TOKEN = "expiredRefreshToken"
        private const val TIME_STAMP = "timeStamp"
    }

    enum class Role(val value: String) {
        /**
         * 기본 값
         */
        @SerializedName(ROLE_USER)
        USER(ROLE_USER),

        /**
         * ADMIN 권한
         */
        @SerializedName(ROLE_ADMIN)
        ADMIN(ROLE_ADMIN),

        /**
         * 제작 멤버 & Jockey
         */
        @SerializedName(ROLE_ANNOUNCER)
        ANNOUNCER(ROLE_ANNOUNCER),
        
        /**
         * 스트리머
         */
        @SerializedName(ROLE_STREAMER)
        STREAMER(ROLE_STREAMER),

        /**
         * 의견 공유 패널
         */
        @SerializedName(ROLE_MESSAGE_REVIEWER)
        MESSAGE_REVIEWER(ROLE_MESSAGE_REVIEWER),

        /**
         * 패널
         */
        @SerializedName(ROLE_PANEL)
        PANEL(ROLE_PANEL),

        /**
         * 프로그램 PD
         */
        @SerializedName(ROLE_PD)
        PD(ROLE_PD)
    }
}
