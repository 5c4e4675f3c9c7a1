package kr.co.braterex.twice.ui.window

import androidx.annotation.DrawableRes

/** What the player's foreground notification shows. */
data class NotificationData(
    val title: String,
    val text: String,
    @DrawableRes val iconId: Int
)
