/*
 * Public entry points that let a host app open a live broadcast screen or a VOD playback screen.
 * Each call first runs the permission check through checkPermission, then takes the shared token
 * holder from the application's Hilt TokenEntryPoint. Live calls clear that holder, pass
 * TwicePermission, then log in or look up the partner, fetch a TwiceVideoInfo and start
 * LiveActivity. VOD calls fetch lists over Retrofit/Rx, write tokens into the same holder and
 * start TwiceVodActivity. Failures go to the caller's failCallback as a result enum plus message,
 * and every subscription is tied to the activity through addTo.
 */
package kr.co.braterex.twice.open

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.EntryPointAccessors
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import kr.co.braterex.twice.hilt.TokenEntryPoint
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.open.result.TwiceLiveResult
import kr.co.braterex.twice.open.result.TwiceVodResult
import kr.co.braterex.twice.open.token.TokenData
import kr.co.braterex.twice.permission.PermissionChecker
import kr.co.braterex.twice.permission.PermissionResult
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.live.LiveActivity
import kr.co.braterex.twice.ui.vod.TwiceVodActivity
import kr.co.braterex.twice.ui.vod.TwiceVodViewData
import kr.co.braterex.twice.util.currentTimestamp
import kr.co.braterex.twice.util.newTwiceFlagTask
import kr.co.braterex.twice.util.rx.addTo
import kr.co.braterex.twice.util.rx.twiceRxRetrofit
import retrofit2.HttpException

object Twice {
    /**
     * A titled URL for the no-network VOD entry points; each one becomes a TwiceVodViewData whose
     * other four text fields are empty strings.
     */
    data class OldVods(
        val title: String,
        val url: String
    )

    // Runs the permission check on the main thread and hands its result to [after].
    private fun checkPermission(activity: FragmentActivity, after: (PermissionResult)->Unit) {
        /**
         * The emitted empty string is only a trigger and is never read. subscribeOn(mainThread)
         * makes the PermissionChecker be built and checked on the main thread. An error thrown
         * there is only printed, so after is not called.
         */
        Single.just("")
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe({
                PermissionChecker(activity).apply {
                    // The listener is registered before check() runs, so a result delivered from
                    // inside check() still reaches after.
                    setResultListener(object : PermissionChecker.PermissionResultListener {
                        override fun setResult(result: PermissionResult) {
                            // after receives every result, granted or not. The callers' lambdas
                            // never inspect it and go on to TwicePermission.check or the request
                            // either way.
                            after(result)
                        }
                    })
                    check()
                }
            }, { it.printStackTrace() }).addTo(activity)
    }

    /**
     * Passes a null launcher, so the four-argument-launcher path falls back to
     * startActivityForResult.
     */
    fun live(
        activity: FragmentActivity,
        partnerUniqueId: String,
        scheduleId: Long,
        nickname: String,
        failCallback: (TwiceLiveResult, String) -> Unit
    ) = live(activity, null, partnerUniqueId, scheduleId, nickname, failCallback)

