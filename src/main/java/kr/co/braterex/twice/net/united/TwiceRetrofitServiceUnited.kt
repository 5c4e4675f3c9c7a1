package kr.co.braterex.twice.net.united

import io.reactivex.Observable
import kr.co.braterex.twice.net.NullOnEmptyConverterFactory
import kr.co.braterex.twice.net.data.BlockViewerData
import kr.co.braterex.twice.net.data.PageableData
import kr.co.braterex.twice.net.data.ReportViewerData
import kr.co.braterex.twice.net.data.BanWordData
import kr.co.braterex.twice.net.data.ViewersStatus
import kr.co.braterex.twice.net.data.account.TwiceRefreshTokenData
import kr.co.braterex.twice.net.data.wownet.SummaryData
import kr.co.braterex.twice.net.data.wownet.WownetBanUserData
import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData
import kr.co.braterex.twice.net.data.wownet.WownetScheduleData
import kr.co.braterex.twice.net.data.wownet.WownetTokenData
import kr.co.braterex.twice.net.wownet.OldVodData
import kr.co.braterex.twice.net.wownet.OldVodIdData
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * UNITED API 서비스 객체
 */
interface TwiceRetrofitServiceUnited {
    /**
     * Served by oldVod(), which points at OLD_VOD_URL rather than the United API and has no
     * NullOnEmptyConverterFactory. An empty body therefore reaches Gson directly instead of
     * becoming null.
     */
    interface OldVod {
        /**
         * VOD 리스트를 Object로 받아옵니다.
         *
         * @param vodId param
         * @param idx 인덱스
         */
        @GET(OLD_VOD_WITH_ROOM)
        fun oldWithRoom(
                @Query(OLD_VOD_ROOM) vodId: String,
                @Query(OLD_VOD_IDX) idx: String
                       ): Observable<OldVodData>

        /**
         * VOD ID를 Object로 받아옵니다.
         *
         * @param vodId param
         * @param idx 인덱스
         */
        @GET(OLD_VOD_WITH_ID)
        fun oldWithVodId(
                @Query(OLD_VOD_ID) vodId: String,
                @Query(OLD_VOD_IDX) idx: String
                        ): Observable<OldVodIdData>

        companion object {
            private const val OLD_VOD_ID = "vod_id"

            private const val OLD_VOD_IDX = "idx"

            private const val OLD_VOD_ROOM = "bRoom"

            // Relative paths with no leading slash, so Retrofit appends them to OLD_VOD_URL, which
            // ends in "/".
            private const val OLD_VOD_WITH_ID = "vod_info_json_v2.asp"

            private const val OLD_VOD_WITH_ROOM = "vod_list_json_v2.asp"

            /**
             * 생성 메소드.
             *
             * @return TwiceRetrofitServiceUnited.OldVod
             */
            fun create(): OldVod = TwiceRetrofitServiceUnited.oldVod().create(OldVod::class.java)
        }
    }

    /**
     * The defaults of size 9999 and page 1 ask for every ban word in a single page, so callers
     * normally pass only partnerId. A list longer than size would need further page requests.
     */
    interface BanWord {
        @GET(BAN_WORD)
        fun banwords(
                @Query(BAN_WORD_PARTNER) partnerId: Int,
                @Query(BAN_WORD_SIZE) size: Int = 9999,
                @Query(BAN_WORD_PAGE) page: Int = 1
                    ): Observable<PageableData<BanWordData>>

        companion object {
            private const val BAN_WORD = "ban_words"

            private const val BAN_WORD_PAGE = "page"

            private const val BAN_WORD_PARTNER = "partnerId"

            private const val BAN_WORD_SERVICE_TYPE = "serviceType"

            private const val BAN_WORD_SIZE = "size"

            /**
             * 생성 메소드.
             *
             * @return TwiceRetrofitServiceUnited.BanWord
             */
            fun create(): BanWord = TwiceRetrofitServiceUnited.json().create(BanWord::class.java)
        }
    }

    /**
     * chatBanUsers and liveBanUsers call the same ban_users path and differ only in their default
     * banType. Passing banType explicitly to either one overrides that difference.
     */
    interface BanUser {
        @GET(BAN_USERS)
        fun chatBanUsers(
                @Query(BAN_PARTNER_ID) partnerId: Int,
                @Query(BAN_USERS_SCHEDULE) scheduleId: Long,
                @Query(BAN_USERS_TYPE) banType: WownetRetrofitData.BanType = WownetRetrofitData.BanType.CHAT,
                @Query(BAN_USERS_SIZE) size: Int = 999,
                @Query(BAN_USERS_PAGE) page: Int = 1
                        ): Observable<PageableData<WownetBanUserData>>

