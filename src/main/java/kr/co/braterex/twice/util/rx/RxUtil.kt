/*
 * Extensions that hand a Disposable to an AndroidLifecycleDisposable and return it for chaining.
 * The owner overloads build a new holder on each call and default to ON_STOP, while += and the
 * holder overload use ON_DESTROY.
 */
package kr.co.braterex.twice.util.rx

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import io.reactivex.disposables.Disposable

private val DEFAULT = Lifecycle.Event.ON_STOP

operator fun AndroidLifecycleDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

fun Disposable.addTo(
    androidDisposable: AndroidLifecycleDisposable,
    disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY
): Disposable {
    androidDisposable.add(this, disposeEvent)
    return this
}

fun Disposable.addTo(activity: ComponentActivity, disposeEvent: Lifecycle.Event = DEFAULT): Disposable {
    // Off the UI thread this registration is posted, so it may run after addTo has returned.
    activity.runOnUiThread {
        AndroidLifecycleDisposable(activity).add(this, disposeEvent)
    }
    return this
}

fun Disposable.addTo(fragment: Fragment, disposeEvent: Lifecycle.Event = DEFAULT): Disposable {
    AndroidLifecycleDisposable(fragment).add(this, disposeEvent)
    return this
}

fun Disposable.addTo(lifecycle: Lifecycle, disposeEvent: Lifecycle.Event = DEFAULT): Disposable {
    AndroidLifecycleDisposable(lifecycle).add(this, disposeEvent)
    return this
}
