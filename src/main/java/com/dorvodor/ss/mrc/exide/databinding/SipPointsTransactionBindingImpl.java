/*
 * Keeps a transaction screen's views in step with a TranscationViewModel through Android data
 * binding. Each of the model's three LiveData string fields (text, etDate1, etDate) has one bit of
 * mDirtyFlags and one observer slot. Setting the model sets a fourth bit, and invalidateAll sets a
 * fifth that also covers the click listeners. Changes only mark bits and request a rebind.
 * executeBindings later takes and clears the bits under the object's lock, re-registers the
 * affected LiveData and pushes their values into three text views. Clicks on etDate, etDate1 and
 * btnSubmit come back through _internalCallbackOnClick, which forwards them to the current model.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvodor.ss.mrc.exide.BR;
import com.dorvodor.ss.mrc.exide.R;

public class SipPointsTransactionBindingImpl extends SipPointsTransactionBinding implements com.dorvodor.ss.mrc.exide.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps views that have an id but no binding expression to their index in the 15-slot array
        // filled by mapBindings. Indices 0 to 5 and 7 are not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarLayout, 6);
        sViewsWithIds.put(R.id.constraintLayout, 8);
        sViewsWithIds.put(R.id.tvTopTitle, 9);
        sViewsWithIds.put(R.id.btnClose, 10);
        sViewsWithIds.put(R.id.constraintLayout2, 11);
        sViewsWithIds.put(R.id.view, 12);
        sViewsWithIds.put(R.id.rv_data_list, 13);
        sViewsWithIds.put(R.id.btn, 14);
    }
    /**
     * Binding for the view in slot 7. It is built only when that slot holds a view, so it may be
     * null.
     */
    @Nullable
    private final com.dorvodor.ss.mrc.exide.databinding.RvSriMainInfoBinding mboundView5;
    // listeners
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x10, which
     * still selects every section of executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SipPointsTransactionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an array of 15 views. The private constructor
        // casts that array slot by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SipPointsTransactionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, java.lang.Object[] bindings) {
        // The 3 gives the base class three observable field slots, matching local field ids 0 to 2
        // used by updateLiveDataRegistration and onFieldChange. Slot 6 is wrapped in
        // AppbarLayoutBinding only when a view is present there.
        super(bindingComponent, root, 3
                , (androidx.appcompat.widget.AppCompatButton) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
                , (com.google.android.material.button.MaterialButton) bindings[3]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (bindings[6] != null) ? com.dorvodor.ss.mrc.exide.databinding.AppbarLayoutBinding.bind((android.view.View) bindings[6]) : null
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.view.View) bindings[12]
        );
        // The bound views carry data binding tags that mapBindings used to place them in the
        // array. Those tags are cleared here, since each view is now held in a field.
        this.btnSubmit.setTag(null);
        this.cardLayout.setTag(null);
        this.etDate.setTag(null);
        this.etDate1.setTag(null);
        this.llRecycler.setTag(null);
        this.mboundView5 = (bindings[7] != null) ? com.dorvodor.ss.mrc.exide.databinding.RvSriMainInfoBinding.bind((android.view.View) bindings[7]) : null;
        this.text.setTag(null);
        // Stores this binding on root so it can be fetched from the view later.
        setRootTag(root);
        // listeners
        mCallback4 = new com.dorvodor.ss.mrc.exide.generated.callback.OnClickListener(this, 3);
        // Each listener carries a source id that _internalCallbackOnClick switches on: mCallback4
        // has id 3, mCallback2 has id 1 and mCallback3 has id 2.
        mCallback2 = new com.dorvodor.ss.mrc.exide.generated.callback.OnClickListener(this, 1);
        mCallback3 = new com.dorvodor.ss.mrc.exide.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first executeBindings. The listeners are
        // attached in that pass, not here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x10 alone passes every mask tested in executeBindings
            // (0x1f, 0x19, 0x1a, 0x1c and 0x10), so all values are re-read and the listeners
            // reattached.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The same BR id is passed to notifyPropertyChanged. Any other id returns false without
        // side effects. A value of the wrong type throws ClassCastException.
        if (BR.transactionModel == variableId) {
            setTransactionModel((com.dorvodor.ss.mrc.exide.schemeBenefits.viewModel.TranscationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTransactionModel(@Nullable com.dorvodor.ss.mrc.exide.schemeBenefits.viewModel.TranscationViewModel TransactionModel) {
        // The field is assigned outside the lock. executeBindings copies it once into a local, so
        // one pass reads a single model throughout.
        this.mTransactionModel = TransactionModel;
        synchronized (this) {
            // Bit 0x8 lies inside the masks 0x19, 0x1a and 0x1c, so a new model refreshes all
            // three LiveData registrations and texts. It does not reattach the click listeners,
            // which need 0x10. Example: 0x8 & 0x1a = 0x8, which is non-zero.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.transactionModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration: 0 is text, 1 is
        // etDate1 and 2 is etDate. Returning true makes the base class schedule a rebind; false
        // leaves the change ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTransactionModelText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1:
                return onChangeTransactionModelEtDate1((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeTransactionModelEtDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTransactionModelText(androidx.lifecycle.MutableLiveData<java.lang.String> TransactionModelText, int fieldId) {
        // A LiveData value change arrives with BR._all, and only that marks bit 0x1. Any other
        // field id is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTransactionModelEtDate1(androidx.lifecycle.MutableLiveData<java.lang.String> TransactionModelEtDate1, int fieldId) {
        // Same rule for etDate1, marking bit 0x2.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTransactionModelEtDate(androidx.lifecycle.MutableLiveData<java.lang.String> TransactionModelEtDate, int fieldId) {
        // Same rule for etDate, marking bit 0x4.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags in one locked step. A change arriving during this pass
            // then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String transactionModelTextGetValue = null;
        // Read once, so a concurrent setTransactionModel cannot mix two models in one pass. When
        // it is null, every value stays null and the three texts are set to null.
        com.dorvodor.ss.mrc.exide.schemeBenefits.viewModel.TranscationViewModel transactionModel = mTransactionModel;
        java.lang.String transactionModelEtDate1GetValue = null;
        java.lang.String transactionModelEtDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> transactionModelText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> transactionModelEtDate1 = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> transactionModelEtDate = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is text bit 0x1, model bit 0x8 and invalidate bit 0x10. For example, a change
            // to etDate alone (0x4) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                if (transactionModel != null) {
                    // read TransactionModel.text
                    transactionModelText = transactionModel.text;
                }
                // Passing null (no model or no text LiveData) drops the observer in slot 0.
                // Otherwise the observer moves to the current LiveData, so later value changes
                // reach onChangeTransactionModelText.
                updateLiveDataRegistration(0, transactionModelText);


                if (transactionModelText != null) {
                    // read TransactionModel.text.getValue()
                    transactionModelTextGetValue = transactionModelText.getValue();
                }
            }
            // 0x1a is 0x2 | 0x8 | 0x10, so an etDate1 change, a new model or a full invalidate
            // enters here.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (transactionModel != null) {
                    // read TransactionModel.etDate1
                    transactionModelEtDate1 = transactionModel.etDate1;
                }
                // Moves or drops the observer in slot 1 the same way as slot 0 above.
                updateLiveDataRegistration(1, transactionModelEtDate1);


                if (transactionModelEtDate1 != null) {
                    // read TransactionModel.etDate1.getValue()
                    transactionModelEtDate1GetValue = transactionModelEtDate1.getValue();
                }
            }
            // 0x1c is 0x4 | 0x8 | 0x10, so an etDate change, a new model or a full invalidate
            // enters here.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (transactionModel != null) {
                    // read TransactionModel.etDate
                    transactionModelEtDate = transactionModel.etDate;
                }
                updateLiveDataRegistration(2, transactionModelEtDate);


                if (transactionModelEtDate != null) {
                    // read TransactionModel.etDate.getValue()
                    transactionModelEtDateGetValue = transactionModelEtDate.getValue();
                }
            }
        }
        // Only invalidateAll sets 0x10, and the constructor's call to it replaces the initial -1.
        // Listeners are therefore set on the first pass and again after each later full
        // invalidate.
        if ((dirtyFlags & 0x10L) != 0) {

            this.btnSubmit.setOnClickListener(mCallback4);
            this.etDate.setOnClickListener(mCallback2);
            this.etDate1.setOnClickListener(mCallback3);
        }
        // Uses the same mask as the etDate read block, so the value set here was read in this same
        // pass.
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDate, transactionModelEtDateGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDate1, transactionModelEtDate1GetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, transactionModelTextGetValue);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // transactionModel
        com.dorvodor.ss.mrc.exide.schemeBenefits.viewModel.TranscationViewModel transactionModel = mTransactionModel;
        // transactionModel != null
        boolean transactionModelJavaLangObjectNull = false;


        // The model is copied into a local before the null test, so it cannot change between the
        // test and the call. With no model, clicks do nothing.
        transactionModelJavaLangObjectNull = (transactionModel) != (null);
        if (transactionModelJavaLangObjectNull) {
            // Source id 1 comes from etDate, 2 from etDate1 and 3 from btnSubmit, per the
            // listeners set in executeBindings. Any other id does nothing.
            switch (sourceId) {
                case 1: {
                    transactionModel.onDisplayTimePickerDialogClick();
                    break;
                }
                case 2: {
                    transactionModel.onDisplayTimePickerDialogClicks();
                    break;
                }
                case 3: {
                    transactionModel.transDetails();
                    break;
                }
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): transactionModel.text
        flag 1 (0x2L): transactionModel.etDate1
        flag 2 (0x4L): transactionModel.etDate
        flag 3 (0x8L): transactionModel
        flag 4 (0x10L): null
    flag mapping end*/
}
