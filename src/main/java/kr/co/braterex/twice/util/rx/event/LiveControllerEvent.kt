/*
 * Singleton events for the live controller's buttons, posted as TwiceEvent; each is an object, so
 * it carries no data and one instance stands for every press.
 */
package kr.co.braterex.twice.util.rx.event

/** Buttons of the live player's controller. */
abstract class LiveControllerEvent : TwiceEvent() {

    object DoPipEvent : LiveControllerEvent()

    object DoLockEvent : LiveControllerEvent()

    object ChangeRotation : LiveControllerEvent()

    object DoReduceEvent : LiveControllerEvent()

    object DoRadioEvent : LiveControllerEvent()
}
