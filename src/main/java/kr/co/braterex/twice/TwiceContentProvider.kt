/*
 * In onCreate, casts the provider's context to Application, passes it to Vendor.verifyApp and then
 * to TwiceCrashReporter.initialize, and returns true.
 */
package kr.co.braterex.twice

import android.app.Application
import androidx.annotation.Keep
import kr.co.braterex.twice.reporter.TwiceCrashReporter
import kr.co.braterex.twice.vendor.Vendor

@Keep
class TwiceContentProvider : TwiceBaseContentProvider() {

    override fun onCreate(): Boolean {
        val context = this.context as Application
        Vendor.verifyApp(context)
        TwiceCrashReporter.initialize(context)
        return true
    }

    companion object
}
