package kr.co.braterex.twice.util.databinding

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kr.co.braterex.twice.BR

class ObservableTouchScrollVisible(isVisible: Boolean = false) : BaseObservable() {
    companion object {
        /**
         * Hide delay in seconds, so a hide lands one second after it is requested.
         */
        private const val DELAY: Long = 1
    }

    private var visibleValue = isVisible

    // Showing takes effect at once and cancels a pending hide; hiding is delayed.
    @get:Bindable
    var isVisible: Boolean
        get() = visibleValue
        set(value) {
            if (value != visibleValue) {
                if (value) {
                    // Cancels pending hides so an earlier hide cannot override this show.
                    disposable.clear()
                    visibleValue = value
                    notifyPropertyChanged(BR.visible)
                } else {
                    // Until this fires visibleValue stays true, so each further hide while shown
                    // schedules another delay. It fires on the main thread, where a show's clear()
                    // cancels it before it runs.
                    Observable.just(value).delay(DELAY, TimeUnit.SECONDS, mainThread()).subscribe {
                        visibleValue = it
                        notifyPropertyChanged(BR.visible)
                    }.addTo(disposable)
                }
            }
        }

    private val disposable = CompositeDisposable()
}
