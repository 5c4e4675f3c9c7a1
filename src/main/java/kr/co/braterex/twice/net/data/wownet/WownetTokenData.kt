/*
 * Holds the set of tokens issued for a wownet user, read by Gson from the JSON keys named in the
 * companion object. Only the refresh token is nullable, and refreshTokenOrEmpty turns it into a
 * non-null String for callers.
 */
package kr.co.braterex.twice.net.data.wownet

import com.google.gson.annotations.SerializedName

data class WownetTokenData(
    @SerializedName(ACCESS_TOKEN)
    val accessToken: String,
    @SerializedName(CHATTING_TOKEN)
    val chattingToken: String,
    @SerializedName(CREATED_AT)
    val createdAt: String,
    @SerializedName(REFRESH_TOKEN)
    val refreshToken: String?,
    @SerializedName(WMS_AUTH_TOKEN)
    val wmsAuthToken: String,
    @SerializedName(VOD_WMS_AUTH_TOKEN)
    val vodWmsAuthToken: String
) {
    companion object {
        private const val ACCESS_TOKEN = "accessToken"
        private const val CHATTING_TOKEN = "chattingToken"
        private const val WMS_AUTH_TOKEN = "wmsAuthToken"
        private const val VOD_WMS_AUTH_TOKEN = "vodWmsAuthToken"
        private const val CREATED_AT = "createdAt"
        private const val REFRESH_TOKEN = "refreshToken"
    }

    // Refresh token, or an empty string when missing or blank
    val refreshTokenOrEmpty: String
        get() = when {
            // isNullOrBlank catches null, "" and whitespace such as "  ", and all of these give
            // ""; its contract lets the else branch return refreshToken as a non-null String.
            refreshToken.isNullOrBlank() -> ""
            else -> refreshToken
        }
}
