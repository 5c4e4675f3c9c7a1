package kr.co.braterex.twice.open

import android.Manifest
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity

/**
 * Whether the host app lets the player reach its servers at all: it must hold INTERNET.
 */
object TwicePermission {
    fun check(activity: FragmentActivity, result: (Boolean) -> Unit) {
        result(activity.checkSelfPermission(Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED)
    }
}
