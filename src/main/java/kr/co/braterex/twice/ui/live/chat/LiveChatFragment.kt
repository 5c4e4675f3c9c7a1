/*
 * Builds and runs the live chat panel: a message list, a text and emoji send bar, a macro panel
 * whose chosen item fills the input, and block and report actions. Chat history is kept in the
 * activity-scoped view model's chatAllData list. The ChatAllData bus subscription merges into that
 * list, and block and report results edit it, before each passes it to the adapter. Outgoing text
 * and emoji go out through the activity view model's sendMessageEvent and sendEmojiEvent subjects.
 * Two scroll listeners, an adapter data observer and the keyboard observer added in onResume share
 * the scroll-down button and recent-chat preview, and every Rx subscription is cleared in
 * onDestroyView.
 */
package kr.co.braterex.twice.ui.live.chat

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import javax.inject.Inject

import kr.co.braterex.twice.Emoji
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.LiveChatFragmentBinding
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.ui.live.LiveActivityViewModel
import kr.co.braterex.twice.ui.live.chat.emoji.EmojiAdapterData
import kr.co.braterex.twice.ui.live.chat.emoji.EmojiButtonAdapter
import kr.co.braterex.twice.ui.live.chat.macro.ChatMacroAdapter
import kr.co.braterex.twice.ui.live.chat.report.TwiceChatActionDialogFragment
import kr.co.braterex.twice.ui.player.chat.ChatAdapterData
import kr.co.braterex.twice.ui.player.chat.FontSizeRatio
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.currentTimestamp
import kr.co.braterex.twice.util.rx.applySchedulers
import kr.co.braterex.twice.util.rx.event.LiveChatEvent
import kr.co.braterex.twice.util.rx.event.LiveServiceEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.twiceRxRetrofit
import kr.co.braterex.twice.vendor.TwiceOptions
import kr.co.braterex.twice.vendor.Vendor

@AndroidEntryPoint
class LiveChatFragment : Hilt_LiveChatFragment() {

    /**
     * Scoped to the hosting activity, so chatAllData, macroData and schedule data outlive this
     * fragment's view and are shared with the activity.
     */
    private val activityViewModel by activityViewModels<LiveActivityViewModel>()
    /**
     * Fragment-scoped state: scroll tracking flags, the selected emoji and the chosen macro text.
     */
    private val viewModel by viewModels<LiveChatFragmentViewModel>()
    private lateinit var binding: LiveChatFragmentBinding
    private lateinit var adapter: LiveChatAdapter
    /**
     * Nullable and checked before creation, so one adapter instance is reused when the view is
     * recreated, since fragment fields outlive the view.
     */
    private var emojiAdapter: EmojiButtonAdapter? = null
    private lateinit var macroAdapter: ChatMacroAdapter

    @Inject
    lateinit var rxEventBus: RxEventBus

    @Inject
    lateinit var token: Token

    /**
     * Holds every subscription made in onCreateView, including the network calls started from bus
     * events, so all of them end together when the view is destroyed.
     */
    private val disposable = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LiveChatFragmentBinding.inflate(inflater, container, false)

        // The payment type and the two schedule flags decide below whether the chat input group is
        // shown.
        val paymentInformation = activityViewModel.paymentInformation
        val freeScheduleChat = activityViewModel.isFreeScheduleChat
        val allScheduleChat = activityViewModel.isAllScheduleChat

        // The adapter receives the event bus, and long-press or action events come back through
        // LiveChatEvent, which the subscription further down handles.
        adapter = LiveChatAdapter(requireContext(), rxEventBus, paymentInformation)
        macroAdapter = ChatMacroAdapter(requireContext(), viewModel)
        val chatRecyclerViewLayoutManager = LinearLayoutManager(requireContext())
        chatRecyclerViewLayoutManager.reverseLayout = false
        // stackFromEnd keeps a short list pinned to the bottom, matching the newest-last ordering
        // of chatAllData.
        chatRecyclerViewLayoutManager.stackFromEnd = true
        binding.chatRecyclerView.adapter = adapter
        binding.chatRecyclerView.layoutManager = chatRecyclerViewLayoutManager
        // The macro panel starts closed, and the button stays hidden until initMacro receives a
        // non-empty macro list.
        binding.macroButton.setImageResource(R.drawable.btn_macro_off)
        binding.macroLayout.visibility = View.GONE
        binding.macroButton.visibility = View.GONE
        binding.macroRecyclerView.adapter = macroAdapter

