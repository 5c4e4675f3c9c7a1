/*
 * Turns an inflated twice_window_live tree into a binding by mapping five views into slots and
 * passing four of them to the base class, keeping the root ConstraintLayout. There are no
 * variables or expressions. The only state is mDirtyFlags, which invalidateAll sets to 0x1 and
 * executeBindings resets to 0, while hasPendingBindings reports whether a pass is still due. The
 * instance lock guards each method's access to that field.
 */
package kr.co.braterex.twice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.braterex.twice.R;

/**
 * Lookup-only binding of layout/twice_window_live with no variables: 4 views plus the root give the 5 slots.
 */
public class TwiceWindowLiveBindingImpl extends TwiceWindowLiveBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cam_off_group, 1);
        sViewsWithIds.put(R.id.camOffView, 2);
        sViewsWithIds.put(R.id.twice_window_live_player, 3);
        // Ids map to the indices cast in the private constructor. Changing one side without the
        // other casts the wrong view.
        sViewsWithIds.put(R.id.twice_window_player_control, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TwiceWindowLiveBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TwiceWindowLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.view.View) bindings[2]
            , (com.google.android.exoplayer2.ui.StyledPlayerView) bindings[3]
            , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer set every bit, so this call narrows the flags to the single bit
        // this binding uses before it schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Returns true from construction until the first executeBindings, and again after
                // each invalidateAll.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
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
