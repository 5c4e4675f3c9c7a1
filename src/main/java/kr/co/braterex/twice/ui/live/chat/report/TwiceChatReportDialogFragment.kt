/*
 * Confirms reporting one chat message. The arguments are read when the dialog is created. The
 * apply button posts a ReportChat event that names the message by chatKey along with its author,
 * room and timestamp, and both buttons dismiss the dialog. The dialog sends nothing beyond this
 * event.
 */
package kr.co.braterex.twice.ui.live.chat.report

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.DialogTwiceChatReportBinding
import kr.co.braterex.twice.util.rx.event.LiveChatEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus

@AndroidEntryPoint
class TwiceChatReportDialogFragment : Hilt_TwiceChatReportDialogFragment() {

    @Inject lateinit var rxEventBus: RxEventBus

    private lateinit var binding: DialogTwiceChatReportBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            // Built the same way as the block dialog: an activity-themed AlertDialog wrapping the
            // binding layout, so a detached fragment throws below.
            val builder = AlertDialog.Builder(it, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
            val inflater = requireActivity().layoutInflater

            val title = arguments?.getString("title") ?: ""
            val userKey = arguments?.getString("userKey") ?: ""
            val chatKey = arguments?.getString("chatKey") ?: ""
            val username = arguments?.getString("username") ?: ""
            val chatRoomKey = arguments?.getString("chatRoomKey") ?: ""
            // getLong yields 0L both when the arguments are null and when the key is missing, so
            // an absent timestamp reaches the event as 0.
            val timestamp = arguments?.getLong("timestamp") ?: 0L

            binding = DialogTwiceChatReportBinding.inflate(inflater)
            binding.cancelButton.setOnClickListener {
                dismiss()
            }

            binding.applyButton.setOnClickListener {
                // The argument order differs from BlockChat: chatKey comes first, then username
                // and userKey.
                rxEventBus.post(LiveChatEvent.ReportChat(chatKey, username, userKey, chatRoomKey, timestamp))
                dismiss()
            }

            builder.setView(binding.root)
                .setCancelable(false)
                .create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
