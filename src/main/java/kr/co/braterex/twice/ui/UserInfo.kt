/*
 * Holds a viewer's id, names, key, role, partner id, chat-block flag and payment information as a
 * Parcelable data class.
 */
package kr.co.braterex.twice.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UserInfo(
    val id: Long,
    val nickName: String,
    val userName: String,
    val key: String,
    val role: String,
    val partnerId: Int,

    // 채팅 밴여부
    val isBlockedChat: Boolean = false,
    val paymentInformation: String
) : Parcelable
