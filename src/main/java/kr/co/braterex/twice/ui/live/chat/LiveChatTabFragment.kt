/*
 * Inflates the live screen's chat tab with data binding and turns taps on its close/down control
 * into a toggle of the chat visibility flag. That flag lives in the activity-scoped
 * LiveActivityViewModel, so whatever else the activity shows can observe it.
 */
package kr.co.braterex.twice.ui.live.chat

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.FragmentLiveChatTabBinding
import kr.co.braterex.twice.ui.live.LiveActivityViewModel

class LiveChatTabFragment : Fragment() {

    /**
     * Scoped to the host activity, so this fragment and its siblings share one instance and one
     * isChatVisible.
     */
    private val activityViewModel by activityViewModels<LiveActivityViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentLiveChatTabBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_live_chat_tab,
            container,
            false
        )
        binding.chatLiveIcon.setBackgroundResource(R.drawable.genplayer_icon_live_chat)

        binding.chatCloseDown.setOnClickListener {
            // A null value counts as hidden, so the first tap posts true. postValue applies
            // asynchronously on the main thread.
            if (activityViewModel.isChatVisible.value == true) {
                activityViewModel.isChatVisible.postValue(false)
            } else {
                activityViewModel.isChatVisible.postValue(true)
            }
        }
        return binding.root
    }

    // Removes an existing instance from its manager before being inflated again from XML
    override fun onInflate(context: Context, attrs: AttributeSet, savedInstanceState: Bundle?) {
        // When no manager is attached, the safe calls skip the removal.
        fragmentManager?.beginTransaction()?.remove(this)?.commit()
        super.onInflate(context, attrs, savedInstanceState)
    }

}