    /**
     * Nickname-based entry: there is no login step. The partner is looked up by its unique id, and
     * videoInfo is called without the token holder.
     */
    fun live(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>?,
        partnerUniqueId: String,
        scheduleId: Long,
        nickname: String,
        failCallback: (TwiceLiveResult, String) -> Unit
    ) {
        checkPermission(activity) {
            // The holder comes from the application-level Hilt component, so every entry point in
            // this object reads and writes the same token state.
            val token =
                EntryPointAccessors.fromApplication(
                    activity.applicationContext,
                    TokenEntryPoint::class.java
                ).token()
            // Whatever the holder carried is dropped before the permission step; this path never
            // writes new tokens into it.
            token.clearToken()
            // When TwicePermission reports false, nothing more happens and failCallback is not
            // invoked.
            TwicePermission.check(activity) {
                if (it) {
                    // The inquiry result's id is passed on as the partner id that videoInfo needs
                    // alongside the unique id.
                    TwiceRetrofitServiceUnited.Partner.create()
                        .inquiry(partnerUniqueId)
                        .compose(twiceRxRetrofit())
                        .flatMap { inquiry ->
                            TwiceStatus.videoInfo(
                                partnerUniqueId,
                                inquiry.id,
                                scheduleId,
                                nickname
                            )
                        }
                        .subscribe({
                            // Only three outcomes are handled: live info opens the screen, banned
                            // and not-started report a failure. Any other TwiceVideoInfo subtype
                            // ends silently.
                            if (it is TwiceVideoInfo.TwiceLiveInfo) {
                                Intent(activity, LiveActivity::class.java).apply {
                                    // The extra is written as Parcelable. The reader must use the
                                    // same "TWICE_LIVE_INFO" key.
                                    putExtra("TWICE_LIVE_INFO", it)
                                    addFlags(newTwiceFlagTask)
                                }.apply {
                                    // launch returns Unit, so the elvis branch runs only when
                                    // launcher is null. The result then comes back through
                                    // onActivityResult with request code 248 instead of the
                                    // launcher's callback.
                                    launcher?.launch(this) ?: activity.startActivityForResult(this, 248)
                                }
                            } else if (it is TwiceVideoInfo.TwiceLiveBanned) {
                                // Banned and not-started failures carry an empty message; only API
                                // errors pass on text.
                                failCallback.invoke(TwiceLiveResult.BanedUser, "")
                            } else if (it is TwiceVideoInfo.TwiceLiveNotStarted) {
                                failCallback.invoke(TwiceLiveResult.LiveNotStarted, "")
                            }
                        }, { failCallback.invoke(TwiceLiveResult.LiveApiFail, it.localizedMessage ?: "") })
                        .addTo(activity)
                }
            }
        }
    }

    /**
     * Ticket overload without a launcher; it delegates with null, so the screen is started with
     * request code 248.
     */
    fun live(
        activity: FragmentActivity,
        partnerUniqueId: String,
        scheduleId: Long,
        ticket: String,
        username: String,
        failCallback: (TwiceLiveResult, String) -> Unit
    ) = live(activity, null, partnerUniqueId, scheduleId, ticket, username, failCallback)

    /**
     * Ticket-based entry: TwiceLogin authenticates with the ticket and username using the
     * just-cleared token holder. A successful login supplies partnerId for the token-aware
     * videoInfo call.
     */
    fun live(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>?,
        partnerUniqueId: String,
        scheduleId: Long,
        ticket: String,
        username: String,
        failCallback: (TwiceLiveResult, String) -> Unit
    ) {
        checkPermission(activity) {
            val token =
                EntryPointAccessors.fromApplication(
                    activity.applicationContext,
                    TokenEntryPoint::class.java
                ).token()
            // Cleared before TwiceLogin.login gets the holder, so the login starts from empty
            // token state.
            token.clearToken()
            TwicePermission.check(activity) {
                if (it) {
                    // The login result picks the path. Success fetches video info, Fail passes the
                    // server reason, NotAvailable and any other result get fixed messages.
                    TwiceLogin.login(activity, token, partnerUniqueId, scheduleId, ticket, username) {
                        if (it is LoginResultUnited.Success) {
                            TwiceStatus.videoInfo(
                                activity,
                                token,
                                partnerUniqueId,
                                it.partnerId,
                                scheduleId,
                                username
                            )
                                .subscribe({
                                    // Same three-way handling as the nickname path; any other
                                    // subtype triggers neither a screen nor a callback.
                                    if (it is TwiceVideoInfo.TwiceLiveInfo) {
                                        Intent(activity, LiveActivity::class.java).apply {
                                            putExtra("TWICE_LIVE_INFO", it)
                                            addFlags(newTwiceFlagTask)
                                        }.apply {
                                            // Falls back to startActivityForResult with request
                                            // code 248 only when launcher is null.
                                            launcher?.launch(this) ?: activity.startActivityForResult(this, 248)
                                        }
                                    } else if (it is TwiceVideoInfo.TwiceLiveBanned) {
                                        failCallback.invoke(TwiceLiveResult.BanedUser, "")
                                    } else if (it is TwiceVideoInfo.TwiceLiveNotStarted) {
                                        failCallback.invoke(TwiceLiveResult.LiveNotStarted, "")
                                    }
                                }, {
                                    failCallback.invoke(
                                        TwiceLiveResult.LiveApiFail,
                                        it.localizedMessage ?: ""
                                    )
                                })
                                .addTo(activity)
                        } else if (it is LoginResultUnited.Fail) {
                            // UserAuthFail carries the reason taken from the Fail result.
                            failCallback.invoke(TwiceLiveResult.UserAuthFail, it.reason)
                        } else if (it is LoginResultUnited.NotAvailable) {
                            // NotAvailable maps to LiveNotAvailable with a fixed message string.
                            failCallback.invoke(TwiceLiveResult.LiveNotAvailable, "방송 입장 권한 오류")
                        } else {
                            // Covers every login result that is neither Success, Fail nor
                            // NotAvailable.
                            failCallback.invoke(TwiceLiveResult.UserAuthFail, "사용자 인증 오류")
                        }
                    }
                }
            }
        }
    }

