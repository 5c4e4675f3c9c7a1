/*
 * Binds an inflated live_player_fragment tree. mapBindings fills 7 slots: the root
 * ConstraintLayout at 0 and the six ids at 1 to 6. The private constructor casts slots 1 to 6,
 * including the ExoPlayer views, into the base class. It then keeps the root, tags it with this
 * binding and queues a first pass. mDirtyFlags is the only changing state, guarded by this
 * object's lock. With no expressions to evaluate, a pass only clears it.
 */
package kr.co.braterex.twice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.braterex.twice.R;

/**
 * Lookup-only binding of layout/live_player_fragment with no variables: 6 views plus the root give the 7 slots.
 */
public class LivePlayerFragmentBindingImpl extends LivePlayerFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers 1 to 6 line up with the casts in the private constructor. Slot 0 is left
        // for the root.
        sViewsWithIds.put(R.id.camOffGroup, 1);
        sViewsWithIds.put(R.id.camOffView, 2);
        sViewsWithIds.put(R.id.twiceLivePlayer, 3);
        sViewsWithIds.put(R.id.twicePlayerControl, 4);
        sViewsWithIds.put(R.id.twiceRadio, 5);
        sViewsWithIds.put(R.id.twiceTouchView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LivePlayerFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots = root + 6 ids. An id missing from the layout leaves a null slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LivePlayerFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose class differs from its cast, for example a player view of another type at
        // twiceLivePlayer, fails here with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.view.View) bindings[2]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[3]
            , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the marker tag that located the root during mapping, before setRootTag links the
        // root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Placed last, so the scheduled pass never sees a half-built object. It also resets the
        // flags from all ones to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Synchronized so that the 64-bit flag is never read half-written on another
                // thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is kept for any id, and the call always reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (count 0), so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the pass does, because no view depends on a binding
            // expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
