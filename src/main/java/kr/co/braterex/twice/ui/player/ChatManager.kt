/*
 * Keeps a live viewer's chat session on a separately named Firebase app. It signs in with a custom
 * token or anonymously, then writes a viewer node under the room. It then attaches value listeners
 * for kicks, duplicate logins, personal blocks, schedule changes, streaming status and URL,
 * blacklist flags and the message list. Every outcome leaves through the RxEventBus as a
 * LiveServiceEvent, not as a return value. Calls run in the order login → authSignInResult →
 * userLogin → viewersListener → requestChatList, and sendMessage and sendEmoji only work once
 * userLogin has set viewersData. Path names and payload classes vary with Vendor.currentService().
 */
package kr.co.braterex.twice.ui.player

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.app
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.database.getValue
import com.google.firebase.database.database
import com.google.firebase.initialize
import io.reactivex.disposables.CompositeDisposable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.UserInfo
import kr.co.braterex.twice.ui.live.chat.emoji.EmojiAdapterData
import kr.co.braterex.twice.ui.player.chat.BlackListChatData
import kr.co.braterex.twice.ui.player.chat.ChatAdapterData
import kr.co.braterex.twice.ui.player.chat.FirebaseChatData
import kr.co.braterex.twice.ui.player.chat.FontSizeRatio
import kr.co.braterex.twice.ui.player.chat.ViewersData
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.currentTimestamp
import kr.co.braterex.twice.util.rx.event.LiveServiceEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.vendor.TwiceOptions
import kr.co.braterex.twice.vendor.Vendor

/**
 * data supplies the room key from its schedule and the banned-word list. context is only used in
 * init and by chatListener to read block and report preferences.
 */
