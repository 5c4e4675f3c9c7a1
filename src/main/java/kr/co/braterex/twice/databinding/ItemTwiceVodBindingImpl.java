/*
 * Binds a video list row whose background colour and playing indicator follow an
 * ObservableBoolean. setIsPlaying registers the observable as local field 0 and sets bit 0. When
 * the observable later changes, onFieldChange routes to onChangeIsPlaying, which sets the same
 * bit, and the runtime then runs executeBindings. That pass reads the current boolean once and
 * derives both the background colour and the indicator's visibility from it. Bit 1 stands for a
 * full rebind requested by invalidateAll.
 */
package kr.co.braterex.twice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.braterex.twice.BR;
import kr.co.braterex.twice.R;

public class ItemTwiceVodBindingImpl extends ItemTwiceVodBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 to 7 are found by id. Slot 1 (the playing image) and slot 0 (the root) are found
        // through layout tags.
        sViewsWithIds.put(R.id.vodListThumbnail, 2);
        sViewsWithIds.put(R.id.vodListTitle, 3);
        sViewsWithIds.put(R.id.vodMasterTimeIcon, 4);
        sViewsWithIds.put(R.id.vodMasterTimeText, 5);
        sViewsWithIds.put(R.id.vodMasterTime, 6);
        sViewsWithIds.put(R.id.itemClickButton, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemTwiceVodBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the tagged playing image and the six views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTwiceVodBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the registration slot that setIsPlaying uses for the
        // observable.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the views that carry bound expressions were found by tag, so only their tags are
        // cleared.
        this.vodListPlayingImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1 for a full rebind, replacing the all-ones initial value on first
                // construction.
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
        // Only BR.isPlaying is accepted, and a value of another type fails the ObservableBoolean
        // cast.
        if (BR.isPlaying == variableId) {
            setIsPlaying((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsPlaying(@Nullable androidx.databinding.ObservableBoolean IsPlaying) {
        // Registering before storing moves the change listener from any previous observable to the
        // new one, so changes to the old object stop marking this binding dirty.
        updateRegistration(0, IsPlaying);
        this.mIsPlaying = IsPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isPlaying);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the only registration, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsPlaying((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsPlaying(androidx.databinding.ObservableBoolean IsPlaying, int fieldId) {
        // An ObservableBoolean reports value changes with BR._all, so only that id sets bit 0.
        // Returning true tells the runtime to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared together under the lock, so a change arriving during the
        // pass sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean isPlaying = mIsPlaying;
        int isPlayingViewColorWhiteViewColorVodPlaying = 0;
        int isPlayingViewVISIBLEViewGONE = 0;
        boolean javaLangBooleanIsPlayingGet = false;

        // Either bit requires recomputing both values. The observable is read into a local, so a
        // null observable counts as not playing.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null observable leaves the value false, which gives the white background and a
            // gone indicator.
            if (isPlaying != null) {
                // read isPlaying.get()
                javaLangBooleanIsPlayingGet = isPlaying.get();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangBooleanIsPlayingGet) {
                        dirtyFlags |= 0x28L;
                }
                else {
                        dirtyFlags |= 0x14L;
                }
            }


                // read getColorFromResource(mboundView0, isPlaying.get() ? R.color.vodPlaying : R.color.white)
                isPlayingViewColorWhiteViewColorVodPlaying = getColorFromResource(mboundView0, javaLangBooleanIsPlayingGet ? R.color.vodPlaying : R.color.white);
                // read isPlaying.get() ? View.VISIBLE : View.GONE
                isPlayingViewVISIBLEViewGONE = javaLangBooleanIsPlayingGet ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Worked case: setting the observable to true sets bit 0 and reads true, so the row ends
        // with the vodPlaying colour as its background and the playing image VISIBLE. Setting it
        // back to false restores white and GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            // getColorFromResource resolved the colour through the root view's context, and
            // convertColorToDrawable wraps the int in a drawable so it can serve as a background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(isPlayingViewColorWhiteViewColorVodPlaying));
            // GONE rather than INVISIBLE, so the image takes no layout space when the row is not
            // playing.
            this.vodListPlayingImage.setVisibility(isPlayingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isPlaying
        flag 1 (0x2L): null
        flag 2 (0x4L): isPlaying.get() ? View.VISIBLE : View.GONE
        flag 3 (0x8L): isPlaying.get() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): getColorFromResource(mboundView0, isPlaying.get() ? R.color.vodPlaying : R.color.white)
        flag 5 (0x20L): getColorFromResource(mboundView0, isPlaying.get() ? R.color.vodPlaying : R.color.white)
    flag mapping end*/
}
