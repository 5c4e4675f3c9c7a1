/*
 * Models the states a video screen can be opened with as parcelable variants of one sealed class:
 * an old VOD, a live stream that has not started, a running live stream, a banned live stream, and
 * a VOD list. The companion's factory functions turn network responses into these variants. The
 * live builders read the schedule, popup and macro sections of one SummaryData, filter the popup
 * and macro lists through private helpers, and then wrap the result with user and chat flags.
 * Because each variant is Parcelable, it can be placed in a Bundle or Intent.
 */
package kr.co.braterex.twice.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kr.co.braterex.twice.net.data.wownet.SummaryData
import kr.co.braterex.twice.net.data.wownet.SummarySubData
import kr.co.braterex.twice.net.united.UnitedLoginUserData
import kr.co.braterex.twice.net.wownet.OldVodData
import kr.co.braterex.twice.ui.vod.TwiceVodViewData

@Parcelize
sealed class TwiceVideoInfo : Parcelable {


    /**
     * 구 VOD
     */
    @Parcelize
    class TwiceVodInfo(val vodInfo: VodInfo) : TwiceVideoInfo()

    /**
     * 라이브 - 시작안됨
     */
    @Parcelize
    object TwiceLiveNotStarted : TwiceVideoInfo()

    /**
     * 라이브 - 정상
     */
    @Parcelize
    class TwiceLiveInfo(
        val schedule: ScheduleInfo,
        val banWord: List<String>,
        val user: UserInfo,
        val popupData: List<PopupData>,
        val macroData: List<String>
    ) :
        TwiceVideoInfo()


    /**
     * 라이브 - 정지
     */
    @Parcelize
    object TwiceLiveBanned : TwiceVideoInfo()

    /**
     * VOD 리스트
     */
    @Parcelize
    class TwiceVodListInfo(
        val vodListInfo: List<TwiceVodViewData>,
        val scheduleId: Long = 0L,
        val partnerUniqueId: String = ""
    ) : TwiceVideoInfo()

