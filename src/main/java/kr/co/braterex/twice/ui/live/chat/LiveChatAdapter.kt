/*
 * Displays live chat messages in a RecyclerView, picking one of four row layouts per message and
 * formatting each row with a Korea-time timestamp, the sender name and the text. The adapter owns
 * chatDataList: updateChatData replaces it wholesale through a DiffUtil pass, while addChatData
 * appends and refreshes every row. getItemViewType picks a layout code, onCreateViewHolder maps
 * that code to a ChatViewHolder subclass, and onBindViewHolder hands the message and the shared
 * event bus to that holder's bind. Clicks on other users' messages are posted to the RxEventBus,
 * and link rows open the URL in an external activity.
 */
package kr.co.braterex.twice.ui.live.chat

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import kr.co.braterex.twice.Emoji
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.TwiceItemChatBinding
import kr.co.braterex.twice.databinding.TwiceItemChatLinkButtonBinding
import kr.co.braterex.twice.databinding.TwiceItemChatSystemBinding
import kr.co.braterex.twice.databinding.TwiceItemEmojiChatBinding
import kr.co.braterex.twice.ui.player.chat.ChatAdapterData
import kr.co.braterex.twice.util.rx.event.LiveChatEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.toHtmlSpan
import kr.co.braterex.twice.vendor.TwiceOptions
import kr.co.braterex.twice.vendor.Vendor

/**
 * paymentInformation is passed unchanged to every holder's bind; context is used only to build the
 * layout inflater.
 */
