package kr.co.braterex.twice.net.united

import com.google.gson.annotations.SerializedName
import kr.co.braterex.twice.net.data.wownet.WownetTokenData

/** Answer of account/check and account/sign_in: the viewer's tokens in its partner. */
data class UnitedCheckData(
    @SerializedName("tokens")
    val token: WownetTokenData,
    @SerializedName("partnerId")
    val partnerId: Int,
    @SerializedName("nickname")
    val nickname: String
)
