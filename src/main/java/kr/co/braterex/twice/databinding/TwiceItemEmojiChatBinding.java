/*
 * Declares the typed handle for the twice_item_emoji_chat layout, with public fields for its text
 * view chatTextView and image view imageView3. Static inflate and bind methods create the handle.
 * Overloads without a component use the default component from DataBindingUtil and forward to
 * deprecated overloads. Those overloads pass R.layout.twice_item_emoji_chat to ViewDataBinding,
 * which builds the matching subclass.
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

public abstract class TwiceItemEmojiChatBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView chatTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView3;


    /**
     * The subclass supplies both views in this order, cast from slots 1 and 2 of its mapped array.
     */
    protected TwiceItemEmojiChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView chatTextView,
        androidx.appcompat.widget.AppCompatImageView imageView3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chatTextView = chatTextView;
        this.imageView3 = imageView3;
    }

    @NonNull
    public static TwiceItemEmojiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceItemEmojiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // If attachToRoot is true the view joins root; if false, root only shapes layout
        // parameters.
        return ViewDataBinding.<TwiceItemEmojiChatBinding>inflateInternal(inflater, R.layout.twice_item_emoji_chat, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceItemEmojiChatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceItemEmojiChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Returns a root with no parent, because null and false are passed for parent and
        // attachment.
        return ViewDataBinding.<TwiceItemEmojiChatBinding>inflateInternal(inflater, R.layout.twice_item_emoji_chat, null, false, component);
    }

    @NonNull
    public static TwiceItemEmojiChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceItemEmojiChatBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from twice_item_emoji_chat, since that layout id selects the binding
        // to create before the cast.
        return (TwiceItemEmojiChatBinding) bind(component, view, R.layout.twice_item_emoji_chat);
    }
}
