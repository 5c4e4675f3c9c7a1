/*
 * Stores app state in one private SharedPreferences file named by PREF_KEY: caller-keyed strings
 * and string sets, view flags, per-announcement timestamps, per-room chat block, unblock and
 * report sets, and a JSON map of replay positions. Chat sets live under prefix plus room key, and
 * per-user timestamps live under prefix plus room key, an underscore and the user key. Block,
 * unblock, report and replay updates read the stored value, change a copy and write the whole
 * value back. Every write uses apply(), which updates the in-memory copy at once and writes to
 * disk in the background, so a load right after a save sees the new value.
 */
package kr.co.braterex.twice.util

import android.content.Context
import android.content.SharedPreferences
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kr.co.braterex.twice.net.data.ViewersStatus
import kr.co.braterex.twice.ui.vod.replay.ReplayModel

object TwicePreferences {
    @OptIn(ExperimentalSerializationApi::class)
    val json = Json {
        ignoreUnknownKeys = true
        coerceInputValues = true
    }

    private const val PREF_KEY = "Twice"
    /**
     * Changing any key string here leaves values already saved under the old string unread, since
     * loads then fall back to their defaults.
     */
    private const val PREF_KEY_ORIENTATION = "portrait"
    private const val PREF_KEY_LANDSCAPE_CHAT_VISIBILITY = "landscapeChatVisibility"
    private const val PREF_KEY_STREAMING_STATUS = "steamingStatus"
    private const val PREF_KEY_ANNOUNCE = "announce_"
    private const val PREF_KEY_FIREBASE_CHAT_UUID = "firebaseChatUUID"
    private const val PREF_KEY_CHAT_REPORT = "chatReport_"
    private const val PREF_KEY_CHAT_BLOCK = "chatBlock_"
    private const val PREF_KEY_CHAT_UNBLOCK = "chatUnblock_"
    private const val PREF_KEY_REPLAY = "replay"

