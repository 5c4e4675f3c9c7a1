/*
 * Typed handle for the twice_window_live_controller layout with two image buttons,
 * twiceWindowControllerClose and twiceWindowControllerPip. The inflate overloads create the
 * layout's view tree and its binding together. The bind overloads attach a binding to a tree
 * inflated elsewhere. Overloads without a component argument delegate with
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

public abstract class TwiceWindowLiveControllerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton twiceWindowControllerClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton twiceWindowControllerPip;


    protected TwiceWindowLiveControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageButton twiceWindowControllerClose,
        androidx.appcompat.widget.AppCompatImageButton twiceWindowControllerPip) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once here from the subclass's mapped views. The fields are final and never
        // reassigned.
        this.twiceWindowControllerClose = twiceWindowControllerClose;
        this.twiceWindowControllerPip = twiceWindowControllerPip;
    }

    @NonNull
    public static TwiceWindowLiveControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new tree is added to root, and the binding still refers to
        // the inflated layout's own views.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceWindowLiveControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates twice_window_live_controller and builds its binding in one
        // step.
        return ViewDataBinding.<TwiceWindowLiveControllerBinding>inflateInternal(inflater, R.layout.twice_window_live_controller, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceWindowLiveControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceWindowLiveControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TwiceWindowLiveControllerBinding>inflateInternal(inflater, R.layout.twice_window_live_controller, null, false, component);
    }

    @NonNull
    public static TwiceWindowLiveControllerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceWindowLiveControllerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout. The cast relies on that layout id producing
        // this type.
        return (TwiceWindowLiveControllerBinding) bind(component, view, R.layout.twice_window_live_controller);
    }
}