    /**
     * Each factory returns a concrete subtype, so callers get TwiceLiveInfo or TwiceVodListInfo
     * fields without casting.
     */
    companion object {

        /**
         * 구 VOD 리스트
         */
        fun setTwiceVodListData(oldVodData: OldVodData) = run {
            // Each old VOD entry maps field by field into a TwiceVodViewData in source order. An
            // empty data list yields an empty TwiceVodListInfo with scheduleId 0 and an empty
            // partnerUniqueId.
            val tmpList = ArrayList<TwiceVodViewData>()
            for (data in oldVodData.data) {

                tmpList.add(
                    TwiceVodViewData(
                        data.url,
                        data.analnick,
                        data.title,
                        data.rec_date,
                        data.thumbnail_url,
                        data.rtmpurl
                    )
                )
            }

            TwiceVodListInfo(tmpList)
        }

        /**
         * 신 라이브 설정
         */
        fun setUnitedLiveData(
            partnerUniqueId: String, scheduleId: Long, partnerId: Int, summaryData: SummaryData, user: UnitedLoginUserData,
            role: String, banWord: List<String>, isBlockedChat: Boolean, isFreeScheduleChat: Boolean, isAllScheduleChat: Boolean
        ): TwiceLiveInfo {
            // This one schedule object supplies the title, chat room key and streaming URL, and
            // also the payment information stored on the user.
            val schedule = summaryData.data.schedule

            // The user key is always passed empty here, while the role comes from the caller.
            return TwiceLiveInfo(
                schedule = ScheduleInfo(
                    title = schedule.title,
                    chatRoomKey = schedule.key,
                    streamingUrl = schedule.mobileStreamingUrl,
                    partnerUniqueId = partnerUniqueId,
                    scheduleId = scheduleId,
                    isFreeScheduleChat = isFreeScheduleChat,
                    isAllScheduleChat = isAllScheduleChat
                ),
                banWord = banWord,
                user = UserInfo(user.id, user.nickname, user.username, "", role, partnerId, isBlockedChat, schedule.paymentInformation),
                popupData = convertPopupData(summaryData.data.popup),
                macroData = convertChatMacroData(summaryData.data.macro)
            )
        }

        /**
         * 신 라이브 설정 (익명)
         */
        fun setUnitedLiveAnonymousData(
            partnerUniqueId: String,
            scheduleId: Long,
            partnerId: Int,
            summaryData: SummaryData,
            banWord: List<String>,
            isBlockedChat: Boolean,
            userName: String,
            isFreeScheduleChat: Boolean,
            isAllScheduleChat: Boolean
        ): TwiceLiveInfo {
            val schedule = summaryData.data.schedule
            // Anonymous viewers get id 0, the given name as both nickname and username, an empty
            // key and the fixed role ANONYMOUS.
            return TwiceLiveInfo(
                schedule = ScheduleInfo(
                    schedule.title,
                    schedule.mobileStreamingUrl,
                    schedule.key,
                    partnerUniqueId,
                    scheduleId,
                    isFreeScheduleChat,
                    isAllScheduleChat
                ),
                banWord = banWord,
                user = UserInfo(0, userName, userName, "", "ANONYMOUS", partnerId, isBlockedChat, schedule.paymentInformation),
                popupData = convertPopupData(summaryData.data.popup),
                macroData = convertChatMacroData(summaryData.data.macro)
            )
        }

        /**
         * wownet 데이터 구조를 두윕토 데이터 구조로 변경
         * 활성화되어 있고 모바일에 노출되는 팝업만 변환함.
         */
        private fun convertPopupData(data: List<SummarySubData.PopupData>) = run {
            // Result order follows the input. For example, an enabled MOBILE popup and an enabled
            // ALL popup are both kept, while a disabled MOBILE popup or an enabled PC popup is
            // dropped.
            val tmpArrayList = ArrayList<PopupData>()

            for (popupData in data) {
                if (popupData.isEnabled) {
                    when (popupData.exposedTarget) {
                        SummarySubData.PopupData.Target.ALL, SummarySubData.PopupData.Target.MOBILE -> {
                            val convertedData = PopupData(
                                id = popupData.id,
                                contentsType = popupData.contentsType,
                                popupName = popupData.popupName,
                                contents = popupData.contents,
                                imageUrl = popupData.imageUrl,
                                targetUrl = popupData.targetUrl,
                                openType = popupData.openType,
                                closeOption = popupData.closeOption,
                                createdAt = popupData.createdAt,
                                updatedAt = popupData.updatedAt
                            )

                            tmpArrayList.add(convertedData)
                        }
                        // Popups targeted only at PC are skipped, since this conversion keeps just
                        // what is shown on mobile.
                        SummarySubData.PopupData.Target.PC -> {
                            // nothing to do.
                        }
                    }
                }
            }

            tmpArrayList
        }

        /**
         * Keeps only the text of enabled macros, in input order. A list whose entries are all
         * disabled yields an empty list.
         */
        private fun convertChatMacroData(data: List<SummarySubData.ChatMacroData>) = run {
            val tmpArrayList = ArrayList<String>()
            for (macroData in data) {
                if (macroData.isEnabled) {
                    tmpArrayList.add(macroData.contents)

                }
            }
            tmpArrayList
        }

        fun setUnitedVodData(vodListInfo: List<TwiceVodViewData>, scheduleId: Long = 0L, partnerUniqueId: String = "") = run {

            // sortedBy returns a new list in ascending recDate order and leaves the caller's list
            // unchanged. The sort is stable, so entries with equal dates keep their input order.
            val vodList = vodListInfo.sortedBy { it.recDate }

            TwiceVodListInfo(vodList, scheduleId, partnerUniqueId)
        }

        /**
         * Three string constants whose values match their own names.
         */
        const val TWICE_VOD_LIST_INFO = "TWICE_VOD_LIST_INFO"

        const val TWICE_VOD_INFO = "TWICE_VOD_INFO"

        const val TWICE_LIVE_INFO = "TWICE_LIVE_INFO"

    }
}
