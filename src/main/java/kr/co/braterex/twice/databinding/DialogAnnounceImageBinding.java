/*
 * Base binding type for dialog_announce_image: it holds four views from that layout as public
 * final fields and offers static factories that return them. Each inflate overload ends in
 * inflateInternal with R.layout.dialog_announce_image, and each bind overload ends in
 * ViewDataBinding.bind with the same layout. Callers thus receive a subclass such as
 * DialogAnnounceImageBindingImpl, typed as this class. Overloads without a component argument pass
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

public abstract class DialogAnnounceImageBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View buttonDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton closeButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView content;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton visibleButton;


    /**
     * Takes views already looked up by the subclass and stores them without checks;
     * DialogAnnounceImageBindingImpl passes 0 for _localFieldCount.
     */
    protected DialogAnnounceImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.view.View buttonDivider,
        androidx.appcompat.widget.AppCompatButton closeButton,
        androidx.appcompat.widget.AppCompatImageView content,
        androidx.appcompat.widget.AppCompatButton visibleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDivider = buttonDivider;
        this.closeButton = closeButton;
        this.content = content;
        this.visibleButton = visibleButton;
    }

    @NonNull
    public static DialogAnnounceImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot go straight to inflation; with attachToRoot true, the new tree is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static DialogAnnounceImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogAnnounceImageBinding>inflateInternal(inflater, R.layout.dialog_announce_image, root, attachToRoot, component);
    }

    @NonNull
    public static DialogAnnounceImageBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout parameters from the XML are not applied during
        // inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static DialogAnnounceImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogAnnounceImageBinding>inflateInternal(inflater, R.layout.dialog_announce_image, null, false, component);
    }

    @NonNull
    public static DialogAnnounceImageBinding bind(@NonNull View view) {
        // The view should be the root of a dialog_announce_image tree; the result is cast to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogAnnounceImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogAnnounceImageBinding) bind(component, view, R.layout.dialog_announce_image);
    }
}
