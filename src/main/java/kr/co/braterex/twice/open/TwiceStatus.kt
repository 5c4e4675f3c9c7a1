/*
 * Builds what a viewer needs to enter a scheduled live broadcast by sending five network requests
 * per call and zipping their results into one TwiceVideoInfo. The first overload is for a
 * signed-in viewer: it uses the access token to fetch the account and the per-schedule viewer
 * status, and as a side effect writes block and report lists into TwicePreferences. The second
 * overload works from a nickname alone and decides bans by matching it against the partner's live
 * and chat ban lists. Both check for a ban first, then return not-started unless the schedule
 * status is START, and otherwise build live data from the combined responses.
 */
package kr.co.braterex.twice.open

import androidx.activity.ComponentActivity
import io.reactivex.Observable
import io.reactivex.functions.Function5
import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData
import kr.co.braterex.twice.net.united.TwiceRetrofitServiceUnited
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.rx.applySchedulers
import kr.co.braterex.twice.util.rx.twiceRxRetrofitZipping

object TwiceStatus {

    fun videoInfo(
        activity: ComponentActivity,
        token: Token,
        partnerUniqueId: String,
        partnerId: Int,
        scheduleId: Long,
        username: String
    ): Observable<TwiceVideoInfo> {
        // All five requests are built before zipping. Observable.zip pairs the nth emission of
        // each source and emits only once every source has produced one, so an error from any
        // single source ends the returned stream without a result.
        val meObservable = TwiceRetrofitServiceUnited.Account.create()
            .me(token.accessToken)
            .compose(twiceRxRetrofitZipping())

        val statusObservable = TwiceRetrofitServiceUnited.Viewers.create()
            .status(token.accessToken, scheduleId)
            .compose(twiceRxRetrofitZipping())

        val banWordObservable = TwiceRetrofitServiceUnited.BanWord.create()
            .banwords(partnerId)
            .compose(twiceRxRetrofitZipping())

        val scheduleSummaryObservable = TwiceRetrofitServiceUnited.Schedule.create().summary(scheduleId)
            .compose(twiceRxRetrofitZipping())

        val studiosObservable = TwiceRetrofitServiceUnited.Studios.create().studios(partnerId)
            .compose(twiceRxRetrofitZipping())

        return Observable.zip(
            meObservable,
            statusObservable,
            banWordObservable,
            scheduleSummaryObservable,
            studiosObservable,
            Function5 { me, status, banWord, scheduleSummary, studios ->
                val meWords = arrayListOf<String>()
                // Only enabled ban words are collected, in response order; duplicate words are
                // kept as they come.
                banWord.content.forEach {
                    if (it.enabled) {
                        meWords += it.word
                    }
                }

                // The kick check comes before the preference writes, so for a kicked viewer the
                // stored block and report data for this schedule is left as it was.
                if (status.isKicked) {
                    return@Function5 TwiceVideoInfo.TwiceLiveBanned
                }

                val isBlockedChat = status.isBlockedChat
                val isFreeScheduleChat = studios.isFreeScheduleChat
                val isAllScheduleChat = studios.isAllScheduleChat

                val blockViewers = status.blockViewers
                // A null list and an empty list both take the clear branch. Otherwise the stored
                // blocked list for the schedule key is refreshed from the server's list on each
                // call.
                if (blockViewers != null && blockViewers.isNotEmpty()) {
                    TwicePreferences.refreshBlockedChat(activity, scheduleSummary.data.schedule.key, status.blockViewers)
                } else {
                    TwicePreferences.clearBlockedChat(activity, scheduleSummary.data.schedule.key)
                }

                val reportViewers = status.reportViewers
                if (reportViewers != null && reportViewers.isNotEmpty()) {
                    // Each reported message key is saved under the schedule key, one call per
                    // entry.
                    status.reportViewers.forEach {
                        TwicePreferences.saveReportedChat(activity, scheduleSummary.data.schedule.key, it.messageKey)
                    }
                } else {
                    TwicePreferences.clearReportedChat(activity, scheduleSummary.data.schedule.key)
                }

                // Only START yields playable data; every other status maps to TwiceLiveNotStarted,
                // even when the viewer has block or report entries.
                return@Function5 when (scheduleSummary.data.schedule.scheduleStatus) {
                    WownetRetrofitData.ScheduleStatus.START -> {
                        TwiceVideoInfo.setUnitedLiveData(
                            partnerUniqueId,
                            scheduleId,
                            partnerId,
                            scheduleSummary,
                            me,
                            status.role,
                            meWords,
                            isBlockedChat,
                            isFreeScheduleChat,
                            isAllScheduleChat
                        )
                    }
                    else -> {
                        TwiceVideoInfo.TwiceLiveNotStarted
                    }
                }
            }
        ).compose(applySchedulers())
    }

