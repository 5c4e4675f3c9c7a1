/*
 * Holds a legacy VOD WMS token with a vod id or room id; Empty makes Token's wmsToken fallback
 * return "".
 */
package kr.co.braterex.twice.open.token

sealed interface LegacyVodWmsData {
    data class VodId(val idx: String, val wmsToken: String, val vodId: String) : LegacyVodWmsData
    data class RoomId(val idx: String, val wmsToken: String, val roomId: String) : LegacyVodWmsData
    object Empty : LegacyVodWmsData
}
