/*
 * Gson model for one banned word, with its id, text, createdAt and updatedAt kept as raw strings,
 * and an enabled flag.
 */
package kr.co.braterex.twice.net.data

import com.google.gson.annotations.SerializedName

data class BanWordData(
        @SerializedName(ID)
        val id: Int,
        @SerializedName(WORD)
        val word: String,
        @SerializedName(CREATED_AT)
        val createdAt: String,
        @SerializedName(UPDATED_AT)
        val updatedAt: String,
        @SerializedName(ENABLED)
        val enabled: Boolean
) {
    /**
     * Gson reads each key from these strings, not from the property names, so a property can be
     * renamed without changing the parsed JSON.
     */
    companion object {
        private const val ID = "id"
        private const val WORD = "word"
        private const val CREATED_AT = "createdAt"
        private const val UPDATED_AT = "updatedAt"
        private const val ENABLED = "enabled"
    }
}
