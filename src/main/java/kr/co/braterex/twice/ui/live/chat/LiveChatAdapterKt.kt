/*
 * Zero-pads a Long to two digits; for example, 5 becomes "05".
 */
@file:JvmName("LiveChatAdapterKt")

package kr.co.braterex.twice.ui.live.chat

import java.util.Locale

fun Long.format(): String = String.format(Locale.getDefault(), "%02d", this)
