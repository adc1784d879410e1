/*
 * Binds the snippet_beat_retailer layout to a holder with one field for each of sixteen child
 * views plus the LinearLayout root. inflate creates the view tree and passes it to bind. bind
 * looks up the children one by one and builds the holder only when all are found. At the first
 * missing child, bind throws a NullPointerException naming that id.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Instances come only from bind, so every field is non-null after construction.
 */
public final class SnippetBeatRetailerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clVisitStatus;

  /**
   * Typed as LinearLayout. If the view with this id is of another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout detailsLayout;

  /**
   * Guidelines are required like any other child, so removing one from the layout makes bind throw
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMobile;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView tvAddress2;

  @NonNull
  public final TextView tvDetails2;

  @NonNull
  public final TextView tvGrp3;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRetailerMobNo;

  @NonNull
  public final TextView tvRetailerName;

  /**
   * Called only from bind after every lookup succeeded, so no argument is null.
   */
  private SnippetBeatRetailerBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clVisitStatus, @NonNull LinearLayout constraintLayout3,
      @NonNull ConstraintLayout detailsLayout, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull ImageView ivLocation,
      @NonNull ImageView ivMobile, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView tvAddress2, @NonNull TextView tvDetails2, @NonNull TextView tvGrp3,
      @NonNull TextView tvName, @NonNull TextView tvRetailerMobNo,
      @NonNull TextView tvRetailerName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clVisitStatus = clVisitStatus;
    this.constraintLayout3 = constraintLayout3;
    this.detailsLayout = detailsLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.ivLocation = ivLocation;
    this.ivMobile = ivMobile;
    this.mainLayout = mainLayout;
    this.tvAddress2 = tvAddress2;
    this.tvDetails2 = tvDetails2;
    this.tvGrp3 = tvGrp3;
    this.tvName = tvName;
    this.tvRetailerMobNo = tvRetailerMobNo;
    this.tvRetailerName = tvRetailerName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnippetBeatRetailerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnippetBeatRetailerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only supplies layout params. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.snippet_beat_retailer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnippetBeatRetailerBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the resource id reported in the exception.
    int id;
    // Each step stores the id before the lookup, so a break leaves id naming exactly the child
    // that was missing. Children after it are not looked up.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cl_visit_status;
      ConstraintLayout clVisitStatus = ViewBindings.findChildViewById(rootView, id);
      if (clVisitStatus == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      // Each lookup's result is cast to its declared type, here LinearLayout, when assigned; a
      // view of another type throws ClassCastException.
      LinearLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.detailsLayout;
      ConstraintLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_mobile;
      ImageView ivMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.tv_address2;
      TextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tvDetails2;
      TextView tvDetails2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails2 == null) {
        break missingId;
      }

      id = R.id.tvGrp3;
      TextView tvGrp3 = ViewBindings.findChildViewById(rootView, id);
      if (tvGrp3 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_retailer_mob_no;
      TextView tvRetailerMobNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerMobNo == null) {
        break missingId;
      }

      id = R.id.tv_RetailerName;
      TextView tvRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerName == null) {
        break missingId;
      }

      // Arguments follow the private constructor's order. The three Guidelines and six TextViews
      // share types, so a swap would compile but bind the wrong views.
      return new SnippetBeatRetailerBinding((LinearLayout) rootView, cardView, clVisitStatus,
          constraintLayout3, detailsLayout, guideline1, guideline2, guideline3, ivLocation,
          ivMobile, mainLayout, tvAddress2, tvDetails2, tvGrp3, tvName, tvRetailerMobNo,
          tvRetailerName);
    }
    // Reached only through a break. getResourceName throws Resources.NotFoundException if id has
    // no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
