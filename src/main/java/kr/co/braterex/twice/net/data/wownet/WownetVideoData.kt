/*
 * Describes one video record from a JSON response, which Gson fills by matching each property to
 * the key named in its @SerializedName. The date and timestamp fields stay raw strings with no
 * parsing here, while vodType is converted by Gson into the VodType type.
 */
package kr.co.braterex.twice.net.data.wownet

import com.google.gson.annotations.SerializedName

data class WownetVideoData(
  @SerializedName(ID)
  val id: Long,
  @SerializedName(FILE_NAME)
  val fileName: String,
  @SerializedName(STREAM_URL)
  val mobileStreamUrl: String,
  @SerializedName(IS_ENABLED)
  val isEnabled: Boolean,
  @SerializedName(RECORD_END_DATE)
  val recordEndDate: String,
  @SerializedName(RECORD_START_DATE)
  val recordStartDate: String,
  @SerializedName(VOD_TYPE)
  val vodType: VodType,
  @SerializedName(CREATED_AT)
  val createdAt: String,
  @SerializedName(UPDATED_AT)
  val updatedAt: String,
  @SerializedName(TIME_STAMP)
  val timeStamp: String
) : WownetRetrofitData() {

  /**
   * Each value is the JSON key read for its property, so changing one changes the key looked up,
   * not the Kotlin property name.
   */
  companion object {
    private const val ID = "id"
    private const val FILE_NAME = "fileName"
    private const val STREAM_URL = "mobileStreamUrl"
    private const val IS_ENABLED = "isEnabled"
    private const val RECORD_END_DATE = "recordEndDate"
    private const val RECORD_START_DATE = "recordStartDate"
    private const val VOD_TYPE = "vodType"
    private const val CREATED_AT = "createdAt"
    private const val UPDATED_AT = "updatedAt"
    private const val TIME_STAMP = "timeStamp"
  }
}
