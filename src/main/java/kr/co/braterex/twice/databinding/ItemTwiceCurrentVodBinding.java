/*
 * Base binding type for item_twice_current_vod, exposing two text views, the list title and the
 * time label, as public final fields. The static inflate and bind methods either add
 * DataBindingUtil's default component or take one. They then pass the item_twice_current_vod id to
 * ViewDataBinding.inflateInternal or bind. The library builds the concrete subclass, which
 * supplies both views through the protected constructor.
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

public abstract class ItemTwiceCurrentVodBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView vodListTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView vodMasterTime;


    /**
     * Both views are stored exactly as the subclass passes them. Only _localFieldCount goes to
     * ViewDataBinding's constructor.
     */
    protected ItemTwiceCurrentVodBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView vodListTitle,
        androidx.appcompat.widget.AppCompatTextView vodMasterTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.vodListTitle = vodListTitle;
        this.vodMasterTime = vodMasterTime;
    }

    @NonNull
    public static ItemTwiceCurrentVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null parent gives the root its layout params, whether or not attachToRoot adds it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static ItemTwiceCurrentVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTwiceCurrentVodBinding>inflateInternal(inflater, R.layout.item_twice_current_vod, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTwiceCurrentVodBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the view is not attached and gets no parent-derived layout
        // params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static ItemTwiceCurrentVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTwiceCurrentVodBinding>inflateInternal(inflater, R.layout.item_twice_current_vod, null, false, component);
    }

    @NonNull
    public static ItemTwiceCurrentVodBinding bind(@NonNull View view) {
        // The view must be the root of an item_twice_current_vod layout, since the binding is
        // found by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTwiceCurrentVodBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTwiceCurrentVodBinding) bind(component, view, R.layout.item_twice_current_vod);
    }
}
