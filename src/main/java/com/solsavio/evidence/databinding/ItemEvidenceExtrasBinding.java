/*
 * Binds one item_evidence_extras row: address, name, date, label, type container, type icon, type
 * text and status icon, without the checkbox that the checked variant adds. The inflate overloads
 * inflate the layout and hand the root to bind. bind checks each of the eight children by ID in
 * order and either returns a fully populated holder or throws a NullPointerException naming the
 * first ID it could not find.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one row of R.layout.item_evidence_extras.
 */
public final class ItemEvidenceExtrasBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout's top view must remain a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Only bind calls this, after every view has been checked for null.
   */
  private ItemEvidenceExtrasBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvDate, @NonNull TextView tvLabel, @NonNull LinearLayout llType, @NonNull ImageView ivType, @NonNull TextView tvType, @NonNull ImageView ivStatus) {
    this.rootView = rootView;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
    this.llType = llType;
    this.ivType = ivType;
    this.tvType = tvType;
    this.ivStatus = ivStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidenceExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached and its root layout attributes unresolved because no parent is
    // given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidenceExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the row rather than the parent. The view is
    // added by hand afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_evidence_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvidenceExtrasBinding bind(@NonNull View rootView) {
    // After a break, id still holds the last ID tried, which is the one that was missing.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, with tv_label
    // and iv_status both absent, only tv_label is reported.
    missingId: {
      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // Reached only when all eight views were found.
      return new ItemEvidenceExtrasBinding((LinearLayout) rootView, tvAddress, tvName, tvDate, tvLabel, llType, ivType, tvType, ivStatus);
    }
    // Turns the ID into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
