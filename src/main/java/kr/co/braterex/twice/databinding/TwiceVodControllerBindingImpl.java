/*
 * Ties the views of the twice_vod_controller layout to one Boolean variable, isFullSensor, which
 * decides whether the vodRotation button is selected. setIsFullSensor, or setVariable with its id,
 * stores the value, raises bit 0x1 in mDirtyFlags and schedules a rebind. invalidateAll raises bit
 * 0x2 instead, which forces the write without a new value. executeBindings then copies the stored
 * value onto the button, reading and clearing the flags under the instance lock so that a change
 * made on another thread is not lost.
 */
package kr.co.braterex.twice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.braterex.twice.BR;
import kr.co.braterex.twice.R;

/**
 * Binds twice_vod_controller; the variable isFullSensor is written to vodRotation on each pass.
 */
public class TwiceVodControllerBindingImpl extends TwiceVodControllerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Keys are view ids and values are slots in the array from mapBindings. Slot 1 is absent
        // because vodRotation is found through its binding tag rather than by its id.
        sViewsWithIds.put(R.id.vodChat, 2);
        sViewsWithIds.put(R.id.vodLock, 3);
        sViewsWithIds.put(R.id.vodPip, 4);
        sViewsWithIds.put(R.id.vodRadio, 5);
        sViewsWithIds.put(R.id.vodSetting, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public TwiceVodControllerBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private TwiceVodControllerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Drops the marker tag that mapBindings used to locate vodRotation, which leaves the
        // view's plain tag free.
        this.vodRotation.setTag(null);
        setRootTag(root);
        // Starts with bit 0x2 set, so the first pass writes vodRotation even if isFullSensor is
        // never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this binding has no such variable. A
        // value for isFullSensor that is not a Boolean throws ClassCastException at the cast.
        if (BR.isFullSensor == variableId) {
            setIsFullSensor((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFullSensor(@Nullable java.lang.Boolean IsFullSensor) {
        this.mIsFullSensor = IsFullSensor;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isFullSensor);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and then zeroed inside the lock. A setter that runs during this
            // pass raises a fresh bit and so gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFullSensor = mIsFullSensor;

        // The mask 0x3 covers both bits. After setIsFullSensor(true) the flags are 0x1, and 0x1 &
        // 0x3 = 1, so the button becomes selected. A null value unboxes to false, which deselects
        // it.
        if ((dirtyFlags & 0x3L) != 0) {
            // read isFullSensor
            this.vodRotation.setSelected(safeUnbox(isFullSensor));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isFullSensor
        flag 1 (0x2L): null
    flag mapping end*/
}
