/*
 * Stream transformers: network calls are retried three times, with work on the io scheduler and
 * results on the main thread. A zipping variant rewraps errors before retrying, and the view
 * variants deliver only items on the main thread.
 */
package kr.co.braterex.twice.util.rx

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Notification
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> twiceRxRetrofit() = ObservableTransformer<T, T> {
    return@ObservableTransformer it
        .retry(3)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> twiceRxRetrofitZipping() = ObservableTransformer<T, T> {
    return@ObservableTransformer it
        .materialize()
        .filter { it.isOnComplete.not() }
        .flatMap { notification ->
            if (notification.isOnError) {
                // Only the message survives, empty if none, so the error type is lost. The retry
                // below then resubscribes upstream up to three times.
                throw Exception(notification.error?.localizedMessage ?: "")
            } else {
                Observable.just(notification.value as T)
            }
        }.retry(3)
}

fun <T> applySchedulers() = ObservableTransformer<T, T> {
    it.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T> applyViewSchedulers() = ObservableTransformer<T, T> {
    // materialize still completes after an error, so filtering the notifications turns an upstream
    // error into a plain completion.
    it.materialize()
        .filter(Notification<T>::isOnNext)
        .map { it.value as T }
        .observeOn(AndroidSchedulers.mainThread())
}

fun <T : View> T.onClicks() = clicks().materialize()
    .filter { it.isOnNext }
    .map { this }
    .observeOn(AndroidSchedulers.mainThread())
