package kr.co.braterex.twice.util

import android.content.Intent

/** Now, in milliseconds since the epoch. */
fun currentTimestamp(): Long = System.currentTimeMillis()

/**
 * Flags for bringing the player back from its service (notification, floating window): the running
 * screen comes to the front instead of a new one.
 */
const val twiceFlagTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_SINGLE_TOP

/**
 * Flags for starting the player from the host: a player screen already above the host is replaced.
 */
const val newTwiceFlagTask = Intent.FLAG_ACTIVITY_CLEAR_TOP
