/*
 * Exposes the chatTextView of the twice_item_chat_link_button layout as a typed final field and
 * supplies static factories that inflate that layout or bind an existing tree. Each factory ends
 * in inflateInternal or bind with R.layout.twice_item_chat_link_button, so the concrete subclass
 * returned is the one matching that tree, and the overloads without a component forward
 * DataBindingUtil.getDefaultComponent(). The field name is shared with the other chat item
 * bindings, but each class reads it from its own layout.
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

public abstract class TwiceItemChatLinkButtonBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView chatTextView;


    /**
     * The subclass passes the text view taken from slot 1 of its bindings array.
     */
    protected TwiceItemChatLinkButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView chatTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatTextView = chatTextView;
    }

    @NonNull
    public static TwiceItemChatLinkButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceItemChatLinkButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, a non-null root only lends layout parameters; with true the row
        // is added to it.
        return ViewDataBinding.<TwiceItemChatLinkButtonBinding>inflateInternal(inflater, R.layout.twice_item_chat_link_button, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceItemChatLinkButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceItemChatLinkButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, with no parent and no container layout parameters.
        return ViewDataBinding.<TwiceItemChatLinkButtonBinding>inflateInternal(inflater, R.layout.twice_item_chat_link_button, null, false, component);
    }

    @NonNull
    public static TwiceItemChatLinkButtonBinding bind(@NonNull View view) {
        // Binds an existing view with the default component instead of inflating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceItemChatLinkButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when view is the root of a twice_item_chat_link_button tree.
        return (TwiceItemChatLinkButtonBinding) bind(component, view, R.layout.twice_item_chat_link_button);
    }
}
