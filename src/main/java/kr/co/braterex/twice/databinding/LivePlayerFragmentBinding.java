/*
 * Base binding type for live_player_fragment, exposing six views as public final fields. They
 * include an ExoPlayer StyledPlayerView, a separate PlayerControlView, a ConstraintLayout Group,
 * an image view and two plain Views. Callers use the static inflate and bind methods. The shorter
 * forms add DataBindingUtil's default component, and the deprecated forms pass the
 * live_player_fragment id to ViewDataBinding, which yields the concrete subclass. That subclass
 * supplies the mapped views through the protected constructor.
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

public abstract class LivePlayerFragmentBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group. Setting its visibility applies to every view it references rather
     * than to a view of its own.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group camOffGroup;
    @NonNull
    public final android.view.View camOffView;
    @NonNull
    public final com.google.android.exoplayer2.ui.StyledPlayerView twiceLivePlayer;
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerControlView twicePlayerControl;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView twiceRadio;
    @NonNull
    public final android.view.View twiceTouchView;


    /**
     * The views are stored exactly as passed. Only _localFieldCount goes to ViewDataBinding, which
     * sizes its observer tracking from it.
     */
    protected LivePlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.constraintlayout.widget.Group camOffGroup,
        android.view.View camOffView,
        com.google.android.exoplayer2.ui.StyledPlayerView twiceLivePlayer,
        com.google.android.exoplayer2.ui.PlayerControlView twicePlayerControl,
        androidx.appcompat.widget.AppCompatImageView twiceRadio,
        android.view.View twiceTouchView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.camOffGroup = camOffGroup;
        this.camOffView = camOffView;
        this.twiceLivePlayer = twiceLivePlayer;
        this.twicePlayerControl = twicePlayerControl;
        this.twiceRadio = twiceRadio;
        this.twiceTouchView = twiceTouchView;
    }

    @NonNull
    public static LivePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the root gets layout params from the parent but is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static LivePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component may be null. The library then builds the binding without a custom component.
        return ViewDataBinding.<LivePlayerFragmentBinding>inflateInternal(inflater, R.layout.live_player_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LivePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static LivePlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the root is neither attached nor given parent-derived layout
        // params.
        return ViewDataBinding.<LivePlayerFragmentBinding>inflateInternal(inflater, R.layout.live_player_fragment, null, false, component);
    }

    @NonNull
    public static LivePlayerFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LivePlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The binding is resolved by the live_player_fragment id, so view must be the root of that
        // layout.
        return (LivePlayerFragmentBinding) bind(component, view, R.layout.live_player_fragment);
    }
}