class ChatManager(
    context: Context,
    private val rxEventBus: RxEventBus,
    private val data: TwiceVideoInfo.TwiceLiveInfo
) {

    companion object {
        /**
         * Name of the FirebaseApp instance created here, so the options from
         * Vendor.getFirebaseOptions apply only to this chat's auth and database.
         */
        const val TWICE_PLAYER = "TwicePlayer"

        /**
         * Size of the message window: requestChatList listens to only the last 30 children of the
         * messages node, so chatListener's list never holds more than 30 entries.
         */
        private const val CHAT_LIMIT = 30
        /**
         * Child under a KIWOOM viewer node where viewersListener pushes one DEVICE_DATA entry per
         * login.
         */
        private const val DEVICE = "devices"
        private const val ROLE_USER = "USER"
        /**
         * Role value that makes getViewersData build the anonymous variant, keyed by the Firebase
         * uid instead of the account id.
         */
        private const val ROLE_ANONYMOUS = "ANONYMOUS"
        /**
         * Message of the IllegalArgumentException posted when sign-in succeeds but returns no uid.
         */
        private const val FAIL_AUTH_UID_EMPTY = "Firebase uid is null"

        /**
         * Platform, manufacturer and API level, e.g. "Android, <manufacturer>, 34" on an API 34
         * device. It is written by the KIWOOM device push and by the WOWNET viewer_devices entry.
         */
        internal val DEVICE_DATA = "Android, ${Build.MANUFACTURER}, ${Build.VERSION.SDK_INT}"

        /**
         * Returns a per-install id: the value stored in TwicePreferences, or on first use (a blank
         * value) a new random UUID that is saved so later instances reuse it. Only the WOWNET
         * viewer records carry it.
         */
        private fun getUUID(context: Context): String {
            var uuid = TwicePreferences.loadFirebaseChatUUID(context)

            if (uuid.isBlank()) {
                uuid = UUID.randomUUID().toString()
                TwicePreferences.saveFirebaseChatUUID(context, uuid)
            }

            return uuid
        }
    }

    /**
     * Key of this broadcast's chat room. Every room-scoped path below is built from it once, at
     * construction.
     */
    private val chatRoomKey: String = data.schedule.chatRoomKey

    /**
     * Words that sendMessage rejects by plain substring match.
     */
    private val banWordList = data.banWord

    /**
     * Parent of the per-viewer nodes. userLogin appends the Firebase uid to it, giving
     * viewers/{room}/{uid}, and the trailing slash is what makes that plain concatenation work.
     */
    private val userPath = "viewers/$chatRoomKey/"
    private val messagePath = "messages/$chatRoomKey"
    private val sendPath = "private_messages/$chatRoomKey" // 키움 전용

    /**
     * Node whose value scheduleListener compares. For KIWOOM it holds the key of the room
     * currently streaming; for the other vendors it holds a status string for this room. Unlisted
     * vendors get an empty path.
     */
    private val schedulePath = when (Vendor.currentService()) {
        Vendor.Service.KIWOOM -> "schedules/current_streaming/key"
        Vendor.Service.WOWNET -> "schedules/$chatRoomKey/schedule_status"
        Vendor.Service.UNITED, Vendor.Service.GACHINET -> "schedules/$chatRoomKey/scheduleStatus"
        else -> ""
    }

    /**
     * Read by streamingStatusListener. Only the spelling of the last key differs between vendors.
     */
    private val mobileStreamingStatusPath = when (Vendor.currentService()) {
        Vendor.Service.KIWOOM -> "schedules/$chatRoomKey/streaming_status"
        Vendor.Service.WOWNET -> "schedules/$chatRoomKey/streaming_status"
        Vendor.Service.UNITED, Vendor.Service.GACHINET -> "schedules/$chatRoomKey/streamingStatus"
        else -> ""
    }

    /**
     * Read by streamingUrlListener. The key is snake_case for KIWOOM and WOWNET and camelCase for
     * UNITED and GACHINET.
     */
    private val mobileStreamingPath = when (Vendor.currentService()) {
        Vendor.Service.KIWOOM -> "schedules/$chatRoomKey/mobile_streaming_url"
        Vendor.Service.WOWNET -> "schedules/$chatRoomKey/mobile_streaming_url"
        Vendor.Service.UNITED, Vendor.Service.GACHINET -> "schedules/$chatRoomKey/mobileStreamingUrl"
        else -> ""
    }

    // 와우넷 전용
    private val isEmoticonPath = "schedules/$chatRoomKey/is_emoticon"
    /**
     * Read by paymentInformationListener to choose the daily_users bucket. viewersListener
     * subscribes to this path and to isEmoticonPath only for WOWNET.
     */
    private val paymentInformationPath = "schedules/$chatRoomKey/payment_information"

    /**
     * Room-wide blacklist flags per role, cached in blackListChat.
     */
    private val blackListChatPath = "blacklist_chats/$chatRoomKey"

    /**
     * Child of the viewer's own node. A value of true makes kickListener log the viewer out.
     */
    private val isKickedPath = when (Vendor.currentService()) {
        Vendor.Service.WOWNET -> "is_kicked"
        else -> "isKicked"
    }

    /**
     * Child of the viewer's own node that sets isPrivateBlockChat for this viewer alone.
     */
    private val privateBlockedChatPath = when (Vendor.currentService()) {
        Vendor.Service.WOWNET -> "is_blocked_chat"
        else -> "isBlockedChat"
    }

    /**
     * Firebase uid of the current sign-in. authSignInResult sets it, logout clears it, and
     * chatListener passes it to the UNITED message conversion.
     */
    private var uid: String = ""

    /**
     * Set by userLogin before any listener that reads it is attached. Its timestamp is the
     * reference value duplicateDeviceListener compares against.
     */
    private lateinit var viewersData: ViewersData
    /**
     * Last blacklist flags received from the server. It holds the empty defaults until
     * blackListChatListener fires.
     */
    private var blackListChat: BlackListChatData = BlackListChatData()
    /**
     * Emoji permission. It defaults to allowed, and a missing server value also keeps it allowed.
     */
    private var isEmoticon: Boolean = true
    /**
     * Per-viewer chat block. Both send methods check it after the role blacklist.
     */
    private var isPrivateBlockChat = false

    private val twiceAuth: FirebaseAuth
    private val twiceChat: FirebaseDatabase
    private val uuid: String

    // 반드시 로그아웃시 제거해야 하는 옵저버, 값
    private var loginPath: DatabaseReference? = null
    /**
     * Daily presence marker. viewersListener writes it for UNITED and GACHINET,
     * paymentInformationListener for WOWNET; logout removes it, and so does onDisconnect when the
     * connection drops.
     */
    private var dailyUsersPath: DatabaseReference? = null
    /**
     * KIWOOM device entry pushed under the viewer node.
     */
    private var devicePath: DatabaseReference? = null

    // 옵저버
    private var isKickedPathObserver: DatabaseReference? = null
    /**
     * Each observer field keeps the reference a listener was added to, so removeFirebaseObserver
     * can detach that same listener from it and then null the field.
     */
    private var timestampPathObserver: DatabaseReference? = null
    private var privateBlockChatObserver: DatabaseReference? = null
    private var schedulePathObserver: DatabaseReference? = null
    /**
     * Holds the plain messages reference, while the listener itself is registered on its
     * limitToLast(CHAT_LIMIT) query.
     */
    private var chatObserver: DatabaseReference? = null
    private var privateChatObserver: DatabaseReference? = null // 키움 전용
    private var streamingStatusObserver: DatabaseReference? = null
    private var mobileStreamingUrlObserver: DatabaseReference? = null
    private var blackListChatObserver: DatabaseReference? = null
    private var isEmoticonObserver: DatabaseReference? = null // 와우넷 전용
    private var paymentInformationObserver: DatabaseReference? = null // 와우넷 전용

    /**
     * Firebase.app throws IllegalStateException when no app of that name exists. So an app created
     * by an earlier instance is reused, and the app is initialized with the vendor's options only
     * the first time.
     */
    init {

        val app: FirebaseApp = try {
            Firebase.app(TWICE_PLAYER)
        } catch (e: IllegalStateException) {

            Firebase.initialize(context, Vendor.getFirebaseOptions(context), TWICE_PLAYER)
        }

        // Auth and database are both bound to the named app, so sign-in state here is kept apart
        // from the default app's.
        twiceAuth = FirebaseAuth.getInstance(app)
        twiceChat = Firebase.database(app)

        uuid = getUUID(context)
    }

    fun login(token: Token, user: UserInfo, disposable: CompositeDisposable) {

        // Any previous session is logged out first (its listeners and viewer node too), so the
        // result listener sees only the new sign-in.
        if (twiceAuth.currentUser != null) {
            logout()
        }

        // INVALIDATED and REFRESH tokens only post SessionExpired and never sign in. LOGIN signs
        // in with the chatting token and ANONYMOUS without one; the result arrives later in
        // authSignInResult.
        when (token.classifyForLogin()) {
            Token.ClassifyToLogin.INVALIDATED -> rxEventBus.post(LiveServiceEvent.SessionExpired)
            Token.ClassifyToLogin.REFRESH -> rxEventBus.post(LiveServiceEvent.SessionExpired)
            Token.ClassifyToLogin.LOGIN -> {
                // isJwt=true sends any failure to the Jwt event variants.
                twiceAuth.signInWithCustomToken(token.chattingToken)
                    .addOnCompleteListener(authSignInResult(user, true))
            }
            Token.ClassifyToLogin.ANONYMOUS -> {
                twiceAuth.signInAnonymously()
                    .addOnCompleteListener(authSignInResult(user, false))
            }
        }
    }

    /**
     * Tears down in a fixed order. The presence entries go first, then the viewer node, with
     * disconnectListener detached before the node is deleted so this deletion does not fire it and
     * post Disconnect. After that come all other listeners, the stored uid and finally the auth
     * session.
     */
    fun logout() {

        // 반드시 DISCONNECTED 01. -> DISCONNECTED 02.

        devicePath = devicePath?.also {
            it.removeValue()
        }?.let {
            null
        }

        dailyUsersPath = dailyUsersPath?.also {
            it.removeValue()
        }?.let {
            null
        }

        // DISCONNECTED 01.
        loginPath = loginPath?.also {
            it.removeEventListener(disconnectListener)
            it.removeValue()
        }?.let {
            null
        }

        // DISCONNECTED 02.
        removeFirebaseObserver()

        uid = ""

        // Any exception from signOut is reported to Crashlytics instead of escaping from logout.
        try {
            twiceAuth.signOut()
        } catch (e: Exception) {
            report(e, "logout")
        }
    }

    /**
     * Watches the viewer's own node. A null value means the node was deleted while this listener
     * was attached, so the session ends with logout and Disconnect. Firebase delivers the current
     * value at attach time, so a node that is already missing when viewersListener runs also ends
     * the session.
     */
    private val disconnectListener = object : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                // A value that cannot be read as a map throws DatabaseException; it is only
                // reported and not treated as a disconnect.
                val value = dataSnapshot.getValue<HashMap<String, Int>?>()

                if (value == null) {
                    disconnected()
                }
            } catch (e: DatabaseException) {
                report(e, "Disconnect")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            report(error, "Disconnect")
        }
    }

    /**
     * Logs out before posting Kick, so every listener is already detached when subscribers react.
     */
    private fun kick() {
        logout()

        rxEventBus.post(LiveServiceEvent.Kick)
    }

    /**
     * Reacts only to true. false, null or an unreadable value (which is reported) leaves the
     * session alone.
     */
    private val kickListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                val value = dataSnapshot.getValue<Boolean>()

                if (value == true) {
                    kick()
                }
            } catch (e: DatabaseException) {
                report(e, "kickListener")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            report(error, "kickListener")
        }
    }

    private fun disconnected() {
        logout()

        rxEventBus.post(LiveServiceEvent.Disconnect)
    }

    /**
     * Unlike logout, this leaves the viewer node and the uid field in place and only detaches
     * disconnectListener from loginPath, so the viewer node is not deleted. Presence markers and
     * all listeners are still removed before signOut and the DuplicateDevice event.
     */
    private fun duplicated() {
        // 중복 로그인 현상시 발생하는 이벤트로 기본적으로 원격 로그아웃이 발동되지 않는다는 전제

        // DISCONNECTED 01.
        loginPath = loginPath?.also {
            it.removeEventListener(disconnectListener)
        }?.let {
            null
        }

        dailyUsersPath = dailyUsersPath?.also {
            it.removeValue()
        }?.let {
            null
        }

        devicePath = devicePath?.also {
            it.removeValue()
        }?.let {
            null
        }

        // DISCONNECTED 02.
        removeFirebaseObserver()

        twiceAuth.signOut() // 명시적으로 SignOut이 수행되어야 함.

        rxEventBus.post(LiveServiceEvent.DuplicateDevice)
    }

    /**
     * Re-registers only the message listeners. The session and the other listeners are left as
     * they are.
     */
    internal fun rebindService() {
        requestChatList()
    }

    /**
     * The viewer node's timestamp child starts as the timestamp this device wrote in viewersData.
     * A larger value means a newer write to the same node: with our own value at 1000, a server
     * value of 1500 calls duplicated(). A value of 1000 or less is ignored, and a missing value
     * maps to -1 and is ignored too.
     */
    private val duplicateDeviceListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                val timestamp = dataSnapshot.getValue<Long>() ?: -1L

                if (timestamp != -1L) {
                    // viewersData is initialized here because this listener is only attached after
                    // userLogin has set it.
                    if (timestamp > getViewersTimestamp(viewersData)) {
                        duplicated()
                    }
                }
            } catch (e: DatabaseException) {
                report(e, "duplicateDevice")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            report(error, "duplicateDevice")
        }
    }

    /**
     * A missing value counts as not blocked.
     */
    private val privateBlockChatListener = object : ValueEventListener {

        override fun onDataChange(dataSnapshot: DataSnapshot) {

            try {
                isPrivateBlockChat = dataSnapshot.getValue<Boolean>() ?: false
            } catch (e: DatabaseException) {
                report(e, "privateBlockChatListener")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            report(error, "privateBlockChatListener")
        }
    }

    /**
     * Detaches each listener from the reference it was added to and nulls the field. Fields that
     * were never set are skipped, e.g. when login never reached viewersListener.
     */
    private fun removeFirebaseObserver() {

        // disconnect
        isKickedPathObserver = isKickedPathObserver?.also {
            it.removeEventListener(kickListener)
        }?.let {
            null
        }

        timestampPathObserver = timestampPathObserver?.also {
            it.removeEventListener(duplicateDeviceListener)
        }?.let {
            null
        }

        // black list
        privateBlockChatObserver = privateBlockChatObserver?.also {
            it.removeEventListener(privateBlockChatListener)
        }?.let {
            null
        }

        // expired chat
        schedulePathObserver = schedulePathObserver?.also {
            it.removeEventListener(scheduleListener)
        }?.let {
            null
        }

        // chatting
        chatObserver = chatObserver?.also {
            it.removeEventListener(chatListener)
        }?.let {
            null
        }

        privateChatObserver = privateChatObserver?.also {
            it.removeEventListener(privateChatListener)
        }?.let {
            null
        }

        // streaming
        streamingStatusObserver = streamingStatusObserver?.also {
            it.removeEventListener(streamingStatusListener)
        }?.let {
            null
        }

        mobileStreamingUrlObserver = mobileStreamingUrlObserver?.also {
            it.removeEventListener(streamingUrlListener)
        }?.let {
            null
        }

        // payment information (this event activated wownet only)
        paymentInformationObserver = paymentInformationObserver?.also {
            it.removeEventListener(paymentInformationListener)
        }?.let {
            null
        }

        isEmoticonObserver = isEmoticonObserver?.also {
            it.removeEventListener(isEmoticonListener)
        }?.let {
            null
        }

        blackListChatObserver = blackListChatObserver?.also {
            it.removeEventListener(blackListChatListener)
        }?.let {
            null
        }
    }

    /**
     * currentSchedule is the value that means "keep going": "START" for WOWNET, UNITED and
     * GACHINET, and the room's own key for KIWOOM, whose schedule node holds the key of the
     * current stream. "END" logs out and posts End. Any other value, null included, logs out and
     * posts ChatRoomChange, e.g. when KIWOOM reads another room's key.
     */
    private val scheduleListener = object : ValueEventListener {

        private val currentSchedule = when (Vendor.currentService()) {
            Vendor.Service.WOWNET, Vendor.Service.UNITED, Vendor.Service.GACHINET -> "START"
            else -> chatRoomKey
        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                val schedule = dataSnapshot.getValue<String?>()

                when {
                    schedule == "END" -> {
                        logout()

                        rxEventBus.post(LiveServiceEvent.End)
                    }

                    !TextUtils.equals(currentSchedule, schedule) -> {
                        logout()

                        rxEventBus.post(LiveServiceEvent.ChatRoomChange)
                    }
                }
            } catch (e: DatabaseException) {
                report(e, "scheduleListener")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            report(error, "scheduleListener")
        }
    }

    /**
     * Runs when the viewer node write completes and finishes the login. It stops if the user
     * signed out in the meantime. Otherwise it registers server-side removal of the viewer node,
     * attaches the per-viewer and room listeners and writes vendor-specific presence. It then
     * posts ChatLogin and starts the message listeners. Each addValueEventListener call also
     * delivers the node's current value at once.
     */
    private fun viewersListener(path: DatabaseReference, uid: String) =
        OnCompleteListener<Void> {

            if (twiceAuth.currentUser == null) {
                return@OnCompleteListener
            }

            // KIWOOM gets a device child under the viewer node, and push() gives each login its
            // own key.
            if (Vendor.currentService() == Vendor.Service.KIWOOM) {
                devicePath = path.child(DEVICE).push().also {
                    it.setValue(DEVICE_DATA)
                }
            }

            isKickedPathObserver = path.child(isKickedPath)
            timestampPathObserver = path.child("timestamp")
            privateBlockChatObserver = path.child(privateBlockedChatPath)

            // If this client's connection drops, the server deletes the viewer node without any
            // call from the app.
            loginPath?.onDisconnect()?.removeValue()

            loginPath?.addValueEventListener(disconnectListener)
            isKickedPathObserver?.addValueEventListener(kickListener)
            timestampPathObserver?.addValueEventListener(duplicateDeviceListener)
            privateBlockChatObserver?.addValueEventListener(privateBlockChatListener)

            schedulePathObserver = twiceChat.reference.child(schedulePath).also {
                it.addValueEventListener(scheduleListener)
            }

            streamingStatusObserver = twiceChat.reference.child(mobileStreamingStatusPath).also {
                it.addValueEventListener(streamingStatusListener)
            }

            mobileStreamingUrlObserver = twiceChat.reference.child(mobileStreamingPath).also {
                it.addValueEventListener(streamingUrlListener)
            }

            blackListChatObserver = twiceChat.reference.child(blackListChatPath).also {
                it.addValueEventListener(blackListChatListener)
            }

            when (Vendor.currentService()) {
                Vendor.Service.KIWOOM -> {

                }
                Vendor.Service.WOWNET -> {
                    isEmoticonObserver = twiceChat.reference.child(isEmoticonPath).also {
                        it.addValueEventListener(isEmoticonListener)
                    }

                    paymentInformationObserver =
                        twiceChat.reference.child(paymentInformationPath).also {
                            it.addValueEventListener(paymentInformationListener)
                        }
                }
                Vendor.Service.UNITED, Vendor.Service.GACHINET -> {
                    // The key uses the device-local date in yyyy-MM-dd form, so each day gets its
                    // own bucket.
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                    val date = Date()
                    val timestamp = dateFormat.format(date)

                    val name = if (twiceAuth.currentUser?.isAnonymous == true) {
                        "user-$uid"
                    } else {
                        uid
                    }

                    dailyUsersPath = twiceChat.reference
                        .child("daily_users")
                        .child(timestamp)
                        .child("$chatRoomKey@$name")
                    // ex)
                    // - {chatRoomKey}@{uid} : 로그인 사용자
                    // - {chatRoomKey}@user-{uid} : 비로그인 사용자

                    dailyUsersPath?.onDisconnect()?.removeValue()
                    // onDisconnect is registered before the write, so the marker is removed when
                    // the connection drops.
                    dailyUsersPath?.setValue(true)
                }
                else -> {}
            }

            // The flag is true for a non-anonymous sign-in.
            rxEventBus.post(LiveServiceEvent.ChatLogin(isLoginUser()))

            requestChatList()
        }

    // isJwt tells which sign-in ran: a failed one leaves no current user to tell it by.
    private fun authSignInResult(user: UserInfo, isJwt: Boolean) =
        OnCompleteListener<AuthResult> {

            // Three outcomes. A non-blank uid is stored and the viewer node is written. Success
            // without a uid posts a UidFail event carrying FAIL_AUTH_UID_EMPTY. A failed task
            // posts a Fail event with the task's exception.
            if (it.isSuccessful) {
                val uid = it.result?.user?.uid

                if (!uid.isNullOrBlank()) {
                    // Stored before userLogin, so later message conversion and logout work with
                    // this sign-in.
                    this.uid = uid

                    userLogin(user, uid)
                } else {
                    if (isJwt) {
                        rxEventBus.post(
                            LiveServiceEvent.ChatLoginJwtUidFail(
                                java.lang.IllegalArgumentException(
                                    FAIL_AUTH_UID_EMPTY
                                )
                            )
                        )
                    } else {
                        rxEventBus.post(
                            LiveServiceEvent.ChatLoginAnonymousUidFail(
                                java.lang.IllegalArgumentException(
                                    FAIL_AUTH_UID_EMPTY
                                )
                            )
                        )
                    }
                }
            } else {
                if (isJwt) {
                    rxEventBus.post(LiveServiceEvent.ChatLoginJwtFail(it.exception))
                } else {
                    rxEventBus.post(LiveServiceEvent.ChatLoginAnonymousFail(it.exception))
                }
            }
        }

    /**
     * Builds the viewer record written to the room. The role string decides the variant: anonymous
     * viewers are identified by the Firebase uid, signed-in viewers by the account id from
     * userInfo. Each record gets currentTimestamp(), which later decides duplicate logins. WOWNET
     * records also carry the per-install uuid, and UNITED and GACHINET records the partnerId.
     */
    fun getViewersData(
        userInfo: UserInfo,
        uid: String
    ) = when (Vendor.currentService()) {
        Vendor.Service.KIWOOM -> {
            // KIWOOM uses one class for both cases and also stores the Firebase uid separately, so
            // for anonymous viewers both id slots hold the uid.
            if (userInfo.role == ROLE_ANONYMOUS) {
                ViewersData.Kiwoom(
                    uid,
                    userInfo.nickName,
                    userInfo.role,
                    currentTimestamp(),
                    uid,
                    userInfo.userName
                )
            } else {
                ViewersData.Kiwoom(
                    userInfo.id.toString(),
                    userInfo.nickName,
                    userInfo.role,
                    currentTimestamp(),
                    uid,
                    userInfo.userName
                )
            }
        }
        Vendor.Service.WOWNET -> {
            if (userInfo.role == ROLE_ANONYMOUS) {
                ViewersData.WownetAnonymous(
                    is_blocked_chat = userInfo.isBlockedChat,
                    role = userInfo.role,
                    user_id = uid,
                    username = userInfo.userName,
                    nickname = userInfo.nickName,
                    timestamp = currentTimestamp(),
                    uuid = uuid
                )
            } else {
                ViewersData.Wownet(
                    is_blocked_chat = userInfo.isBlockedChat,
                    role = userInfo.role,
                    user_id = userInfo.id,
                    username = userInfo.userName,
                    nickname = userInfo.nickName,
                    timestamp = currentTimestamp(),
                    uuid = uuid
                )
            }
        }
        Vendor.Service.UNITED, Vendor.Service.GACHINET -> {
            if (userInfo.role == ROLE_ANONYMOUS) {
                ViewersData.UnitedAnonymous(
                    isBlockedChat = userInfo.isBlockedChat,
                    role = userInfo.role,
                    userId = uid,
                    partnerId = userInfo.partnerId,
                    username = userInfo.userName,
                    nickname = userInfo.nickName,
                    timestamp = currentTimestamp()
                )
            } else {
                ViewersData.United(
                    isBlockedChat = userInfo.isBlockedChat,
                    role = userInfo.role,
                    userId = userInfo.id,
                    partnerId = userInfo.partnerId,
                    username = userInfo.userName,
                    nickname = userInfo.nickName,
                    timestamp = currentTimestamp()
                )
            }
        }
        else -> throw Exception("")
    }

    /**
     * Writes the record to viewers/{room}/{uid}. Completion of setValue, success or failure, hands
     * over to viewersListener. loginPath is assigned just before, so the non-null assertion holds
     * here.
     */
    private fun userLogin(userInfo: UserInfo, uid: String) {

        viewersData = getViewersData(userInfo, uid)

        loginPath = twiceChat.reference.child(userPath + uid)
        loginPath?.setValue(viewersData)?.addOnCompleteListener(viewersListener(loginPath!!, uid))
    }

    /**
     * Attaches the room message listener on the last CHAT_LIMIT messages. If the vendor option
     * enables it, it also attaches the private-message listener. Both listeners deliver whole
     * lists, not single messages.
     */
    private fun requestChatList() {
        // 채팅방 로그 수신

        chatObserver = twiceChat.reference.child(messagePath).also { ref ->
            ref.limitToLast(CHAT_LIMIT).addValueEventListener(chatListener)
        }

        if (TwiceOptions.Firebase.isUsePrivateChat) {
            privateChatObserver = twiceChat.reference.child(sendPath).also { ref ->
                ref.addValueEventListener(privateChatListener)
            }
        }
    }

    /**
     * Each change rebuilds the entire list of up to 30 messages and posts it as ChatAllData. A
     * message that fails to parse is reported and skipped without losing the others, and a null
     * payload is skipped silently.
     */
    private val chatListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val chatList = arrayListOf<ChatAdapterData>()

            for (snapshot in dataSnapshot.children) {
                try {
                    val messageKey = snapshot.key ?: ""

                    // WOWNET payloads are parsed as FirebaseChatData.Wownet. Every other vendor's
                    // payloads, KIWOOM's included, are parsed as United together with the current
                    // uid.
                    val data = when (Vendor.currentService()) {
                        Vendor.Service.WOWNET -> {
                            snapshot.getValue<FirebaseChatData.Wownet?>()?.convertChatAdapterData(
                                messageKey
                            )
                        }
                        else -> {
                            snapshot.getValue<FirebaseChatData.United?>()
                                ?.convertChatAdapterData(messageKey, this@ChatManager.uid)
                        }
                    }

                    data?.also {

                        // 채팅 차단 기간을 ChatAdapterData 에 적용
                        val blockTimestamp = if (TwicePreferences.loadBlockedChat(
                                context,
                                chatRoomKey
                            ).contains(it.userKey)
                        ) {
                            TwicePreferences.loadBlockedChatTimestamp(
                                context,
                                chatRoomKey,
                                it.userKey
                            )
                        } else {
                            0L
                        }

                        val unblockTimestamp = if (TwicePreferences.loadUnblockedChat(
                                context,
                                chatRoomKey
                            ).contains(it.userKey)
                        ) {
                            TwicePreferences.loadUnblockedChatTimestamp(
                                context,
                                chatRoomKey,
                                it.userKey
                            )
                        } else {
                            0L
                        }

                        // Messages that this device reported are left out of the list entirely.
                        val isReportedChat = TwicePreferences.loadReportedChat(
                            context,
                            chatRoomKey
                        ).contains(it.key)

                        if (!isReportedChat) {
                            // A kept message is flagged, not removed. With block=100 and
                            // unblock=200, a message at 150 is flagged and messages at 100 or 250
                            // are not. With block=100 and no unblock, any message after 100 is
                            // flagged.
                            if (blockTimestamp > 0) {
                                if (unblockTimestamp > 0) {
                                    if (blockTimestamp + 1 <= it.timestamp && it.timestamp <= unblockTimestamp) {
                                        it.isBlockedChat = true
                                    }
                                } else {
                                    if (it.timestamp > blockTimestamp) {
                                        it.isBlockedChat = true
                                    }
                                }
                            }

                            chatList.add(it)
                        }
                    }
                } catch (e: DatabaseException) {
                    report(e, "chatListener")
                }
            }

            rxEventBus.post(LiveServiceEvent.ChatAllData(chatList))
        }

        override fun onCancelled(error: DatabaseError) {
            report(error, "chatListener")
        }
    }

    /**
     * KIWOOM private messages. The whole node is read, and only entries whose username equals this
     * viewer's nickname are posted, through the same ChatAllData event as the room list.
     */
    private val privateChatListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val chatList = arrayListOf<ChatAdapterData>()

            for (snapshot in dataSnapshot.children) {
                try {
                    val messageKey = snapshot.key ?: ""
                    val data = snapshot.getValue<FirebaseChatData.Kiwoom?>()
                        ?.convertPrivateChatAdapterData(messageKey)

                    data?.let {
                        if (it.username == getViewersNickname(viewersData)) {
                            chatList.add(it)
                        }
                    }
                } catch (e: DatabaseException) {
                    report(e, "privateChatListener")
                }

            }
            rxEventBus.post(LiveServiceEvent.ChatAllData(chatList))
        }

        override fun onCancelled(error: DatabaseError) {
            report(error, "privateChatListener")
        }
    }

    private val streamingStatusListener = object : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            try {
                // The match ignores case: "start" or "Start" posts true, and any other text or a
                // missing value posts false.
                val status = snapshot.getValue<String>()?.uppercase(Locale.getDefault())

                if (status == "START") {
                    rxEventBus.post(LiveServiceEvent.StreamingStatus(true))
                } else {
                    rxEventBus.post(LiveServiceEvent.StreamingStatus(false))
                }
            } catch (e: DatabaseException) {
                report(e, "streamingStatusListener")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            report(error, "streamingStatusListener")
        }
    }

    private val streamingUrlListener = object : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            try {
                // Null or blank URLs post nothing.
                snapshot.getValue<String>()?.let {
                    if (it.isNotBlank()) {
                        rxEventBus.post(LiveServiceEvent.StreamingUrl(it))
                    }
                }
            } catch (e: DatabaseException) {
                report(e, "streamingUrlListener")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            report(error, "streamingUrlListener")
        }
    }

    private val blackListChatListener = object : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            try {
                // A missing node resets the cache to default flags. The send methods read the
                // cached value, and it is also posted to subscribers.
                blackListChat = snapshot.getValue<BlackListChatData?>() ?: BlackListChatData()

                rxEventBus.post(LiveServiceEvent.BlackListChatValue(blackListChat))
            } catch (e: DatabaseException) {
                report(e, "streamingUrlListener")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            report(error, "blackListChatListener")
        }
    }

    private val isEmoticonListener = object : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {

            // A missing value means emoji are allowed.
            isEmoticon = snapshot.getValue<Boolean>() ?: true
        }

        override fun onCancelled(error: DatabaseError) {

            report(error, "isEmoticonListener")
        }
    }

    /**
     * WOWNET presence. The payment tier, lowercased and "all" when absent, selects the bucket
     * daily_users/{date}/{tier}/mobile_app/{anonymous or member}/{room}@{name}. Here name is the
     * viewer uid for anonymous users and username-uid for members. The marker is removed on
     * disconnect, and the device string is written under viewer_devices. viewersData is already
     * set because this listener is attached after userLogin.
     */
    private val paymentInformationListener = object : ValueEventListener {

        override fun onDataChange(snapshot: DataSnapshot) {
            try {
                val paymentInformation =
                    snapshot.getValue<String?>()?.lowercase(Locale.getDefault()) ?: "all"

                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                val date = Date()
                val timestamp = dateFormat.format(date)

                val name = if (twiceAuth.currentUser?.isAnonymous == true) {
                    getViewersUid(viewersData)
                } else {
                    "${getViewersUsername(viewersData)}-${getViewersUid(viewersData)}"
                }

                val type = if (twiceAuth.currentUser?.isAnonymous == true) {
                    "anonymous"
                } else {
                    "member"
                }

                dailyUsersPath = twiceChat.reference
                    .child("daily_users")
                    .child(timestamp)
                    .child(paymentInformation)
                    .child("mobile_app")
                    .child(type)
                    .child("$chatRoomKey@$name")

                dailyUsersPath?.onDisconnect()?.removeValue()
                dailyUsersPath?.setValue(true)

                val deviceRef = twiceChat.reference
                    .child("viewer_devices")
                    .child(chatRoomKey)
                    .child(name)

                deviceRef.setValue(DEVICE_DATA)
            } catch (e: DatabaseException) {
                report(e, "paymentInformationListener")
            }
        }

        override fun onCancelled(error: DatabaseError) {

        }
    }

    /**
     * Checks run in order, and the first failure posts its event and stops: no viewer yet,
     * anonymous chat not allowed, a banned word, the role's blacklist flag, then the personal
     * block. If all pass, the vendor's payload is pushed under a new key in the messages node.
     */
    fun sendMessage(message: String) {

        // Before the chat sign-in has completed there is no viewer to send as.
        if (!::viewersData.isInitialized) {
            rxEventBus.post(LiveServiceEvent.SendChatNeedLogin)
            return
        }

        if (!TwiceOptions.Firebase.allowAnonymousUserChat()) {
            if (!isLoginUser()) {
                rxEventBus.post(LiveServiceEvent.SendChatNeedLogin)
                return
            }
        }


        // The match is a case-sensitive substring test: with the ban word "abc", "xabcx" is
        // rejected but "ABC" is not.
        banWordList.forEach {
            if (message.contains(it)) {
                rxEventBus.post(LiveServiceEvent.SendChatBanWord)

                return
            }
        }

        // Anonymous viewers are blocked if any role flag is set. Other roles read their own flag,
        // and unknown roles are never blocked.
        val isBlockUser = when (getViewersRole(viewersData)) {
            "ANONYMOUS" -> blackListChat.isBlackListAny()
            "FREE_USER" -> blackListChat.FREE_USER
            "OTHER_PAID_USER" -> blackListChat.OTHER_PAID_USER
            "PAID_USER" -> blackListChat.PAID_USER
            "NOT_MATCHED_USER" -> blackListChat.NOT_MATCHED_USER
            "USER" -> blackListChat.USER
            else -> false
        }

        if (isBlockUser) {
            rxEventBus.post(LiveServiceEvent.BlackListChat)

            return
        }

        if (isPrivateBlockChat) {

            rxEventBus.post(LiveServiceEvent.BlackListChatPrivate)

            return
        }

        val chatData = when (Vendor.currentService()) {

            Vendor.Service.WOWNET -> FirebaseChatData.Wownet(
                body = message,
                timestamp = currentTimestamp(),
                nickname = getViewersNickname(viewersData),
                role = getViewersRole(viewersData),
                user_key = "${getViewersUsername(viewersData)}-${getViewersUid(viewersData)}"
            )

            Vendor.Service.UNITED, Vendor.Service.GACHINET -> FirebaseChatData.UnitedWrite(
                body = message,
                timestamp = currentTimestamp(),
                nickname = getViewersNickname(viewersData),
                role = getViewersRole(viewersData),
                userKey = twiceAuth.currentUser?.uid.toString()
            )

            else -> FirebaseChatData.Kiwoom(
                text = message,
                timestamp = currentTimestamp(),
                nickname = getViewersNickname(viewersData)
            )
        }

        // On success only KIWOOM gets SendChatSuccess, built locally from the sent payload with
        // empty key fields and the initial font size. On failure every vendor gets SendChatFail
        // with the task's exception.
        twiceChat.reference.child(messagePath).push().setValue(chatData).addOnCompleteListener {
            if (it.isSuccessful) {

                if (Vendor.currentService() == Vendor.Service.KIWOOM) {

                    ChatAdapterData(
                        "",
                        text(chatData),
                        "",
                        timestamp(chatData),
                        nickname(chatData),
                        color(chatData),
                        "",
                        FontSizeRatio.init()
                    ).also { data ->

                        rxEventBus.post(LiveServiceEvent.SendChatSuccess(data))
                    }
                }
            } else {
                rxEventBus.post(LiveServiceEvent.SendChatFail(it.exception))
            }
        }
    }

    /**
     * Same gate as sendMessage, but without the ban-word check and with an extra emoji-permission
     * check at the end. Its role check has no ANONYMOUS branch, so that role falls to false.
     */
    fun sendEmoji(emoji: EmojiAdapterData) {

        // Before the chat sign-in has completed there is no viewer to send as.
        if (!::viewersData.isInitialized) {
            rxEventBus.post(LiveServiceEvent.SendChatNeedLogin)
            return
        }

        if (!TwiceOptions.Firebase.allowAnonymousUserChat()) {
            if (!isLoginUser()) {
                rxEventBus.post(LiveServiceEvent.SendChatNeedLogin)
                return
            }
        }


        val isBlackListChat = when (getViewersRole(viewersData)) {
            "FREE_USER" -> blackListChat.FREE_USER
            "OTHER_PAID_USER" -> blackListChat.OTHER_PAID_USER
            "PAID_USER" -> blackListChat.PAID_USER
            "NOT_MATCHED_USER" -> blackListChat.NOT_MATCHED_USER
            "USER" -> blackListChat.USER
            else -> false
        }

        if (isBlackListChat) {
            rxEventBus.post(LiveServiceEvent.BlackListChat)

            return
        }

        if (isPrivateBlockChat) {

            rxEventBus.post(LiveServiceEvent.BlackListChatPrivate)

            return
        }

        // 이모티콘 금지
        if (!isEmoticon) {
            rxEventBus.post(LiveServiceEvent.BlackListChatEmoji)

            return
        }

        // For WOWNET the emoji tag is passed in the second constructor slot. Every other vendor
        // sends a KIWOOM payload with empty text.
        val chatData = when (Vendor.currentService()) {

            Vendor.Service.WOWNET -> FirebaseChatData.Wownet(
                "",
                emoji.tag,
                getViewersNickname(viewersData),
                getViewersRole(viewersData),
                currentTimestamp(),
                getViewersUid(viewersData)
            )
            else -> FirebaseChatData.Kiwoom(
                text = "",
                timestamp = currentTimestamp(),
                nickname = getViewersNickname(viewersData)
            )
        }

        twiceChat.reference.child(messagePath).push().setValue(chatData).addOnCompleteListener {
            if (it.isSuccessful) {

                if (Vendor.currentService() == Vendor.Service.KIWOOM) {

                    ChatAdapterData(
                        "",
                        text(chatData),
                        "",
                        timestamp(chatData),
                        nickname(chatData),
                        color(chatData),
                        "",
                        FontSizeRatio.init()
                    ).also { data ->

                        rxEventBus.post(LiveServiceEvent.SendChatSuccess(data))
                    }
                }
            } else {
                rxEventBus.post(LiveServiceEvent.SendChatFail(it.exception))
            }
        }
    }

    /**
     * Returns true for a non-anonymous user, and also when no user is signed in, because
     * null?.isAnonymous is not true.
     */
    private fun isLoginUser() = (twiceAuth.currentUser?.isAnonymous == true).not()

    /**
     * Each getter reads one field across all viewer variants. The when has no else branch, so
     * adding a ViewersData subtype fails to compile until every getter handles it.
     */
    private fun getViewersTimestamp(data: ViewersData) = when (data) {
        is ViewersData.Kiwoom -> data.timestamp
        is ViewersData.Wownet -> data.timestamp
        is ViewersData.WownetAnonymous -> data.timestamp
        is ViewersData.United -> data.timestamp
        is ViewersData.UnitedAnonymous -> data.timestamp
    }

    private fun getViewersRole(data: ViewersData) = when (data) {
        is ViewersData.Kiwoom -> data.role
        is ViewersData.Wownet -> data.role
        is ViewersData.WownetAnonymous -> data.role
        is ViewersData.United -> data.role
        is ViewersData.UnitedAnonymous -> data.role
    }

    /**
     * Signed-in variants convert their id with toString, while KIWOOM and the anonymous variants
     * already hold text.
     */
    private fun getViewersUid(data: ViewersData) = when (data) {
        is ViewersData.Kiwoom -> data.uid
        is ViewersData.Wownet -> data.user_id.toString()
        is ViewersData.WownetAnonymous -> data.user_id
        is ViewersData.United -> data.userId.toString()
        is ViewersData.UnitedAnonymous -> data.userId
    }

    private fun getViewersUsername(data: ViewersData) = when (data) {
        is ViewersData.Kiwoom -> data.username
        is ViewersData.Wownet -> data.username
        is ViewersData.WownetAnonymous -> data.username
        is ViewersData.United -> data.username
        is ViewersData.UnitedAnonymous -> data.username
    }

    private fun getViewersNickname(data: ViewersData) = when (data) {
        is ViewersData.Kiwoom -> data.nickname
        is ViewersData.Wownet -> data.nickname
        is ViewersData.WownetAnonymous -> data.nickname
        is ViewersData.United -> data.nickname
        is ViewersData.UnitedAnonymous -> data.nickname
    }

    /**
     * Same pattern for outgoing payloads; these getters build KIWOOM's local success item.
     */
    private fun text(data: FirebaseChatData) = when (data) {
        is FirebaseChatData.Kiwoom -> data.text
        is FirebaseChatData.Wownet -> data.body
        is FirebaseChatData.United -> data.body
        is FirebaseChatData.UnitedWrite -> data.body
    }

    private fun timestamp(data: FirebaseChatData) = when (data) {
        is FirebaseChatData.Kiwoom -> data.timestamp
        is FirebaseChatData.Wownet -> data.timestamp
        is FirebaseChatData.United -> data.timestamp
        is FirebaseChatData.UnitedWrite -> data.timestamp
    }

    private fun nickname(data: FirebaseChatData) = when (data) {
        is FirebaseChatData.Kiwoom -> data.nickname
        is FirebaseChatData.Wownet -> data.nickname
        is FirebaseChatData.United -> data.nickname
        is FirebaseChatData.UnitedWrite -> data.nickname
    }

    /**
     * Only KIWOOM payloads carry a color; the others give an empty string.
     */
    private fun color(data: FirebaseChatData) = when (data) {
        is FirebaseChatData.Kiwoom -> data.color
        is FirebaseChatData.Wownet -> ""
        is FirebaseChatData.United -> ""
        is FirebaseChatData.UnitedWrite -> ""
    }

    // Recorded to Crashlytics, skipped when Firebase is not initialized.
    private fun report(error: Exception, location: String) {
        // Getting the Crashlytics instance is wrapped so that a failure there only skips the
        // report. The location key is set just before recording, so each report names the listener
        // or step that failed.
        val crashlytics: FirebaseCrashlytics? = try { Firebase.crashlytics } catch (e: Exception) { null }
        crashlytics?.setCustomKeys { key("location", location) }
        crashlytics?.recordException(error)
    }

    /**
     * Lets each listener's onCancelled report a DatabaseError through the same path by converting
     * it to an exception.
     */
    private fun report(error: DatabaseError, listenerName: String) = report(error.toException(), listenerName)
}
