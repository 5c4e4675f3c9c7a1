/*
 * Response wrapper pairing a single IdData item with a status string.
 */
package kr.co.braterex.twice.net.wownet

data class OldVodIdData(
    val item: IdData,
    val status: String
)
