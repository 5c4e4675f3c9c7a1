/*
 * Acts as the sealed parent of the wownet response classes and holds the enums they decode. Each
 * enum constant carries @SerializedName with the same private string it stores in value, so Gson
 * reads and writes that exact JSON text and value returns it unchanged. Being sealed, the class
 * can be extended directly only from its own package and module.
 */
package kr.co.braterex.twice.net.data.wownet

import com.google.gson.annotations.SerializedName

sealed class WownetRetrofitData {
    // ----- enum class -----

    enum class Group(val value: String) {
        /**
         * Group reuses the ADMIN, MANAGER and USER strings of Role, so the matching constants in
         * both enums share one wire name.
         */
        @SerializedName(ROLE_ADMIN) ADMIN(ROLE_ADMIN),
        @SerializedName(ROLE_MANAGER) MANAGER(ROLE_MANAGER),
        @SerializedName(ROLE_USER) USER(ROLE_USER)
    }

    enum class Role(val value: String) {
        @SerializedName(ROLE_ADMIN) ADMIN(ROLE_ADMIN),
        @SerializedName(ROLE_USER) USER(ROLE_USER),
        @SerializedName(ROLE_STREAMER) STREAMER(ROLE_STREAMER),
        @SerializedName(ROLE_MANAGER) MANAGER(ROLE_MANAGER),
        @SerializedName(ROLE_HELPER) HELPER(ROLE_HELPER),
        @SerializedName(ROLE_PARTNER) PARTNER(ROLE_PARTNER)
    }

    enum class ScheduleStatus(val value: String) {
        /**
         * ScheduleStatus and StreamingType use identical strings but are separate types, so Gson
         * chooses the enum from the declared property type, not from the text.
         */
        @SerializedName(SCHEDULE_WAITING) WAITING(SCHEDULE_WAITING),
        @SerializedName(SCHEDULE_START) START(SCHEDULE_START),
        @SerializedName(SCHEDULE_END) END(SCHEDULE_END)
    }

    enum class StreamingType(val value: String) {
        @SerializedName(STREAMING_WAITING) WAITING(STREAMING_WAITING),
        @SerializedName(STREAMING_START) START(STREAMING_START),
        @SerializedName(STREAMING_END) END(STREAMING_END)
    }

    enum class VodType(val value: String) {
        @SerializedName(VOD_NORMAL) NORMAL(VOD_NORMAL),
        @SerializedName(VOD_LONG) LONG(VOD_LONG),
        @SerializedName(VOD_STOCK) STOCK(VOD_STOCK)
    }

    enum class MemberType(val value: String) {
        @SerializedName(MEMBER_ALL) ALL(MEMBER_ALL),
        @SerializedName(MEMBER_FREE) FREE(MEMBER_FREE),
        @SerializedName(MEMBER_PAID) PAID(MEMBER_PAID)
    }

    enum class BanType(val value: String) {
        /**
         * Gson reads a JSON string that matches no annotated name, such as a third ban kind, as
         * null rather than raising an error.
         */
        @SerializedName(BAN_LIVE) LIVE(BAN_LIVE),
        @SerializedName(BAN_CHAT) CHAT(BAN_CHAT)
    }

    // ----- constant -----

    companion object {
        /**
         * These constants are private yet reachable from the nested enums, because nested classes
         * can see their outer class's companion members.
         */
        private const val ROLE_ADMIN = "ADMIN"
        private const val ROLE_USER = "USER"
        private const val ROLE_STREAMER = "STREAMER"
        private const val ROLE_MANAGER = "MANAGER"
        private const val ROLE_HELPER = "HELPER"
        private const val ROLE_PARTNER = "PARTNER"

        private const val SCHEDULE_WAITING = "WAITING"
        private const val SCHEDULE_START = "START"
        private const val SCHEDULE_END = "END"

        private const val STREAMING_WAITING = "WAITING"
        private const val STREAMING_START = "START"
        private const val STREAMING_END = "END"

        private const val VOD_NORMAL = "NORMAL"
        private const val VOD_LONG = "LONG"
        private const val VOD_STOCK = "STOCK"

        private const val MEMBER_ALL = "ALL"
        private const val MEMBER_FREE = "FREE"
        private const val MEMBER_PAID = "PAID"

        private const val BAN_LIVE = "LIVE"
        private const val BAN_CHAT = "CHAT"
    }
}
