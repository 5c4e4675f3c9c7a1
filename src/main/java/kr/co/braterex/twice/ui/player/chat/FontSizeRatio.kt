package kr.co.braterex.twice.ui.player.chat

/**
 * A chat message's text size in sp, from the message's size field.
 */
enum class FontSizeRatio(val value: Float) {
    SMALL_RATIO(12f), MEDIUM_RATIO(14f), LARGE_RATIO(17f);

    companion object {
        fun init() = MEDIUM_RATIO

        fun init(size: String) = when (size.uppercase()) {
            "SMALL" -> SMALL_RATIO
            "LARGE" -> LARGE_RATIO
            else -> MEDIUM_RATIO
        }
    }
}
