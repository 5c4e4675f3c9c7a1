/*
 * Models chat records read from Firebase Realtime Database for several chat sources, one data
 * class per record shape, and turns them into ChatAdapterData. Every field has a default, so each
 * class gets the no-argument constructor that Firebase object mapping needs. Kiwoom drops blocked
 * messages, United masks some nicknames and compares the sender with the current uid, and Wownet
 * passes its fields through; UnitedWrite has no conversion method.
 */
package kr.co.braterex.twice.ui.player.chat

sealed class FirebaseChatData {

    /**
     * IgnoreExtraProperties makes Firebase skip stored fields that this class does not declare,
     * instead of logging warnings.
     */
    @com.google.firebase.database.IgnoreExtraProperties
    data class Kiwoom(
            var message_status: String = "NOT_FILTERED",
            var text: String = "",
            var timestamp: Long = 0L,
            var nickname: String = "",
            var color: String = ""
    ) : FirebaseChatData() {

        fun convertChatAdapterData(key: String): ChatAdapterData? {
            // Only the exact status "BLOCK" yields null; the default "NOT_FILTERED" and any other
            // value produce an entry.
            return if (message_status != "BLOCK") {
                ChatAdapterData(
                        key,
                        text,
                        "",
                        timestamp,
                        nickname,
                        color,
                        "",
                        FontSizeRatio.init()
                )
            } else {
                null
            }
        }

        /**
         * Unlike convertChatAdapterData, this does not check message_status, so blocked messages
         * still produce an entry.
         */
        fun convertPrivateChatAdapterData(key: String): ChatAdapterData {
            return ChatAdapterData(
                    key,
                    text,
                    "",
                    timestamp,
                    nickname,
                    color,
                    "",
                    FontSizeRatio.init()
            )
        }
    }

    @com.google.firebase.database.IgnoreExtraProperties
    data class United(
            var body: String = "",
            var color: String = "",
            var isBold: Boolean = false,
            var nickname: String = "",
            var role: String = "",
            var size: String = "",
            var timestamp: Long = 0L,
            var userKey: String = ""
    ) : FirebaseChatData() {

        /**
         * The last argument is true only when uid differs from the message's userKey, and false
         * when both are equal, including both empty.
         */
        fun convertChatAdapterData(key: String, uid: String): ChatAdapterData = ChatAdapterData(
                key,
                body,
                "",
                timestamp,
                maskNickname(nickname, role),
                color,
                role,
                FontSizeRatio.init(size),
                isBold,
                false,
                this.userKey,
                false,
                uid != this.userKey
        )

        // Masks user and anonymous nicknames down to their first and last character; "" on failure.
        private fun maskNickname(name: String, role: String): String = runCatching {
            var _name = name
            // contains("USER") matches any role with that substring, while "ANONYMOUS" must match
            // exactly.
            if ((role.contains("USER") || role == "ANONYMOUS") && _name.isNotEmpty()) {
                if (_name.length == 1) {
                    // A one-character name is repeated around the stars, so "A" becomes "A*****A".
                    _name += "*****$name"
                } else {
                    // For example, "Kim" becomes "K*****m".
                    _name = _name.first() + "*****" + _name.last()
                }
            }
            _name
        }.getOrDefault("")
    }

    @com.google.firebase.database.IgnoreExtraProperties
    data class UnitedWrite(
            var body: String = "",
            var nickname: String = "",
            var role: String = "",
            var timestamp: Long = 0L,
            var userKey: String = ""
    ) : FirebaseChatData()

    @com.google.firebase.database.IgnoreExtraProperties
    data class Wownet(
            var body: String = "",
            var emoji: String = "",
            var nickname: String = "",
            var role: String = "",
            var timestamp: Long = 0L,
            var user_key: String = "",
            var color: String = "",
            var size: String = ""
    ) : FirebaseChatData() {

        /**
         * Unlike Kiwoom, this carries emoji and role through and builds the font ratio from the
         * stored size string.
         */
        fun convertChatAdapterData(key: String) = ChatAdapterData(
                key,
                body,
                emoji,
                timestamp,
                nickname,
                color,
                role,
                FontSizeRatio.init(size)
        )
    }
}
