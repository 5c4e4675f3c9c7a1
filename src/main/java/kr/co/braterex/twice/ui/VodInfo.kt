/*
 * Carries a video title and URL across a Parcel: writeToParcel writes title then url, and the
 * nested Creator, published as the static CREATOR field, reads two strings back in that same order
 * to rebuild the value.
 */
package kr.co.braterex.twice.ui

import android.os.Parcel
import android.os.Parcelable

data class VodInfo(
    val title: String,
    val url  : String
) : Parcelable {

    class Creator : Parcelable.Creator<VodInfo> {

        override fun createFromParcel(parcel: Parcel): VodInfo {
            // The reads must stay in write order, and the !! throws if either string comes back
            // null.
            return VodInfo(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<VodInfo?> {
            return arrayOfNulls(size)
        }

    }

    /* Parcelable interface implementations */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodInfo> = Creator()
    }

}