    /**
     * Id/password entry; a launcher is required here. Unlike the other live paths, the token
     * holder is not cleared before login.
     */
    fun live(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>,
        partnerUniqueId: String,
        id: String,
        pw: String,
        scheduleId: Long,
        failCallback: (TwiceLiveResult, String) -> Unit
    ) {
        checkPermission(activity) {
            val token =
                EntryPointAccessors.fromApplication(
                    activity.applicationContext,
                    TokenEntryPoint::class.java
                ).token()
            TwicePermission.check(activity) {
                if (it) {
                    // This login overload takes no activity and authenticates with the id and
                    // password.
                    TwiceLogin.login(token, partnerUniqueId, id, pw, scheduleId) {
                        if (it is LoginResultUnited.Success) {
                            // The login id is passed in the position where the other live paths
                            // pass the username or nickname.
                            TwiceStatus.videoInfo(activity, token, partnerUniqueId, it.partnerId, scheduleId, id)
                                .subscribe({
                                    if (it is TwiceVideoInfo.TwiceLiveInfo) {
                                        Intent(activity, LiveActivity::class.java).apply {
                                            putExtra("TWICE_LIVE_INFO", it)
                                            // Started only through the launcher; there is no
                                            // startActivityForResult fallback.
                                            addFlags(newTwiceFlagTask)
                                        }.run { launcher.launch(this) }
                                    } else if (it is TwiceVideoInfo.TwiceLiveBanned) {
                                        failCallback.invoke(TwiceLiveResult.BanedUser, "")
                                    } else if (it is TwiceVideoInfo.TwiceLiveNotStarted) {
                                        failCallback.invoke(TwiceLiveResult.LiveNotStarted, "")
                                    }
                                }, {
                                    failCallback.invoke(
                                        TwiceLiveResult.LiveApiFail,
                                        it.localizedMessage ?: ""
                                    )
                                })
                                .addTo(activity)
                        } else if (it is LoginResultUnited.Fail) {
                            // Failure mapping matches the ticket path: the server reason for Fail,
                            // fixed messages otherwise.
                            failCallback.invoke(TwiceLiveResult.UserAuthFail, it.reason)
                        } else if (it is LoginResultUnited.NotAvailable) {
                            failCallback.invoke(TwiceLiveResult.LiveNotAvailable, "방송 입장 권한 오류")
                        } else {
                            failCallback.invoke(TwiceLiveResult.UserAuthFail, "사용자 인증 오류")
                        }
                    }
                }
            }
        }
    }


    /**
     * Opens the VOD screen from caller-supplied URLs with no request and no token use. An empty
     * list still starts the activity, with an empty VOD list.
     */
    fun vodWithUrls(activity: FragmentActivity, urls: List<OldVods>) {
        checkPermission(activity) {
            val vodList = ArrayList<TwiceVodViewData>()

            for (v in urls) {
                // Only url and title are filled; the other four positional fields stay empty.
                vodList.add(TwiceVodViewData(v.url, "", v.title, "", "", ""))
            }

            TwiceVideoInfo.TwiceVodListInfo(vodList)
                .run { Intent(activity, TwiceVodActivity::class.java).apply {
                    // Inside apply, this is the Intent, so this@run is needed to put the
                    // TwiceVodListInfo itself as the extra.
                    putExtra("TWICE_VOD_LIST_INFO", this@run)
                    addFlags(newTwiceFlagTask)
                } }
                .run { activity.startActivity(this) }
        }
    }

