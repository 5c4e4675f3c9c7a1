/*
 * Maps the server's JSON string codes for membership, VOD kind, schedule and live-streaming state,
 * role, group and ban policy onto Kotlin enums, under one sealed base that response models extend.
 * Each code is stored once as a private constant in the companion. Every enum entry uses that
 * constant both in @SerializedName, which Gson matches when reading or writing JSON, and as its
 * value, so the two always agree. Code that sends a code back to the server can use value rather
 * than the entry name.
 */
package kr.co.braterex.twice.net.united

import com.google.gson.annotations.SerializedName

/**
 * Holds no state of its own; it groups the enums below and serves as a shared supertype for the
 * response models.
 */
sealed class UnitedRetrofitData {

    /**
     * These constants are private, yet the nested enums can use them because they are declared
     * inside this class. They must stay const because they are passed as annotation arguments.
     */
    companion object {
        /**--------------------------------------
         *  멤버쉽 타입
         *--------------------------------------*/
        private const val MEMBER_ALL = "ALL"
        private const val MEMBER_FREE = "FREE"
        private const val MEMBER_PAID = "PAID"

        /**--------------------------------------
         *  Vod 타입
         *--------------------------------------*/
        private const val VOD_NORMAL = "NORMAL"
        private const val VOD_LONG = "LONG"
        private const val VOD_STOCK = "STOCK"

        /**--------------------------------------
         *  스케줄 상태
         *--------------------------------------*/
        private const val SCHEDULE_WAITING = "WAITING"
        /**
         * These are the same three strings as the streaming block below. The two enums remain
         * separate types, so a schedule state cannot be passed where a streaming state is
         * expected.
         */
        private const val SCHEDULE_START = "START"
        private const val SCHEDULE_END = "END"

        /**--------------------------------------
         *  스트리밍 실시간 상태
         *--------------------------------------*/
        private const val STREAMING_WAITING = "WAITING"
        private const val STREAMING_START = "START"
        private const val STREAMING_END = "END"

        /**--------------------------------------
         *  권한 레벨
         *--------------------------------------*/
        private const val ROLE_ADMIN = "ADMIN"
        private const val ROLE_USER = "USER"
        private const val ROLE_STREAMER = "STREAMER"
        private const val ROLE_MANAGER = "MANAGER"
        private const val ROLE_HELPER = "HELPER"
        private const val ROLE_PARTNER = "PARTNER"

        /**--------------------------------------
         *  회원별 차단 정책
         *--------------------------------------*/
        private const val BAN_LIVE = "LIVE"
        private const val BAN_CHAT = "CHAT"
    }

    /**--------------------------------------
     *  멤버쉽 타입
     *--------------------------------------*/
    enum class MemberType(val value: String) {
        /**
         * If the JSON holds a string that matches no entry, Gson's enum adapter returns null, even
         * for a Kotlin property declared non-null.
         */
        @SerializedName(MEMBER_ALL) ALL(MEMBER_ALL), // 전체
        @SerializedName(MEMBER_FREE) FREE(MEMBER_FREE), // 무료 멤버
        @SerializedName(MEMBER_PAID) PAID(MEMBER_PAID), // 유료 멤버
    }

    /**--------------------------------------
     *  Vod 타입
     *--------------------------------------*/
    enum class VodType(val value: String) {
        @SerializedName(VOD_NORMAL) NORMAL(VOD_NORMAL), // 일반적인 Vod 구성
        @SerializedName(VOD_LONG) LONG(VOD_LONG), // LONG Vod 구성
        @SerializedName(VOD_STOCK) STOCK(VOD_STOCK), // Stock Vod 구성
    }

    /**--------------------------------------
     *  스케줄 상태
     *--------------------------------------*/
    enum class ScheduleStatus(val value: String) {
        @SerializedName(SCHEDULE_WAITING) WAITING(SCHEDULE_WAITING), // 방송 상태 대기중
        @SerializedName(SCHEDULE_START) START(SCHEDULE_START), // 방송 상태 방송중
        @SerializedName(SCHEDULE_END) END(SCHEDULE_END), // 방송 상태 방송 종료
    }

    /**--------------------------------------
     *  스트리밍 실시간 상태
     *--------------------------------------*/
    enum class StreamingType(val value: String) {
        @SerializedName(STREAMING_WAITING) WAITING(STREAMING_WAITING), // 실시간 상태 대기중
        @SerializedName(STREAMING_START) START(STREAMING_START), // 실시간 상태 방송중
        @SerializedName(STREAMING_END) END(STREAMING_END), // 실시간 상태 방송 종료
    }

    /**--------------------------------------
     *  권한 레벨
     *--------------------------------------*/
    enum class Role(val value: String) {
        @SerializedName(ROLE_ADMIN) ADMIN(ROLE_ADMIN), // 01. 관리자
        @SerializedName(ROLE_USER) USER(ROLE_USER), // 02. 회원
        @SerializedName(ROLE_STREAMER) STREAMER(ROLE_STREAMER), // 03. 생방송 진행자
        @SerializedName(ROLE_MANAGER) MANAGER(ROLE_MANAGER), // 04. 앱관리자
        @SerializedName(ROLE_HELPER) HELPER(ROLE_HELPER), // 05. 팀 파트너
        @SerializedName(ROLE_PARTNER) PARTNER(ROLE_PARTNER), // 06. 파트너
    }

    /**--------------------------------------
     *  회원별 그룹
     *--------------------------------------*/
    enum class Group(val value: String) {
        /**
         * Group reuses three of the Role strings, so "ADMIN", "MANAGER" and "USER" parse into
         * either enum depending on the field's declared type. The other role strings have no Group
         * entry and would read as null here.
         */
        @SerializedName(ROLE_ADMIN) ADMIN(ROLE_ADMIN), // 관리자
        @SerializedName(ROLE_MANAGER) MANAGER(ROLE_MANAGER), // 매니저
        @SerializedName(ROLE_USER) USER(ROLE_USER), // 일반회원
    }

    /**--------------------------------------
     *  회원별 차단 정책
     *--------------------------------------*/
    enum class BanType(val value: String) {
        /**
         * Entries name what is blocked: "LIVE" blocks live viewing and "CHAT" blocks chatting, per
         * the inline notes.
         */
        @SerializedName(BAN_LIVE) LIVE(BAN_LIVE), // 실시간 시청 차단
        @SerializedName(BAN_CHAT) CHAT(BAN_CHAT), // 채팅 차단
    }

}
