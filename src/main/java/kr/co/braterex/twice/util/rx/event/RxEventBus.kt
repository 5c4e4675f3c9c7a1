/*
 * Posted objects go through one shared PublishSubject, and subscribers filter them by class,
 * receiving only events posted after they subscribe.
 */
package kr.co.braterex.twice.util.rx.event

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RxEventBus @Inject constructor() {

    private val subject: PublishSubject<Any> = PublishSubject.create()

    fun post(event: Any) {
        subject.onNext(event)
    }

    fun <T: RxBusPost> setEvent(event: Class<T>): Observable<T> {
        // hide() stops callers from reaching the subject itself, and ofType drops events of any
        // other class.
        return subject.hide().ofType(event)
    }
}
