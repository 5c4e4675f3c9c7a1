package app.sample;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

public class MaxBytesInputFilter implements InputFilter {
    private String charsetName;
    private int maxBytes;
    private String[] blockedStrings;

    public MaxBytesInputFilter(int maxBytes, String charsetName, String[] blockedStrings) {
        this.maxBytes = maxBytes;
        this.charsetName = charsetName;
        this.blockedStrings = blockedStrings;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // if blockedStrings is set, and the text is in it, return ""
        if (blockedStrings != null) {
            for (String blockedStr : blockedStrings) {
                if (source.toString().equalsIgnoreCase(blockedStr)) {
                    return "";
                }
            }
        }

        // build the text as it would look after the edit, starting with dest up to the insert position
        String fullString = new String();

        fullString += dest.subSequence(0, dstart);

        // adding the new text to it
        fullString += source.subSequence(start, end);

        // adding the rest of dest to it
        fullString += dest.subSequence(dend, dest.length());

        // capacity left for that complete text in characters, after the extra bytes of multi-byte characters
        int bytesCount = remainingCapacity(fullString);

        // the amount of free space is max minus the original content
        int currentCapacity = bytesCount - (dest.length() - (dend - dstart));

        // there is no more capacity. well ok, still empty strings are accepted
        if (currentCapacity <= 0) {
            return "";
        }

        // if the new string overhangs the remaining capacity, cut it
        if (currentCapacity < end - start) {
            return source.subSequence(start, currentCapacity + start);
        }

        // everything fits, keep the input as it is
        return null;
    }

    private int byteLength(String s) {
        try {
            return s.getBytes(this.charsetName).length;
        } catch (UnsupportedEncodingException uee) {
        }
        return 0;
    }

    private int remainingCapacity(String s) {
        return maxBytes - (byteLength(s) - s.length());
    }

    public MaxBytesInputFilter(int maxBytes, String charsetName) {
        this.maxBytes = maxBytes;
        this.charsetName = charsetName;
        this.blockedStrings = null;
    }
}
