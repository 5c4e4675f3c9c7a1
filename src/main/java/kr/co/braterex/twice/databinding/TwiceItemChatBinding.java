/*
 * Exposes the chatTextView of the twice_item_chat layout as a typed final field, together with
 * static factories that inflate that layout or bind an already inflated view. Each factory ends in
 * inflateInternal or bind with R.layout.twice_item_chat and returns whichever concrete subclass
 * matches the tree, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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

public abstract class TwiceItemChatBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView chatTextView;


    /**
     * The subclass supplies the text view it found in its bindings array.
     */
    protected TwiceItemChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView chatTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatTextView = chatTextView;
    }

    @NonNull
    public static TwiceItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When root is non-null and attachToRoot is false, root only supplies layout parameters,
        // which suits list rows that are attached later.
        return ViewDataBinding.<TwiceItemChatBinding>inflateInternal(inflater, R.layout.twice_item_chat, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceItemChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceItemChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Produces a tree with no parent and no layout parameters from a container.
        return ViewDataBinding.<TwiceItemChatBinding>inflateInternal(inflater, R.layout.twice_item_chat, null, false, component);
    }

    @NonNull
    public static TwiceItemChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceItemChatBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for the root of a twice_item_chat tree.
        return (TwiceItemChatBinding) bind(component, view, R.layout.twice_item_chat);
    }
}
