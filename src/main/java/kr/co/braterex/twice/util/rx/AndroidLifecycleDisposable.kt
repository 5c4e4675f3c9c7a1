/*
 * Ties a set of Rx disposables to an Android lifecycle. The holder registers itself as a lifecycle
 * observer when it is built and gathers disposables into a composite made on the first add. It
 * disposes them all when the chosen event arrives. Disposal also unregisters the holder, so it
 * fires at most once per holder, and each callback only compares the incoming event with the one
 * stored field.
 */
package kr.co.braterex.twice.util.rx

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class AndroidLifecycleDisposable : DefaultLifecycleObserver {

    private var compositeDisposable: CompositeDisposable? = null
    private var disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY

    private var lifecycle: Lifecycle? = null

    constructor(activity: ComponentActivity) : this(activity.lifecycle)

    constructor(fragment: Fragment) : this(fragment.lifecycle)

    /**
     * The observer is added before any add sets an event. The catch-up callbacks that a lifecycle
     * sends a new observer, up to its current state, therefore meet ON_DESTROY and dispose
     * nothing.
     */
    constructor(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
        this.disposeEvent = Lifecycle.Event.ON_DESTROY
    }

    /**
     * Every add overwrites the one stored event for the whole composite. For example, add(a,
     * ON_STOP) followed by add(b) leaves ON_DESTROY, so a is kept until destroy.
     */
    fun add(disposable: Disposable, disposeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY) {
        this.disposeEvent = disposeEvent
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        compositeDisposable?.add(disposable)
    }

    private fun dispose() {
        compositeDisposable?.dispose()
        // Dropped so a later add gets a fresh composite; a disposed CompositeDisposable disposes
        // anything added to it at once. The holder then leaves the lifecycle, so holders made per
        // call do not pile up on it; a later add is no longer disposed by a lifecycle event.
        compositeDisposable = null
        lifecycle?.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        if (disposeEvent == Lifecycle.Event.ON_CREATE) {
            dispose()
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        if (disposeEvent == Lifecycle.Event.ON_START) {
            dispose()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (disposeEvent == Lifecycle.Event.ON_RESUME) {
            dispose()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (disposeEvent == Lifecycle.Event.ON_PAUSE) {
            dispose()
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        if (disposeEvent == Lifecycle.Event.ON_STOP) {
            dispose()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        if (disposeEvent == Lifecycle.Event.ON_DESTROY) {
            dispose()
        }
    }
}