        /**
         * Same request as chatBanUsers except that the default banType is LIVE. Each call fetches
         * at most 999 users from page 1.
         */
        @GET(BAN_USERS)
        fun liveBanUsers(
                @Query(BAN_PARTNER_ID) partnerId: Int,
                @Query(BAN_USERS_SCHEDULE) scheduleId: Long,
                @Query(BAN_USERS_TYPE) banType: WownetRetrofitData.BanType = WownetRetrofitData.BanType.LIVE,
                @Query(BAN_USERS_SIZE) size: Int = 999,
                @Query(BAN_USERS_PAGE) page: Int = 1
                        ): Observable<PageableData<WownetBanUserData>>

        companion object {
            private const val BAN_PARTNER_ID = "partnerId"

            private const val BAN_USERS = "ban_users"

            private const val BAN_USERS_PAGE = "page"

            private const val BAN_USERS_SCHEDULE = "scheduleId"

            private const val BAN_USERS_SIZE = "size"

            private const val BAN_USERS_TYPE = "banType"

            /**
             * 생성 메소드.
             *
             * @return TwiceRetrofitServiceUnited.BanUser
             */
            fun create(): BanUser = TwiceRetrofitServiceUnited.json().create(BanUser::class.java)
        }
    }

    /**
     * The token goes in the Authorization header. With the defaults, only enabled VODs are
     * requested, and only the first 50 of them.
     */
    interface Video {
        @GET(VOD)
        fun vod(
                @Header(TOKEN) token: String,
                @Query(VOD_PARTNER_ID) partnerId: Int,
                @Query(VOD_SCHEDULE_ID) scheduleId: Long,
                @Query("isEnable") isEnable: Boolean = true,
                @Query(VOD_SIZE) size: Int = 50,
                @Query(VOD_PAGE) page: Int = 1
               ): Observable<PageableData<UnitedVideoData>>

        companion object {
            private const val VOD = "vods"

            private const val VOD_PAGE = "page"

            private const val VOD_PARTNER_ID = "partnerId"

            private const val VOD_SCHEDULE_ID = "scheduleId"

            private const val VOD_SIZE = "size"

            /**
             * 생성 메소드.
             *
             * @return TwiceRetrofitServiceUnited.Video
             */
            fun create(): Video = TwiceRetrofitServiceUnited.json().create(Video::class.java)
        }
    }

    /**
     * check and login send their values as form fields. refresh sends them as query parameters on
     * a POST. The field names are shared through the CHECK_* constants, so renaming one constant
     * changes every request that uses it.
     */
    interface Account {
        /**
         * 채팅방에 입장하기 위해 티켓을 체크합니다.
         *
         * @param partnerUniqueId partner unique id
         * @param scheduleId schedule id
         * @param ticket ticket
         * @param username 유저 이름
         */
        @FormUrlEncoded
        @POST(CHECK)
        fun check(
                @Field(CHECK_PARTNER_ID) partnerUniqueId: String,
                @Field(CHECK_SCHEDULE_ID) scheduleId: Long,
                @Field(CHECK_TICKET) ticket: String,
                @Field(CHECK_USERNAME) username: String
                 ): Observable<UnitedCheckData>

        /**
         * 토큰 갱신
         *
         * @param partnerUniqueId partner unique id
         * @param refreshToken 리플레쉬 토큰
         * @param scheduleId schedule id
         */
        @POST(REFRESH)
        fun refresh(
                @Query(CHECK_PARTNER_ID) partnerUniqueId: String,
                @Query(REFRESH_TOKEN) refreshToken: String,
                @Query(CHECK_SCHEDULE_ID) scheduleId: Long
                   ): Observable<WownetTokenData>

        /**
         * 현재 유저의 정보를 확인합니다.
         *
         * @param token 토큰
         */
        @GET(ME)
        fun me(@Header(TOKEN) token: String): Observable<UnitedLoginUserData>

        /**
         * 로그인 합니다.
         *
         * @param partnerUniqueId 파트너 아이디
         * @param username 유저 아이디
         * @param password 유저 비밀번호
         */
        @FormUrlEncoded
        @POST("account/sign_in")
        fun login(
                @Field(CHECK_PARTNER_ID) partnerUniqueId: String,
                @Field(CHECK_USERNAME) username: String,
                @Field("password") password: String
                 ): Observable<UnitedCheckData>

        /**
         * Use this only on an instance from createCoroutine(). That Retrofit has no RxJava2 call
         * adapter, so the Observable methods on the same instance fail when invoked. Each create()
         * builds a fresh Retrofit on every call.
         */
        @POST(REFRESH)
        suspend fun refreshCoroutine(@Query(REFRESH_TOKEN) refreshToken: String): TwiceRefreshTokenData.Wownet

