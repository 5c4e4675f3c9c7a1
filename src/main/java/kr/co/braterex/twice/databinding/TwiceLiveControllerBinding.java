/*
 * Declares the typed handle for the twice_live_controller layout, exposing its seven image views
 * as public final fields. It also holds one bindable Boolean, mIsFullSensor, which subclasses
 * write to the views. setIsFullSensor is abstract, so each concrete subclass stores the value and
 * schedules a rebind, while getIsFullSensor simply returns the stored field. The static inflate
 * and bind overloads fill in the default component where it is omitted and pass
 * R.layout.twice_live_controller to ViewDataBinding, which picks the subclass to build.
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

public abstract class TwiceLiveControllerBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView liveChat;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView liveCurrent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView liveLock;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView livePip;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView liveRadio;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView liveReduce;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView liveRotation;


    @Bindable
    protected java.lang.Boolean mIsFullSensor;

    /**
     * Subclasses must pass the views in exactly this alphabetical order, whatever slot each came
     * from in their mapped array.
     */
    protected TwiceLiveControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView liveChat,
        androidx.appcompat.widget.AppCompatImageView liveCurrent,
        androidx.appcompat.widget.AppCompatImageView liveLock,
        androidx.appcompat.widget.AppCompatImageView livePip,
        androidx.appcompat.widget.AppCompatImageView liveRadio,
        androidx.appcompat.widget.AppCompatImageView liveReduce,
        androidx.appcompat.widget.AppCompatImageView liveRotation) {
        super(_bindingComponent, _root, _localFieldCount);
        this.liveChat = liveChat;
        this.liveCurrent = liveCurrent;
        this.liveLock = liveLock;
        this.livePip = livePip;
        this.liveRadio = liveRadio;
        this.liveReduce = liveReduce;
        this.liveRotation = liveRotation;
    }

    /**
     * Implementations are expected to assign mIsFullSensor and mark it dirty, so the next pass
     * reflects it.
     */
    public abstract void setIsFullSensor(@Nullable java.lang.Boolean isFullSensor);

    @Nullable
    public java.lang.Boolean getIsFullSensor() {
        // Returns the last value set, or null if nothing has been set yet.
        return mIsFullSensor;
    }

    @NonNull
    public static TwiceLiveControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceLiveControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here decides which TwiceLiveControllerBinding subclass
        // ViewDataBinding instantiates.
        return ViewDataBinding.<TwiceLiveControllerBinding>inflateInternal(inflater, R.layout.twice_live_controller, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceLiveControllerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceLiveControllerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Produces a detached root, with no parent and attachToRoot false.
        return ViewDataBinding.<TwiceLiveControllerBinding>inflateInternal(inflater, R.layout.twice_live_controller, null, false, component);
    }

    @NonNull
    public static TwiceLiveControllerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceLiveControllerBinding bind(@NonNull View view, @Nullable Object component) {
        // Only valid for a view inflated from twice_live_controller; the result is cast down from
        // ViewDataBinding.
        return (TwiceLiveControllerBinding) bind(component, view, R.layout.twice_live_controller);
    }
}
