/*
 * Base binding type for item_twice_vod: seven views as public final fields, plus one bindable
 * ObservableBoolean, isPlaying. The static inflate and bind methods route through the deprecated
 * forms to ViewDataBinding.inflateInternal or bind with the item_twice_vod id. The library creates
 * the concrete subclass, which passes the mapped views to the protected constructor. setIsPlaying
 * is left abstract so the subclass decides how the value is stored and tracked. getIsPlaying only
 * reads back mIsPlaying.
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

public abstract class ItemTwiceVodBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton itemClickButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vodListPlayingImage;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vodListThumbnail;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView vodListTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView vodMasterTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vodMasterTimeIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView vodMasterTimeText;


    @Bindable
    protected androidx.databinding.ObservableBoolean mIsPlaying;

    /**
     * The seven views arrive already cast by the subclass and are assigned in parameter order.
     * _localFieldCount tells ViewDataBinding how many observables, such as an ObservableBoolean,
     * the subclass will track.
     */
    protected ItemTwiceVodBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton itemClickButton,
        androidx.appcompat.widget.AppCompatImageView vodListPlayingImage,
        androidx.appcompat.widget.AppCompatImageView vodListThumbnail,
        androidx.appcompat.widget.AppCompatTextView vodListTitle,
        androidx.appcompat.widget.AppCompatTextView vodMasterTime,
        androidx.appcompat.widget.AppCompatImageView vodMasterTimeIcon,
        androidx.appcompat.widget.AppCompatTextView vodMasterTimeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemClickButton = itemClickButton;
        this.vodListPlayingImage = vodListPlayingImage;
        this.vodListThumbnail = vodListThumbnail;
        this.vodListTitle = vodListTitle;
        this.vodMasterTime = vodMasterTime;
        this.vodMasterTimeIcon = vodMasterTimeIcon;
        this.vodMasterTimeText = vodMasterTimeText;
    }

    /**
     * Accepts null. The implementing class must write mIsPlaying for getIsPlaying to see the new
     * value.
     */
    public abstract void setIsPlaying(@Nullable androidx.databinding.ObservableBoolean isPlaying);

    @Nullable
    public androidx.databinding.ObservableBoolean getIsPlaying() {
        return mIsPlaying;
    }

    @NonNull
    public static ItemTwiceVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent is used to build the item root's layout params. attachToRoot false leaves
        // adding the view to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static ItemTwiceVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemTwiceVodBinding>inflateInternal(inflater, R.layout.item_twice_vod, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTwiceVodBinding inflate(@NonNull LayoutInflater inflater) {
        // Defaults the component and inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static ItemTwiceVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemTwiceVodBinding>inflateInternal(inflater, R.layout.item_twice_vod, null, false, component);
    }

    @NonNull
    public static ItemTwiceVodBinding bind(@NonNull View view) {
        // The view must be a root inflated from item_twice_vod, because lookup goes by that layout
        // id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTwiceVodBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTwiceVodBinding) bind(component, view, R.layout.item_twice_vod);
    }
}
