/*
 * Data binding for the activity_twice_vod layout. It keeps one final field per view with an id in
 * that layout, each set once by the protected constructor, and offers static inflate and bind
 * methods. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_twice_vod. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). The class is abstract, so what these methods return is an
 * instance of a concrete subclass.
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

public abstract class ActivityTwiceVodBinding extends ViewDataBinding {
    /**
     * Views are annotated non-null and assigned exactly once in the constructor, in the same order
     * as its parameters.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView recentChatTextView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton scrollDownButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton vodChatButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView vodList;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton vodLockedButton;
    /**
     * Unlike its neighbours, this one is typed as a plain View, so only View methods are available
     * without a cast.
     */
    @NonNull
    public final android.view.View vodLockedView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView vodMasterName;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vodMasterProfile;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView vodMasterTime;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView vodMasterTimeIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView vodMasterTimeText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView vodMasterTitle;
    @NonNull
    public final androidx.fragment.app.FragmentContainerView vodPlayerFragment;


    /**
     * Protected and on an abstract class, so only a subclass calls it, passing the views in
     * parameter order.
     */
    protected ActivityTwiceVodBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatTextView recentChatTextView,
        androidx.appcompat.widget.AppCompatImageButton scrollDownButton,
        androidx.appcompat.widget.AppCompatImageButton vodChatButton,
        androidx.recyclerview.widget.RecyclerView vodList,
        androidx.appcompat.widget.AppCompatImageButton vodLockedButton,
        android.view.View vodLockedView,
        androidx.appcompat.widget.AppCompatTextView vodMasterName,
        androidx.appcompat.widget.AppCompatImageView vodMasterProfile,
        androidx.appcompat.widget.AppCompatTextView vodMasterTime,
        androidx.appcompat.widget.AppCompatImageView vodMasterTimeIcon,
        androidx.appcompat.widget.AppCompatTextView vodMasterTimeText,
        androidx.appcompat.widget.AppCompatTextView vodMasterTitle,
        androidx.fragment.app.FragmentContainerView vodPlayerFragment) {
        // ViewDataBinding keeps the binding component, the root view and the number of observable
        // local fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.recentChatTextView = recentChatTextView;
        this.scrollDownButton = scrollDownButton;
        this.vodChatButton = vodChatButton;
        this.vodList = vodList;
        this.vodLockedButton = vodLockedButton;
        this.vodLockedView = vodLockedView;
        this.vodMasterName = vodMasterName;
        this.vodMasterProfile = vodMasterProfile;
        this.vodMasterTime = vodMasterTime;
        this.vodMasterTimeIcon = vodMasterTimeIcon;
        this.vodMasterTimeText = vodMasterTimeText;
        this.vodMasterTitle = vodMasterTitle;
        this.vodPlayerFragment = vodPlayerFragment;
    }

    @NonNull
    public static ActivityTwiceVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is whatever DataBindingUtil.setDefaultComponent stored, otherwise
        // null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static ActivityTwiceVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root; false uses root only for
        // layout params.
        return ViewDataBinding.<ActivityTwiceVodBinding>inflateInternal(inflater, R.layout.activity_twice_vod, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityTwiceVodBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static ActivityTwiceVodBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the view is inflated detached and gets no layout params from a
        // parent.
        return ViewDataBinding.<ActivityTwiceVodBinding>inflateInternal(inflater, R.layout.activity_twice_vod, null, false, component);
    }

    @NonNull
    public static ActivityTwiceVodBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityTwiceVodBinding bind(@NonNull View view, @Nullable Object component) {
        // The view should be the root of an inflated activity_twice_vod layout; the layout id lets
        // the library pick the matching binding class.
        return (ActivityTwiceVodBinding) bind(component, view, R.layout.activity_twice_vod);
    }
}
