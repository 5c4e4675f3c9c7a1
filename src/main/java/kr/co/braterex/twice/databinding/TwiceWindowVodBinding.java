/*
 * Typed handle for the twice_window_vod layout that exposes an ExoPlayer PlayerControlView and
 * StyledPlayerView. The inflate overloads create the tree and its binding from the layout id, and
 * the bind overloads wrap a tree that already exists. Each overload without a component argument
 * passes DataBindingUtil's default component on to its deprecated twin.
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

public abstract class TwiceWindowVodBinding extends ViewDataBinding {
    @NonNull
    public final com.google.android.exoplayer2.ui.PlayerControlView twiceWindowVodPlayerControl;
    /**
     * A StyledPlayerView renders playback only once a player is set on it. The binding just holds
     * the reference.
     */
    @NonNull
    public final com.google.android.exoplayer2.ui.StyledPlayerView twiceWindowVodPlayerView;


    protected TwiceWindowVodBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.exoplayer2.ui.PlayerControlView twiceWindowVodPlayerControl,
        com.google.android.exoplayer2.ui.StyledPlayerView twiceWindowVodPlayerView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The subclass supplies these in parameter order, with the control view before the player
        // view.
        this.twiceWindowVodPlayerControl = twiceWindowVodPlayerControl;
        this.twiceWindowVodPlayerView = twiceWindowVodPlayerView;
    }

    @NonNull
    public static TwiceWindowVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceWindowVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TwiceWindowVodBinding>inflateInternal(inflater, R.layout.twice_window_vod, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceWindowVodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceWindowVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with no parent and attachToRoot false returns a detached tree, which the
        // caller must add to a container.
        return ViewDataBinding.<TwiceWindowVodBinding>inflateInternal(inflater, R.layout.twice_window_vod, null, false, component);
    }

    @NonNull
    public static TwiceWindowVodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceWindowVodBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding for a view inflated from twice_window_vod. A view from another layout
        // does not yield this type.
        return (TwiceWindowVodBinding) bind(component, view, R.layout.twice_window_vod);
    }
}
