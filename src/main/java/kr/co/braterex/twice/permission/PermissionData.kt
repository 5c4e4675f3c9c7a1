/*
 * Holds one permission name and the inclusive API-level range in which it is requested.
 */
package kr.co.braterex.twice.permission

import android.os.Build

data class PermissionData(
    val permission: String,
    val minVersion: Int = Build.VERSION_CODES.LOLLIPOP,
    val maxVersion: Int = Int.MAX_VALUE,
)
