/*
 * Five viewer record shapes under one sealed class, so a when over a ViewersData is checked to
 * cover all five.
 */
package kr.co.braterex.twice.ui.player.chat

/**
 * The viewer's record under viewers/{chatRoomKey}/{uid}, one shape per service. The field names are
 * the database keys that ChatManager's listeners read back (is_kicked/isKicked, timestamp,
 * is_blocked_chat/isBlockedChat).
 */
sealed class ViewersData {
    /**
     * Kiwoom keeps both id and uid as strings and has no blocked-chat flag.
     */
    data class Kiwoom(
        val id: String,
        val nickname: String,
        val role: String,
        val timestamp: Long,
        val uid: String,
        val username: String
    ) : ViewersData()

    /**
     * user_id is a Long here; the anonymous shape below stores the same key as a String.
     */
    data class Wownet(
        val is_blocked_chat: Boolean,
        val role: String,
        val user_id: Long,
        val username: String,
        val nickname: String,
        val timestamp: Long,
        val uuid: String
    ) : ViewersData()

    data class WownetAnonymous(
        val is_blocked_chat: Boolean,
        val role: String,
        val user_id: String,
        val username: String,
        val nickname: String,
        val timestamp: Long,
        val uuid: String
    ) : ViewersData()

    /**
     * United uses camelCase keys and adds partnerId; unlike the Wownet shapes it has no uuid.
     */
    data class United(
        val isBlockedChat: Boolean,
        val role: String,
        val userId: Long,
        val partnerId: Int,
        val username: String,
        val nickname: String,
        val timestamp: Long
    ) : ViewersData()

    /**
     * Differs from United only in userId being a String.
     */
    data class UnitedAnonymous(
        val isBlockedChat: Boolean,
        val role: String,
        val userId: String,
        val partnerId: Int,
        val username: String,
        val nickname: String,
        val timestamp: Long
    ) : ViewersData()
}
