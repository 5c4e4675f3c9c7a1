/*
 * Typed handle for the twice_vod_setting_speed layout that exposes its RecyclerView. Its static
 * methods produce a binding either by inflating the layout or by wrapping a root that is already
 * inflated. Every overload ends in inflateInternal or bind with this layout's id, and
 * DataBindingUtil's default component fills in when none is given.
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

public abstract class TwiceVodSettingSpeedBinding extends ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView speedList;


    protected TwiceVodSettingSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.recyclerview.widget.RecyclerView speedList) {
        super(_bindingComponent, _root, _localFieldCount);
        // Set once by the subclass constructor from the mapped views. Because the field is final,
        // it keeps pointing at the view from this inflation.
        this.speedList = speedList;
    }

    @NonNull
    public static TwiceVodSettingSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root. With false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceVodSettingSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TwiceVodSettingSpeedBinding>inflateInternal(inflater, R.layout.twice_vod_setting_speed, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceVodSettingSpeedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceVodSettingSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, layout params written on the layout's root element are not applied until
        // the view is added somewhere.
        return ViewDataBinding.<TwiceVodSettingSpeedBinding>inflateInternal(inflater, R.layout.twice_vod_setting_speed, null, false, component);
    }

    @NonNull
    public static TwiceVodSettingSpeedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceVodSettingSpeedBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a twice_vod_setting_speed layout. The cast relies on that
        // layout id mapping to this type.
        return (TwiceVodSettingSpeedBinding) bind(component, view, R.layout.twice_vod_setting_speed);
    }
}
