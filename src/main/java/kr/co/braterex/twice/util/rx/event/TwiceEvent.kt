package kr.co.braterex.twice.util.rx.event

/** What RxEventBus.setEvent can filter for. */
interface RxBusPost

/** Base of the SDK's bus events. */
abstract class TwiceEvent : RxBusPost
