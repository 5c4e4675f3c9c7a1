/*
 * Declares the typed handle for the twice_vod_controller layout. It exposes six image buttons as
 * public final fields and holds one bindable Boolean, mIsFullSensor. setIsFullSensor is abstract,
 * so a concrete subclass decides how the value is stored and applied, while getIsFullSensor
 * returns the field as it stands. Static inflate and bind overloads without a component supply the
 * default one, then pass R.layout.twice_vod_controller to ViewDataBinding, which creates the
 * matching subclass.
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

public abstract class TwiceVodControllerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton vodChat;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton vodLock;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton vodPip;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton vodRadio;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton vodRotation;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton vodSetting;


    @Bindable
    protected java.lang.Boolean mIsFullSensor;

    /**
     * A subclass must pass the six buttons in exactly this order, which is alphabetical rather
     * than layout order.
     */
    protected TwiceVodControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageButton vodChat,
        androidx.appcompat.widget.AppCompatImageButton vodLock,
        androidx.appcompat.widget.AppCompatImageButton vodPip,
        androidx.appcompat.widget.AppCompatImageButton vodRadio,
        androidx.appcompat.widget.AppCompatImageButton vodRotation,
        androidx.appcompat.widget.AppCompatImageButton vodSetting) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vodChat = vodChat;
        this.vodLock = vodLock;
        this.vodPip = vodPip;
        this.vodRadio = vodRadio;
        this.vodRotation = vodRotation;
        this.vodSetting = vodSetting;
    }

    /**
     * Left to each subclass, which must store the value in mIsFullSensor for getIsFullSensor to
     * report it.
     */
    public abstract void setIsFullSensor(@Nullable java.lang.Boolean isFullSensor);

    @Nullable
    public java.lang.Boolean getIsFullSensor() {
        // Returns null until a value has been set.
        return mIsFullSensor;
    }

    @NonNull
    public static TwiceVodControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceVodControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root still supplies layout parameters to the inflated view.
        return ViewDataBinding.<TwiceVodControllerBinding>inflateInternal(inflater, R.layout.twice_vod_controller, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceVodControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceVodControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Yields a root that has no parent and is not attached.
        return ViewDataBinding.<TwiceVodControllerBinding>inflateInternal(inflater, R.layout.twice_vod_controller, null, false, component);
    }

    @NonNull
    public static TwiceVodControllerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceVodControllerBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be inflated from twice_vod_controller; the layout id picks the binding
        // class, and the result is cast to this type.
        return (TwiceVodControllerBinding) bind(component, view, R.layout.twice_vod_controller);
    }
}
