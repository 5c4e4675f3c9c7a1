/*
 * Percent-encodes only Hangul syllables in a string as UTF-8 and leaves every other character, URL
 * delimiters included, as it is.
 */
package kr.co.braterex.twice.util

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object EncodingUtil {

    fun encodeUrlOnlyKorean(url:String):String{
        var str = ""
        for(i in url.toCharArray()){
            // The range is U+AC00 to U+D7A3 inclusive; for example, '가' becomes %EA%B0%80.
            if(i >= '\uAC00' && i < '\uD7A4'){
                try {
                    str+= URLEncoder.encode(i.toString(), "utf-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                    str+=i
                }
            }else{
                str+=i
            }
        }
        return str
    }
}
