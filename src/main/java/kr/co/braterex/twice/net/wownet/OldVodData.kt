/*
 * Parsed legacy VOD list response: the OldVodItemData entries plus a status string.
 */
package kr.co.braterex.twice.net.wownet

data class OldVodData(
    val data: List<OldVodItemData>,
    val status: String
)