        companion object {
            /**
             * [final] 채팅방 입장 URL.
             */
            private const val CHECK = "account/check"

            /**
             * [final] 채팅방 입장 Partner id Field.
             */
            private const val CHECK_PARTNER_ID = "partnerUniqueId"

            /**
             * [final] 채팅방 입장 Schedule id Field.
             */
            private const val CHECK_SCHEDULE_ID = "scheduleId"

            /**
             * [final] 채팅방 입장 Ticket Field.
             */
            private const val CHECK_TICKET = "ticket"

            /**
             * [final] 채팅방 입장 username Field.
             */
            private const val CHECK_USERNAME = "username"

            /**
             * [final] 유저 정보 확인 URL.
             */
            private const val ME = "account/me"

            /**
             * [final] 토큰 갱신 URL.
             */
            private const val REFRESH = "account/token/refresh"

            /**
             * [final] 토큰 갱신 Refresh Token Field.
             */
            private const val REFRESH_TOKEN = "refreshToken"

            /**
             * 생성 메소드.
             *
             * @return TwiceRetrofitServiceUnited.Account
             */
            fun create(): Account = TwiceRetrofitServiceUnited.json().create(Account::class.java)

            /**
             * 생성 메소드.
             *
             * @return TwiceRetrofitServiceUnited.Account
             */
            fun createCoroutine(): Account =
                    TwiceRetrofitServiceUnited.coroutine().create(Account::class.java)
        }
    }

    interface Partner {
        /**
         * 파트너 정보를 조회합니다.
         *
         * @param partnerUniqueId 파트너 유니크 ID
         */
        @GET(PARTNER_INQUIRY)
        fun inquiry(
                @Path(PARTNER_UNIQUE_ID) partnerUniqueId: String
                   ): Observable<UnitedPartnerInquiryData>

        companion object {
            private const val PARTNER_INQUIRY = "partners/join_us/{partnerUniqueId}"

            private const val PARTNER_UNIQUE_ID = "partnerUniqueId"

            /**
             * 생성 메소드.
             *
             * @return TwiceRetrofitServiceUnited.Partner
             */
            fun create(): Partner = TwiceRetrofitServiceUnited.json().create(Partner::class.java)
        }
    }

    /**
     * schedule and summary share the {scheduleId} placeholder, so SCHEDULE_ID has to stay in step
     * with both URL templates.
     */
    interface Schedule {
        /**
         * 스케줄 정보를 받아옵니다.
         *
         * @param path 스케줄 Id
         */
        @GET(SCHEDULE)
        fun schedule(
                @Path(SCHEDULE_ID) path: Long
                    ): Observable<WownetScheduleData>

        /**
         * 스케줄 요약 정보를 받아옵니다.
         *
         * @param path 스케줄 Id
         */
        @GET(SUMMARY)
        fun summary(
                @Path(SCHEDULE_ID) path: Long
                   ): Observable<SummaryData>

        companion object {
            private const val SCHEDULE = "schedules/{scheduleId}"

            private const val SCHEDULE_ID = "scheduleId"

            private const val SUMMARY = "schedules/{scheduleId}/summary"

            /**
             * 생성 메소드.
             *
             * @return TwiceRetrofitServiceUnited.Schedule
             */
            fun create(): Schedule = TwiceRetrofitServiceUnited.json().create(Schedule::class.java)
        }
    }

    /**
     * The partner id is sent as an Int path segment. The Partner service sends a String unique id
     * instead.
     */
    interface Studios {
        /**
         * 파트너 ID를 이용해 스튜디오 목록을 받아옵니다.
         *
         * @param partnerId 파트너 Id
         */
        @GET(PARTNER_INQUIRY)
        fun studios(
                @Path(PARTNER_ID) partnerId: Int
                   ): Observable<UnitedStudiosData>

        companion object {
            private const val PARTNER_ID = "partnerId"

            // Same name as Partner's PARTNER_INQUIRY, but each companion's constant is private, so
            // this one resolves to the studios path.
            private const val PARTNER_INQUIRY = "studios/{partnerId}"

            /**
             * 생성 메소드.
             *
             * @return TwiceRetrofitServiceUnited.Studios
             */
            fun create(): Studios = TwiceRetrofitServiceUnited.json().create(Studios::class.java)
        }
    }

    /**
     * block, report and unblock take the target username as a path segment. The caller's token
     * goes in the Authorization header.
     */
    interface Viewers {
        /**
         * 시청자 차단
         *
         * @param blockedUsername 차단할 시청자 닉네임
         * @param token 토큰
         */
        @POST(BLOCK)
        fun block(
                @Path(USERNAME) blockedUsername: String,
                @Header(TOKEN) token: String
                 ): Observable<BlockViewerData>

