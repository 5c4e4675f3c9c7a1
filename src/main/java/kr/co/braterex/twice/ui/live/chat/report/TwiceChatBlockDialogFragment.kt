/*
 * Confirms a block or unblock chosen in the chat action dialog. It builds an AlertDialog around an
 * inflated layout and shows the mode taken from the isUnBlock argument. Apply posts a BlockChat
 * event carrying that flag with the author and room details, then closes; cancel only closes.
 */
package kr.co.braterex.twice.ui.live.chat.report

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.DialogTwiceChatBlockBinding
import kr.co.braterex.twice.util.rx.event.LiveChatEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus

@AndroidEntryPoint
class TwiceChatBlockDialogFragment : Hilt_TwiceChatBlockDialogFragment() {

    @Inject lateinit var rxEventBus: RxEventBus

    private lateinit var binding: DialogTwiceChatBlockBinding

    /**
     * Throws IllegalStateException when the fragment has no activity, since the builder needs an
     * activity context.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return activity?.let {
            val builder = AlertDialog.Builder(it, R.style.Theme_MaterialComponents_Light_Dialog_Alert)
            val inflater = requireActivity().layoutInflater

            val userKey = arguments?.getString("userKey") ?: ""
            val username = arguments?.getString("username") ?: ""
            val chatRoomKey = arguments?.getString("chatRoomKey") ?: ""
            val timestamp = arguments?.getLong("timestamp") ?: 0L
            // Defaults to false, so a missing flag is treated as a block request.
            val isUnBlock = arguments?.getBoolean("isUnBlock") ?: false

            binding = DialogTwiceChatBlockBinding.inflate(inflater)
            binding.cancelButton.setOnClickListener {
                dismiss()
            }

            binding.setIsUnblock(isUnBlock)
            binding.applyButton.setOnClickListener {
                // This dialog changes no stored state itself; it only forwards the request and the
                // unblock flag to whatever handles BlockChat on the bus.
                rxEventBus.post(LiveChatEvent.BlockChat(username, userKey, chatRoomKey, timestamp, isUnBlock))
                dismiss()
            }

            builder.setView(binding.root)
                .setCancelable(false)
                .create()
        } ?: throw IllegalStateException("Activity cannot be null")
    }
}
