package kr.co.braterex.twice.net.united

import com.google.gson.annotations.SerializedName

/**
 * 로그인 유저 정보를 매핑한 데이터 오브젝트 입니다.
 *
 * @property id User Id
 * @property isEnabled 사용 여부
 * @property username 사용자 이름
 * @property nickname 사용자 닉네임
 * @property role 권한
 * @property createdAt 등록일
 * @property updatedAt 변경일
 * @property timeStamp 타임스탬프
 */
data class UnitedLoginUserData(
        @SerializedName(ID)
        val id: Long,
        @SerializedName(IS_ENABLED)
        val isEnabled: Boolean,
        @SerializedName(USERNAME)
        val username: String,
        @SerializedName(NICKNAME)
        val nickname: String,
        @SerializedName(ROLE)
        val role: String,
        @SerializedName(CREATED_AT)
        val createdAt: String,
        @SerializedName(UPDATED_AT)
        val updatedAt: String,
        @SerializedName(TIME_STAMP)
        val timeStamp: Long
                              ) : UnitedRetrofitData() {
    /**
     * The JSON keys that Gson reads must match these constants. Kotlin properties can be renamed
     * freely as long as the constant stays the same. Gson does not run the Kotlin constructor, so
     * a missing key leaves a String null despite its non-null type, and leaves a number 0.
     */
    companion object {
        /**
         * [final] createdAt 프로퍼티.
         */
        private const val CREATED_AT = "createdAt"

        /**
         * [final] id 프로퍼티.
         */
        private const val ID = "id"

        /**
         * [final] isEnabled 프로퍼티.
         */
        private const val IS_ENABLED = "isEnabled"

        /**
         * [final] nickname 프로퍼티.
         */
        private const val NICKNAME = "nickname"

        /**
         * [final] role 프로퍼티.
         */
        private const val ROLE = "role"

        /**
         * [final] timeStamp 프로퍼티.
         */
        private const val TIME_STAMP = "timeStamp"

        /**
         * [final] updatedAt 프로퍼티.
         */
        private const val UPDATED_AT = "updatedAt"

        /**
         * [final] username 프로퍼티.
         */
        private const val USERNAME = "username"
    }
}
