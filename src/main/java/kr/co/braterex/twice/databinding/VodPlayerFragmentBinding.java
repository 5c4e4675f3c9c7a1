/*
 * Declares the typed view fields of vod_player_fragment and the static ways to get a binding for
 * it: inflate a new view tree, with or without a parent, or bind a tree that is already inflated.
 * Each short overload passes DataBindingUtil's default component to its deprecated twin, which
 * hands the layout id to the library. The concrete binding that fills the four fields comes from
 * the library's lookup of that id.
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

public abstract class VodPlayerFragmentBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerControlView twicePlayerControl;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView twiceRadio;
    @NonNull
    public final android.view.View twiceTouchView;
    @NonNull
    public final com.google.android.exoplayer2.ui.StyledPlayerView twiceVodPlayer;


    /**
     * _localFieldCount is how many observable fields the binding tracks; the view fields are
     * final, so subclasses must pass every view here.
     */
    protected VodPlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.exoplayer2.ui.PlayerControlView twicePlayerControl,
        androidx.appcompat.widget.AppCompatImageView twiceRadio,
        android.view.View twiceTouchView,
        com.google.android.exoplayer2.ui.StyledPlayerView twiceVodPlayer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.twicePlayerControl = twicePlayerControl;
        this.twiceRadio = twiceRadio;
        this.twiceTouchView = twiceTouchView;
        this.twiceVodPlayer = twiceVodPlayer;
    }

    @NonNull
    public static VodPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static VodPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout params.
        return ViewDataBinding.<VodPlayerFragmentBinding>inflateInternal(inflater, R.layout.vod_player_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static VodPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static VodPlayerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and no attach, so the caller must add the returned root view itself.
        return ViewDataBinding.<VodPlayerFragmentBinding>inflateInternal(inflater, R.layout.vod_player_fragment, null, false, component);
    }

    @NonNull
    public static VodPlayerFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VodPlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from vod_player_fragment; the cast assumes the layout id matches.
        return (VodPlayerFragmentBinding) bind(component, view, R.layout.vod_player_fragment);
    }
}
