/*
 * Bundles a schedule's title, stream address, chat keys and chat flags into a Parcelable so it can
 * pass between Android components. The Creator reads the values in exactly the order writeToParcel
 * writes them.
 */
package kr.co.braterex.twice.ui

import android.os.Parcel
import android.os.Parcelable

data class ScheduleInfo(
    val title: String,
    val streamingUrl: String,
    val chatRoomKey: String,
    val partnerUniqueId: String,
    val scheduleId: Long,
    val isFreeScheduleChat: Boolean,
    val isAllScheduleChat: Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(streamingUrl)
        parcel.writeString(chatRoomKey)
        parcel.writeString(partnerUniqueId)
        parcel.writeLong(scheduleId)
        // Booleans are written as ints, 1 for true and 0 for false, and any nonzero value reads
        // back as true.
        parcel.writeInt(if (isFreeScheduleChat) { 1 } else { 0 })
        parcel.writeInt(if (isAllScheduleChat) { 1 } else { 0 })
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ScheduleInfo> {
        override fun createFromParcel(parcel: Parcel): ScheduleInfo {
            return ScheduleInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ScheduleInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleInfo> = Creator()
    }
}
