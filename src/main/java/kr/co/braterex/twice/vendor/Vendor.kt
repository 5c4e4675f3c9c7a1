/*
 * Identifies which app build is running from the Android package name, then derives its service
 * group and Firebase configuration from it. verifyApp must be called first, because it stores the
 * detected AppName. Until then, currentApp throws and the resource lookups return -1 for the unset
 * NONE state. getFirebaseOptions combines four per-app string resources into one FirebaseOptions.
 */
package kr.co.braterex.twice.vendor

import android.content.Context
import com.google.firebase.FirebaseOptions
import kr.co.braterex.twice.R
import kr.co.braterex.twice.UnknownVendorException

/**
 * 빌드된 고객사 정보
 */

object Vendor {

    enum class AppName {
        KIWOOM_CHANNEL_K,
        WOWNET_WOWNET,
        WOWNET_WOWBAND,
        UNITED,
        GACHINET1,
        GACHINET2,
        GACHINET3,
        NONE
    }

    enum class Service {
        KIWOOM,
        WOWNET,
        UNITED,
        GACHINET,
        NONE
    }

    private const val CHANNEL_K = "com.braterex.channelk"
    private const val WOWNET = "co.kr.wownet.daebak"
    private const val WOWBAND = "kr.co.braterex.android.wowband"

    private const val GACHINET1 = "kr.co.braterex.gachinet"
    private const val GACHINET2 = "net.gachinet.android.stockradar"
    private const val GACHINET3 = "kr.co.braterex.gachinet2"

    /**
     * Stays NONE until verifyApp runs. After that it is never NONE, because verifyApp maps every
     * unlisted package to UNITED.
     */
    private var _currentApp: AppName = AppName.NONE

    /**
     * Throws UnknownVendorException instead of returning NONE, so callers get either a real app
     * name or an exception.
     */
    val currentApp: AppName
        get() {
            if (_currentApp == AppName.NONE) {
                throw UnknownVendorException()
            }

            return _currentApp
        }

    fun verifyApp(context: Context) {
        val packageName = context.packageName

        // Matches the package name exactly. Any package not listed, including a suffixed variant
        // of a listed one, becomes UNITED rather than NONE.
        _currentApp = when (packageName) {
            GACHINET1 -> AppName.GACHINET1
            GACHINET2 -> AppName.GACHINET2
            GACHINET3 -> AppName.GACHINET3
            CHANNEL_K -> AppName.KIWOOM_CHANNEL_K
            WOWBAND -> AppName.WOWNET_WOWBAND
            WOWNET -> AppName.WOWNET_WOWNET
            else -> AppName.UNITED
        }
    }

    /**
     * Reads the backing field directly, so before verifyApp it returns Service.NONE instead of
     * throwing. For example, the GACHINET2 package maps to AppName.GACHINET2 and then to
     * Service.GACHINET.
     */
    fun currentService(): Service {
        return when (_currentApp) {
            AppName.WOWNET_WOWNET,
            AppName.WOWNET_WOWBAND -> Service.WOWNET

            AppName.KIWOOM_CHANNEL_K -> Service.KIWOOM

            AppName.UNITED -> Service.UNITED

            AppName.GACHINET1,
            AppName.GACHINET2,
            AppName.GACHINET3 -> Service.GACHINET

            else -> Service.NONE
        }
    }

    /**
     * Each field comes from a string resource chosen by the current app. Before verifyApp the
     * lookups yield -1, and getString then throws Resources.NotFoundException.
     */
    fun getFirebaseOptions(context: Context): FirebaseOptions {
        val options = FirebaseOptions.Builder()
            .setApplicationId(context.getString(getApplicationId()))
            .setApiKey(context.getString(getApiKey()))
            .setProjectId(context.getString(getProjectId()))
            .setDatabaseUrl(context.getString(getDatabaseUrl()))
            .build()

        return options
    }

    private fun getApplicationId(): Int {
        return when (_currentApp) {
            AppName.KIWOOM_CHANNEL_K -> R.string.twiceKiwoomApplicationId
            AppName.WOWNET_WOWBAND,
            AppName.WOWNET_WOWNET -> R.string.twiceWownetApplicationId
            // The three GACHINET app names share the UNITED resources, so they get the same
            // Firebase values. The three lookups below repeat this same grouping, so all four must
            // be changed together.
            AppName.UNITED, AppName.GACHINET1, AppName.GACHINET2, AppName.GACHINET3 -> R.string.twiceUnitedApplicationId
            else -> -1
        }

    }

    private fun getApiKey(): Int {
        return when (_currentApp) {
            AppName.KIWOOM_CHANNEL_K -> R.string.twiceKiwoomApiKey
            AppName.WOWNET_WOWBAND, AppName.WOWNET_WOWNET -> R.string.twiceWownetApiKey
            AppName.UNITED, AppName.GACHINET1, AppName.GACHINET2, AppName.GACHINET3 -> R.string.twiceUnitedApiKey
            else -> -1
        }
    }

    private fun getProjectId(): Int {
        return when (_currentApp) {
            AppName.KIWOOM_CHANNEL_K -> R.string.twiceKiwoomProjectId
            AppName.WOWNET_WOWBAND, AppName.WOWNET_WOWNET -> R.string.twiceWownetProjectId
            AppName.UNITED, AppName.GACHINET1, AppName.GACHINET2, AppName.GACHINET3 -> R.string.twiceUnitedProjectId
            else -> -1
        }

    }

    private fun getDatabaseUrl(): Int {
        return when (_currentApp) {
            AppName.KIWOOM_CHANNEL_K -> R.string.twiceKiwoomDatabaseUrl
            AppName.WOWNET_WOWBAND, AppName.WOWNET_WOWNET -> R.string.twiceWownetDatabaseUrl
            AppName.UNITED, AppName.GACHINET1, AppName.GACHINET2, AppName.GACHINET3 -> R.string.twiceUnitedDatabaseUrl
            else -> -1
        }
    }
}
