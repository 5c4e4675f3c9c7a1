/*
 * Shows one announcement popup, built from a PopupData held in the fragment arguments, as either
 * HTML text or a remote image. onCreateDialog inflates the layout that matches contentsType, wires
 * the close button and an optional snooze button, and stores the binding. onResume later reads
 * that binding to size both the dialog window and the content root from dimension resources, so it
 * relies on onCreateDialog having run first. The snooze button records an expiry for the popup id
 * in TwicePreferences before dismissing.
 */
package kr.co.braterex.twice.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.DialogAnnounceImageBinding
import kr.co.braterex.twice.databinding.DialogAnnounceTextBinding
import kr.co.braterex.twice.net.data.wownet.SummarySubData.PopupData.Type
import kr.co.braterex.twice.ui.PopupData
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.currentTimestamp

@AndroidEntryPoint
class AnnounceDialogFragment() : Hilt_AnnounceDialogFragment() {

    // Kept in the arguments, so the system can recreate the popup with its data.
    constructor(data: PopupData) : this() { arguments = bundleOf("data" to data) }

    /**
     * Read once, on first use. The !! throws if the fragment was created without a data argument,
     * since only the one-argument constructor fills it.
     */
    private val data: PopupData by lazy { requireArguments().getParcelable<PopupData>("data")!! }