        // The button's isActivated flag records whether the panel is open. It is flipped only
        // after the branch, so the branch reads the state from before the click.
        binding.macroButton.setOnClickListener {
            if (it.isActivated) {
                binding.macroButton.setImageResource(R.drawable.btn_macro_off)
                binding.macroLayout.visibility = View.GONE
            } else {
                binding.macroButton.setImageResource(R.drawable.btn_macro_on)
                binding.macroLayout.visibility = View.VISIBLE
                // Opening the panel hides the soft keyboard, so the keyboard and the panel do not
                // share the screen.
                val inputMethodManager = binding.root.context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(binding.editText.windowToken, 0)
            }
            it.isActivated = !it.isActivated
        }

        // Closing resets all three pieces of state, keeping isActivated in step with the panel so
        // the next button click opens it again.
        binding.macroCloseButton.setOnClickListener {
            binding.macroButton.setImageResource(R.drawable.btn_macro_off)
            binding.macroLayout.visibility = View.GONE
            binding.macroButton.isActivated = false
        }

        // When new messages arrive while the user is scrolled up, which the visible scroll-down
        // button signals, the newest text is previewed instead of jumping. Otherwise the list
        // follows the new message to the end.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                if (binding.scrollDownButton.visibility == View.VISIBLE) {
                    binding.recentChatTextView.visibility = View.VISIBLE
                    binding.recentChatTextView.text = adapter.getLastChat()
                } else {
                    binding.chatRecyclerView.smoothScrollToPosition(adapter.itemCount)
                }
            }
        })

        binding.chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // findLastCompletelyVisibleItemPosition gives -1 when no item is fully visible, so
                // the stored position is then 0.
                val position = (recyclerView.layoutManager as LinearLayoutManager)
                    .findLastCompletelyVisibleItemPosition() // 현재 위치
                val count = recyclerView.adapter!!.itemCount // 총 갯수
                Log.i("onScrolled", "dx: $dx, dy: $dy, position: $position")
                // Position and accumulated dy are recorded only while a scroll state other than 0,
                // which is SCROLL_STATE_IDLE, is set. For example, two drag events with dy 30 and
                // 45 add 75 to scrolldY.
                if (viewModel.scrollState.value != 0) {
                    viewModel.scrollPosition.postValue(position + 1)
                    viewModel.scrolldY.value = dy + (viewModel.scrolldY.value ?: 0)
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // While scrollKeyboardStatus is true, set by the keyboard observer, the next state
                // change comes from that programmatic scroll. It is dropped and the flag is reset,
                // so only later changes reach scrollState.
                if (viewModel.scrollKeyboardStatus.value == false) {
                    viewModel.scrollState.postValue(newState)
                } else {
                    viewModel.scrollKeyboardStatus.value = false
                }
            }
        })

        // Emoji support is a build option. The emoji layout views are nullable bindings, absent in
        // layouts without them, which is why every access uses safe calls.
        if (TwiceOptions.Chat.isUseChatEmoticon) {
            if (emojiAdapter == null) {
                // Tapping an emoji shows it in the preview area and remembers it as the pending
                // selection that the send button will post.
                emojiAdapter = EmojiButtonAdapter(binding.root.context) { emoji ->
                    binding.emojiDisplayLayout?.visibility = View.VISIBLE
                    Glide.with(this).load(emoji.uri).into(binding.emojiImageView!!)
                    viewModel.selectedEmoji.value = emoji
                }
            }
            binding.emojiLayout?.adapter = emojiAdapter
            // Emojis are laid out three per row.
            val gridLayoutManager = GridLayoutManager(binding.root.context, 3)
            binding.emojiLayout?.layoutManager = gridLayoutManager
            // Each entry of the common emoji map is split into a uri and a name. If the common key
            // is missing, emojiData is null and the adapter keeps its current data.
            val emojiData = Emoji.map["common"]?.map { (uri, name) ->
                EmojiAdapterData(uri, name)
            }
            emojiData?.let {
                emojiAdapter?.updateEmojiData(it)
            }

            binding.emojiClose?.setOnClickListener {
                Glide.with(this).load("").into(binding.emojiImageView!!)
                binding.emojiDisplayLayout?.visibility = View.GONE
            }
        }

        // The input group is visible only when the payment type matches its schedule flag: "ALL"
        // with isAllScheduleChat, or "FREE" with isFreeScheduleChat. For example, "FREE" with the
        // flag true yields false, so the group shows. Any other payment value hides it.
        val isAllowMessage =
            if ((paymentInformation == "ALL" && allScheduleChat) ||
                (paymentInformation == "FREE" && freeScheduleChat)
            ) false else true
        binding.chatVisibleGroup.visibility = if (isAllowMessage) View.GONE else View.VISIBLE

        // Every IME action is reported as handled. Only the send action posts the text, and only
        // when the text is non-empty, then clears the field.
        binding.editText.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (!TextUtils.isEmpty(v.text)) {
                    activityViewModel.sendMessageEvent.onNext(v.text.toString())
                    v.text = ""
                }
                true
            } else {
                true
            }
        }

        binding.sendButton.setOnClickListener {
            // A visible emoji preview takes priority: the selected emoji is sent instead of the
            // typed text. If no emoji is stored, nothing is sent, and the preview stays open.
            if (binding.emojiDisplayLayout?.visibility == View.VISIBLE) {
                viewModel.selectedEmoji.value?.let { emoji ->
                    activityViewModel.sendEmojiEvent.onNext(emoji)
                    viewModel.selectedEmoji.value = null
                    Glide.with(this).load("").into(binding.emojiImageView!!)
                    binding.emojiDisplayLayout?.visibility = View.GONE
                }
            } else {
                // Text is sent only when non-empty. The field is cleared, the send icon is reset
                // and the macro panel closes after posting.
                if (!TextUtils.isEmpty(binding.editText.text)) {
                    activityViewModel.sendMessageEvent.onNext(binding.editText.text.toString())
                    binding.editText.text = SpannableStringBuilder("")
                    binding.sendButton.setImageResource(R.drawable.btn_send_off)
                    binding.macroLayout.visibility = View.GONE
                }
            }
        }

        // Scrolling to itemCount asks for a position one past the last item, and the list clamps
        // this to the end. The preview text is cleared so stale content is not shown later.
        binding.scrollDownButton.setOnClickListener {
            if (::adapter.isInitialized) {
                binding.chatRecyclerView.smoothScrollToPosition(adapter.itemCount)
                binding.scrollDownButton.visibility = View.GONE
                binding.recentChatTextView.visibility = View.GONE
                binding.recentChatTextView.text = ""
            }
        }

        // Tapping the preview behaves exactly like the scroll-down button.
        binding.recentChatTextView.setOnClickListener {
            if (::adapter.isInitialized) {
                binding.chatRecyclerView.smoothScrollToPosition(adapter.itemCount)
                binding.scrollDownButton.visibility = View.GONE
                binding.recentChatTextView.visibility = View.GONE
                binding.recentChatTextView.text = ""
            }
        }

        // Receives chat batches from the event bus. Errors are ignored and the stream ends, so
        // later batches are not received after a failure.
        rxEventBus.setEvent(LiveServiceEvent.ChatAllData::class.java)
            .compose(applySchedulers())
            .subscribe({
                // On the first batch, the two fixed system notices are appended after any history
                // that arrived, so they sit at the bottom, nearest the newest messages.
                if (activityViewModel.chatAllData.isEmpty()) {
                    // Keys "1" and "2" and the current timestamp identify these locally built
                    // notices. isSystemMessage marks them for system-style display.
                    val enterNotice = ChatAdapterData(
                        "1",
                        "투자에 대한 최종 판단과 책임은 투자자 본인에게 있으며, 정보제공자 및 증권방송은 법적인 책임이 없습니다.",
                        "",
                        currentTimestamp(),
                        "투자유의사항",
                        "",
                        "",
                        FontSizeRatio.MEDIUM_RATIO,
                        isSystemMessage = true
                    )
                    val chatRuleNotice = ChatAdapterData(
                        "2",
                        "자본시장법개정으로 유사투자자문업 유료채널은 단방향으로만 운영되며, 무료채널은 제한적으로 채팅서비스가 운영됨을 알려드립니다.",
                        "",
                        currentTimestamp(),
                        "안내",
                        "",
                        "",
                        FontSizeRatio.MEDIUM_RATIO,
                        isSystemMessage = true
                    )
                    if (it.data.isEmpty()) {
                        activityViewModel.chatAllData.add(enterNotice)
                        activityViewModel.chatAllData.add(chatRuleNotice)
                    } else {
                        activityViewModel.chatAllData.addAll(it.data)
                        activityViewModel.chatAllData.add(enterNotice)
                        activityViewModel.chatAllData.add(chatRuleNotice)
                    }
                } else {
                    // Later batches are appended one by one, skipping items already present by
                    // equality. Every item is scanned against the whole list, so a batch that
                    // repeats earlier messages adds only the new ones.
                    it.data.forEach { item ->
                        if (!activityViewModel.chatAllData.contains(item)) {
                            activityViewModel.chatAllData.add(
                                activityViewModel.chatAllData.size,
                                item
                            )
                        }
                    }
                }
                // The full merged list is handed over after every batch, whichever branch ran.
                adapter.updateChatData(activityViewModel.chatAllData)
            }, {

            })
            .addTo(disposable)

        // This second listener controls the scroll-down button. At the last item it hides the
        // button and the preview. For example, with 10 items and item 9 fully visible, 9 >= 9
        // hides them, while item 7 shows the button. With an empty list, -1 >= -1 also hides them.
        binding.chatRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as LinearLayoutManager
                val totalItemCount = manager.itemCount
                val lastVisiblePosition = manager.findLastCompletelyVisibleItemPosition()
                if (lastVisiblePosition >= totalItemCount - 1) {
                    binding.scrollDownButton.visibility = View.GONE
                    binding.recentChatTextView.visibility = View.GONE
                    binding.recentChatTextView.text = ""
                } else {
                    binding.scrollDownButton.visibility = View.VISIBLE
                }
            }
        })

        if (TwiceOptions.Chat.isUseChatEmoticon) {
            val inputMethodManager = binding.root.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The emoji button toggles the grid and hides the keyboard only when opening it.
            binding.emojiButton?.visibility = View.VISIBLE
            binding.emojiButton?.setOnClickListener {
                binding.emojiLayout?.run {
                    val visibility = if (this.visibility == View.VISIBLE) {
                        View.GONE
                    } else {
                        inputMethodManager.hideSoftInputFromWindow(binding.editText.windowToken, 0)
                        View.VISIBLE
                    }
                    this.visibility = visibility
                }
            }
        }

        // The send icon reflects whether the text is non-blank. Macro text set through initMacro
        // also triggers this.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val hasText = s.toString().isNotBlank()
                if (hasText) {
                    binding.sendButton.setImageResource(R.drawable.btn_send_on)
                } else {
                    binding.sendButton.setImageResource(R.drawable.btn_send_off)
                }
            }
        })

        // Must run after the adapters and binding are set, since its observers write to
        // macroAdapter and editText.
        initMacro()

        rxEventBus.setEvent(LiveChatEvent::class.java)
            .compose(applySchedulers())
            .subscribe { event ->
                if (event is LiveChatEvent.ShowChatActionDialog) {
                    // The dialog receives the chosen message's identity, the room key (falling
                    // back to "" without schedule data) and the user's role, which may be null.
                    val bundle = Bundle().apply {
                        putString("title", event.item.username + ": " + event.item.text)
                        putString("chatKey", event.item.key)
                        putString("userKey", event.item.userKey)
                        putString("username", event.item.username)
                        putLong("timestamp", event.item.timestamp)
                        putString("chatRoomKey", activityViewModel.scheduleData.value?.schedule?.chatRoomKey ?: "")
                        putString("role", activityViewModel.scheduleData.value?.user?.role)
                    }
                    val fragment = TwiceChatActionDialogFragment().apply {
                        arguments = bundle
                    }
                    // The fragment's parentFragmentManager hosts the dialog.
                    fragment.show(parentFragmentManager, "TwiceChatActionDialogFragment")
                } else if (event is LiveChatEvent.BlockChat) {
                    // The viewer key is the part after the first "-". For example, "room-42" gives
                    // "42". Without a "-", substringAfter returns the whole key.
                    val viewerKey = event.userKey.substringAfter("-")
                    if (event.isUnBlock) {
                        TwiceRetrofitServiceUnited.Viewers.create()
                            .unblock(viewerKey, token.accessToken)
                            .compose(twiceRxRetrofit())
                            .subscribe({ response ->
                                when (response.code()) {
                                    // Status codes 200, 204 and 205 all count as success. Only
                                    // then is the unblock time saved locally for this room and
                                    // user.
                                    200, 204, 205 -> {
                                        TwicePreferences.saveUnblockChat(requireContext(), event.chatRoomKey, event.userKey, currentTimestamp())
                                        Toast.makeText(requireContext(), event.username + " 을(를) 차단 해제 하였습니다.", Toast.LENGTH_LONG).show()
                                    }
                                    else -> {
                                        Toast.makeText(requireContext(), "차단 해제에 실패했습니다.", Toast.LENGTH_LONG).show()
                                    }
                                }
                            }, {
                                // Crashlytics access is guarded, so if it throws, logging is
                                // skipped but the failure toast still shows.
                                var crashlytics: FirebaseCrashlytics? = null
                                try { crashlytics = Firebase.crashlytics } catch (e: Exception) {}
                                crashlytics?.setCustomKeys {
                                    key("App", Vendor.currentApp.name)
                                    key("Service", Vendor.currentService().name)
                                    key("blockingUsername", activityViewModel.scheduleData.value?.user?.userName ?: "")
                                    key("blockedUsername", event.username)
                                    key("blockedUserKey", viewerKey)
                                    key("ChatRoom", activityViewModel.scheduleData.value?.schedule?.chatRoomKey ?: "")
                                }
                                crashlytics?.recordException(it)
                                Toast.makeText(requireContext(), "차단 해제에 실패했습니다.", Toast.LENGTH_LONG).show()
                            }).addTo(disposable)
                    } else {
                        TwiceRetrofitServiceUnited.Viewers.create()
                            .block(viewerKey, token.accessToken)
                            .compose(twiceRxRetrofit())
                            .subscribe({
                                // The block time from the server response is saved, and locally
                                // every message from that user at or after the selected message's
                                // timestamp is flagged. Earlier messages stay visible.
                                TwicePreferences.saveBlockedChat(requireContext(), event.chatRoomKey, event.userKey, it.timestamp)
                                activityViewModel.chatAllData.forEachIndexed { index, chatItem ->
                                    if (chatItem.userKey == event.userKey && chatItem.timestamp >= event.timestamp) {
                                        activityViewModel.chatAllData[index].isBlockedChat = true
                                    }
                                }
                                adapter.updateChatData(activityViewModel.chatAllData)
                                // A full refresh redraws every row, since the flags changed on
                                // items already in the list.
                                adapter.notifyDataSetChanged()
                                Toast.makeText(requireContext(), event.username + " 을(를) 차단했습니다.", Toast.LENGTH_LONG).show()
                            }, {
                                var crashlytics: FirebaseCrashlytics? = null
                                try { crashlytics = Firebase.crashlytics } catch (e: Exception) {}
                                crashlytics?.setCustomKeys {
                                    key("App", Vendor.currentApp.name)
                                    key("Service", Vendor.currentService().name)
                                    key("blockingUsername", activityViewModel.scheduleData.value?.user?.userName ?: "")
                                    key("blockedUsername", event.username)
                                    key("blockedUserKey", viewerKey)
                                    key("ChatRoom", activityViewModel.scheduleData.value?.schedule?.chatRoomKey ?: "")
                                }
                                crashlytics?.recordException(it)
                                Toast.makeText(requireContext(), "차단에 실패했습니다.", Toast.LENGTH_LONG).show()
                            }).addTo(disposable)
                    }
                } else if (event is LiveChatEvent.ReportChat) {
                    // A report removes every message with that chat key from the shared list after
                    // saving the key as reported for this room.
                    val viewerKey = event.userKey.substringAfter("-")
                    TwiceRetrofitServiceUnited.Viewers.create()
                        .report(viewerKey, token.accessToken, event.chatKey)
                        .compose(twiceRxRetrofit())
                        .subscribe({
                            TwicePreferences.saveReportedChat(requireContext(), event.chatRoomKey, event.chatKey)
                            activityViewModel.chatAllData.removeAll { item ->
                                item.key == event.chatKey
                            }
                            adapter.updateChatData(activityViewModel.chatAllData)
                            adapter.notifyDataSetChanged()
                            Toast.makeText(requireContext(), "메시지를 신고했습니다.", Toast.LENGTH_LONG).show()
                        }, {
                            var crashlytics: FirebaseCrashlytics? = null
                            try { crashlytics = Firebase.crashlytics } catch (e: Exception) {}
                            crashlytics?.setCustomKeys {
                                key("App", Vendor.currentApp.name)
                                key("Service", Vendor.currentService().name)
                                key("reportingUsername", activityViewModel.scheduleData.value?.user?.userName ?: "")
                                key("reportedUsername", event.username)
                                key("reportedUserKey", viewerKey)
                                key("chatKey", event.chatKey)
                                key("ChatRoom", activityViewModel.scheduleData.value?.schedule?.chatRoomKey ?: "")
                            }
                            crashlytics?.recordException(it)
                            Toast.makeText(requireContext(), "신고에 실패했습니다.", Toast.LENGTH_LONG).show()
                        }).addTo(disposable)
                }
            }
            .addTo(disposable)

        // When the view is recreated while the activity view model still holds messages, the list
        // is restored immediately instead of waiting for the next bus batch.
        if (activityViewModel.chatAllData.isNotEmpty()) {
            adapter.updateChatData(activityViewModel.chatAllData)
            adapter.notifyDataSetChanged()
        }

        return binding.root
    }

    /**
     * Both observers are tied to the view lifecycle. The macro button is only ever shown here,
     * never hidden again by new data.
     */
    private fun initMacro() {
        activityViewModel.macroData.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                binding.macroButton.visibility = View.VISIBLE
                macroAdapter.setMacroData(it)
            }
        }
        // A chosen macro replaces the whole input text, and blank values are ignored.
        viewModel.macroItem.observe(viewLifecycleOwner) {
            if (it.isNotBlank()) {
                binding.editText.text = SpannableStringBuilder(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts with the macro panel closed and its toggle flag reset.
        binding.macroButton.setImageResource(R.drawable.btn_macro_off)
        binding.macroLayout.visibility = View.GONE
        binding.macroButton.isActivated = false
        // Any keyboard change, shown or hidden, scrolls to the end and hides the scroll-down
        // button. The macro panel is closed only when the keyboard shows. The previous resume's
        // observer is removed first, so only one runs.
        activityViewModel.isKeyboardShowing.removeObservers(this)
        activityViewModel.isKeyboardShowing.observe(this) {
            // The flag tells the scroll state listener to drop the state change this programmatic
            // scroll will cause.
            viewModel.scrollKeyboardStatus.value = true
            binding.chatRecyclerView.smoothScrollToPosition(binding.chatRecyclerView.adapter?.itemCount ?: 0)
            binding.scrollDownButton.visibility = View.GONE
            if (it) {
                binding.macroButton.setImageResource(R.drawable.btn_macro_off)
                binding.macroLayout.visibility = View.GONE
                binding.macroButton.isActivated = false
            }
        }
    }

    /**
     * clear, rather than dispose, keeps the CompositeDisposable usable, because the same field
     * receives new subscriptions when the view is created again.
     */
    override fun onDestroyView() {
        disposable.clear()
        super.onDestroyView()
    }
}
