/*
 * Gives typed, final references to every view of the fragment_sales_regn_form layout, so callers
 * never search the tree themselves. Either inflate overload produces the layout and passes its
 * root to bind; bind can also be called directly on a root that was already inflated. bind looks
 * up the children by id in a fixed order and builds the instance only when all twenty are found.
 * Otherwise it throws with the name of the first missing id. The instance holds no other state,
 * and its fields never change after construction.
 */
package com.dorvodor.ss.mrc.exide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.dorvodor.ss.mrc.exide.R;

/**
 * Binds the sales registration form: the battery type, the serial number with scan and add,
 * the purchase date and the consumer's name, mobile number, pincode and vehicle number.
 */
public final class FragmentSalesRegnFormBinding implements ViewBinding {
  /**
   * This is the root returned by getRoot. bind casts the given view to ScrollView, so a root of
   * any other type fails with ClassCastException, and only after every child lookup has passed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAddBsn;

  @NonNull
  public final MaterialButton btnSales;

  @NonNull
  public final AppCompatImageView calender;

  @NonNull
  public final AppCompatImageView camera;

  @NonNull
  public final AppCompatEditText etDate;

  @NonNull
  public final AppCompatEditText etFirstName;

  @NonNull
  public final AppCompatEditText etLastName;

  @NonNull
  public final AppCompatEditText etMobileNumber;

  @NonNull
  public final AppCompatEditText etNo;

  @NonNull
  public final AppCompatEditText etPincode;

  @NonNull
  public final AppCompatEditText etVechNumber;

  @NonNull
  public final LinearLayoutCompat llCVechicleNo;

  @NonNull
  public final LinearLayoutCompat llErkSerial;

  @NonNull
  public final RadioGroup rbVechicleType;

  @NonNull
  public final AppCompatRadioButton rbVechicular;

  @NonNull
  public final RecyclerView rvMultiSerials;

  @NonNull
  public final AppCompatTextView tvPurchaseDate;

  @NonNull
  public final AppCompatTextView tvSerialNumber;

  @NonNull
  public final AppCompatTextView tvVechRegnHint;

  /**
   * The constructor is private so that bind is the only way in. bind calls it only after every
   * lookup returned a view, which is what makes the NonNull promise on each field hold.
   */
  private FragmentSalesRegnFormBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAddBsn, @NonNull MaterialButton btnSales,
      @NonNull AppCompatImageView calender, @NonNull AppCompatImageView camera,
      @NonNull AppCompatEditText etDate, @NonNull AppCompatEditText etFirstName,
      @NonNull AppCompatEditText etLastName, @NonNull AppCompatEditText etMobileNumber,
      @NonNull AppCompatEditText etNo, @NonNull AppCompatEditText etPincode,
      @NonNull AppCompatEditText etVechNumber, @NonNull LinearLayoutCompat llCVechicleNo,
      @NonNull LinearLayoutCompat llErkSerial, @NonNull RadioGroup rbVechicleType,
      @NonNull AppCompatRadioButton rbVechicular, @NonNull RecyclerView rvMultiSerials,
      @NonNull AppCompatTextView tvPurchaseDate, @NonNull AppCompatTextView tvSerialNumber,
      @NonNull AppCompatTextView tvVechRegnHint) {
    this.rootView = rootView;
    this.btnAddBsn = btnAddBsn;
    this.btnSales = btnSales;
    this.calender = calender;
    this.camera = camera;
    this.etDate = etDate;
    this.etFirstName = etFirstName;
    this.etLastName = etLastName;
    this.etMobileNumber = etMobileNumber;
    this.etNo = etNo;
    this.etPincode = etPincode;
    this.etVechNumber = etVechNumber;
    this.llCVechicleNo = llCVechicleNo;
    this.llErkSerial = llErkSerial;
    this.rbVechicleType = rbVechicleType;
    this.rbVechicular = rbVechicular;
    this.rvMultiSerials = rvMultiSerials;
    this.tvPurchaseDate = tvPurchaseDate;
    this.tvSerialNumber = tvSerialNumber;
    this.tvVechRegnHint = tvVechRegnHint;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSalesRegnFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no parent to produce
    // LayoutParams and are dropped. Use the three-argument form when the view will live inside a
    // known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSalesRegnFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so LayoutInflater returns the layout's own root
    // instead of the parent; the parent is still used to build the root's LayoutParams. Attaching
    // is then done by hand, which keeps bind pointed at the ScrollView.
    View root = inflater.inflate(R.layout.fragment_sales_regn_form, parent, false);
    // parent is Nullable, but when attachToParent is true it must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSalesRegnFormBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Each step stores the id before searching, so when a lookup returns null the break leaves id
    // set to that view's id. Lookups stop at the first gap: if both etDate and etPincode were
    // absent, the message would name etDate, since it comes earlier in this order.
    missingId: {
      id = R.id.btnAddBsn;
      // findChildViewById searches the views under rootView by id, so how deeply a view is nested
      // inside the ScrollView does not matter. The result is cast to the declared type, so an id
      // placed on a view of another class fails with ClassCastException.
      MaterialButton btnAddBsn = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBsn == null) {
        break missingId;
      }

      id = R.id.btnSales;
      MaterialButton btnSales = ViewBindings.findChildViewById(rootView, id);
      if (btnSales == null) {
        break missingId;
      }

      id = R.id.calender;
      AppCompatImageView calender = ViewBindings.findChildViewById(rootView, id);
      if (calender == null) {
        break missingId;
      }

      id = R.id.camera;
      AppCompatImageView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.etDate;
      AppCompatEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      AppCompatEditText etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etLastName;
      AppCompatEditText etLastName = ViewBindings.findChildViewById(rootView, id);
      if (etLastName == null) {
        break missingId;
      }

      id = R.id.etMobileNumber;
      AppCompatEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.etNo;
      AppCompatEditText etNo = ViewBindings.findChildViewById(rootView, id);
      if (etNo == null) {
        break missingId;
      }

      id = R.id.etPincode;
      AppCompatEditText etPincode = ViewBindings.findChildViewById(rootView, id);
      if (etPincode == null) {
        break missingId;
      }

      id = R.id.etVechNumber;
      AppCompatEditText etVechNumber = ViewBindings.findChildViewById(rootView, id);
      if (etVechNumber == null) {
        break missingId;
      }

      id = R.id.llCVechicleNo;
      LinearLayoutCompat llCVechicleNo = ViewBindings.findChildViewById(rootView, id);
      if (llCVechicleNo == null) {
        break missingId;
      }

      id = R.id.llErkSerial;
      LinearLayoutCompat llErkSerial = ViewBindings.findChildViewById(rootView, id);
      if (llErkSerial == null) {
        break missingId;
      }

      id = R.id.rbVechicleType;
      RadioGroup rbVechicleType = ViewBindings.findChildViewById(rootView, id);
      if (rbVechicleType == null) {
        break missingId;
      }

      id = R.id.rbVechicular;
      AppCompatRadioButton rbVechicular = ViewBindings.findChildViewById(rootView, id);
      if (rbVechicular == null) {
        break missingId;
      }

      id = R.id.rvMultiSerials;
      RecyclerView rvMultiSerials = ViewBindings.findChildViewById(rootView, id);
      if (rvMultiSerials == null) {
        break missingId;
      }

      id = R.id.tvPurchaseDate;
      AppCompatTextView tvPurchaseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDate == null) {
        break missingId;
      }

      id = R.id.tvSerialNumber;
      AppCompatTextView tvSerialNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvSerialNumber == null) {
        break missingId;
      }

      id = R.id.tvVechRegnHint;
      AppCompatTextView tvVechRegnHint = ViewBindings.findChildViewById(rootView, id);
      if (tvVechRegnHint == null) {
        break missingId;
      }

      // This is reached only when all twenty views exist; the cast to ScrollView comes last, after
      // the lookups.
      return new FragmentSalesRegnFormBinding((ScrollView) rootView, btnAddBsn, btnSales, calender,
          camera, etDate, etFirstName, etLastName, etMobileNumber, etNo, etPincode, etVechNumber,
          llCVechicleNo, llErkSerial, rbVechicleType, rbVechicular, rvMultiSerials, tvPurchaseDate,
          tvSerialNumber, tvVechRegnHint);
    }
    // getResourceName turns the int id back into its package:type/entry name for the message, read
    // from rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with holes in it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
