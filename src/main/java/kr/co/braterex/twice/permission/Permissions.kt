/*
 * Declares required and optional permissions with API ranges and filters them once, at object
 * initialization, by the running SDK level. Only POST_NOTIFICATIONS is required, and only on API
 * 33 or later. Below that, both target lists are empty.
 */
package kr.co.braterex.twice.permission

import android.os.Build

object Permissions {

    private val requirePermissions = arrayOf(
        PermissionData(
            "android.permission.POST_NOTIFICATIONS",
            minVersion = Build.VERSION_CODES.TIRAMISU
        )
    )

    private val optionalPermissions = arrayOf<PermissionData>()

    val targetRequiredPermission = requirePermissions.filter {
        Build.VERSION.SDK_INT in it.minVersion..it.maxVersion
    }.map {
        it.permission
    }

    val targetOptionalPermission = optionalPermissions.filter {
        Build.VERSION.SDK_INT in it.minVersion..it.maxVersion
    }.map {
        it.permission
    }
}
