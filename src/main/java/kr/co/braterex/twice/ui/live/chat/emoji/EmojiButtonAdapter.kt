/*
 * Shows a list of emoji images as tappable buttons in a RecyclerView. The caller pushes the full
 * list through updateEmojiData, and every row inflates the same data-bound layout. Binding a row
 * loads the item's uri as a local file with Glide and sends taps back through the listener given
 * to the constructor.
 */
package kr.co.braterex.twice.ui.live.chat.emoji

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.io.File
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.TwiceItemEmojiButtonBinding

class EmojiButtonAdapter(
    context: Context,
    val listener: (EmojiAdapterData) -> Unit
) :
    RecyclerView.Adapter<EmojiButtonAdapter.EmojiButtonViewHolder>() {

    /**
     * Owned by the adapter: updateEmojiData copies the caller's items into it instead of keeping
     * the caller's list.
     */
    private val emojiDataList = arrayListOf<EmojiAdapterData>()
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiButtonViewHolder {
        // viewType is ignored, so every row gets a NormalEmojiButtonViewHolder.
        return EmojiButtonViewHolder.NormalEmojiButtonViewHolder(
            DataBindingUtil.inflate(
                inflater,
                R.layout.twice_item_emoji_button,
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int {
        return emojiDataList.size
    }

    override fun onBindViewHolder(holder: EmojiButtonViewHolder, position: Int) {
        val chatListItem = emojiDataList[position]
        holder.bind(chatListItem, listener)
    }

    /**
     * Clears and refills the list, then redraws every row because no per-item change is computed;
     * an empty input leaves no rows.
     */
    fun updateEmojiData(emojiData: List<EmojiAdapterData>) {
        emojiDataList.apply {
            clear()
            addAll(emojiData)
        }
        notifyDataSetChanged()
    }

    sealed class EmojiButtonViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        abstract fun bind(
            chatData: EmojiAdapterData,
            listener: (EmojiAdapterData) -> Unit
        )

        class NormalEmojiButtonViewHolder(private val binding: TwiceItemEmojiButtonBinding) :
            EmojiButtonViewHolder(binding.root) {
            override fun bind(
                emojiAdapterData: EmojiAdapterData,
                listener: (EmojiAdapterData) -> Unit
            ) {
                // The uri string is passed to File, so it is read as a local file path.
                Glide.with(binding.root.context)
                    .load(File(emojiAdapterData.uri))
                    .into(binding.imageView2)

                // The listener is set again on every bind because holders are recycled; the lambda
                // captures this row's item, so a tap reports the emoji now shown.
                binding.imageView2.setOnClickListener {
                    listener.invoke(emojiAdapterData)
                }
            }
        }
    }

}