    /**
     * Single-entry form of vodWithUrls: one URL with its title wrapped in a one-element list.
     */
    fun vodWithUrl(activity: FragmentActivity, title: String, url: String) {
        checkPermission(activity) {
            val vodList = ArrayList<TwiceVodViewData>()

            vodList.add(TwiceVodViewData(url, "", title, "", "", ""))

            TwiceVideoInfo.TwiceVodListInfo(vodList)
                .run { Intent(activity, TwiceVodActivity::class.java).apply {
                    putExtra("TWICE_VOD_LIST_INFO", this@run)
                    addFlags(newTwiceFlagTask)
                } }
                .run { activity.startActivity(this) }
        }
    }

    /**
     * Legacy lookup of a single VOD by id and company code. On success the WMS auth value is saved
     * in the token holder, then the player starts with one entry.
     */
    fun vodWithVodID(activity: FragmentActivity, companyCode: String, vodId: String, failCallback: (TwiceVodResult, String) -> Unit) {
        checkPermission(activity) {
            val token =
                EntryPointAccessors.fromApplication(
                    activity.applicationContext,
                    TokenEntryPoint::class.java
                ).token()

            TwiceRetrofitServiceUnited.OldVod.create()
                .oldWithVodId(vodId, companyCode)
                .compose(twiceRxRetrofit())
                .subscribe({
                    // Stores the response's wmsAuth together with the company code and vod id
                    // before the activity is started.
                    token.setLegacyVodWmsVodId(it.item.wmsAuth, companyCode, vodId)

                    val vodList = ArrayList<TwiceVodViewData>()

                    // Maps the response's Url, AnalNick and vodTitle to url, analNick and title;
                    // the date, thumbnail and RTMP fields stay empty.
                    vodList.add(TwiceVodViewData(it.item.Url, it.item.AnalNick, it.item.vodTitle, "", "", ""))

                    TwiceVideoInfo.TwiceVodListInfo(vodList)
                        .run { Intent(activity, TwiceVodActivity::class.java).apply {
                            putExtra("TWICE_VOD_LIST_INFO", this@run)
                            addFlags(newTwiceFlagTask)
                        } }
                        .run { activity.startActivity(this) }
                }, { failCallback.invoke(TwiceVodResult.VodApiFail, it.localizedMessage ?: "") })
                .addTo(activity)
        }
    }

    /**
     * Legacy lookup of the VODs recorded in a room. All returned entries are listed, but only the
     * first entry's auth value goes into the token holder.
     */
    fun vodWithVodRoom(activity: FragmentActivity, companyCode: String, bRoom: String, failCallback: (TwiceVodResult, String) -> Unit) {
        checkPermission(activity) {
            val token =
                EntryPointAccessors.fromApplication(
                    activity.applicationContext,
                    TokenEntryPoint::class.java
                ).token()

            TwiceRetrofitServiceUnited.OldVod.create()
                .oldWithRoom(bRoom, companyCode)
                .compose(twiceRxRetrofit())
                .subscribe({
                    // wmsAuth is read from data[0] only and saved with the company code and room
                    // id.
                    token.setLegacyVodWmsRoomId(it.data[0].wmsAuth, companyCode, bRoom)

                    val vodList = ArrayList<TwiceVodViewData>()

                    for (v in it.data) {
                        // All six fields come from the response, including recording date,
                        // thumbnail and RTMP URL.
                        vodList.add(TwiceVodViewData(v.url, v.analnick, v.title, v.rec_date, v.thumbnail_url, v.rtmpurl))
                    }

                    // Unlike the URL-based paths, the list goes through setUnitedVodData rather
                    // than the TwiceVodListInfo constructor.
                    TwiceVideoInfo.setUnitedVodData(vodList)
                        .run { Intent(activity, TwiceVodActivity::class.java).apply {
                            putExtra("TWICE_VOD_LIST_INFO", this@run)
                            addFlags(newTwiceFlagTask)
                        } }
                        .run { activity.startActivity(this) }
                }, { failCallback.invoke(TwiceVodResult.VodApiFail, it.localizedMessage ?: "") })
                .addTo(activity)
        }
    }

