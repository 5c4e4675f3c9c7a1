/*
 * Typed handle for the twice_window_live layout. It exposes a ConstraintLayout Group and a plain
 * View (camOffGroup and camOffView), an ExoPlayer StyledPlayerView and a PlayerControlView. Its
 * static inflate and bind overloads produce the concrete binding for that layout, and those
 * without a component argument use DataBindingUtil's default component. The fields are set once in
 * the constructor and are final, so callers can hold them for as long as the binding lives.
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

public abstract class TwiceWindowLiveBinding extends ViewDataBinding {
    /**
     * As a ConstraintLayout Group, changing its visibility also changes the visibility of each
     * view it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group camOffGroup;
    @NonNull
    public final android.view.View camOffView;
    @NonNull
    public final com.google.android.exoplayer2.ui.StyledPlayerView twiceWindowLivePlayer;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerControlView twiceWindowPlayerControl;


    protected TwiceWindowLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.Group camOffGroup,
        android.view.View camOffView,
        com.google.android.exoplayer2.ui.StyledPlayerView twiceWindowLivePlayer,
        com.google.android.exoplayer2.ui.PlayerControlView twiceWindowPlayerControl) {
        super(_bindingComponent, _root, _localFieldCount);
        // The views are assigned in the order the subclass passes them, which must match this
        // parameter list.
        this.camOffGroup = camOffGroup;
        this.camOffView = camOffView;
        this.twiceWindowLivePlayer = twiceWindowLivePlayer;
        this.twiceWindowPlayerControl = twiceWindowPlayerControl;
    }

    @NonNull
    public static TwiceWindowLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceWindowLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The other overloads reach this four-argument form when a parent is given. The layout id
        // is fixed to twice_window_live.
        return ViewDataBinding.<TwiceWindowLiveBinding>inflateInternal(inflater, R.layout.twice_window_live, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceWindowLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceWindowLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is returned detached, and layout params declared on its root
        // element are ignored until a parent adds it.
        return ViewDataBinding.<TwiceWindowLiveBinding>inflateInternal(inflater, R.layout.twice_window_live, null, false, component);
    }

    @NonNull
    public static TwiceWindowLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceWindowLiveBinding bind(@NonNull View view, @Nullable Object component) {
        return (TwiceWindowLiveBinding) bind(component, view, R.layout.twice_window_live);
    }
}
