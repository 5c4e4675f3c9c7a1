/*
 * Holds one older VOD entry as immutable values, with equality and copy generated by the data
 * class.
 */
package kr.co.braterex.twice.net.wownet

data class OldVodItemData(
    val analid: String,
    val analnick: String,
    val chaturl: Any,
    val filename: String,
    val location: String,
    val playtime: Int,
    val read_count: Int,
    val rec_date: String,
    val room: String,
    val rtmpurl: String,
    val service_code: String,
    val service_id: Int,
    val thumbnail_url: String,
    val title: String,
    val url: String,
    val vod_id: Int,
    val wmsAuth: String
)