    /**
     * Assigned in the TEXT and IMAGE branches of onCreateDialog and read in onResume. Reading it
     * before onCreateDialog throws UninitializedPropertyAccessException.
     */
    private lateinit var binding : ViewDataBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity
        if (null != activity) {
            val builder = AlertDialog.Builder(activity, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
            val inflater = requireActivity().layoutInflater
            // Text and image popups share the same close-option handling below; they differ only
            // in layout and in how the content is filled.
            when (data.contentsType) {
                Type.TEXT -> {
                    val viewBinding = DialogAnnounceTextBinding.inflate(inflater).apply {
                        title.text = data.popupName
                        // The flag-taking Html.fromHtml overload exists only from API 24, so older
                        // devices use the single-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            content.text = Html.fromHtml(data.contents, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            content.text = Html.fromHtml(data.contents)
                        }
                        // Lets long announcement text scroll inside its TextView within the fixed
                        // size set in onResume.
                        content.movementMethod = ScrollingMovementMethod()
                        // closeOption picks the snooze label and how long the popup stays hidden.
                        // The match is on these exact, case-sensitive strings.
                        when(data.closeOption) {
                            "ALWAYS" -> {
                                visibleButton.text = "다시보지않기"
                                visibleButton.setOnClickListener {
                                    // ALWAYS stores -1L for this popup id instead of a future
                                    // timestamp.
                                    TwicePreferences.saveAnnounceVisibility(it.context, data.id, -1L)
                                    dismiss()
                                }
                            }
                            "WEEKLY" -> {
                                visibleButton.text = "일주일간 보지않기"
                                visibleButton.setOnClickListener {
                                    // 7 * 24 * 60 * 60 * 1000 is 604,800,000 ms, one week. It
                                    // still fits in Int before it is added to the current
                                    // timestamp.
                                    val expire = currentTimestamp() + 7 * 24 * 60 * 60 * 1000
                                    TwicePreferences.saveAnnounceVisibility(it.context, data.id, expire)
                                    dismiss()
                                }
                            }
                            "DAILY" -> {
                                visibleButton.text = "하루동안 보지않기"
                                visibleButton.setOnClickListener {
                                    // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day from now.
                                    val expire = currentTimestamp() + 24 * 60 * 60 * 1000
                                    TwicePreferences.saveAnnounceVisibility(it.context, data.id, expire)
                                    dismiss()
                                }
                            }
                            else -> {
                                // Any other option, including an empty string, hides the snooze
                                // button and its divider, which leaves only the close button.
                                visibleButton.visibility = View.GONE
                                buttonDivider.visibility = View.GONE
                            }
                        }
                        closeButton.setOnClickListener {
                            dismiss()
                        }
                    }

                    // The builder is set non-cancelable, and the binding is kept so onResume can
                    // resize its root.
                    builder.setView(viewBinding.root).setCancelable(false)
                    binding = viewBinding
                }
                Type.IMAGE -> {
                    val viewBinding = DialogAnnounceImageBinding.inflate(inflater).apply {
                        // Glide is bound to this fragment, so the image load follows the
                        // fragment's lifecycle.
                        Glide.with(this@AnnounceDialogFragment).load(data.imageUrl).into(content)
                        // A blank targetUrl leaves the image with no click handler. Otherwise a
                        // tap opens the URL through the activity with ACTION_VIEW.
                        if(data.targetUrl.isNotBlank()) {
                            content.setOnClickListener {
                                val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(data.targetUrl))
                                requireActivity().startActivity(browserIntent)
                            }
                        }
                        // This uses the same close options and durations as the text branch.
                        when(data.closeOption) {
                            "ALWAYS" -> {
                                visibleButton.text = "다시보지않기"
                                visibleButton.setOnClickListener {
                                    TwicePreferences.saveAnnounceVisibility(it.context, data.id, -1L)
                                    dismiss()
                                }
                            }
                            "WEEKLY" -> {
                                visibleButton.text = "일주일간 보지않기"
                                visibleButton.setOnClickListener {
                                    val expire = currentTimestamp() + 7 * 24 * 60 * 60 * 1000
                                    TwicePreferences.saveAnnounceVisibility(it.context, data.id, expire)
                                    dismiss()
                                }
                            }
                            "DAILY" -> {
                                visibleButton.text = "하루동안 보지않기"
                                visibleButton.setOnClickListener {
                                    val expire = currentTimestamp() + 24 * 60 * 60 * 1000
                                    TwicePreferences.saveAnnounceVisibility(it.context, data.id, expire)
                                    dismiss()
                                }
                            }
                            else -> {
                                visibleButton.visibility = View.GONE
                                buttonDivider.visibility = View.GONE
                            }
                        }
                        closeButton.setOnClickListener {
                            dismiss()
                        }
                    }
                    builder.setView(viewBinding.root).setCancelable(false)
                    binding = viewBinding
                }
            }
            return builder.create()
        }
        // Reached only when the fragment has no attached activity.
        throw IllegalStateException("Activity cannot be null")
    }

    /**
     * Sizes are applied here, after the dialog and its window exist. Each content type uses four
     * dimensions: one pair for the window and one pair for the inflated root.
     */
    override fun onResume() {
        super.onResume()
        when (data.contentsType) {
            Type.TEXT -> {
                val width = resources.getDimensionPixelSize(R.dimen.twice_dialog_announce_text_width)
                val height = resources.getDimensionPixelSize(R.dimen.twice_dialog_announce_text_height)
                val windowWidth = resources.getDimensionPixelSize(R.dimen.twice_dialog_announce_text_width_window)
                val windowHeight = resources.getDimensionPixelSize(R.dimen.twice_dialog_announce_text_height_window)
                // The window size and the content root size are set separately, so the root can
                // differ from the window around it.
                dialog?.window?.setLayout(windowWidth, windowHeight);
                val params = binding.root.layoutParams.apply {
                    this.height = height
                    this.width = width
                }
                binding.root.layoutParams = params
            }
            Type.IMAGE -> {
                val width = resources.getDimensionPixelSize(R.dimen.twice_dialog_announce_image_width)
                val height = resources.getDimensionPixelSize(R.dimen.twice_dialog_announce_image_height)
                val windowWidth = resources.getDimensionPixelSize(R.dimen.twice_dialog_announce_image_width_window)
                val windowHeight = resources.getDimensionPixelSize(R.dimen.twice_dialog_announce_image_height_window)
                // The image branch uses the same window-then-root sizing as the text branch, with
                // the image dimensions.
                dialog?.window?.setLayout(windowWidth, windowHeight);
                val params = binding.root.layoutParams.apply {
                    this.height = height
                    this.width = width
                }
                binding.root.layoutParams = params
            }
        }
    }
}
