/*
 * Parcelable outcome carried in the fragment-result bundle from dialog to checker.
 */
package kr.co.braterex.twice.permission

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PermissionResult : Parcelable {
    GRANTED, DENIED;
}
