/*
 * Implements the sip_each_item binding. It maps the layout's views into an array, keeps a word of
 * dirty flags, and on each rebind copies itemText and itemText2 from the bound DataModelSRI into
 * itemTv and itemTv2. Setting the model or calling invalidateAll sets a flag and requests a
 * rebind. executeBindings later reads and clears the flags under the object's lock and writes the
 * texts whenever a bit in 0x3 is set. A null model leaves both strings null, so both text views
 * are cleared.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvodor.ss.mrc.exide.BR;
import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.hspointsnew.model.DataModelSRI;

public class SipEachItemBindingImpl extends SipEachItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 3 to 7 of the bindings array; slots 0 to 2 are the root and the two
     * bound text views, which are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linear_layout, 3);
        sViewsWithIds.put(R.id.arro_imageview, 4);
        sViewsWithIds.put(R.id.expandable_layout, 5);
        sViewsWithIds.put(R.id.child_rv, 6);
        sViewsWithIds.put(R.id.view, 7);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public SipEachItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 8 sizes the bindings array to slots 0 through 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SipEachItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[3]
            , (android.view.View) bindings[7]
            );
        this.itemTv.setTag(null);
        this.itemTv2.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings writes the texts even if no model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, which drops any pending bits; 0x2 alone still falls
                // inside the 0x3 mask that executeBindings checks.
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
        // Any other variable id leaves the binding unchanged and returns false, telling the caller
        // this layout does not use that variable.
        if (BR.transactionListBean == variableId) {
            setTransactionListBean((DataModelSRI) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTransactionListBean(@Nullable DataModelSRI TransactionListBean) {
        this.mTransactionListBean = TransactionListBean;
        synchronized(this) {
            // Flag 0x1 marks the model as changed; the lock keeps this from racing with
            // executeBindings reading and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.transactionListBean);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the constructor passes 0 local fields), so changes
        // inside the model never trigger a rebind; setTransactionListBean must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared together, so a change made while binding is running
            // sets fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String itemText2 = null;
        com.dorvodor.ss.mrc.exide.hspointsnew.model.DataModelSRI transactionListBean = mTransactionListBean;
        java.lang.String itemText = null;

        // Example: after only setTransactionListBean, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero,
        // so both texts are read and written.
        if ((dirtyFlags & 0x3L) != 0) {



                if (transactionListBean != null) {
                    // read TransactionListBean.itemText2
                    itemText2 = transactionListBean.getItemText2();
                    // read TransactionListBean.itemText
                    itemText = transactionListBean.getItemText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTv, itemText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemTv2, itemText2);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): transactionListBean
        flag 1 (0x2L): null
    flag mapping end*/
}
