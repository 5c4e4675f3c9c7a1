/*
 * Binds the live chat screen layout, which has no variables or expressions, so the class only
 * resolves views. The constructor maps eighteen slots, passes them to the base class fields and
 * tags the root. Each later pass just clears the dirty flag. sunflowerButton, view3 and view4
 * receive null here, so code using this binding must check them before use.
 */
package kr.co.braterex.twice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.braterex.twice.R;

public class LiveChatFragmentBindingImpl extends LiveChatFragmentBinding {

    /**
     * There are no included layouts, which null signals to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 17 are found by id, and slot 0 is the root ConstraintLayout, stored as
        // liveChatFragment.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatRecyclerView, 1);
        sViewsWithIds.put(R.id.view, 2);
        sViewsWithIds.put(R.id.macroButton, 3);
        sViewsWithIds.put(R.id.chatDivider, 4);
        sViewsWithIds.put(R.id.editText, 5);
        sViewsWithIds.put(R.id.emojiButton, 6);
        sViewsWithIds.put(R.id.sendButton, 7);
        sViewsWithIds.put(R.id.chatVisibleGroup, 8);
        sViewsWithIds.put(R.id.recentChatTextView, 9);
        sViewsWithIds.put(R.id.scrollDownButton, 10);
        sViewsWithIds.put(R.id.emojiLayout, 11);
        sViewsWithIds.put(R.id.emojiDisplayLayout, 12);
        sViewsWithIds.put(R.id.emojiImageView, 13);
        sViewsWithIds.put(R.id.emojiClose, 14);
        sViewsWithIds.put(R.id.macroLayout, 15);
        sViewsWithIds.put(R.id.macroCloseButton, 16);
        sViewsWithIds.put(R.id.macroRecyclerView, 17);
    }

    public LiveChatFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eighteen slots: the root plus the seventeen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private LiveChatFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed since nothing is observed. The casts follow the base
        // constructor's parameter order, which is alphabetical by field name rather than by slot.
        // The three null arguments fill the nullable sunflowerButton, view3 and view4, which have
        // no slot in this layout's map.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) null
            , (android.view.View) bindings[2]
            , (android.view.View) null
            , (android.view.View) null
            );
        // The root is the one tagged view, so its tag is cleared before setRootTag stores the
        // binding on it.
        this.liveChatFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag, and it requests the single pass with nothing to bind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true only between invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, though no variable exists and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has no views to update, so resetting the flags is all it does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
