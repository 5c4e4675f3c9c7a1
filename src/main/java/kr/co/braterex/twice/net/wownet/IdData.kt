/*
 * Immutable holder of seven string fields, carried as the item of OldVodIdData.
 */
package kr.co.braterex.twice.net.wownet

data class IdData(
    val ServiceCode: String,
    val Url: String,
    val AnalID: String,
    val AnalNick: String,
    val vodTitle: String,
    val bRoom: String,
    val wmsAuth: String
)
