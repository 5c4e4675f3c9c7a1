/*
 * Binds a dialog layout whose title, message and confirm-button text switch between an unblock
 * wording and a block wording, driven by one nullable Boolean. The constructor hands the views to
 * the base class fields and calls invalidateAll. setIsUnblock stores the value and sets bit 0 of
 * mDirtyFlags. The data binding runtime later calls executeBindings, which copies and clears the
 * flags under the object lock and rewrites all three texts when bit 0 or bit 1 is set. mDirtyFlags
 * is the only state shared between the setter and the binding pass, which is why every access to
 * it is synchronized on this.
 */
package kr.co.braterex.twice.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.braterex.twice.BR;
import kr.co.braterex.twice.R;

public class DialogTwiceChatBlockBindingImpl extends DialogTwiceChatBlockBinding {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the bindings array. Only cancelButton is found by id here, while
     * slots 0 to 3 are located through their layout tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cancelButton, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Five slots cover the root and the four views the base class exposes, and they are resolved
     * before delegating to the private constructor.
     */
    public DialogTwiceChatBlockBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogTwiceChatBlockBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are passed because the only variable is a plain Boolean.
        // bindings[3], [4], [2] and [1] feed applyButton, cancelButton, content and title, in the
        // base constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.applyButton.setTag(null);
        this.content.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view so a later lookup from that view returns it.
        setRootTag(root);
        // Schedules a first pass, so the texts show the block wording before any variable is set.
        // This also replaces the all-ones initial value of mDirtyFlags with 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 (0x2) means rebind everything. It is assigned rather than ORed, so a
                // pending bit 0 is dropped, which changes nothing because the 0x3 mask treats both
                // bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reading the flags under the same lock the setters use means a write made on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell the variable was not accepted. A value
        // that is not a Boolean makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (BR.isUnblock == variableId) {
            setIsUnblock((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsUnblock(@Nullable java.lang.Boolean IsUnblock) {
        // The field is written before the dirty bit is set, so executeBindings, which reads
        // mIsUnblock after taking the flags, sees the new value.
        this.mIsUnblock = IsUnblock;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of isUnblock, then schedules a rebind instead of updating
        // the views right away.
        notifyPropertyChanged(BR.isUnblock);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step. A setter that runs after this block sets
        // a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isUnblock = mIsUnblock;
        java.lang.String applyButtonJavaLangObjectNullApplyButtonKrCoBraterexTwiceDialogTwiceChatUnblockApplyApplyButtonKrCoBraterexTwiceDialogTwiceChatBlockApply = null;
        java.lang.String titleJavaLangObjectNullTitleKrCoBraterexTwiceDialogTwiceChatUnblockTitleTitleKrCoBraterexTwiceDialogTwiceChatBlockTitle = null;
        boolean javaLangBooleanIsUnblock = false;
        java.lang.String contentKrCoBraterexTwiceDialogTwiceChatUnblockContentContentKrCoBraterexTwiceDialogTwiceChatBlockContent = null;

        // Mask 0x3 tests bit 0 (isUnblock changed) and bit 1 (full invalidation). For example,
        // setIsUnblock(true) leaves 0x1, 0x1 & 0x3 is nonzero, and the unblock strings are chosen.
        // safeUnbox turns a null isUnblock into false, so null shows the block wording.
        if ((dirtyFlags & 0x3L) != 0) {



                // read isUnblock ? @string/dialog_twice_chat_unblock_content : @string/dialog_twice_chat_block_content
                javaLangBooleanIsUnblock = androidx.databinding.ViewDataBinding.safeUnbox(isUnblock);
            if((dirtyFlags & 0x3L) != 0) {
                if(javaLangBooleanIsUnblock) {
                        dirtyFlags |= 0xa8L;
                }
                else {
                        dirtyFlags |= 0x54L;
                }
            }


                // read isUnblock ? @string/dialog_twice_chat_unblock_content : @string/dialog_twice_chat_block_content
                contentKrCoBraterexTwiceDialogTwiceChatUnblockContentContentKrCoBraterexTwiceDialogTwiceChatBlockContent = ((javaLangBooleanIsUnblock) ? (content.getResources().getString(R.string.dialog_twice_chat_unblock_content)) : (content.getResources().getString(R.string.dialog_twice_chat_block_content)));


                // read isUnblock ? @string/dialog_twice_chat_unblock_apply : @string/dialog_twice_chat_block_apply
                applyButtonJavaLangObjectNullApplyButtonKrCoBraterexTwiceDialogTwiceChatUnblockApplyApplyButtonKrCoBraterexTwiceDialogTwiceChatBlockApply = ((javaLangBooleanIsUnblock) ? (applyButton.getResources().getString(R.string.dialog_twice_chat_unblock_apply)) : (applyButton.getResources().getString(R.string.dialog_twice_chat_block_apply)));


                // read isUnblock ? @string/dialog_twice_chat_unblock_title : @string/dialog_twice_chat_block_title
                titleJavaLangObjectNullTitleKrCoBraterexTwiceDialogTwiceChatUnblockTitleTitleKrCoBraterexTwiceDialogTwiceChatBlockTitle = ((javaLangBooleanIsUnblock) ? (title.getResources().getString(R.string.dialog_twice_chat_unblock_title)) : (title.getResources().getString(R.string.dialog_twice_chat_block_title)));
        }
        // The same mask guards the writes, so the three views are updated together from the
        // strings resolved above.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one, so an unchanged value causes no extra layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.applyButton, applyButtonJavaLangObjectNullApplyButtonKrCoBraterexTwiceDialogTwiceChatUnblockApplyApplyButtonKrCoBraterexTwiceDialogTwiceChatBlockApply);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, contentKrCoBraterexTwiceDialogTwiceChatUnblockContentContentKrCoBraterexTwiceDialogTwiceChatBlockContent);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleJavaLangObjectNullTitleKrCoBraterexTwiceDialogTwiceChatUnblockTitleTitleKrCoBraterexTwiceDialogTwiceChatBlockTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isUnblock
        flag 1 (0x2L): null
        flag 2 (0x4L): isUnblock ? @string/dialog_twice_chat_unblock_content : @string/dialog_twice_chat_block_content
        flag 3 (0x8L): isUnblock ? @string/dialog_twice_chat_unblock_content : @string/dialog_twice_chat_block_content
        flag 4 (0x10L): isUnblock ? @string/dialog_twice_chat_unblock_title : @string/dialog_twice_chat_block_title
        flag 5 (0x20L): isUnblock ? @string/dialog_twice_chat_unblock_title : @string/dialog_twice_chat_block_title
        flag 6 (0x40L): isUnblock ? @string/dialog_twice_chat_unblock_apply : @string/dialog_twice_chat_block_apply
        flag 7 (0x80L): isUnblock ? @string/dialog_twice_chat_unblock_apply : @string/dialog_twice_chat_block_apply
    flag mapping end*/
}