    /**
     * Ticket-based VOD with a launcher. Account.check validates the ticket and returns tokens and
     * a partnerId. The tokens replace the holder's data, and its access token then authorizes
     * Video.vod for the schedule. The list is opened through the launcher even when it is empty.
     */
    fun vod(
        activity: FragmentActivity,
        launcher: ActivityResultLauncher<Intent>,
        partnerUniqueId: String,
        scheduleId: Long,
        ticket: String,
        username: String,
        failCallback: (TwiceVodResult, String) -> Unit
    ) {
        checkPermission(activity) {
            val token =
                EntryPointAccessors.fromApplication(
                    activity.applicationContext,
                    TokenEntryPoint::class.java
                ).token()

            TwiceRetrofitServiceUnited.Account.create()
                .check(partnerUniqueId, scheduleId, ticket, username)
                .compose(twiceRxRetrofit())
                .subscribe({ data ->
                    val tokenData =
                        TokenData(data.token.refreshTokenOrEmpty, data.token.accessToken, data.token.chattingToken, data.token.vodWmsAuthToken ?: "", currentTimestamp())
                    // Replaces the holder's whole TokenData. Missing refresh or WMS tokens become
                    // empty strings, and the current timestamp records when the tokens were
                    // stored.
                    token.data = tokenData

                    // The second request starts only inside the first one's success handler; its
                    // subscription is also tied to the activity.
                    TwiceRetrofitServiceUnited.Video.create()
                        .vod(data.token.accessToken, data.partnerId, scheduleId)
                        .compose(twiceRxRetrofit())
                        .subscribe({
                            val vodList = ArrayList<TwiceVodViewData>()

                            for (v in it.content) {
                                // The pattern has no zone field, so each date is read in the
                                // device's default time zone and turned into epoch milliseconds.
                                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
                                val recordStartDate = sdf.parse(v.recordStartDate).time
                                val recordEndDate = sdf.parse(v.recordEndDate).time

                                // recDate is the start time reformatted as "yyyy-MM-dd HH:mm",
                                // dropping the 'T' and the seconds. timeStamp falls back to 0 when
                                // the text is not a whole number, for example "12a" gives 0L while
                                // "120" gives 120L.
                                vodList.add(
                                    TwiceVodViewData(
                                        url = v.mobileStreamUrl,
                                        analNick = v.nickname,
                                        title = v.title,
                                        recDate = SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm",
                                            Locale.KOREA
                                        ).format(Date(recordStartDate)).toString(),
                                        thumbnailUrl = "",
                                        rtmpUrl = "",
                                        timeStamp = v.timeStamp.toLongOrNull() ?: 0L,
                                        recordStartDate = recordStartDate,
                                        recordEndDate = recordEndDate
                                    )
                                )
                            }

                            // The list, schedule id and partner unique id are handed to
                            // setUnitedVodData, and the result is put on the Intent as the extra.
                            TwiceVideoInfo.setUnitedVodData(vodList, scheduleId, partnerUniqueId)
                                .run {
                                    Intent(activity, TwiceVodActivity::class.java).apply {
                                        putExtra("TWICE_VOD_LIST_INFO", this@run)
                                        addFlags(newTwiceFlagTask)
                                    }
                                }
                                .run { launcher.launch(this) }
                        }, {
                            // Any failure of the second request becomes VodApiFail; status codes
                            // are only classified for Account.check.
                            failCallback.invoke(
                                TwiceVodResult.VodApiFail,
                                it.localizedMessage ?: ""
                            )
                        })
                        .addTo(activity)
                }, {
                    // Only Account.check errors reach this branch: 404 maps to VodNotFound, 401 to
                    // VodNotAvailable, and anything else, HTTP or not, to VodApiFail.
                    if (it is HttpException && it.code() == 404) {
                        failCallback.invoke(
                            TwiceVodResult.VodNotFound,
                            it.localizedMessage ?: ""
                        )
                    } else if (it is HttpException && it.code() == 401) {
                        failCallback.invoke(
                            TwiceVodResult.VodNotAvailable,
                            it.localizedMessage ?: ""
                        )
                    } else {

                        failCallback.invoke(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
                    }
                })
                .addTo(activity)
        }
    }