    // TODO 불필요한 변수들 안 쓰게 정리해야함
    fun videoInfo(
        partnerUniqueId: String,
        partnerId: Int,
        scheduleId: Long,
        nickname: String
    ): Observable<TwiceVideoInfo> {
        // This path sends no token. Ban state comes from partner-wide ban lists filtered on the
        // client rather than from a per-viewer status request.
        val banWordObservable = TwiceRetrofitServiceUnited.BanWord.create()
            .banwords(partnerId)
            .compose(twiceRxRetrofitZipping())

        val scheduleSummaryObservable = TwiceRetrofitServiceUnited.Schedule.create().summary(scheduleId)
            .compose(twiceRxRetrofitZipping())

        val liveBanUsersObservable = TwiceRetrofitServiceUnited.BanUser.create().liveBanUsers(partnerId, scheduleId)
            .compose(twiceRxRetrofitZipping())

        val chatBanUsersObservable = TwiceRetrofitServiceUnited.BanUser.create().chatBanUsers(partnerId, scheduleId)
            .compose(twiceRxRetrofitZipping())

        val studiosObservable = TwiceRetrofitServiceUnited.Studios.create().studios(partnerId)
            .compose(twiceRxRetrofitZipping())

        return Observable.zip(
            banWordObservable,
            scheduleSummaryObservable,
            liveBanUsersObservable,
            chatBanUsersObservable,
            studiosObservable,
            Function5 { banWord, scheduleSummary, liveBanUsers, chatBanUsers, studios ->
                val banWords = arrayListOf<String>()
                banWord.content.forEach {
                    if (it.enabled) {
                        banWords += it.word
                    }
                }

                // The match uses exact, case-sensitive string equality, and an entry only counts
                // when isEnabled is set. The first enabled match returns TwiceLiveBanned at once,
                // so the chat-ban and schedule checks are skipped.
                for (item in liveBanUsers.content) {
                    if (nickname == item.nickname && item.isEnabled) {
                        return@Function5 TwiceVideoInfo.TwiceLiveBanned
                    }
                }

                // The loop does not stop at a match; any enabled entry with the same nickname sets
                // the flag, and later entries cannot clear it.
                var isBlockedChat = false
                chatBanUsers.content.forEach { item ->
                    if (nickname == item.nickname && item.isEnabled) {
                        isBlockedChat = true
                    }
                }

                val isFreeScheduleChat = studios.isFreeScheduleChat
                val isAllScheduleChat = studios.isAllScheduleChat

                // As in the signed-in path, any status other than START gives TwiceLiveNotStarted.
                // Here the nickname is passed through so the live data carries it.
                return@Function5 when (scheduleSummary.data.schedule.scheduleStatus) {
                    WownetRetrofitData.ScheduleStatus.START -> {
                        TwiceVideoInfo.setUnitedLiveAnonymousData(
                            partnerUniqueId,
                            scheduleId,
                            partnerId,
                            scheduleSummary,
                            banWords,
                            isBlockedChat,
                            nickname,
                            isFreeScheduleChat,
                            isAllScheduleChat
                        )
                    }
                    else -> {
                        TwiceVideoInfo.TwiceLiveNotStarted
                    }
                }
            }
        ).compose(applySchedulers())
    }
}
