/*
 * Turns a twice_activity_live view tree into a TwiceActivityLiveBinding by letting mapBindings
 * collect the root and seven id-bearing views into an eight-slot array. Slots 1 to 7 go to the
 * base constructor as typed views, and slot 0 is kept as the root FrameLayout. Because the binding
 * has no variables and observes no fields, its whole state is one dirty bit: the constructor calls
 * invalidateAll, which sets the bit and schedules a rebind, and executeBindings later clears it
 * without touching any view.
 */
package kr.co.braterex.twice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.braterex.twice.R;

/**
 * Lookup-only binding of layout/twice_activity_live with no variables: 7 views plus the root give the 8 slots.
 */
public class TwiceActivityLiveBindingImpl extends TwiceActivityLiveBinding {

    /**
     * No include tags are declared, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; these slot numbers must match the
        // indices read in the private constructor, and the size 8 passed to mapBindings must stay
        // one above the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.chatViewFrame, 1);
        sViewsWithIds.put(R.id.liveChatFragment, 2);
        sViewsWithIds.put(R.id.liveChatTabFragment, 3);
        sViewsWithIds.put(R.id.liveLockedButton, 4);
        sViewsWithIds.put(R.id.liveLockedView, 5);
        sViewsWithIds.put(R.id.livePlayerFragment, 6);
        sViewsWithIds.put(R.id.liveProgress, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TwiceActivityLiveBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is built inline because Java allows no statement before this(...); for
        // example, the view with id chatViewFrame lands in bindings[1] and becomes the
        // chatViewFrame field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private TwiceActivityLiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
            , (android.view.View) bindings[5]
            , (androidx.fragment.app.FragmentContainerView) bindings[6]
            , (android.widget.ProgressBar) bindings[7]
            );
        // Slot 0 is always the root; this cast throws ClassCastException if the layout's root
        // element is not a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the plain tag on the root before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 0x1, so hasPendingBindings reports true until the scheduled
        // executeBindings has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-bits initial value; the field initializer runs after super(...)
                // returns but before this constructor body, so 0x1 is the value that stays.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that executeBindings uses, so a clear on another thread is
            // seen consistently.
            if (mDirtyFlags != 0) {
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
        // Local field count is 0, so no observable ever reports a change and there is nothing to
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag changes here, since there are no expressions to evaluate; once it is
            // 0, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
