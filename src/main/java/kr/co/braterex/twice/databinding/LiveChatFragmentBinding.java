package kr.co.braterex.twice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.braterex.twice.R;

public abstract class LiveChatFragmentBinding extends ViewDataBinding {
    @NonNull
    public final View chatDivider;
    @NonNull
    public final RecyclerView chatRecyclerView;
    @NonNull
    public final Group chatVisibleGroup;
    @NonNull
    public final AppCompatEditText editText;
    @NonNull
    public final AppCompatImageButton emojiButton;
    @NonNull
    public final AppCompatImageButton emojiClose;
    @NonNull
    public final ConstraintLayout emojiDisplayLayout;
    @NonNull
    public final ImageView emojiImageView;
    @NonNull
    public final RecyclerView emojiLayout;
    /**
     * liveChatFragment is the root view itself, slot 0 in the Impl.
     */
    @NonNull
    public final ConstraintLayout liveChatFragment;
    @NonNull
    public final AppCompatImageButton macroButton;
    @NonNull
    public final AppCompatImageButton macroCloseButton;
    @NonNull
    public final ConstraintLayout macroLayout;
    @NonNull
    public final RecyclerView macroRecyclerView;
    @NonNull
    public final TextView recentChatTextView;
    @NonNull
    public final AppCompatImageButton scrollDownButton;
    @NonNull
    public final AppCompatImageButton sendButton;
    /**
     * This is null when the layout in use has no sunflowerButton. Check it before attaching
     * listeners.
     */
    @Nullable
    public final AppCompatImageButton sunflowerButton;
    @NonNull
    public final View view;
    @Nullable
    public final View view3;
    @Nullable
    public final View view4;

    /**
     * Views are passed by position. Reordering these parameters without the Impl would silently
     * swap views of the same type, such as the three RecyclerViews or the AppCompatImageButtons.
     */
    protected LiveChatFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View chatDivider, RecyclerView chatRecyclerView, Group chatVisibleGroup,
        AppCompatEditText editText, AppCompatImageButton emojiButton,
        AppCompatImageButton emojiClose, ConstraintLayout emojiDisplayLayout, ImageView emojiImageView,
        RecyclerView emojiLayout, ConstraintLayout liveChatFragment,
        AppCompatImageButton macroButton, AppCompatImageButton macroCloseButton,
        ConstraintLayout macroLayout, RecyclerView macroRecyclerView, TextView recentChatTextView,
        AppCompatImageButton scrollDownButton, AppCompatImageButton sendButton,
        AppCompatImageButton sunflowerButton, View view, View view3, View view4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatDivider = chatDivider;
        this.chatRecyclerView = chatRecyclerView;
        this.chatVisibleGroup = chatVisibleGroup;
        this.editText = editText;
        this.emojiButton = emojiButton;
        this.emojiClose = emojiClose;
        this.emojiDisplayLayout = emojiDisplayLayout;
        this.emojiImageView = emojiImageView;
        this.emojiLayout = emojiLayout;
        this.liveChatFragment = liveChatFragment;
        this.macroButton = macroButton;
        this.macroCloseButton = macroCloseButton;
        this.macroLayout = macroLayout;
        this.macroRecyclerView = macroRecyclerView;
        this.recentChatTextView = recentChatTextView;
        this.scrollDownButton = scrollDownButton;
        this.sendButton = sendButton;
        this.sunflowerButton = sunflowerButton;
        this.view = view;
        this.view3 = view3;
        this.view4 = view4;
    }

    @NonNull
    public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; the default component comes from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object is used to avoid needing
     * to run compile-time verification of the DataBinding code. However, parameter type should be
     * set as DataBindingComponent.
     *
     * <p>Use the other inflate methods if you don&#39;t need to override the binding component.</p>
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @param root An optional parent view to attach to.
     * @param attachToRoot Whether the inflated view should be attached or not.
     * @param component The binding component to use (should implement DataBindingComponent)
     *
     * @see inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
     * @see inflate(LayoutInflater inflater)
     */
    @Deprecated @NonNull
    public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component goes through to inflateInternal unchecked, so a wrong type is not caught at
        // this call.
        return ViewDataBinding.<LiveChatFragmentBinding>inflateInternal(inflater, R.layout.live_chat_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // This has no parent, so the view is returned unattached and its root layout params are
        // not taken from a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object is used to avoid needing
     * to run compile-time verification of the DataBinding code. However, parameter type should be
     * set as DataBindingComponent.
     *
     * <p>Use the other inflate methods if you don&#39;t need to override the binding component.</p>
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @param component The binding component to use (should implement DataBindingComponent)
     *
     * @see inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot)
     */
    @Deprecated @NonNull
    public static LiveChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // This passes null and false, matching inflate(inflater, null, false, component).
        return ViewDataBinding.<LiveChatFragmentBinding>inflateInternal(inflater, R.layout.live_chat_fragment, null, false, component);
    }

    @NonNull
    public static LiveChatFragmentBinding bind(@NonNull View view) {
        // Use this for a view already inflated from live_chat_fragment.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type, Object is used to avoid needing
     * to run compile-time verification of the DataBinding code. However, parameter type should be
     * set as DataBindingComponent.
     *
     * <p>Use the other bind methods if you don&#39;t need to override the binding component.</p>
     *
     * @param view The view for data binding
     * @param component The binding component to use (should implement DataBindingComponent)
     *
     * @see bind(@NonNull View view)
     */
    @Deprecated
    public static LiveChatFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class is created. The cast assumes
        // live_chat_fragment yields this type.
        return (LiveChatFragmentBinding) bind(component, view, R.layout.live_chat_fragment);
    }
}