class LiveChatAdapter(
    context: Context,
    private val rxEventBus: RxEventBus,
    private val paymentInformation: String,
) : RecyclerView.Adapter<LiveChatAdapter.ChatViewHolder>() {

    private val inflater = LayoutInflater.from(context)
    /**
     * Backing list that the adapter indexes by position; it is sorted by timestamp when set
     * through updateChatData, but addChatData appends without sorting.
     */
    private val chatDataList = ArrayList<ChatAdapterData>()

    private fun isUrl(str: String): Boolean {
        return str.contains("https://") or str.contains("http://")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        // These view type codes must match getItemViewType: 1 is emoji, 2 is link button, 3 is
        // system, and any other code (0) is a normal row.
        return when (viewType) {
            1 -> ChatViewHolder.EmojiChatViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.twice_item_emoji_chat,
                    parent,
                    false
                )
            )

            2 -> ChatViewHolder.LinkButtonChatViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.twice_item_chat_link_button,
                    parent,
                    false
                )
            )

            3 -> ChatViewHolder.SystemChatViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.twice_item_chat_system,
                    parent,
                    false
                )
            )

            else -> ChatViewHolder.NormalChatViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    R.layout.twice_item_chat,
                    parent,
                    false
                )
            )
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (TwiceOptions.Chat.isUseChatEmoticon && chatDataList[position].emoji.isNotBlank()) {
            1
        } else if (TwiceOptions.Chat.isUseChatLinkButton && !chatDataList[position].isUser && (isUrl(
                chatDataList[position].text
            ))
        ) {
            2
        } else if (chatDataList[position].isSystemMessage) {
            3
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        holder.bind(chatDataList[position], rxEventBus, paymentInformation)
    }

    override fun getItemCount(): Int = chatDataList.size

    /**
     * Formats the newest message the same way NormalChatViewHolder does, for display outside the
     * list. The list must not be empty, because last() throws NoSuchElementException.
     */
    fun getLastChat(): CharSequence {
        val chatData = chatDataList.last()

        // Hour shifted by +9 (UTC to KST)
        val hours = (((chatData.timestamp / 3600000) % 24 + 9) % 24)
        // Worked example: a timestamp of 55,800,000 ms gives 15 whole hours, and (15 + 9) % 24 =
        // 0; 930 minutes % 60 = 30, so the prefix reads [00:30].
        val minute = ((chatData.timestamp / 60000) % 60)

        // On the GACHINET service, user text goes through LiveChatFilter.numberFilter and non-user
        // text stays plain; on other services, user text is left raw while non-user text is parsed
        // as HTML by toHtmlSpan.
        return if (Vendor.currentService() == Vendor.Service.GACHINET) {
            if (chatData.isUser) "[${hours.format()}:${minute.format()}] ${chatData.username} : ${
                LiveChatFilter.numberFilter(
                    chatData.text
                )
            }" else "[${hours.format()}:${minute.format()}] ${chatData.username} : ${chatData.text}"
        } else {
            val builder = if (chatData.isUser) {
                "[${hours.format()}:${minute.format()}] ${chatData.username} : ${chatData.text}"
            } else {
                "[${hours.format()}:${minute.format()}] ${chatData.username} : ${chatData.text}".toHtmlSpan()
            }

            builder
        }
    }

    /**
     * Drops blocked messages, sorts the rest by ascending timestamp, then replaces the list. The
     * diff must be calculated before clear(), because the callback holds chatDataList itself as
     * the old list. dispatchUpdatesTo runs after addAll so that getItemCount already reports the
     * new size when RecyclerView applies the changes.
     */
    fun updateChatData(newChatData: ArrayList<ChatAdapterData>) {
        val noBlockChat = newChatData.filter {
            !it.isBlockedChat
        }.sortedBy { it.timestamp }

        val chatDiff = chatDataList.chatDiff(noBlockChat)
        val diffResult = DiffUtil.calculateDiff(chatDiff)

        chatDataList.clear()

        chatDataList.addAll(noBlockChat)
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Appends without sorting or block filtering, and redraws every row because no diff is
     * computed.
     */
    fun addChatData(chatData: ChatAdapterData) {
        chatDataList.add(chatData)

        notifyDataSetChanged()
    }

    private fun List<ChatAdapterData>.chatDiff(newChatData: List<ChatAdapterData>) =
        ChatDiffUtilCallback(this, newChatData)


    /**
     * Items match by key, and contents match by text only, so a change in color, size or username
     * alone does not rebind the row.
     */
    inner class ChatDiffUtilCallback(
        private var oldChatList: List<ChatAdapterData>,
        private var newChatList: List<ChatAdapterData>,
    ) :
        DiffUtil.Callback() {

        override fun getOldListSize() = oldChatList.size

        override fun getNewListSize() = newChatList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldChatList[oldItemPosition].key == newChatList[newItemPosition].key &&
                    oldChatList[oldItemPosition].key == newChatList[newItemPosition].key
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldChatList[oldItemPosition].text == newChatList[newItemPosition].text
        }
    }

    /**
     * Each subclass binds one layout; every subclass except SystemChatViewHolder prefixes the text
     * with an [HH:mm] time computed from the timestamp.
     */
    sealed class ChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(
            chatData: ChatAdapterData,
            rxEventBus: RxEventBus,
            paymentInformation: String
        )

        class NormalChatViewHolder(private val binding: TwiceItemChatBinding) :
            ChatViewHolder(binding.root) {

            override fun bind(
                chatData: ChatAdapterData,
                rxEventBus: RxEventBus,
                paymentInformation: String
            ) {
                // Same time calculation as getLastChat; the +9 hour shift is applied after taking
                // hours mod 24 and is then wrapped again, so the result stays between 0 and 23.
                val hours = (((chatData.timestamp / 3600000) % 24 + 9) % 24)
                val minute = ((chatData.timestamp / 60000) % 60)

                binding.chatTextView.text = if (Vendor.currentService() == Vendor.Service.GACHINET) {
                    if (chatData.isUser) "[${hours.format()}:${minute.format()}] ${chatData.username} : ${
                        LiveChatFilter.numberFilter(
                            chatData.text
                        )
                    }" else "[${hours.format()}:${minute.format()}] ${chatData.username} : ${chatData.text}"
                } else {
                    val builder = if (chatData.isUser) {
                        "[${hours.format()}:${minute.format()}] ${chatData.username} : ${chatData.text}"
                    } else {
                        "[${hours.format()}:${minute.format()}] ${chatData.username} : ${chatData.text}".toHtmlSpan()
                    }

                    builder
                }


                // color must be a string that Color.parseColor accepts, such as "#FF0000", or
                // parsing throws IllegalArgumentException; a blank color resets the text to black
                // so a recycled row does not keep an earlier color.
                if (chatData.color.isNotBlank()) {
                    binding.chatTextView.setTextColor(Color.parseColor(chatData.color))
                } else {
                    binding.chatTextView.setTextColor(Color.BLACK)
                }

                // size.value is applied in scaled pixels, so the text follows the user's font
                // scale setting.
                binding.chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, chatData.size.value)

                binding.root.run {
                    // Only another user's message opens the action dialog; other rows clear the
                    // listener, because a recycled view would otherwise keep a listener bound to
                    // an earlier message.
                    if (chatData.isUser && chatData.isOtherUser) {
                        setOnClickListener {
                            rxEventBus.post(LiveChatEvent.ShowChatActionDialog(chatData))
                        }
                    } else {
                        setOnClickListener(null)
                    }
                }
            }
        }

        class EmojiChatViewHolder(private val binding: TwiceItemEmojiChatBinding) :
            ChatViewHolder(binding.root) {

            override fun bind(
                chatData: ChatAdapterData,
                rxEventBus: RxEventBus,
                paymentInformation: String
            ) {
                val hours = (((chatData.timestamp / 3600000) % 24 + 9) % 24)
                val minute = ((chatData.timestamp / 60000) % 60)

                Emoji.findEmoji(chatData.emoji)
                // The emoji name is looked up as a raw resource in this app's package;
                // getIdentifier returns 0 when no such resource exists.
                val resId = binding.root.context.resources.getIdentifier(
                    chatData.emoji, "raw", binding.root.context.packageName
                )

                if (resId == 0) {
                    // No raw resource for this emoji: show the plain chat line instead
                    binding.chatTextView.text = "[${hours.format()}:${minute.format()}] ${chatData.username} : ${chatData.text}"

                    binding.imageView3.visibility = View.GONE
                } else {
                    binding.chatTextView.text = "[${hours.format()}:${minute.format()}] ${chatData.username} :"

                    // Glide loads the raw resource by its id into the image shown beside the
                    // name-only text line.
                    Glide.with(binding.root).load(resId).into(binding.imageView3)

                    binding.imageView3.visibility = View.VISIBLE
                }

                if (chatData.color.isNotBlank()) {
                    binding.chatTextView.setTextColor(Color.parseColor(chatData.color))
                } else {
                    binding.chatTextView.setTextColor(Color.BLACK)
                }

                binding.chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, chatData.size.value)
            }
        }

        class LinkButtonChatViewHolder(private val binding: TwiceItemChatLinkButtonBinding) :
            ChatViewHolder(binding.root) {

            override fun bind(
                chatData: ChatAdapterData,
                rxEventBus: RxEventBus,
                paymentInformation: String
            ) {
                val hours = (((chatData.timestamp / 3600000) % 24 + 9) % 24)
                val minute = ((chatData.timestamp / 60000) % 60)

                binding.chatTextView.text = if (Vendor.currentService() == Vendor.Service.GACHINET) {
                    if (chatData.isUser) "[${hours.format()}:${minute.format()}] ${chatData.username} : ${
                        LiveChatFilter.numberFilter(
                            chatData.text
                        )
                    }" else "[${hours.format()}:${minute.format()}] ${chatData.username} : ${chatData.text}"
                } else {
                    val builder = if (chatData.isUser) {
                        "[${hours.format()}:${minute.format()}] ${chatData.username} : ${chatData.text}"
                    } else {
                        "[${hours.format()}:${minute.format()}] ${chatData.username} : ${chatData.text}".toHtmlSpan()
                    }

                    builder
                }

                if (TwiceOptions.Chat.isUseChatLinkButton) {
                    binding.chatTextView.setOnClickListener {
                        val url = if (chatData.text.contains("https://")) {
                            val afterStr = chatData.text.substringAfterLast("https://")
                            "https://" + afterStr.split(" ")[0]
                        } else {
                            val afterStr = chatData.text.substringAfterLast("http://")
                            "http://" + afterStr.split(" ")[0]
                        }

                        // ACTION_VIEW hands the URL to whichever installed app handles it, such as
                        // a browser.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        it.context.startActivity(intent)
                    }
                }

                if (chatData.color.isNotBlank()) {
                    binding.chatTextView.setTextColor(Color.parseColor(chatData.color))
                } else {
                    binding.chatTextView.setTextColor(Color.BLACK)
                }

                binding.chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, chatData.size.value)
            }
        }

        class SystemChatViewHolder(private val binding: TwiceItemChatSystemBinding) :
            ChatViewHolder(binding.root) {

            override fun bind(
                chatData: ChatAdapterData,
                rxEventBus: RxEventBus,
                paymentInformation: String
            ) {
                // System rows never show a timestamp and always use plain text, in the form
                // [username] text.
                binding.chatTextView.text = "[${chatData.username}] ${chatData.text}"

                if (chatData.color.isNotBlank()) {
                    binding.chatTextView.setTextColor(Color.parseColor(chatData.color))
                } else {
                    binding.chatTextView.setTextColor(Color.BLACK)
                }

                binding.chatTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, chatData.size.value)
            }
        }
    }
}
