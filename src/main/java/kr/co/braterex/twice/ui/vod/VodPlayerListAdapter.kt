/*
 * Serves one RecyclerView in two modes chosen by isVodChatUi: VOD rows or chat rows. getItemCount
 * and getItemViewType both read the flag, so a count and its view types always agree. The adapter
 * does not observe the flag, though; whoever flips it has to refresh the list. setVodData and
 * setChatData store their data in either mode and notify only when their mode is showing.
 */
package kr.co.braterex.twice.ui.vod

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.co.braterex.twice.databinding.ItemTwiceVodBinding
import kr.co.braterex.twice.databinding.TwiceItemChatBinding
import kr.co.braterex.twice.ui.player.chat.ChatAdapterData
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.SelectVodListItem

/**
 * The list under the VOD player: the VODs, or while the chat UI is on, the chat replayed so far.
 * Picking a VOD posts SelectVodListItem.
 */
class VodPlayerListAdapter(
    context: Context,
    private val rxEventBus: RxEventBus,
    private val viewModel: TwiceVodActivityViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    private var vodList: List<TwiceVodViewData> = emptyList()
    private var playingPosition = 0
    private var chatList: List<ChatAdapterData> = emptyList()

    /** The newest chat line, for the preview shown while the list is scrolled up. */
    var lastChat: CharSequence = ""
        private set

    /**
     * Read on every call, so the mode follows the ViewModel's current value.
     */
    private val isChat get() = viewModel.isVodChatUi.value == true

    fun setVodData(list: List<TwiceVodViewData>, position: Int) {
        vodList = list
        playingPosition = position
        if (!isChat) notifyDataSetChanged()
    }

    fun setChatData(list: List<ChatAdapterData>) {
        val old = chatList.size
        chatList = list
        // Computed in both modes so the preview stays current even while the VOD list is shown; an
        // empty list gives an empty string.
        lastChat = list.lastOrNull()?.let { "${it.username} : ${it.text}" } ?: ""
        if (!isChat) return
        // Assumes the new list extends or cuts the old one at the end: going from 5 to 8 items
        // inserts positions 5 to 7, and from 8 to 3 removes positions 3 to 7. Equal sizes notify
        // nothing, so rows that change while the count stays the same are not redrawn.
        if (list.size >= old) notifyItemRangeInserted(old, list.size - old)
        else notifyItemRangeRemoved(list.size, old - list.size)
    }

    override fun getItemCount() = if (isChat) chatList.size else vodList.size

    override fun getItemViewType(position: Int) = if (isChat) CHAT else VOD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == CHAT) ChatHolder(TwiceItemChatBinding.inflate(inflater, parent, false))
        else VodHolder(ItemTwiceVodBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ChatHolder -> chatList[position].let {
                holder.binding.chatTextView.text = "${it.username} : ${it.text}"
            }
            is VodHolder -> vodList[position].let { item ->
                holder.binding.isPlaying = ObservableBoolean(position == playingPosition)
                holder.binding.vodListTitle.text = item.title
                holder.binding.vodMasterTime.text = item.recDate
                if (item.thumbnailUrl.isNotBlank()) {
                    Glide.with(holder.binding.vodListThumbnail).load(item.thumbnailUrl).into(holder.binding.vodListThumbnail)
                }
                holder.binding.itemClickButton.setOnClickListener {
                    // Uses the position at click time, not bind time, so the event names the row
                    // as it stands when tapped.
                    rxEventBus.post(SelectVodListItem(holder.bindingAdapterPosition))
                }
                // Applies the bindings now instead of on the next frame, so a recycled row does
                // not briefly show the previous item's playing state.
                holder.binding.executePendingBindings()
            }
        }
    }

    class VodHolder(val binding: ItemTwiceVodBinding) : RecyclerView.ViewHolder(binding.root)

    class ChatHolder(val binding: TwiceItemChatBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private const val VOD = 0
        private const val CHAT = 1
    }
}
