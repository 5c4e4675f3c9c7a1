/*
 * Carries one popup's content and settings between Android components as a Parcelable.
 * writeToParcel and Creator.createFromParcel must handle the fields in the same order, because a
 * Parcel stores no field names.
 */
package kr.co.braterex.twice.ui

import android.os.Parcel
import android.os.Parcelable
import kr.co.braterex.twice.net.data.wownet.SummarySubData

data class PopupData(
    val id: Int,
    val contentsType: SummarySubData.PopupData.Type,
    val popupName: String,
    val contents: String,
    val imageUrl: String,
    val targetUrl: String,
    val openType: String?,
    val closeOption: String,
    val createdAt: String,
    val updatedAt: String
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // The enum is written as its name, and valueOf on read throws if that name matches no Type
        // constant.
        parcel.writeString(contentsType.name)
        parcel.writeString(popupName)
        parcel.writeString(contents)
        parcel.writeString(imageUrl)
        parcel.writeString(targetUrl)
        // openType is the only field allowed to be null, so it alone is read back without !!.
        parcel.writeString(openType)
        parcel.writeString(closeOption)
        parcel.writeString(createdAt)
        parcel.writeString(updatedAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PopupData> {
        override fun createFromParcel(parcel: Parcel): PopupData {
            return PopupData(
                parcel.readInt(),
                SummarySubData.PopupData.Type.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PopupData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PopupData> = Creator()
    }
}
