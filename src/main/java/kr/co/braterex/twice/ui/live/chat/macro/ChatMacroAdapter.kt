/*
 * Lists preset chat phrases as buttons and sends the tapped phrase to the chat view model. The
 * host supplies the phrases through setMacroData. Each bound row sets its button text, and a click
 * writes the phrase to the view model's macroItem LiveData for observers.
 */
package kr.co.braterex.twice.ui.live.chat.macro

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.braterex.twice.databinding.ItemChatMacroBinding
import kr.co.braterex.twice.ui.live.chat.LiveChatFragmentViewModel

class ChatMacroAdapter(
    context: Context,
    private val viewModel: LiveChatFragmentViewModel
) : RecyclerView.Adapter<ChatMacroAdapter.ChatMacroViewHolder>() {

    private val macroList = mutableListOf<String>()
    private val inflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatMacroViewHolder {
        val binding = ItemChatMacroBinding.inflate(inflater, parent, false)
        return ChatMacroViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChatMacroViewHolder, position: Int) {
        holder.bind(macroList[position])
    }

    override fun getItemCount(): Int = macroList.size


    /**
     * Inner so that holders can reach the adapter's viewModel.
     */
    inner class ChatMacroViewHolder(
        private val binding: ItemChatMacroBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(macroChat: String) {
            binding.macroButton.text = macroChat
            binding.macroButton.setOnClickListener {
                // postValue delivers later on the main thread, while the assignment below is
                // immediate, so on the main thread observers see "" first and then the phrase,
                // which stays as the final value.
                viewModel.macroItem.postValue(macroChat)
                viewModel.macroItem.value = ""
            }
        }
    }


    /**
     * Copies the given phrases and redraws every row; later changes to the caller's list appear
     * only after another call.
     */
    fun setMacroData(data: List<String>) {
        macroList.clear()
        macroList.addAll(data)
        notifyDataSetChanged()
    }
}