        /**
         * 시청자 신고
         *
         * @param reportedUsername 신고할 시청자 닉네임
         * @param token 토큰
         * @param messageKey 채팅 메시지 키
         */
        @POST(REPORT)
        fun report(
                @Path(USERNAME) reportedUsername: String,
                @Header(TOKEN) token: String,
                @Query(REPORT_MESSAGE_KEY) messageKey: String
                  ): Observable<ReportViewerData>

        /**
         * 이 시청자의 차단 상태 조회
         *
         * @param token 토큰
         * @param scheduleId 스케줄 아이디
         */
        @GET(STATUS)
        fun status(
                @Header(TOKEN) token: String,
                @Query(STATUS_SCHEDULE_ID) scheduleId: Long
                  ): Observable<ViewersStatus>

        /**
         * 시청자 차단 해제
         *
         * @param blockedUsername 차단 해제할 시청자 닉네임
         * @param token 토큰
         */
        @DELETE(UNBLOCK)
        fun unblock(
                @Path(USERNAME) blockedUsername: String,
                @Header(TOKEN) token: String
                   ): Observable<Response<Void>>

        /**
         * USERNAME fills the {username} placeholder in BLOCK, REPORT and UNBLOCK. Changing it
         * requires changing all three templates.
         */
        companion object {
            /**
             * [final] 차단 URL.
             */
            private const val BLOCK = "viewers/{username}/block"

            /**
             * [final] 대상 유저명 Field.
             */
            private const val USERNAME = "username"

            /**
             * [final] 신고 URL.
             */
            private const val REPORT = "viewers/{username}/report"

            /**
             * [final] 신고 메시지 키 Field.
             */
            private const val REPORT_MESSAGE_KEY = "messageKey"

            /**
             * [final] 차단 상태 URL.
             */
            private const val STATUS = "viewers/status"

            /**
             * [final] 현재 채널 Id Field.
             */
            private const val STATUS_SCHEDULE_ID = "scheduleId"

            /**
             * [final] 차단 해제 URL.
             */
            private const val UNBLOCK = "viewers/{username}/unblock"

            /**
             * 생성 메소드.
             *
             * @return TwiceRetrofitServiceUnited.Viewers
             */
            fun create(): Viewers = TwiceRetrofitServiceUnited.json().create(Viewers::class.java)
        }
    }


    /**
     * The base URLs end in "/" because Retrofit requires it. The relative paths in the nested
     * interfaces then resolve under /api/v1/. For example, "account/me" becomes
     * …/api/v1/account/me. TOKEN is private here but is still visible to the nested interfaces.
     */
    companion object {
        /**
         * [final] United API 버전.
         */
        private const val API_VERSION = "v1"

        /**
         * [final] Base URL
         */
        private const val BASE_URL_PUBLIC = "https://united.service.example/api/$API_VERSION/"

        /**
         * [final] 테스트 Base URL
         */
        private const val BASE_URL_TEST = "https://united-test.service.example/api/$API_VERSION/"

        /**
         * [final] 예전 VOD URL.
         */
        private const val OLD_VOD_URL = "https://api.service.example/Service/flash/"

        /**
         * [final] 헤더 Token 필드.
         */
        private const val TOKEN = "Authorization"

        /**
         * json 형태용 GSON Converter를 사용하는 Retrofit
         *
         * @return Retrofit
         */
        private fun json() = Retrofit.Builder()
                .baseUrl(System.getProperty("kr.co.braterex.twice.united") ?: BASE_URL_PUBLIC)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(NullOnEmptyConverterFactory().nullOnEmptyConverterFactory)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        /**
         * Coroutine 호출을 위한 Retrofit
         */
        private fun coroutine() = Retrofit.Builder()
                .baseUrl(System.getProperty("kr.co.braterex.twice.united") ?: BASE_URL_PUBLIC)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        /**
         * 예전 VOD용 XML 형태용 Scalar Converter를 사용하는 Retrofit
         *
         * @return Retrofit
         */
        private fun oldVodXml() = Retrofit.Builder()
                .baseUrl(System.getProperty("kr.co.braterex.twice.oldvod") ?: OLD_VOD_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        /**
         * 예전 VOD용 Json Converter를 사용하는 Retrofit
         *
         * @return Retrofit
         */
        private fun oldVod() = Retrofit.Builder()
                .baseUrl(System.getProperty("kr.co.braterex.twice.oldvod") ?: OLD_VOD_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
