/*
 * Declares the typed handle for the twice_item_emoji_button layout, which exposes its single image
 * view as imageView2. It also provides the static inflate and bind entry points that create the
 * handle. Each overload without a component fills in DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload. That overload passes R.layout.twice_item_emoji_button to
 * ViewDataBinding, so the concrete subclass matching the layout is built.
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

public abstract class TwiceItemEmojiButtonBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView imageView2;


    /**
     * Subclasses pass in views they have already found; _localFieldCount is the number of observed
     * fields, and TwiceItemEmojiButtonBindingImpl passes 0.
     */
    protected TwiceItemEmojiButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView imageView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView2 = imageView2;
    }

    @NonNull
    public static TwiceItemEmojiButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceItemEmojiButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TwiceItemEmojiButtonBinding>inflateInternal(inflater, R.layout.twice_item_emoji_button, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceItemEmojiButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceItemEmojiButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false, so the returned root is detached and
        // the caller must place it.
        return ViewDataBinding.<TwiceItemEmojiButtonBinding>inflateInternal(inflater, R.layout.twice_item_emoji_button, null, false, component);
    }

    @NonNull
    public static TwiceItemEmojiButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceItemEmojiButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from twice_item_emoji_button; the layout id tells
        // ViewDataBinding which binding class to construct, and the result is cast to this type.
        return (TwiceItemEmojiButtonBinding) bind(component, view, R.layout.twice_item_emoji_button);
    }
}
