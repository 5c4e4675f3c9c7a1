package kr.co.braterex.twice.util.coordinator

import android.view.View
import androidx.databinding.ViewDataBinding

/** Work bound to a binding's time on screen (see applyCoordinator). */
interface Coordinator<T : ViewDataBinding> {
    fun attach(binding: T)
    fun detach(binding: T)
}

/** Calls the coordinator when the binding's root is attached to or detached from a window. */
class Coordination<T : ViewDataBinding>(
    private val coordinator: Coordinator<T>,
    private val binding: T
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) = coordinator.attach(binding)

    override fun onViewDetachedFromWindow(v: View) = coordinator.detach(binding)
}
