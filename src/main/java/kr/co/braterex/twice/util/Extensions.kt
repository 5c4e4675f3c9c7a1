/*
 * Small extension helpers for data bindings, views, services and HTML text. The HTML path parses
 * the markup, then replaces each URLSpan with a ClickableSpan over the same range and with the
 * same flags.
 */
package kr.co.braterex.twice.util

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.databinding.ViewDataBinding
import kr.co.braterex.twice.util.coordinator.Coordination
import kr.co.braterex.twice.util.coordinator.Coordinator

/**
 * Registers the Coordination as the root's attach-state listener. If the root is already attached,
 * the attach callback is called at once, because the listener would not fire until the next
 * attach.
 */
fun <T : ViewDataBinding> T.applyCoordinator(coordinator: Coordinator<T>) {
    Coordination(coordinator, this).run {
        this@applyCoordinator.root.addOnAttachStateChangeListener(this)
        if (this@applyCoordinator.root.isAttachedToWindow) onViewAttachedToWindow(root)
    }
}

fun View.setScale(scale: Float) {
    this.scaleX = scale
    this.scaleY = scale
}

inline fun <reified T> Context.isServiceRunning(): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // Integer.MAX_VALUE asks for all running services. The match is on the fully qualified class
    // name, so T must be the service class itself.
    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
        if (T::class.java.name == service.service.className) {
            return true
        }
    }
    return false
}

fun String.toHtmlSpan(): SpannableStringBuilder {
    // On API 24 and later, FROM_HTML_MODE_LEGACY keeps the same parsing as the deprecated
    // single-argument overload.
    val spanned: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(this)
    }
    val builder = SpannableStringBuilder(spanned)
    val span = builder.getSpans(0, spanned.length, URLSpan::class.java)
    span.forEach { builder.makeLinkButton(it) }
    return builder
}

private fun SpannableStringBuilder.makeLinkButton(span: URLSpan) {
    // Start, end and flags are read before removeSpan, because a span that has been removed no
    // longer reports a position.
    val start = getSpanStart(span)
    val end = getSpanEnd(span)
    val flags = getSpanFlags(span)
    val linkSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
        }
    }
    setSpan(linkSpan, start, end, flags)
    removeSpan(span)
}
