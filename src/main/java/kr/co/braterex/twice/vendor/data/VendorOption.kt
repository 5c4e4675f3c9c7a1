/*
 * Holds a chat group and a Firebase group of switches, all false by default; chat and firebase run
 * the given receiver lambda on the one existing group, so repeated calls add to earlier settings.
 */
package kr.co.braterex.twice.vendor.data

/**
 * One vendor's switches, filled by TwiceOptions' presets.
 */
class VendorOption {
    class ChatOption {
        var useChatEmoticon = false
        var useChatLinkButton = false
    }

    class FirebaseOption {
        var usePrivateChat = false
        var allowAnonymousUserChat = false
    }

    val chatOption = ChatOption()
    val firebaseOption = FirebaseOption()

    fun chat(init: ChatOption.() -> Unit) = chatOption.init()

    fun firebase(init: FirebaseOption.() -> Unit) = firebaseOption.init()
}