    private fun sharedPrefs(context: Context): SharedPreferences =
        context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE)

    // 텍스트 저장 및 불러오기
    fun saveText(context: Context, key: String, value: String) {
        val prefs = sharedPrefs(context)
        with(prefs.edit()) {
            putString(key, value)
            apply()
        }
    }

    /**
     * A missing key and a stored empty string both come back as "", so callers cannot tell them
     * apart.
     */
    fun loadText(context: Context, key: String): String {
        val prefs = sharedPrefs(context)
        return prefs.getString(key, "") ?: ""
    }

    // 데이터 저장 및 불러오기
    fun saveData(context: Context, key: String, value: Set<String>) {
        val prefs = sharedPrefs(context)
        with(prefs.edit()) {
            putStringSet(key, value)
            apply()
        }
    }

    /**
     * The returned set comes straight from SharedPreferences and must not be modified; copy it
     * before changing it.
     */
    fun loadData(context: Context, key: String): Set<String> {
        val prefs = sharedPrefs(context)
        return prefs.getStringSet(key, emptySet()) ?: emptySet()
    }

    // 화면방향
    fun saveIsPortraitMode(context: Context, isPortraitMode: Boolean) {
        val prefs = sharedPrefs(context)
        with(prefs.edit()) {
            putBoolean(PREF_KEY_ORIENTATION, isPortraitMode)
            apply()
        }
    }

    fun loadIsPortraitMode(context: Context): Boolean {
        val prefs = sharedPrefs(context)
        // Defaults to portrait when nothing has been saved yet.
        return prefs.getBoolean(PREF_KEY_ORIENTATION, true)
    }

    // 가로모드 채팅 표시 여부
    fun saveLandscapeChatVisibility(context: Context, isChatVisible: Boolean) {
        val prefs = sharedPrefs(context)
        with(prefs.edit()) {
            putBoolean(PREF_KEY_LANDSCAPE_CHAT_VISIBILITY, isChatVisible)
            apply()
        }
    }

    fun loadLandscapeChatVisibility(context: Context): Boolean {
        val prefs = sharedPrefs(context)
        return prefs.getBoolean(PREF_KEY_LANDSCAPE_CHAT_VISIBILITY, true)
    }

    // streaming 상태
    fun saveStreamingStatus(context: Context, isStartStreaming: Boolean) {
        val prefs = sharedPrefs(context)
        with(prefs.edit()) {
            putBoolean(PREF_KEY_STREAMING_STATUS, isStartStreaming)
            apply()
        }
    }

    fun loadStreamingStatus(context: Context): Boolean {
        val prefs = sharedPrefs(context)
        // Defaults to not streaming when nothing has been saved yet.
        return prefs.getBoolean(PREF_KEY_STREAMING_STATUS, false)
    }

    // 공지사항 Dialog 닫기
    fun saveAnnounceVisibility(context: Context, announceId: Int, timestamp: Long) {
        val prefs = sharedPrefs(context)
        with(prefs.edit()) {
            // The key is the prefix plus the id, so announceId 7 is stored under "announce_7".
            putLong("$PREF_KEY_ANNOUNCE$announceId", timestamp)
            apply()
        }
    }

    fun loadAnnounceVisibility(context: Context, announceId: Int): Long {
        val prefs = sharedPrefs(context)
        // Returns 0 when this announcement has no saved timestamp.
        return prefs.getLong("$PREF_KEY_ANNOUNCE$announceId", 0)
    }

    // FirebaseChat UUID
    fun saveFirebaseChatUUID(context: Context, uuid: String) {
        val prefs = sharedPrefs(context)
        with(prefs.edit()) {
            putString(PREF_KEY_FIREBASE_CHAT_UUID, uuid)
            apply()
        }
    }

    fun loadFirebaseChatUUID(context: Context): String {
        val prefs = sharedPrefs(context)
        return prefs.getString(PREF_KEY_FIREBASE_CHAT_UUID, "") ?: ""
    }

    /**
     * Replaces the room's block set with the given list, so an empty list leaves an empty set.
     * Timestamps are written only for users not already blocked, so existing entries keep their
     * first timestamp. Timestamps of users dropped from the list stay stored, and the unblock set
     * is not touched.
     */
    fun refreshBlockedChat(
        context: Context,
        chatRoomKey: String,
        data: List<ViewersStatus.BlockViewers>
    ){
        val prefs = sharedPrefs(context)
        val newData = mutableSetOf<String>()

        val blocked = loadBlockedChat(context, chatRoomKey)

        data.forEach {
            newData.add(it.blockedUserKey)

            if(!blocked.contains(it.blockedUserKey)) {
                // A timestamp that does not parse as a Long is stored as 0.
                val timestamp = it.timeStamp.toLongOrNull() ?: 0
                saveBlockedChatTimestamp(context, chatRoomKey, it.blockedUserKey, timestamp)
            }
        }

        with(prefs.edit()) {
            putStringSet("${PREF_KEY_CHAT_BLOCK}${chatRoomKey}", newData)
            apply()
        }
    }

    fun clearBlockedChat(context: Context, chatRoomKey: String) {
        val prefs = sharedPrefs(context)
        with(prefs.edit()) {
            // Writes an empty set instead of removing the key. The per-user timestamp entries are
            // left in place.
            putStringSet("${PREF_KEY_CHAT_BLOCK}${chatRoomKey}", LinkedHashSet<String>())
            apply()
        }
    }

    /**
     * Moves the user from the room's unblock set to its block set.
     */
    fun saveBlockedChat(
        context: Context,
        chatRoomKey: String,
        userKey: String,
        timestamp: Long
    ) {
        val prefs = sharedPrefs(context)

        // Copied because the set returned by getStringSet must not be changed in place.
        val blocked = loadBlockedChat(context, chatRoomKey)
            .toMutableSet()
        val unblocked = loadUnblockedChat(context, chatRoomKey)
            .toMutableSet()

        blocked.add(userKey)
        unblocked.remove(userKey)

        // Both sets go in one edit, so they are updated together.
        with(prefs.edit()) {
            putStringSet("${PREF_KEY_CHAT_BLOCK}${chatRoomKey}", blocked)
            putStringSet("${PREF_KEY_CHAT_UNBLOCK}${chatRoomKey}", unblocked)
            apply()
        }
        // The timestamp is written in a separate edit after the two sets.
        saveBlockedChatTimestamp(context, chatRoomKey, userKey, timestamp)
    }

    /**
     * Adds the user to the unblock set only; the block set is left unchanged, so the user can
     * appear in both sets.
     */
    fun saveUnblockChat(
        context: Context,
        chatRoomKey: String,
        userKey: String,
        timestamp: Long
    ) {
        val prefs = sharedPrefs(context)

        val unblocked = loadUnblockedChat(context, chatRoomKey)
            .toMutableSet()

        unblocked.add(userKey)

        with(prefs.edit()) {
            putStringSet("${PREF_KEY_CHAT_UNBLOCK}${chatRoomKey}", unblocked)
            apply()
        }
        saveUnblockedChatTimestamp(context, chatRoomKey, userKey, timestamp)
    }

    private fun saveBlockedChatTimestamp(
        context: Context,
        chatRoomKey: String,
        userKey: String,
        timestamp: Long
    ) {
        with(sharedPrefs(context).edit()) {
            // For room "r1" and user "u9" this writes the key "chatBlock_r1_u9".
            putLong("${PREF_KEY_CHAT_BLOCK}${chatRoomKey}_${userKey}", timestamp)
            apply()
        }
    }

    private fun saveUnblockedChatTimestamp(
        context: Context,
        chatRoomKey: String,
        userKey: String,
        timestamp: Long
    ) {
        with(sharedPrefs(context).edit()) {
            putLong("${PREF_KEY_CHAT_UNBLOCK}${chatRoomKey}_${userKey}", timestamp)
            apply()
        }
    }

    fun loadBlockedChat(context: Context, chatRoomKey: String): Set<String> {
        return sharedPrefs(context)
            .getStringSet("${PREF_KEY_CHAT_BLOCK}${chatRoomKey}", emptySet()) ?: emptySet()
    }

    /**
     * Returns 0 when no block timestamp was ever saved for this user in this room.
     */
    fun loadBlockedChatTimestamp(context: Context, chatRoomKey: String, userKey: String): Long {
        return sharedPrefs(context)
            .getLong("${PREF_KEY_CHAT_BLOCK}${chatRoomKey}_${userKey}", 0)
    }

    fun loadUnblockedChat(context: Context, chatRoomKey: String): Set<String> {
        return sharedPrefs(context)
            .getStringSet("${PREF_KEY_CHAT_UNBLOCK}${chatRoomKey}", emptySet()) ?: emptySet()
    }

    /**
     * Returns 0 when no unblock timestamp was ever saved for this user in this room.
     */
    fun loadUnblockedChatTimestamp(context: Context, chatRoomKey: String, userKey: String): Long {
        return sharedPrefs(context)
            .getLong("${PREF_KEY_CHAT_UNBLOCK}${chatRoomKey}_${userKey}", 0)
    }

    fun saveReportedChat(
        context: Context,
        chatRoomKey: String,
        chatKey: String
    ) {
        val prefs = sharedPrefs(context)

        val reported = loadReportedChat(context, chatRoomKey)
            .toMutableSet()

        // Adding a chatKey that is already reported leaves the set unchanged.
        reported.add(chatKey)

        with(prefs.edit()) {
            putStringSet("${PREF_KEY_CHAT_REPORT}${chatRoomKey}", reported)
            apply()
        }
    }

    fun clearReportedChat(context: Context, chatRoomKey: String) {
        val prefs = sharedPrefs(context)
        with(prefs.edit()) {
            // Writes an empty set instead of removing the key, so loadReportedChat then returns an
            // empty set.
            putStringSet("${PREF_KEY_CHAT_REPORT}${chatRoomKey}", LinkedHashSet<String>())
            apply()
        }
    }

    fun loadReportedChat(context: Context, chatRoomKey: String): Set<String> {
        return sharedPrefs(context)
            .getStringSet("${PREF_KEY_CHAT_REPORT}${chatRoomKey}", emptySet()) ?: emptySet()
    }

    /**
     * Keeps at most five replay entries. When a new scheduleId arrives and five are already
     * stored, the entry with the smallest playedTimestamp is removed before the new entry is
     * added.
     */
    fun applyReplayTime(context: Context, scheduleId: Long, playTime: Long, position: Int) {
        val replay = loadReplayTime(context)

        // Eviction runs before the insert, so a store that already holds five entries still holds
        // five afterwards. It is skipped when scheduleId is already stored and only overwritten.
        if (replay.size >= 5 && !replay.containsKey(scheduleId)) {
            // 최신 5개만 저장: 가장 오래전에 재생된 항목 제거
            var oldKey = 0L
            var oldestTimestamp = 0L

            replay.entries.forEach {
                val key = it.key
                val replayModel = it.value
                val playedTimestamp = replayModel.playedTimestamp

                // Zero in oldestTimestamp means no candidate has been picked yet. For
                // playedTimestamp values 300, 100 and 200, the entry with 100 is the oldest and is
                // removed.
                if (oldestTimestamp == 0L || oldestTimestamp > playedTimestamp) {
                    oldestTimestamp = playedTimestamp
                    oldKey = key
                }
            }

            replay.remove(oldKey)
        }

        // playedTimestamp comes from currentTimestamp() at save time, not from the caller;
        // eviction compares these stored values.
        replay[scheduleId] = ReplayModel(
            playTime = playTime,
            position = position,
            playedTimestamp = currentTimestamp()
        )

        val prefs = sharedPrefs(context)
        with(prefs.edit()) {
            // The whole map is encoded and stored again as one JSON string on every call.
            putString(PREF_KEY_REPLAY, json.encodeToString(replay))
            apply()
        }
    }

    /**
     * Returns a new map each call, which applyReplayTime then changes. Malformed stored JSON makes
     * decodeFromString throw, and nothing here catches it.
     */
    private fun loadReplayTime(context: Context): HashMap<Long, ReplayModel> {
        val prefs = sharedPrefs(context)
        val replay = prefs.getString(PREF_KEY_REPLAY, "")

        return if (replay != null && replay != "") {
            json.decodeFromString(replay)
        } else {
            hashMapOf()
        }
    }

    /**
     * Returns null for a scheduleId that was never saved or has been evicted.
     */
    fun loadReplayTime(context: Context, scheduleId: Long): ReplayModel? {
        return loadReplayTime(context).get(scheduleId)
    }
}
