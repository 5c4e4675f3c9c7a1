/*
 * Signs a user in to a separately named Firebase app for VOD chat, then turns one chat room's
 * schedule timestamp and messages into events on the RxEventBus. login signs out any current user,
 * then either posts a session-expired event or signs in with the custom chatting token or
 * anonymously, depending on how the token is classified. A successful sign-in with a non-blank uid
 * reads the schedule path once. That listener posts the timestamp and then reads the message path
 * once, ordered by timestamp, and posts every converted message as one list. Failures go out as
 * events or to Crashlytics, and logout detaches the listeners before signing out.
 */
package kr.co.braterex.twice.ui.player

import android.content.Context
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.Firebase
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
import com.google.firebase.database.database
import com.google.firebase.database.getValue
import com.google.firebase.initialize
import io.reactivex.disposables.CompositeDisposable
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.ui.player.chat.ChatAdapterData
import kr.co.braterex.twice.ui.player.chat.FirebaseChatData
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.VodServiceEvent
import kr.co.braterex.twice.vendor.Vendor

/**
 * chatRoomKey names the room in both database paths, so "abc" gives "messages/abc".
 */
class VodChatManager(
    context: Context,
    private val rxEventBus: RxEventBus,
    private val chatRoomKey: String
) {
    companion object {
        const val TWICE_PLAYER = "TwicePlayer"
        private const val FAIL_AUTH_UID_EMPTY = "Firebase uid is null"
    }

    private val twiceAuth: FirebaseAuth
    private val twiceChat: FirebaseDatabase
    private val messagePath = "messages/$chatRoomKey"
    private val schedulePath = when (Vendor.currentService()) {
        Vendor.Service.GACHINET,
        Vendor.Service.UNITED -> "schedules/$chatRoomKey/timestamp"

        else -> ""
    }
    /**
     * These keep the references the listeners were attached to, so removeFirebaseObserver can
     * detach them; null means no listener is attached.
     */
    private var schedulePathObserver: DatabaseReference? = null
    private var chatObserver: DatabaseReference? = null

    init {
        // Firebase.app throws IllegalStateException when no app named TWICE_PLAYER exists yet, so
        // the first manager initializes it with vendor options and later ones reuse it.
        twiceAuth = try {
            FirebaseAuth.getInstance(Firebase.app(TWICE_PLAYER))
        } catch (e: IllegalStateException) {
            FirebaseAuth.getInstance(
                Firebase.initialize(
                    context,
                    Vendor.getFirebaseOptions(context),
                    TWICE_PLAYER
                )
            )
        }
        // The database is bound to the same named app, so its reads run under this auth session.
        twiceChat = Firebase.database(twiceAuth.app)
    }

    fun login(
        token: Token,
        disposable: CompositeDisposable,
    ) {
        // Signing out first means the sign-in below replaces any user left from before.
        if (twiceAuth.currentUser != null) {
            twiceAuth.signOut()
        }

        when (token.classifyForLogin()) {
            // Neither this case nor REFRESH signs in here; both only report the session as
            // expired.
            Token.ClassifyToLogin.INVALIDATED -> rxEventBus.post(VodServiceEvent.SessionExpired)

            Token.ClassifyToLogin.REFRESH -> rxEventBus.post(VodServiceEvent.SessionExpired)

            Token.ClassifyToLogin.LOGIN -> {
                twiceAuth.signInWithCustomToken(token.chattingToken)
                    .addOnCompleteListener(authSignInResult(true))
            }

            Token.ClassifyToLogin.ANONYMOUS -> {
                twiceAuth.signInAnonymously().addOnCompleteListener(authSignInResult(false))
            }

        }
    }

    fun logout() {
        // When no user is signed in, the listeners are left attached, because they are removed
        // only together with a sign-out.
        if (twiceAuth.currentUser != null) {
            removeFirebaseObserver()
            twiceAuth.signOut()
        }
    }

    private fun removeFirebaseObserver() {
        // The listener is removed and the field cleared, so a second call does nothing.
        schedulePathObserver?.run {
            removeEventListener(scheduleListener)
            schedulePathObserver = null
        }
        chatObserver?.run {
            removeEventListener(chatListener)
            chatObserver = null
        }
    }


    // isJwt tells which sign-in ran: a failed one leaves no current user to tell it by.
    private fun authSignInResult(isJwt: Boolean) = OnCompleteListener<AuthResult> { task ->
        if (task.isSuccessful) {
            val uid = task.result?.user?.uid
            // Success alone does not start any reads: a null or blank uid becomes a uid-fail event
            // carrying IllegalArgumentException instead.
            if (uid.isNullOrBlank().not()) {
                // This starts the chain, because the schedule listener is what triggers the
                // message read.
                schedulePathObserver = twiceChat.reference.child(schedulePath).also {
                    it.addListenerForSingleValueEvent(scheduleListener)
                }
            } else {
                if (isJwt) {
                    rxEventBus.post(
                        VodServiceEvent.ChatLoginJwtUidFail(
                            IllegalArgumentException(
                                FAIL_AUTH_UID_EMPTY
                            )
                        )
                    )
                } else {
                    rxEventBus.post(
                        VodServiceEvent.ChatLoginAnonymousUidFail(
                            IllegalArgumentException(
                                FAIL_AUTH_UID_EMPTY
                            )
                        )
                    )
                }
            }
        } else {
            // A failed task forwards its exception as is, and that exception may be null.
            if (isJwt) {
                rxEventBus.post(VodServiceEvent.ChatLoginJwtFail(task.exception))
            } else {
                rxEventBus.post(VodServiceEvent.ChatLoginAnonymousFail(task.exception))
            }
        }
    }

    private fun requestChatList() {
        // The field keeps the plain message reference, while the single read runs on the query
        // ordered by the timestamp child.
        chatObserver = twiceChat.reference.child(messagePath).apply {
            orderByChild("timestamp").addListenerForSingleValueEvent(chatListener)
        }
    }

    private val chatListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Each child becomes at most one ChatAdapterData. A child whose value reads as null is
            // dropped, and one that fails to parse is reported and skipped, so one bad message
            // does not lose the rest.
            val list = ArrayList<ChatAdapterData>()

            dataSnapshot.children.forEach { data ->
                try {
                    // The service decides which model class a child is parsed into; a child with a
                    // missing key is passed "".
                    when (Vendor.currentService()) {
                        Vendor.Service.WOWNET -> {
                            val firebaseChat = data.getValue<FirebaseChatData.Wownet>()
                            firebaseChat?.convertChatAdapterData(data.key ?: "")
                        }

                        Vendor.Service.UNITED,
                        Vendor.Service.GACHINET -> {
                            val firebaseChat = data.getValue<FirebaseChatData.United>()
                            firebaseChat?.convertChatAdapterData(data.key ?: "", "")
                        }

                        else -> {
                            val firebaseChat = data.getValue<FirebaseChatData.Kiwoom>()
                            firebaseChat?.convertChatAdapterData(data.key ?: "")
                        }
                    }?.run { list.add(this) }
                } catch (e: DatabaseException) {
                    e.report("chatListener")
                }
            }

            // This is posted even when the list is empty, so subscribers get a result after every
            // completed read.
            rxEventBus.post(VodServiceEvent.ChatAllData(list))
        }

        override fun onCancelled(error: DatabaseError) {
            error.report("chatListener")
        }
    }

    private val scheduleListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            try {
                // A missing timestamp becomes -1. A value that is not a number throws
                // DatabaseException, which skips both the event and the message read.
                val chatTimestamp = dataSnapshot.getValue<Long>() ?: -1
                rxEventBus.post(VodServiceEvent.ChatTimestamp(chatTimestamp))
                // Messages are requested only after the timestamp event has been posted.
                requestChatList()
            } catch (e: DatabaseException) {
                e.report("scheduleListener")
            }
        }

        override fun onCancelled(error: DatabaseError) {
            error.report("scheduleListener")
        }
    }

    private fun isLoginUser(): Boolean {
        return twiceAuth.currentUser?.isAnonymous != true
    }

    // Recorded to Crashlytics, skipped when Firebase is not initialized.
    private fun Exception.report(location: String) {
        val crashlytics: FirebaseCrashlytics? = try { Firebase.crashlytics } catch (e: Exception) { null }
        // The "location" key tags the recorded exception with where it came from, e.g.
        // "chatListener".
        crashlytics?.setCustomKeys { key("location", location) }
        crashlytics?.recordException(this)
    }

    /**
     * The error is converted to an exception, so database errors and parse failures share one
     * reporting path.
     */
    private fun DatabaseError.report(listenerName: String) = toException().report(listenerName)

}