    /**
     * Same flow as the launcher overload, except an empty list reports VodNotFound instead of
     * opening the screen. The screen is started with startActivity, so no result comes back.
     */
    fun vod(
        activity: FragmentActivity,
        partnerUniqueId: String,
        scheduleId: Long,
        ticket: String,
        username: String,
        failCallback: (TwiceVodResult, String) -> Unit
    ) {
        checkPermission(activity) {
            val token =
                EntryPointAccessors.fromApplication(
                    activity.applicationContext,
                    TokenEntryPoint::class.java
                ).token()

            TwiceRetrofitServiceUnited.Account.create()
                .check(partnerUniqueId, scheduleId, ticket, username)
                .compose(twiceRxRetrofit())
                .subscribe({ data ->
                    val tokenData =
                        TokenData(data.token.refreshTokenOrEmpty, data.token.accessToken, data.token.chattingToken, data.token.vodWmsAuthToken ?: "", currentTimestamp())
                    // Replaces the holder's token data before the VOD list request, which reads
                    // the access token from the response rather than from the holder.
                    token.data = tokenData

                    TwiceRetrofitServiceUnited.Video.create()
                        .vod(data.token.accessToken, data.partnerId, scheduleId)
                        .compose(twiceRxRetrofit())
                        .subscribe({
                            val vodList = ArrayList<TwiceVodViewData>()

                            for (v in it.content) {
                                // Same parsing as the launcher overload: default time zone, and
                                // epoch milliseconds kept as recordStartDate and recordEndDate.
                                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA)
                                val recordStartDate = sdf.parse(v.recordStartDate).time
                                val recordEndDate = sdf.parse(v.recordEndDate).time

                                vodList.add(
                                    TwiceVodViewData(
                                        url = v.mobileStreamUrl,
                                        analNick = v.nickname,
                                        title = v.title,
                                        recDate = SimpleDateFormat(
                                            "yyyy-MM-dd HH:mm",
                                            Locale.KOREA
                                        ).format(Date(recordStartDate)).toString(),
                                        thumbnailUrl = "",
                                        rtmpUrl = "",
                                        timeStamp = v.timeStamp.toLongOrNull() ?: 0L,
                                        recordStartDate = recordStartDate,
                                        recordEndDate = recordEndDate
                                    )
                                )
                            }

                            // An empty content list, for example a schedule with no recordings,
                            // reports VodNotFound with an empty message.
                            if (vodList.isEmpty()) {
                                failCallback.invoke(
                                    TwiceVodResult.VodNotFound,
                                    ""
                                )
                            } else {
                                // Reached only with at least one entry; schedule id and partner
                                // unique id go along with the list.
                                TwiceVideoInfo.setUnitedVodData(vodList, scheduleId, partnerUniqueId)
                                    .run {
                                        Intent(activity, TwiceVodActivity::class.java).apply {
                                            putExtra("TWICE_VOD_LIST_INFO", this@run)
                                            addFlags(newTwiceFlagTask)
                                        }
                                    }
                                    .run { activity.startActivity(this) }
                            }
                        }, {
                            // Errors from the list request are not split by HTTP status.
                            failCallback.invoke(
                                TwiceVodResult.VodApiFail,
                                it.localizedMessage ?: ""
                            )
                        })
                        .addTo(activity)
                }, {
                    // Status mapping for Account.check errors: 404 is VodNotFound, 401 is
                    // VodNotAvailable.
                    if (it is HttpException && it.code() == 404) {
                        failCallback.invoke(
                            TwiceVodResult.VodNotFound,
                            it.localizedMessage ?: ""
                        )
                    } else if (it is HttpException && it.code() == 401) {
                        failCallback.invoke(
                            TwiceVodResult.VodNotAvailable,
                            it.localizedMessage ?: ""
                        )
                    } else {

                        // Network failures, other HTTP codes and non-HTTP errors all end here as
                        // VodApiFail.
                        failCallback.invoke(TwiceVodResult.VodApiFail, it.localizedMessage ?: "")
                    }
                })
                .addTo(activity)
        }
    }
}
