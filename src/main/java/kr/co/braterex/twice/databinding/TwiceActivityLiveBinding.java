/*
 * Exposes the seven id-bearing views of the twice_activity_live layout as typed final fields, and
 * offers static factories that either inflate that layout or bind a view tree that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or the inherited bind with
 * R.layout.twice_activity_live, which returns whichever concrete subclass matches the inflated
 * root, so callers only ever hold this abstract type. The non-deprecated overloads forward
 * DataBindingUtil.getDefaultComponent() as the component. The view fields are assigned once in the
 * protected constructor and are final afterwards.
 */
package kr.co.braterex.twice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.braterex.twice.R;

public abstract class TwiceActivityLiveBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout chatViewFrame;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView liveChatFragment;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView liveChatTabFragment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton liveLockedButton;
    @NonNull
    public final android.view.View liveLockedView;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView livePlayerFragment;
    @NonNull
    public final android.widget.ProgressBar liveProgress;


    /**
     * Subclasses must pass the views in exactly this order; swapping two of the three
     * FragmentContainerView arguments still compiles but leaves a field pointing at the wrong
     * container.
     */
    protected TwiceActivityLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.LinearLayout chatViewFrame,
        androidx.fragment.app.FragmentContainerView liveChatFragment,
        androidx.fragment.app.FragmentContainerView liveChatTabFragment,
        androidx.appcompat.widget.AppCompatImageButton liveLockedButton,
        android.view.View liveLockedView,
        androidx.fragment.app.FragmentContainerView livePlayerFragment,
        android.widget.ProgressBar liveProgress) {
        // The base constructor runs first, so the fields below are still unset while it executes.
        super(_bindingComponent, _root, _localFieldCount);
        this.chatViewFrame = chatViewFrame;
        this.liveChatFragment = liveChatFragment;
        this.liveChatTabFragment = liveChatTabFragment;
        this.liveLockedButton = liveLockedButton;
        this.liveLockedView = liveLockedView;
        this.livePlayerFragment = livePlayerFragment;
        this.liveProgress = liveProgress;
    }

    @NonNull
    public static TwiceActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload with the process-wide default component, which is
        // null unless one was installed through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated tree is added to root; with false and a non-null
        // root, root only supplies layout parameters.
        return ViewDataBinding.<TwiceActivityLiveBinding>inflateInternal(inflater, R.layout.twice_activity_live, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false yields a detached tree with no layout parameters
        // taken from a container.
        return ViewDataBinding.<TwiceActivityLiveBinding>inflateInternal(inflater, R.layout.twice_activity_live, null, false, component);
    }

    @NonNull
    public static TwiceActivityLiveBinding bind(@NonNull View view) {
        // Binds an existing view with the default component instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceActivityLiveBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a twice_activity_live tree; the result
        // depends on the view's layout, not on this class.
        return (TwiceActivityLiveBinding) bind(component, view, R.layout.twice_activity_live);
    }
}
