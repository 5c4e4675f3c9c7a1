package kr.co.braterex.twice.open.token

import javax.inject.Inject
import javax.inject.Singleton
import kr.co.braterex.twice.util.currentTimestamp

/**
 * One shared instance, so every injected user sees the same token state.
 */
@Singleton
class Token @Inject constructor() {
    /** 전체적인 데이터 관리 **/
    var data: TokenData = TokenData()

    private var legacyVodWms: LegacyVodWmsData = LegacyVodWmsData.Empty

    fun getLegacyVodWms() = legacyVodWms

    enum class ClassifyToLogin {
        LOGIN, ANONYMOUS, REFRESH, INVALIDATED
    }

    enum class TokenValidation {
        AVAILABLE, REFRESH, INVALIDATED
    }

    /**
     * 로그인인지 비로그인 인지 판단을 한다.
     * @return 로그인이면 true 비 로그인 이면 false
     */
    fun isLogin() = data.chattingToken.isNotBlank()

    /**
     * 현재 설정 된 시간과 비교해서 값이 사용가능한 값인지 체크
     * 0. 1시간 미만이면 가능
     * 1. 24시간 미만이면 refresh 해줘야함
     * 2. 이후 시간은 사용하지 못해야함 reset 시켜야함
     */
    fun checkTime(): TokenValidation {
        val now = currentTimestamp()
        // 현재 시간이랑 비교
        val currentTime = (now - data.timestamp) / (1000 * 60 * 60)
        // 앱 시작 시간과 비교
        val dateTime = (now - data.beginStamp) / (1000 * 60 * 60)

        // Integer division truncates to whole hours: 59 minutes gives 0 (AVAILABLE), 60 minutes
        // gives 1. Checked first, so a token under an hour old stays usable even past 24 hours
        // from beginStamp.
        if (currentTime < 1) {
            return TokenValidation.AVAILABLE
        }

        // Older than one hour: renewable only while under 24 whole hours since beginStamp.
        if (dateTime < 24) {
            return TokenValidation.REFRESH
        }

        return TokenValidation.INVALIDATED
    }

    /**
     * 실시간 채팅 서버용 토큰 반환
     */
    val chattingToken: String get() {
        val validation = checkTime()

        // An empty string stands for both expired and missing, so callers cannot tell them apart.
        if (validation != TokenValidation.AVAILABLE) {
            return ""
        }

        return data.chattingToken
    }

    /**
     * access 토큰 반환
     */
    val accessToken: String get() {
        val validation = checkTime()
        if (validation != TokenValidation.AVAILABLE) {
            return ""
        }

        return data.accessToken
    }

    /**
     * 리프레시 토큰 반환
     */
    val refreshToken: String get() {
        val validation = checkTime()
        // Unlike the access and chatting tokens, this one is still returned in the REFRESH state.
        if (validation == TokenValidation.INVALIDATED) {
            return ""
        }

        return data.refreshToken
    }

    /**
     * legacy VOD 전용 token 값 vod id 사용
     */
    fun setLegacyVodWmsVodId(wmsToken: String, companyCode: String, vodId: String) {
        legacyVodWms = LegacyVodWmsData.VodId(
            idx = companyCode,
            wmsToken = wmsToken,
            vodId = vodId
        )
    }

    fun setLegacyVodWmsRoomId(wmsToken: String, companyCode: String, bRoom: String) {
        legacyVodWms = LegacyVodWmsData.RoomId(
            idx = companyCode,
            wmsToken = wmsToken,
            roomId = bRoom
        )
    }

    /**
     * 일반적인 상황에서 wmsToken 반환
     * 1. 토큰이 있으면 사용한다.
     */
    val wmsToken: String get() {
        // The main wmsToken wins; the legacy VOD token is used only when it is blank.
        return data.wmsToken.ifBlank {
            when (val legacy = legacyVodWms) {
                is LegacyVodWmsData.RoomId -> legacy.wmsToken
                is LegacyVodWmsData.VodId -> legacy.wmsToken
                LegacyVodWmsData.Empty -> ""
            }
        }
    }

    // WMS용 별도의 토큰을 사용한다.
    val isLegacyVodToken get() = data.wmsToken.isBlank()

    fun tokenRefresh(accessToken: String, chattingToken: String, wmsToken: String) {
        // Updates the current TokenData in place and restarts the one-hour window. refreshToken
        // and beginStamp stay unchanged, so the 24-hour limit still counts from beginStamp.
        data.apply {
            this.accessToken = accessToken
            this.chattingToken = chattingToken
            this.wmsToken = wmsToken

            timestamp = currentTimestamp() // 이 시간에 토큰 받아와서 설정한다.
        }
    }

    /**
     *  어느 로직을 타야하는지 판단 할 수 있도록
     */
    fun classifyForLogin(): ClassifyToLogin {
        // Login state is checked before time, so a blank chatting token always yields ANONYMOUS.
        return if (!isLogin()) {
            ClassifyToLogin.ANONYMOUS
        } else if (checkTime() == TokenValidation.REFRESH) {
            // 토큰 발급 후 1시간 이상, 앱 시작 후 24시간 미만
            ClassifyToLogin.REFRESH
        } else if (checkTime() == TokenValidation.INVALIDATED) {
            // 앱 시작 후 24시간 이후 무효화 된 값
            ClassifyToLogin.INVALIDATED
        } else {
            // 토큰 발급 후 1시간 미만, 정상적인 사용 가능한 토큰 값
            ClassifyToLogin.LOGIN
        }
    }

    /**
     * 토큰 초기화
     */
    fun clearToken() {
        data = TokenData()
        // Legacy WMS data is reset as well, so no legacy token outlives a clear.
        this.legacyVodWms = LegacyVodWmsData.Empty
    }
}
