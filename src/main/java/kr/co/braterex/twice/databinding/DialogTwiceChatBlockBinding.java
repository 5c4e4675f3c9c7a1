/*
 * Base binding type for dialog_twice_chat_block, exposing two buttons and two text views as public
 * final fields plus one bindable Boolean, mIsUnblock. getIsUnblock reads the field; writes go
 * through the abstract setIsUnblock. All inflate overloads end in inflateInternal, and both bind
 * overloads end in ViewDataBinding.bind, each with R.layout.dialog_twice_chat_block. Overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class DialogTwiceChatBlockBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton applyButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView content;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;


    /**
     * Boxed, so it can hold null as well as true or false; a caller that unboxes the result of
     * getIsUnblock must handle null.
     */
    @Bindable
    protected java.lang.Boolean mIsUnblock;

    protected DialogTwiceChatBlockBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton applyButton,
        androidx.appcompat.widget.AppCompatButton cancelButton,
        androidx.appcompat.widget.AppCompatTextView content,
        androidx.appcompat.widget.AppCompatTextView title) {
        // The views arrive already looked up by the subclass and are stored without checks.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
        this.content = content;
        this.title = title;
    }

    /**
     * Left abstract so the implementing class decides how a new value reaches the views.
     */
    public abstract void setIsUnblock(@Nullable java.lang.Boolean isUnblock);

    @Nullable
    public java.lang.Boolean getIsUnblock() {
        return mIsUnblock;
    }

    @NonNull
    public static DialogTwiceChatBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static DialogTwiceChatBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogTwiceChatBlockBinding>inflateInternal(inflater, R.layout.dialog_twice_chat_block, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTwiceChatBlockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static DialogTwiceChatBlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout parameters from the XML are not applied.
        return ViewDataBinding.<DialogTwiceChatBlockBinding>inflateInternal(inflater, R.layout.dialog_twice_chat_block, null, false, component);
    }

    @NonNull
    public static DialogTwiceChatBlockBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTwiceChatBlockBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root of a dialog_twice_chat_block tree and casts the result to this type.
        return (DialogTwiceChatBlockBinding) bind(component, view, R.layout.dialog_twice_chat_block);
    }
}
