/*
 * Binds a row layout with a LinearLayout root to two ImageViews, one nested LinearLayout and six
 * TextViews, all by ids from res.R. inflate builds the tree from R.layout.item_evidence_complete
 * and passes its root to bind. bind checks nine ids in a fixed order and creates the binding only
 * when every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 * The binding holds references only; filling them in and handling clicks are done outside this
 * class.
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
 * Holds the views of R.layout.item_evidence_complete: a finished evidence row.
 */
public final class ItemEvidenceCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  /**
   * Bound as a plain LinearLayout; ivType and tvType are found by their own ids, not through this
   * container.
   */
  @NonNull
  public final LinearLayout llType;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvCount;

  /**
   * Receives the nine views bind found in lookup order; all are non-null here.
   */
  private ItemEvidenceCompleteBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivStatus, @NonNull LinearLayout llType, @NonNull ImageView ivType, @NonNull TextView tvAddress, @NonNull TextView tvDate, @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvType, @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.llType = llType;
    this.ivType = ivType;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvType = tvType;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidenceCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidenceCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the row's root; with attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_evidence_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Nine lookups run in sequence; the first null one ends the block, so later ids are not
   * searched.
   */
  @NonNull
  public static ItemEvidenceCompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      // ll_type is looked up on its own, so removing it breaks binding even if iv_type and tv_type
      // remain.
      id = R.id.ll_type;
      LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
      if (llType == null) {
        break missingId;
      }

      // Searched from rootView like every other id, so iv_type is found whether or not it lies
      // inside llType.
      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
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

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // tv_count is checked last, so it is named in the error only when all eight earlier ids were
      // found.
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The argument order must match the constructor's; a swap between two TextViews would
      // compile and bind them to the wrong fields.
      return new ItemEvidenceCompleteBinding((LinearLayout) rootView, ivStatus, llType, ivType, tvAddress, tvDate, tvLabel, tvName, tvType, tvCount);
    }
    // Example: if tv_date is absent, four lookups succeed, id becomes R.id.tv_date, and the
    // message names tv_date while the four later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
