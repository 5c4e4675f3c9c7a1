/*
 * Declares the typed handle for the twice_old_vod_controller layout; it exposes no views and no
 * variables. It consists of the constructor and the static inflate and bind overloads. Overloads
 * without a component supply DataBindingUtil's default component, then forward to deprecated
 * overloads, which pass R.layout.twice_old_vod_controller to ViewDataBinding.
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

public abstract class TwiceOldVodControllerBinding extends ViewDataBinding {


    /**
     * Only the shared arguments are passed up, since the layout gives this handle no fields.
     */
    protected TwiceOldVodControllerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static TwiceOldVodControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceOldVodControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the view joins root; when it is false, root only supplies
        // layout parameters.
        return ViewDataBinding.<TwiceOldVodControllerBinding>inflateInternal(inflater, R.layout.twice_old_vod_controller, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceOldVodControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceOldVodControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The returned root has no parent, because null and false are passed.
        return ViewDataBinding.<TwiceOldVodControllerBinding>inflateInternal(inflater, R.layout.twice_old_vod_controller, null, false, component);
    }

    @NonNull
    public static TwiceOldVodControllerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceOldVodControllerBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id makes ViewDataBinding construct the subclass for twice_old_vod_controller
        // before the cast.
        return (TwiceOldVodControllerBinding) bind(component, view, R.layout.twice_old_vod_controller);
    }
}
