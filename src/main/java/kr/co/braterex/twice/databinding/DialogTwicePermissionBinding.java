package kr.co.braterex.twice.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.braterex.twice.R;

public abstract class DialogTwicePermissionBinding extends ViewDataBinding {
    @NonNull
    public final View divider1;
    @NonNull
    public final AppCompatButton grantButton;
    @NonNull
    public final AppCompatTextView pushDescription;
    @NonNull
    public final AppCompatImageView pushIcon;
    @NonNull
    public final AppCompatTextView pushOption;
    @NonNull
    public final AppCompatTextView pushTitle;
    @NonNull
    public final AppCompatTextView title;

    /**
     * _localFieldCount is the number of observable slots the subclass may register. The Impl
     * passes 0.
     */
    protected DialogTwicePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View divider1, AppCompatButton grantButton, AppCompatTextView pushDescription,
        AppCompatImageView pushIcon, AppCompatTextView pushOption, AppCompatTextView pushTitle,
        AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.grantButton = grantButton;
        this.pushDescription = pushDescription;
        this.pushIcon = pushIcon;
        this.pushOption = pushOption;
        this.pushTitle = pushTitle;
        this.title = title;
    }

    @NonNull
    public static DialogTwicePermissionBinding inflate(@NonNull LayoutInflater inflater,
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
    public static DialogTwicePermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is typed Object and goes through to inflateInternal unchecked. A wrong type is
        // not caught at this call.
        return ViewDataBinding.<DialogTwicePermissionBinding>inflateInternal(inflater, R.layout.dialog_twice_permission, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTwicePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // This inflates with no parent and attachToRoot false, so the root's layout params are not
        // taken from any parent.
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
    public static DialogTwicePermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<DialogTwicePermissionBinding>inflateInternal(inflater, R.layout.dialog_twice_permission, null, false, component);
    }

    @NonNull
    public static DialogTwicePermissionBinding bind(@NonNull View view) {
        // Use this for a view already inflated from dialog_twice_permission. It uses the default
        // component.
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
    public static DialogTwicePermissionBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id decides which binding class bind creates. The cast assumes it yields this
        // type for dialog_twice_permission.
        return (DialogTwicePermissionBinding) bind(component, view, R.layout.dialog_twice_permission);
    }
}
