/*
 * Splits chat text into plain and colon-wrapped emoji segments and turns emoji segments into
 * inline images. emojiSplit walks the text one character at a time and asks defineEmojiMode for
 * the state, given whether an emoji is open. getEmojiSpannable then sums segment lengths with
 * getLengthUntilIndex to find each emoji's range in the original text. It lays an ImageSpan over
 * that range when getEmojiId and the context yield a drawable.
 */
package kr.co.braterex.twice.ui.live.chat.emoji

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat

/**
 * Both delimiters are the same character, so whether a colon opens or closes an emoji depends only
 * on the current isEmoji state.
 */
val START_EMOJI = ":"
val END_EMOJI = ":"

fun CharSequence.getEmojiSpannable(context: Context): SpannableStringBuilder {
    val data = this.emojiSplit()
    var spannableStringBuilder = SpannableStringBuilder(this)
    // Offsets come from summed segment lengths, which works because the segments join back into
    // exactly the original text; for "hi :smile: ok" the emoji span runs from 3 to 10.
    data.forEachIndexed { idx, emojiSplitData ->
        if (emojiSplitData.isEmoji) {
            getEmojiId(emojiSplitData.text)?.let {
                ContextCompat.getDrawable(context, it)?.let {
                    // ImageSpan draws the drawable within its bounds, so the bounds are set to its
                    // intrinsic size.
                    it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                    spannableStringBuilder.setSpan(
                        ImageSpan(it),
                        data.getLengthUntilIndex(idx),
                        data.getLengthUntilIndex(idx + 1),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
    }

    return spannableStringBuilder
}

// Total text length of all segments before the given index
fun List<EmojiSplitData>.getLengthUntilIndex(index: Int): Int {
    if (index < 1) return 0
    var length = 0
    for (i in 0 until index) {
        length += this[i].text.length
    }

    return length
}

fun CharSequence.defineEmojiMode(
    currentText: String, isEmoji: Boolean
): EmojiMode {
    // Outside an emoji, only a colon changes state; inside one, a colon closes it and any other
    // character extends it.
    return when {
        !isEmoji && currentText == START_EMOJI ->
            EmojiMode.START_EMOJI
        isEmoji && currentText == END_EMOJI ->
            EmojiMode.END_EMOJI
        isEmoji && currentText != END_EMOJI ->
            EmojiMode.EMOJI
        else ->
            EmojiMode.TEXT
    }
}

fun CharSequence.emojiSplit(): List<EmojiSplitData> {
    val list: MutableList<EmojiSplitData> = arrayListOf()
    var textData = ""
    var emojiData = ""
    var isEmoji = false

    // Example: "hi :smile: ok" yields "hi ", then ":smile:" marked as emoji, then " ok".
    for (i in this.indices) {
        val currentText = this[i].toString()

        when (defineEmojiMode(currentText, isEmoji)) {
            EmojiMode.TEXT -> textData += currentText
            // The pending text is emitted even when it is empty, as at the start of ":a:", so the
            // list can hold zero-length text entries; they add nothing to offsets.
            EmojiMode.START_EMOJI -> {
                emojiData += currentText
                list.add(EmojiSplitData(textData))
                textData = ""
                isEmoji = true
            }
            EmojiMode.EMOJI -> emojiData += currentText
            EmojiMode.END_EMOJI -> {
                emojiData += currentText
                list.add(EmojiSplitData(emojiData, true))
                isEmoji = false
                emojiData = ""
            }
        }
    }

    // While an emoji is open, textData is always empty, so flushing text before the leftover emoji
    // keeps the original order.
    if (textData.isNotEmpty()) {
        list.add(EmojiSplitData(textData))
    }

    // An unterminated emoji sequence is kept as plain text
    if (emojiData.isNotEmpty()) {
        list.add(EmojiSplitData(emojiData))
    }

    return list
}

fun getEmojiId(emoji: String): Int? {
    return null
}
