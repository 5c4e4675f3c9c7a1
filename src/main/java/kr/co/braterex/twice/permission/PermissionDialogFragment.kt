/*
 * Shows a non-cancelable dialog whose grant button asks the system for every required and optional
 * permission that applies to this API level. The callback looks only at required permissions that
 * were refused. If there are none, GRANTED is posted under PERMISSION_REQUEST and the dialog
 * closes. If any can no longer be prompted for, another dialog sends the user to app settings;
 * otherwise a retry-or-refuse dialog follows. Results reach PermissionChecker through the fragment
 * manager this dialog was shown on.
 */
package kr.co.braterex.twice.permission

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.DialogTwicePermissionBinding

class PermissionDialogFragment : DialogFragment() {


    companion object {
        const val PERMISSION_REQUEST = "permission_request"
        const val PERMISSION_RESULT = "permission_result"
    }

    /**
     * Created as a property initializer because registerForActivityResult must be called before
     * the fragment reaches CREATED.
     */
    private val permissionResult = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->

        val notGranted = result
            .filterNot { entry ->
                entry.value
            }
            .filter {
                // Refused optional permissions are ignored here, so they never block GRANTED.
                Permissions.targetRequiredPermission.contains(it.key)
            }
            .toMap().keys.toList()

        if (notGranted.isNotEmpty()) {

            // 시스템이 더 이상 요청 창을 띄우지 않는 권한이 있으면 설정 화면으로 안내
            val neverAskAgain =
                notGranted.map {
                    // A false rationale flag right after a refusal is taken to mean the system
                    // will not show the prompt again. Any single false chooses the settings route.
                    requireActivity().shouldShowRequestPermissionRationale(it)
                }.any { !it }

            if (neverAskAgain) {
                // This dialog posts no result and does not dismiss this fragment. After returning
                // from settings, the user can press the grant button again.
                AlertDialog
                    .Builder(requireContext())
                    .setMessage("필수 권한을 승인하셔야 앱 이용이 가능합니다.\n설정페이지에서 권한을 허가하실 수 있습니다.")
                    .setCancelable(false)
                    .setPositiveButton("설정") { _, _ ->
                        try {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            intent.data = Uri.fromParts("package", requireContext().packageName, null)
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            // Falls back to the general application list if the per-app details
                            // screen cannot be opened.
                            startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
                        }
                    }
                    .show()
            } else {
                permissionDenied()
            }
        } else {
            permissionGranted()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 뒤로가기 입력을 무시
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            return@addCallback
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val hostActivity = activity ?: throw IllegalStateException("Activity cannot be null")

        val builder = AlertDialog.Builder(hostActivity, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
        val binding = DialogTwicePermissionBinding.inflate(hostActivity.layoutInflater)

        binding.grantButton.setOnClickListener {
            requestPermission()
        }

        builder.setView(binding.root)

        val dialog = builder.create()

        return dialog
    }

    override fun onStart() {
        super.onStart()
        // Together with the back-press callback, this keeps the dialog open until a result is
        // posted. The transparent window leaves only the inflated layout's own background visible.
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun requestPermission() {
        // filterNotNull has nothing to drop here. The array lists required permissions first, e.g.
        // on API 33 just POST_NOTIFICATIONS.
        val target = arrayOf(
            Permissions.targetRequiredPermission,
            Permissions.targetOptionalPermission
        ).filterNotNull()
            .flatMap {
                it
            }

        permissionResult.launch(target.toTypedArray())
    }

    private fun permissionGranted() {
        dialogResultGranted()
        dismiss()
    }

    /**
     * Retry requests the permissions again and keeps this fragment open. Refuse posts DENIED and
     * closes both dialogs.
     */
    private fun permissionDenied() {

        AlertDialog
            .Builder(requireContext())
            .setMessage("필수 권한을 승인하셔야 앱 이용이 가능합니다.")
            .setCancelable(false)
            .setNegativeButton("거부") { dialogInterface: DialogInterface, _ ->
                dialogResultDenied()
                dialogInterface.dismiss()
                dismiss()
            }
            .setPositiveButton("승인") { dialogInterface: DialogInterface, _ ->
                requestPermission()
                dialogInterface.dismiss()
            }
            .show()
    }

    /**
     * Received by the listener PermissionChecker registered under the same key on this fragment's
     * manager.
     */
    private fun dialogResultDenied() {
        setFragmentResult(
            PERMISSION_REQUEST,
            bundleOf(PERMISSION_RESULT to PermissionResult.DENIED)
        )
    }

    private fun dialogResultGranted() {
        setFragmentResult(
            PERMISSION_REQUEST,
            bundleOf(PERMISSION_RESULT to PermissionResult.GRANTED)
        )
    }
}
