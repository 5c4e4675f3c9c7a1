/*
 * Binds the landscape variant of live_chat_fragment to the LiveChatFragmentBinding base type.
 * mapBindings fills 21 slots: the root at 0 and the twenty ids at 1 to 20. The private constructor
 * casts them into the base constructor, then tags the root and queues a first pass. No expression
 * is bound, so mDirtyFlags only records whether that pass is still pending. invalidateAll sets it,
 * hasPendingBindings tests it and executeBindings clears it, each under this object's lock.
 */
package kr.co.braterex.twice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.braterex.twice.R;

/**
 * Lookup-only binding of layout-land/live_chat_fragment with no variables: 20 views plus the root give the 21 slots.
 */
public class LiveChatFragmentBindingLandImpl extends LiveChatFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are slot indices 1 to 20. Each must stay in step with the cast at the same
        // index in the private constructor, or a view of another class makes construction fail
        // with a ClassCastException.
        sViewsWithIds.put(R.id.chatDivider, 1);
        sViewsWithIds.put(R.id.chatRecyclerView, 2);
        sViewsWithIds.put(R.id.chatVisibleGroup, 3);
        sViewsWithIds.put(R.id.editText, 4);
        sViewsWithIds.put(R.id.emojiButton, 5);
        sViewsWithIds.put(R.id.emojiClose, 6);
        sViewsWithIds.put(R.id.emojiDisplayLayout, 7);
        sViewsWithIds.put(R.id.emojiImageView, 8);
        sViewsWithIds.put(R.id.emojiLayout, 9);
        sViewsWithIds.put(R.id.macroButton, 10);
        sViewsWithIds.put(R.id.macroCloseButton, 11);
        sViewsWithIds.put(R.id.macroLayout, 12);
        sViewsWithIds.put(R.id.macroRecyclerView, 13);
        sViewsWithIds.put(R.id.recentChatTextView, 14);
        sViewsWithIds.put(R.id.scrollDownButton, 15);
        sViewsWithIds.put(R.id.sendButton, 16);
        sViewsWithIds.put(R.id.sunflowerButton, 17);
        sViewsWithIds.put(R.id.view, 18);
        sViewsWithIds.put(R.id.view3, 19);
        sViewsWithIds.put(R.id.view4, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LiveChatFragmentBindingLandImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 = root + 20 ids. A slot whose id is absent from this landscape layout stays null and
        // reaches the base class as null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private LiveChatFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. The tenth
        // view argument is bindings[0], the root itself, placed between slots 9 and 10, so that
        // base field and mboundView0 refer to the same ConstraintLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[17]
            , (android.view.View) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[20]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout marker tag mapBindings read. Since the root is shared, this affects
        // the base field's view too.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is set. It replaces the all-ones start value with 0x1 and asks
        // for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The lock keeps the 64-bit write whole and visible to threads that read it later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, or after invalidateAll, until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No field stores a variable, so any id is answered true and the value is discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable is registered that could report a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass: there are no binding expressions, so no view is
            // touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
