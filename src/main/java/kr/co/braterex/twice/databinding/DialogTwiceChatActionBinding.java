/*
 * Base binding type for dialog_twice_chat_action: it exposes three buttons as public final fields
 * and holds one bindable String, mTitle. Reads go through getTitle, while writes go through the
 * abstract setTitle, which DialogTwiceChatActionBindingImpl implements. The static inflate and
 * bind overloads all end in inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_twice_chat_action. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package kr.co.braterex.twice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.braterex.twice.R;

public abstract class DialogTwiceChatActionBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton blockButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton reportButton;


    /**
     * Written by the subclass's setTitle and read by getTitle; it may be null, both before any set
     * and after setTitle(null).
     */
    @Bindable
    protected java.lang.String mTitle;

    protected DialogTwiceChatActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton blockButton,
        androidx.appcompat.widget.AppCompatButton cancelButton,
        androidx.appcompat.widget.AppCompatButton reportButton) {
        // DialogTwiceChatActionBindingImpl passes 0 for _localFieldCount and supplies the three
        // buttons from its mapped array.
        super(_bindingComponent, _root, _localFieldCount);
        this.blockButton = blockButton;
        this.cancelButton = cancelButton;
        this.reportButton = reportButton;
    }

    /**
     * Abstract so the subclass can mark its dirty flag and request a rebind along with storing the
     * value.
     */
    public abstract void setTitle(@Nullable java.lang.String title);

    @Nullable
    public java.lang.String getTitle() {
        return mTitle;
    }

    @NonNull
    public static DialogTwiceChatActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static DialogTwiceChatActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogTwiceChatActionBinding>inflateInternal(inflater, R.layout.dialog_twice_chat_action, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTwiceChatActionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's XML layout parameters are not applied.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static DialogTwiceChatActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogTwiceChatActionBinding>inflateInternal(inflater, R.layout.dialog_twice_chat_action, null, false, component);
    }

    @NonNull
    public static DialogTwiceChatActionBinding bind(@NonNull View view) {
        // The view should be the root of a dialog_twice_chat_action tree; the result is cast to
        // this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTwiceChatActionBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogTwiceChatActionBinding) bind(component, view, R.layout.dialog_twice_chat_action);
    }
}
