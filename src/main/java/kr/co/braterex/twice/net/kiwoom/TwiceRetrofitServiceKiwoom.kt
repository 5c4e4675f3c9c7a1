/*
 * Declares Retrofit endpoint interfaces for one HTTP API, grouped by resource, each with a
 * companion factory built on the shared private builders. Callers use create() to get RxJava2
 * Observable results, or createCoroutine() where it exists to get suspend functions. Both resolve
 * the relative paths below against BASE_URL. Authenticated calls take the Authorization header
 * value from the caller on every request, so no token is stored here.
 */
package kr.co.braterex.twice.net.kiwoom

import io.reactivex.Observable
import kr.co.braterex.twice.net.data.BanUserData
import kr.co.braterex.twice.net.data.BanWordData
import kr.co.braterex.twice.net.data.KiwoomUserData
import kr.co.braterex.twice.net.data.LoginUserData
import kr.co.braterex.twice.net.data.PageableData
import kr.co.braterex.twice.net.data.PartnersData
import kr.co.braterex.twice.net.data.RefreshTokenData
import kr.co.braterex.twice.net.data.ScheduleData
import kr.co.braterex.twice.net.data.SignInData
import kr.co.braterex.twice.net.data.VideoData
import kr.co.braterex.twice.net.data.account.TwiceRefreshTokenData
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface TwiceRetrofitServiceKiwoom {

  /**
   * Each json() or coroutine() call builds a new Retrofit instance, so every create() below yields
   * a separate client. Paths such as "videos" have no leading slash, so Retrofit resolves them
   * under the /api/ segment of the base URL instead of replacing it.
   */
  companion object {
    private const val BASE_URL = "https://player.broker.example/api/"
    // 아래는 테스트 환경의 URL
    private const val BASE_URL_TEST = "https://playerdev.broker.example/api/"

    /**
     * This is the header name used by me, videos, partners, banUsers, banUsersCoroutine and
     * banwords; the caller passes the complete header value.
     */
    private const val TOKEN = "Authorization"

    /**
     *  RxJava2 형태로 실행 될 때 필요한 Retrofit 객체
     */
    private fun json(): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) // RxJava2 형태는 .addCallAdapterFactory(RxJava2CallAdapterFactory.create()) 필요
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /**
     *  Retrofit for 'suspend' calls, without the RxJava2 call adapter
     */
    private fun coroutine(): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
  }

  interface Account {

    companion object {
      private const val SIGN_IN = "account/sign_in"
      private const val REFRESH = "account/token/refresh"
      private const val ME = "account/me"
      private const val COOKIE_SIGN_IN = "account/check"

      private const val SIGN_IN_USERNAME = "username"
      private const val SIGN_IN_PASSWORD = "password"
      private const val REFRESH_TOKEN = "refreshToken"
      private const val COOKIE = "Cookie"
      private const val CUSTOMER_ID = "customerId"

      fun create(): Account = json().create(Account::class.java)

      suspend fun createCoroutine(): Account = coroutine().create(Account::class.java)
    }

    /**
     * The username and password go as query parameters of the POST, not in a request body.
     */
    @POST(SIGN_IN)
    fun signIn(@Query(SIGN_IN_USERNAME) userName: String, @Query(SIGN_IN_PASSWORD) password: String): Observable<SignInData>

    @POST(REFRESH)
    fun refresh(@Query(REFRESH_TOKEN) refreshToken: String): Observable<RefreshTokenData>

    /**
     * This uses the same path as refresh, but the result is decoded into
     * TwiceRefreshTokenData.Kiwoom. A failed response is thrown to the calling coroutine, where
     * refresh reports it through the Observable's onError.
     */
    @POST(REFRESH)
    suspend fun refreshCoroutine(@Query(REFRESH_TOKEN) refreshToken: String): TwiceRefreshTokenData.Kiwoom

    @GET(ME)
    fun me(@Header(TOKEN) token: String): Observable<LoginUserData>

    /**
     * The caller's cookie string is sent unchanged as the Cookie header, together with customerId
     * as a query parameter.
     */
    @POST(COOKIE_SIGN_IN)
    fun signInWithCookie(@Header(COOKIE) cookie: String, @Query(CUSTOMER_ID) customerId: String): Observable<KiwoomUserData>
  }

  interface Schedule {

    companion object {
      private const val SCHEDULES = "schedules"
      /**
       * A template built only from const values is still a compile-time constant, so it can be an
       * annotation argument; it resolves to schedules/current.
       */
      private const val CURRENT = "$SCHEDULES/current"

      fun create(): Schedule = json().create(Schedule::class.java)
    }

    @GET(CURRENT)
    fun currentSchedule(): Observable<ScheduleData>
  }

  interface Video {

    companion object {
      private const val VIDEOS = "videos"
      private const val VIDEOS_SCHEDULE_ID = "scheduleId"

      fun create(): Video = json().create(Video::class.java)
    }

    /**
     * The scheduleId is appended as a query parameter, so 42 requests videos?scheduleId=42.
     */
    @GET(VIDEOS)
    fun videos(@Header(TOKEN) token: String, @Query(VIDEOS_SCHEDULE_ID) scheduleId: Long): Observable<List<VideoData>>
  }

  interface Partner {

    companion object {
      private const val PARTNERS = "partners"

      fun create(): Partner = json().create(Partner::class.java)
    }

    @GET(PARTNERS)
    fun partners(@Header(TOKEN) token: String): Observable<List<PartnersData>>
  }

  interface BanUser {

    companion object {
      private const val BAN_USERS = "ban_users"
      private const val BAN_USERS_SIZE = "size"
      private const val BAN_USERS_PAGE = "page"

      fun create(): BanUser = json().create(BanUser::class.java)

      fun createCoroutine(): BanUser = coroutine().create(BanUser::class.java)
    }

    /**
     * With the defaults, banUsers(token) asks for page 1 with size 999 in a single request. A
     * caller needing later pages must pass page explicitly.
     */
    @GET(BAN_USERS)
    fun banUsers(
        @Header(TOKEN) token: String,
        @Query(BAN_USERS_SIZE) size: Int = 999,
        @Query(BAN_USERS_PAGE) page: Int = 1
    ): Observable<PageableData<BanUserData>>

    /**
     * This sends the same request as banUsers but returns the decoded page directly. It is usable
     * only on a client from createCoroutine(), whose builder has no RxJava2 adapter.
     */
    @GET(BAN_USERS)
    suspend fun banUsersCoroutine(
        @Header(TOKEN) token: String,
        @Query(BAN_USERS_SIZE) size: Int = 999,
        @Query(BAN_USERS_PAGE) page: Int = 1
    ): PageableData<BanUserData>
  }

  interface BanWord {

    companion object {
      private const val BAN_WORD = "ban_words"
      private const val BAN_WORD_SIZE = "size"
      private const val BAN_WORD_PAGE = "page"

      fun create(): BanWord = json().create(BanWord::class.java)
    }

    /**
     * The defaults request page 1 with size 9999.
     */
    @GET(BAN_WORD)
    fun banwords(
        @Header(TOKEN) token: String,
        @Query(BAN_WORD_SIZE) size: Int = 9999,
        @Query(BAN_WORD_PAGE) page: Int = 1
    ): Observable<PageableData<BanWordData>>
  }
}
