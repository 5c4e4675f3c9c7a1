/*
 * Base binding type for fragment_live_chat_tab, exposing its close button and live icon as public
 * final fields. Callers go through the static inflate and bind methods. The shorter forms add
 * DataBindingUtil's default component, which may be null when none was set, and call the
 * deprecated form. That form passes the fragment_live_chat_tab id to
 * ViewDataBinding.inflateInternal or bind, and the library returns the concrete subclass, which
 * fills the fields through the protected constructor.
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

public abstract class FragmentLiveChatTabBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton chatCloseDown;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView chatLiveIcon;


    /**
     * Views arrive already cast by the subclass and are stored as given. _localFieldCount tells
     * the base class how many observables the subclass will track.
     */
    protected FragmentLiveChatTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageButton chatCloseDown,
        androidx.appcompat.widget.AppCompatImageView chatLiveIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatCloseDown = chatCloseDown;
        this.chatLiveIcon = chatLiveIcon;
    }

    @NonNull
    public static FragmentLiveChatTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the inflater still builds the root's layout params
        // from that parent but does not add the view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static FragmentLiveChatTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentLiveChatTabBinding>inflateInternal(inflater, R.layout.fragment_live_chat_tab, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentLiveChatTabBinding inflate(@NonNull LayoutInflater inflater) {
        // There is no parent, so the root is neither attached nor given parent-derived layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static FragmentLiveChatTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentLiveChatTabBinding>inflateInternal(inflater, R.layout.fragment_live_chat_tab, null, false, component);
    }

    @NonNull
    public static FragmentLiveChatTabBinding bind(@NonNull View view) {
        // The view must be the root inflated from fragment_live_chat_tab, because the binding is
        // resolved by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentLiveChatTabBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentLiveChatTabBinding) bind(component, view, R.layout.fragment_live_chat_tab);
    }
}
