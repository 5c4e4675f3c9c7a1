/*
 * Shows the action sheet for one live chat message, with block or unblock, report and cancel
 * buttons. onCreateView reads the message details from the arguments once and checks the room's
 * stored blocked and unblocked lists to pick the block label. Each button then routes by role:
 * anonymous viewers get a NeedLogin event on the shared bus. Roles containing USER are handed to
 * the block or report confirmation dialog with a copy of the needed arguments. Any other role sees
 * a toast.
 */
package kr.co.braterex.twice.ui.live.chat.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.braterex.twice.databinding.DialogTwiceChatActionBinding
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.rx.event.LiveChatEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus

@AndroidEntryPoint
class TwiceChatActionDialogFragment : Hilt_TwiceChatActionDialogFragment() {

    /**
     * Hilt injects this before the views are created; this dialog uses it only to post NeedLogin.
     */
    @Inject lateinit var rxEventBus: RxEventBus

    private lateinit var binding: DialogTwiceChatActionBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogTwiceChatActionBinding.inflate(inflater, container, false)

        // Every argument falls back to an empty string or 0L when the bundle or key is absent, so
        // a missing key never throws here; the blanks pass on into the child dialogs and their
        // events.
        val title = arguments?.getString("title") ?: ""
        val userKey = arguments?.getString("userKey") ?: ""
        val chatKey = arguments?.getString("chatKey") ?: ""
        val username = arguments?.getString("username") ?: ""
        val chatRoomKey = arguments?.getString("chatRoomKey") ?: ""
        val timestamp = arguments?.getLong("timestamp") ?: 0L
        val role = arguments?.getString("role") ?: ""

        binding.setTitle(title)

        // 차단 중인 대화인지 확인
        val isBlocked = TwicePreferences.loadBlockedChat(requireContext(), chatRoomKey).contains(userKey)
        val isUnblocked = TwicePreferences.loadUnblockedChat(requireContext(), chatRoomKey).contains(userKey)
        // A user counts as blocked only when they are on the blocked list and not on the unblocked
        // list. For example, a userKey present in both lists gives false, so the button offers
        // blocking again and isUnBlock is passed as false.
        val isBlockedAlready = isBlocked && !isUnblocked

        binding.blockButton.apply {
            if (isBlockedAlready) setText("차단 해제")
            else setText("차단")
            setOnClickListener {
                // For anonymous viewers the dialog stays open after requesting login; only the
                // other two branches dismiss it.
                if (role == "ANONYMOUS") { // Anonymous 유저
                    rxEventBus.post(LiveChatEvent.NeedLogin)
                } else if (role.contains("USER")) {
                    val bundle = Bundle()
                    bundle.putString("userKey", userKey)
                    bundle.putString("username", username)
                    bundle.putLong("timestamp", timestamp)
                    bundle.putString("chatRoomKey", chatRoomKey)
                    bundle.putBoolean("isUnBlock", isBlockedAlready)

                    // The child dialog is shown on the activity's fragment manager, not this
                    // fragment's child manager, so it outlives the dismiss() that follows.
                    TwiceChatBlockDialogFragment().apply {
                        arguments = bundle
                        show(this@TwiceChatActionDialogFragment.requireActivity().supportFragmentManager, "TwiceChatBlockDialogFragment")
                    }
                    dismiss()
                } else {
                    Toast.makeText(requireContext(), "신고 및 차단은 사용자만 가능합니다.", Toast.LENGTH_LONG).show()
                    dismiss()
                }
            }
        }

        binding.reportButton.apply {
            setOnClickListener {
                if (role == "ANONYMOUS") { // Anonymous 유저
                    rxEventBus.post(LiveChatEvent.NeedLogin)
                } else if (role.contains("USER")) {
                    // Same handoff as blocking, but it passes title and chatKey instead of the
                    // unblock flag.
                    val bundle = Bundle()
                    bundle.putString("title", title)
                    bundle.putString("userKey", userKey)
                    bundle.putString("chatKey", chatKey)
                    bundle.putString("username", username)
                    bundle.putLong("timestamp", timestamp)
                    bundle.putString("chatRoomKey", chatRoomKey)

                    TwiceChatReportDialogFragment().apply {
                        arguments = bundle
                        show(this@TwiceChatActionDialogFragment.requireActivity().supportFragmentManager, "TwiceChatReportDialogFragment")
                    }
                    dismiss()
                } else {
                    Toast.makeText(requireContext(), "신고 및 차단은 사용자만 가능합니다.", Toast.LENGTH_LONG).show()
                    dismiss()
                }
            }
        }

        binding.cancelButton.setOnClickListener {
            dismiss()
        }

        return binding.root
    }
}
