/*
 * Typed handle for one row of the twice_vod_setting_speed_item layout, giving direct access to its
 * checkedImage and speedText views. All static inflate and bind overloads end in inflateInternal
 * or bind with this layout's id. The overloads without a component argument pass DataBindingUtil's
 * default component, and the deprecated ones take it explicitly.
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

public abstract class TwiceVodSettingSpeedItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView checkedImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView speedText;


    protected TwiceVodSettingSpeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatImageView checkedImage,
        androidx.appcompat.widget.AppCompatTextView speedText) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both views come from the subclass constructor, which pulls them from the mapped view
        // array. They are final, so they stay fixed for the life of the binding.
        this.checkedImage = checkedImage;
        this.speedText = speedText;
    }

    @NonNull
    public static TwiceVodSettingSpeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with attachToRoot false applies the parent's layout params to the root
        // without adding the root to the parent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceVodSettingSpeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<TwiceVodSettingSpeedItemBinding>inflateInternal(inflater, R.layout.twice_vod_setting_speed_item, root, attachToRoot, component);
    }

    @NonNull
    public static TwiceVodSettingSpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static TwiceVodSettingSpeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<TwiceVodSettingSpeedItemBinding>inflateInternal(inflater, R.layout.twice_vod_setting_speed_item, null, false, component);
    }

    @NonNull
    public static TwiceVodSettingSpeedItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwiceVodSettingSpeedItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from twice_vod_setting_speed_item. The cast assumes this
        // layout id maps to this type.
        return (TwiceVodSettingSpeedItemBinding) bind(component, view, R.layout.twice_vod_setting_speed_item);
    }
}
