/*
 * Decides whether the app's permission gate is already passed and, if not, shows
 * PermissionDialogFragment and passes on its outcome. The constructor registers a fragment-result
 * listener under PERMISSION_REQUEST on the given FragmentManager. The dialog posts GRANTED or
 * DENIED there; the outcome is saved in SharedPreferences and then forwarded to the listener. Call
 * setResultListener before check(), because check() reports an immediate GRANTED synchronously,
 * and results that arrive with no listener set are dropped.
 */
package kr.co.braterex.twice.permission

import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

class PermissionChecker(
    private val requestFragmentManager: FragmentManager,
    private val context: Context,
    lifecycleOwner: LifecycleOwner
) {

    /**
     * Needs the fragment's view to exist, since viewLifecycleOwner throws otherwise. Results go
     * through the parent fragment manager, the one the dialog is shown on.
     */
    constructor(fragment: Fragment) : this(
        fragment.parentFragmentManager,
        fragment.requireContext(),
        fragment.viewLifecycleOwner
    )

    constructor(activity: FragmentActivity) : this(
        activity.supportFragmentManager,
        activity,
        activity
    )

    private val preference: SharedPreferences =
        context.getSharedPreferences(TAG, Context.MODE_PRIVATE)

    /**
     * On API 33+ this uses the typed getParcelable overload and otherwise the deprecated untyped
     * one. It returns null if the key is absent.
     */
    private fun Bundle.toPermissionResult(): PermissionResult? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(PermissionDialogFragment.PERMISSION_RESULT, PermissionResult::class.java)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(PermissionDialogFragment.PERMISSION_RESULT)
        }
    }

    /**
     * Anything other than DENIED, including a null result, is stored as true and reported as
     * GRANTED.
     */
    private val permissionDialogResult: (String, Bundle) -> Unit = { _: String, bundle: Bundle ->
        val result = bundle.toPermissionResult()

        if (result == PermissionResult.DENIED) {
            preference.edit().putBoolean(PERMISSION_GRANTED, false).apply()
            listener?.setResult(PermissionResult.DENIED)
        } else {
            preference.edit().putBoolean(PERMISSION_GRANTED, true).apply()
            listener?.setResult(PermissionResult.GRANTED)
        }
    }

    init {
        // Tied to lifecycleOwner, the listener receives results only while the owner is at least
        // STARTED and is removed when the owner is destroyed.
        requestFragmentManager.setFragmentResultListener(PermissionDialogFragment.PERMISSION_REQUEST, lifecycleOwner, permissionDialogResult)
    }

    interface PermissionResultListener {
        fun setResult(result: PermissionResult)
    }

    private var listener: PermissionResultListener? = null

    /**
     * Returns this for chaining, e.g. PermissionChecker(activity).setResultListener(l).check().
     */
    fun setResultListener(listener: PermissionResultListener): PermissionChecker {
        this.listener = listener
        return this
    }

    fun check() {
        if (checkRequiredPermissionIsGranted()) {
            listener?.setResult(PermissionResult.GRANTED)
        } else {
            // Once the manager is destroyed, no dialog is shown and the listener gets no result.
            if(requestFragmentManager.isDestroyed.not()) {
                PermissionDialogFragment().show(requestFragmentManager, "PermissionDialogFragment")
            }
        }
    }

    private fun checkRequiredPermissionIsGranted(): Boolean {
        // Below API 33 both lists are empty with the current Permissions, so this returns true. On
        // 33+ POST_NOTIFICATIONS is checked directly. The stored flag matters only when there are
        // optional permissions but no required ones.
        if (Permissions.targetRequiredPermission.isEmpty()) {
            // 필수 권한이 없으면
            if (Permissions.targetOptionalPermission.isEmpty()) {
                // 선택 권한도 없으면 그냥 통과
                return true
            } else {
                // 선택 권한만 있으면, 선택 권한 알림창을 한번 표시했었는지 확인
                return preference.getBoolean(PERMISSION_GRANTED, false)
            }
        } else {
            // 필수 권한이 하나라도 있으면, 필수 권한이 획득 되었는지 확인
            return Permissions.targetRequiredPermission.all { s ->
                context.checkSelfPermission(s) != PackageManager.PERMISSION_DENIED
            }
        }
    }

    companion object {
        private const val PERMISSION_GRANTED = "permissionGranted"
        private const val TAG = "TwicePlayer"
    }
}
