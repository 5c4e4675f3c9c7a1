/*
 * Declares Retrofit service interfaces for accounts, banned users, banned words, the legacy VOD
 * list, schedules and videos, each obtained through its companion create(). Each create() picks
 * one of three private builders: json() for RxJava2 Observables against BASE_URL, coroutine() for
 * suspend calls against the same host, or oldVod() for a separate legacy host. Every create() call
 * builds a new Retrofit, and with no client set Retrofit makes a fresh OkHttpClient, so services
 * from separate calls share no connection pool. Authenticated endpoints take the token as a plain
 * Authorization header string.
 */
package kr.co.braterex.twice.net.wownet

import io.reactivex.Observable
import kr.co.braterex.twice.net.data.BanWordData
import kr.co.braterex.twice.net.data.PageableData
import kr.co.braterex.twice.net.data.account.TwiceRefreshTokenData
import kr.co.braterex.twice.net.data.wownet.WownetBanUserData
import kr.co.braterex.twice.net.data.wownet.WownetLoginUserData
import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData
import kr.co.braterex.twice.net.data.wownet.WownetScheduleData
import kr.co.braterex.twice.net.data.wownet.WownetTokenData
import kr.co.braterex.twice.net.data.wownet.WownetUserData
import kr.co.braterex.twice.net.data.wownet.WownetVideoData
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TwiceRetrofitServiceWownet {
    companion object {
        /**
         * Retrofit sends this header value exactly as passed, so any scheme prefix must already be
         * part of the token string.
         */
        private const val TOKEN = "Authorization"

        /**
         * The trailing slash matters: Retrofit resolves relative paths such as "account/check" to
         * ".../api/account/check", whereas a path starting with "/" would drop the "api/" segment.
         */
        private const val BASE_URL = "https://api.service.example/api/"
        private const val BASE_URL_TEST = "https://api-test.service.example/api/"

        /**
         * Also ends in "/", so "vod_list_json.asp" resolves beneath Service/flash/ on the legacy
         * host.
         */
        private const val OLD_VOD_URL = "http://vod.legacy.example/Service/flash/"

        /**
         * Retrofit picks the first converter that accepts a type, so Scalars (added first) returns
         * String bodies raw, as in Schedule.current, and Gson parses everything else; the RxJava2
         * adapter lets methods return Observable.
         */
        private fun json(): Retrofit {
            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        // No call adapter: used with suspend functions
        private fun coroutine(): Retrofit {
            // Only Account.createCoroutine uses this builder; with no Scalars converter, the
            // refreshCoroutine body is parsed by Gson into TwiceRefreshTokenData.Wownet.
            return Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        /**
         * No Scalars converter here, so the legacy response must be JSON that Gson can map onto
         * OldVodData.
         */
        private fun oldVod(): Retrofit {
            return Retrofit.Builder()
                .baseUrl(OLD_VOD_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }

    interface Account {

        /**
         * Sends no Authorization header; all three values go in the URL query string even though
         * the method is POST.
         */
        @POST(CHECK)
        fun check(
            @Query(CHECK_SCHEDULE_ID) scheduleId: Long,
            @Query(CHECK_TICKET) ticket: String,
            @Query(CHECK_USERNAME) username: String
        ): Observable<WownetUserData>

        @GET(ME)
        fun me(
            @Header(TOKEN) token: String
        ): Observable<WownetLoginUserData>

        /**
         * Returns an Observable, so it works only on an instance from create(); on a
         * createCoroutine() instance Retrofit finds no RxJava adapter and throws when the method
         * is invoked.
         */
        @POST(REFRESH)
        fun refresh(
            @Query(REFRESH_TOKEN) refreshToken: String
        ): Observable<WownetTokenData>

        /**
         * Same path and query as refresh, but a suspend function returning the parsed body
         * directly, using the adapter-free coroutine() builder.
         */
        @POST(REFRESH)
        suspend fun refreshCoroutine(
            @Query(REFRESH_TOKEN) refreshToken: String
        ): TwiceRefreshTokenData.Wownet

        companion object {
            fun create(): Account {
                return json().create(Account::class.java)
            }
            fun createCoroutine(): Account {
                return coroutine().create(Account::class.java)
            }
            /**
             * Path constants are relative to BASE_URL; query-name constants must match the
             * server's parameter names exactly.
             */
            private const val CHECK = "account/check"
            private const val CHECK_SCHEDULE_ID = "scheduleId"
            private const val CHECK_TICKET = "ticket"
            private const val CHECK_USERNAME = "username"
            private const val COOKIE = "Cookie"
            private const val CUSTOMER_ID = "customerId"
            private const val ME = "account/me"
            private const val REFRESH = "account/token/refresh"
            private const val REFRESH_TOKEN = "refreshToken"
            private const val SIGN_IN = "account/sign_in"
            private const val SIGN_IN_PASSWORD = "password"
            private const val SIGN_IN_USERNAME = "username"
        }
    }

    interface BanUser {

        /**
         * With defaults, chatBanUsers(token, 42, "nick") sends scheduleId=42, nickname=nick, the
         * CHAT banType, size=999 and page=1, so one request returns up to 999 entries.
         */
        @GET(BAN_USERS)
        fun chatBanUsers(
            @Header(TOKEN) token: String,
            @Query(BAN_USERS_SCHEDULE_ID) scheduleId: Long,
            @Query(BAN_USERS_NICKNAME) nickname: String,
            @Query(BAN_USERS_TYPE) banType: WownetRetrofitData.BanType = WownetRetrofitData.BanType.CHAT,
            @Query(BAN_USERS_SIZE) size: Int = 999,
            @Query(BAN_USERS_PAGE) page: Int = 1
        ): Observable<PageableData<WownetBanUserData>>

        /**
         * Same endpoint as chatBanUsers, differing only in the default banType of LIVE; passing
         * banType explicitly makes the two calls identical.
         */
        @GET(BAN_USERS)
        fun liveBanUsers(
            @Header(TOKEN) token: String,
            @Query(BAN_USERS_SCHEDULE_ID) scheduleId: Long,
            @Query(BAN_USERS_NICKNAME) nickname: String,
            @Query(BAN_USERS_TYPE) banType: WownetRetrofitData.BanType = WownetRetrofitData.BanType.LIVE,
            @Query(BAN_USERS_SIZE) size: Int = 999,
            @Query(BAN_USERS_PAGE) page: Int = 1
        ): Observable<PageableData<WownetBanUserData>>

        companion object {
            fun create(): BanUser {
                return json().create(BanUser::class.java)
            }

            private const val BAN_USERS = "ban_users"
            private const val BAN_USERS_SCHEDULE_ID = "scheduleId"
            private const val BAN_USERS_NICKNAME = "nickname"
            private const val BAN_USERS_TYPE = "banType"
            private const val BAN_USERS_SIZE = "size"
            private const val BAN_USERS_PAGE = "page"
        }
    }

    interface BanWord {

        /**
         * Fetches up to 9999 words in a single page; entries beyond that would need page 2.
         */
        @GET(BAN_WORD)
        fun banwords(
            @Header(TOKEN) token: String,
            @Query(BAN_WORD_SIZE) size: Int = 9999,
            @Query(BAN_WORD_PAGE) page: Int = 1
        ): Observable<PageableData<BanWordData>>

        companion object {
            fun create(): BanWord {
                return json().create(BanWord::class.java)
            }

            private const val BAN_WORD = "ban_words"
            private const val BAN_WORD_SIZE = "size"
            private const val BAN_WORD_PAGE = "page"
        }
    }

    interface OldVod {
        /**
         * Takes no token; idx is a String defaulting to "1", so oldVod("abc") requests
         * vod_list_json.asp?bRoom=abc&idx=1 under OLD_VOD_URL.
         */
        @GET(OLD_VOD)
        fun oldVod(
            @Query(OLD_VOD_ROOM) bRoom: String,
            @Query(OLD_VOD_IDX) idx: String = "1"
        ): Observable<OldVodData>
        companion object {
            fun create(): OldVod {
                return oldVod().create(OldVod::class.java)
            }
            private const val OLD_VOD = "vod_list_json.asp"
            private const val OLD_VOD_ROOM = "bRoom"
            private const val OLD_VOD_IDX = "idx"
        }
    }

    interface Schedule {

        /**
         * Returns a raw Call instead of an Observable, so the caller runs it with execute or
         * enqueue; the Scalars converter hands back the body text unparsed.
         */
        @GET(SCHEDULE)
        fun current(
            @Header(TOKEN) token: String,
            @Path(SCHEDULE_ID) path: Long
        ): Call<String>

        /**
         * Same endpoint as current, but Gson parses the body into WownetScheduleData;
         * schedule(token, 7) requests schedules/7.
         */
        @GET(SCHEDULE)
        fun schedule(
            @Header(TOKEN) token: String,
            @Path(SCHEDULE_ID) path: Long
        ): Observable<WownetScheduleData>

        companion object {
            fun create(): Schedule {
                return json()
                    .create(Schedule::class.java)
            }

            // The {scheduleId} placeholder must match SCHEDULE_ID exactly, or Retrofit rejects the
            // method when the service is used.
            private const val SCHEDULE = "schedules/{scheduleId}"
            private const val SCHEDULE_ID = "scheduleId"
        }
    }

    interface Video {
        /**
         * Path is vods/{id}, so vod(token, 15) requests vods/15, parsed by Gson into
         * WownetVideoData.
         */
        @GET(VOD)
        fun vod(
            @Header(TOKEN) token: String,
            @Path(VOD_ID) vodId: Long
        ): Observable<WownetVideoData>

        companion object {
            fun create(): Video {
                return json().create(Video::class.java)
            }

            private const val VOD = "vods/{id}"
            private const val VOD_ID = "id"
        }
    }
}
