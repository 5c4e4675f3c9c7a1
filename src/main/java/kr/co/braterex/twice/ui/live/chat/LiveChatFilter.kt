package kr.co.braterex.twice.ui.live.chat

import java.util.regex.Pattern
import kotlin.text.Regex

object LiveChatFilter {
    private const val NUMBER_REGEX = "[\\d]"
    private const val PHONE_REGEX = "(.*[\\d\\s!@#$%^&*()_+\\-=\\[\\]{};':\"\\\\|,.<>\\/?~`]{8,}.*)"

    // Masks digits when the text looks like it contains a phone number (more than 7 digits)
    fun numberFilter(originalString: String): String {
        return if (Pattern.matches(PHONE_REGEX, originalString)) {
            val pattern = Pattern.compile(NUMBER_REGEX)

            if (originalString.split(pattern).size - 1 > 7) {
                originalString.replace(Regex(NUMBER_REGEX), "*")
            } else {
                originalString
            }
        } else {
            originalString
        }
    }
}
