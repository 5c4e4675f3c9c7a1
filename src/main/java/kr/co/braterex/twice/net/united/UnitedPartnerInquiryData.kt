package kr.co.braterex.twice.net.united

import com.google.gson.annotations.SerializedName

/** Answer of partners/join_us/{partnerUniqueId}. */
data class UnitedPartnerInquiryData(
    @SerializedName("id")
    val id: Int
)
