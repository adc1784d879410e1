/*
 * Wraps the inflated fragment_dbfilter_dialog layout and holds typed references to its
 * autocomplete field, three buttons, filter container and four spinners. Both inflate methods end
 * in bind, and a caller may also pass an already inflated view straight to bind. bind resolves all
 * nine children by id in declaration order and builds the object only once every one is found, so
 * each public field is non-null and fixed for the life of the instance.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;
import com.dorvodor.ss.mrc.exide.ui.CustomAutoComplete;
import com.dorvodor.ss.mrc.exide.ui.MaterialDesignSpinner;

/**
 * The constructor is private, so bind is the only way to obtain an instance.
 */
public final class FragmentDbfilterDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomAutoComplete autBrand;

  @NonNull
  public final Button btApply;

  @NonNull
  public final Button btCancel;

  @NonNull
  public final Button btClear;

  @NonNull
  public final LinearLayout llFilterView;

  @NonNull
  public final MaterialDesignSpinner spBrand;

  @NonNull
  public final MaterialDesignSpinner spCRSSKU;

  @NonNull
  public final MaterialDesignSpinner spCategory;

  @NonNull
  public final MaterialDesignSpinner spDistributor;

  private FragmentDbfilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull CustomAutoComplete autBrand, @NonNull Button btApply, @NonNull Button btCancel,
      @NonNull Button btClear, @NonNull LinearLayout llFilterView,
      @NonNull MaterialDesignSpinner spBrand, @NonNull MaterialDesignSpinner spCRSSKU,
      @NonNull MaterialDesignSpinner spCategory, @NonNull MaterialDesignSpinner spDistributor) {
    this.rootView = rootView;
    this.autBrand = autBrand;
    this.btApply = btApply;
    this.btCancel = btCancel;
    this.btClear = btClear;
    this.llFilterView = llFilterView;
    this.spBrand = spBrand;
    this.spCRSSKU = spCRSSKU;
    this.spCategory = spCategory;
    this.spDistributor = spDistributor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDbfilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDbfilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done by hand below, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dbfilter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDbfilterDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was not found,
    // and the return inside is reached only when all nine lookups succeed. For example, if btApply
    // and btClear are both absent, the search stops at btApply, so the message names that id and
    // btClear is never checked.
    missingId: {
      id = R.id.autBrand;
      // The result is cast to the declared type on assignment, so a view of another type under
      // this id throws ClassCastException rather than being reported as absent.
      CustomAutoComplete autBrand = ViewBindings.findChildViewById(rootView, id);
      if (autBrand == null) {
        break missingId;
      }

      id = R.id.btApply;
      Button btApply = ViewBindings.findChildViewById(rootView, id);
      if (btApply == null) {
        break missingId;
      }

      id = R.id.btCancel;
      Button btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.btClear;
      Button btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.llFilterView;
      LinearLayout llFilterView = ViewBindings.findChildViewById(rootView, id);
      if (llFilterView == null) {
        break missingId;
      }

      id = R.id.spBrand;
      MaterialDesignSpinner spBrand = ViewBindings.findChildViewById(rootView, id);
      if (spBrand == null) {
        break missingId;
      }

      id = R.id.spCRSSKU;
      MaterialDesignSpinner spCRSSKU = ViewBindings.findChildViewById(rootView, id);
      if (spCRSSKU == null) {
        break missingId;
      }

      id = R.id.spCategory;
      MaterialDesignSpinner spCategory = ViewBindings.findChildViewById(rootView, id);
      if (spCategory == null) {
        break missingId;
      }

      id = R.id.spDistributor;
      MaterialDesignSpinner spDistributor = ViewBindings.findChildViewById(rootView, id);
      if (spDistributor == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when every child was
      // found.
      return new FragmentDbfilterDialogBinding((LinearLayout) rootView, autBrand, btApply, btCancel,
          btClear, llFilterView, spBrand, spCRSSKU, spCategory, spDistributor);
    }
    // Turns the numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
