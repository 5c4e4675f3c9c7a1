/*
 * Connects the views of the landscape activity_twice_vod layout to the fields of
 * ActivityTwiceVodBinding, with no expressions to evaluate. It uses the same ids and slot numbers
 * as ActivityTwiceVodBindingImpl, so the base fields receive matching views under either layout.
 * mapBindings fills a 14-element array in one walk of the root, and the private constructor casts
 * slots 1 to 13 into the base class. mDirtyFlags is shared under the object's lock by
 * invalidateAll, hasPendingBindings and executeBindings.
 */
package kr.co.braterex.twice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.braterex.twice.R;

/**
 * Lookup-only binding of layout-land/activity_twice_vod with no variables: 13 views plus the root give the 14 slots.
 */
public class ActivityTwiceVodBindingLandImpl extends ActivityTwiceVodBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, so ids start at 1; each number must equal the index the private
        // constructor casts. For example, R.id.vodPlayerFragment maps to 13, which becomes the
        // FragmentContainerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recentChatTextView, 1);
        sViewsWithIds.put(R.id.scrollDownButton, 2);
        sViewsWithIds.put(R.id.vodChatButton, 3);
        sViewsWithIds.put(R.id.vodList, 4);
        sViewsWithIds.put(R.id.vodLockedButton, 5);
        sViewsWithIds.put(R.id.vodLockedView, 6);
        sViewsWithIds.put(R.id.vodMasterName, 7);
        sViewsWithIds.put(R.id.vodMasterProfile, 8);
        sViewsWithIds.put(R.id.vodMasterTime, 9);
        sViewsWithIds.put(R.id.vodMasterTimeIcon, 10);
        sViewsWithIds.put(R.id.vodMasterTimeText, 11);
        sViewsWithIds.put(R.id.vodMasterTitle, 12);
        sViewsWithIds.put(R.id.vodPlayerFragment, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityTwiceVodBindingLandImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 14 slots; an id missing from the inflated tree leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityTwiceVodBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.fragment.app.FragmentContainerView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the root's plain mapping tag; setRootTag then records this binding on root so
        // binding the same view again returns this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value of mDirtyFlags with flag 0 and schedules the first
        // pass.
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
            // Stays true until executeBindings runs after construction or after invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass only resets the flags; no view receives data.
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
