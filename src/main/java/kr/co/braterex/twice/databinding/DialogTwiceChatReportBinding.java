/*
 * Base binding type for dialog_twice_chat_report, with no variables: it exposes two buttons as
 * public final fields. Its static factories route every inflate overload to inflateInternal and
 * every bind overload to ViewDataBinding.bind, each with R.layout.dialog_twice_chat_report.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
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

public abstract class DialogTwiceChatReportBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton applyButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;


    protected DialogTwiceChatReportBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton applyButton,
        androidx.appcompat.widget.AppCompatButton cancelButton) {
        // The buttons come from the subclass's lookup and are stored unchecked; the fields are
        // final and stay fixed afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public static DialogTwiceChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through; with true, the new tree is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static DialogTwiceChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogTwiceChatReportBinding>inflateInternal(inflater, R.layout.dialog_twice_chat_report, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTwiceChatReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static DialogTwiceChatReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the root's XML layout parameters are ignored.
        return ViewDataBinding.<DialogTwiceChatReportBinding>inflateInternal(inflater, R.layout.dialog_twice_chat_report, null, false, component);
    }

    @NonNull
    public static DialogTwiceChatReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogTwiceChatReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of a dialog_twice_chat_report tree; the result is cast to
        // this type.
        return (DialogTwiceChatReportBinding) bind(component, view, R.layout.dialog_twice_chat_report);
    }
}
