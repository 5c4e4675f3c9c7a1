/*
 * Base binding type for item_chat_macro, holding its single macro button as a public final field.
 * The static inflate and bind methods either add DataBindingUtil's default component or take one
 * explicitly. They pass the item_chat_macro id to ViewDataBinding, which creates the concrete
 * subclass. That subclass hands the mapped button to the protected constructor.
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

public abstract class ItemChatMacroBinding extends ViewDataBinding {
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton macroButton;


    /**
     * The button comes in already cast by the subclass. _localFieldCount sizes the base class's
     * observer tracking.
     */
    protected ItemChatMacroBinding(Object _bindingComponent, View _root, int _localFieldCount,
        androidx.appcompat.widget.AppCompatButton macroButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.macroButton = macroButton;
    }

    @NonNull
    public static ItemChatMacroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The parent supplies the layout params for the root. attachToRoot decides whether the
        // view is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static ItemChatMacroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemChatMacroBinding>inflateInternal(inflater, R.layout.item_chat_macro, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChatMacroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated @NonNull
    public static ItemChatMacroBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the item is returned detached, with no parent-derived layout
        // params.
        return ViewDataBinding.<ItemChatMacroBinding>inflateInternal(inflater, R.layout.item_chat_macro, null, false, component);
    }

    @NonNull
    public static ItemChatMacroBinding bind(@NonNull View view) {
        // Uses the default component. The view must be the root of an item_chat_macro layout,
        // since lookup goes by that id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatMacroBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChatMacroBinding) bind(component, view, R.layout.item_chat_macro);
    }
}
