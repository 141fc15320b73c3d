/*
 * Wraps an inflated item_evidence_complete_checked row so callers reach its checkbox, status and
 * type icons and address, date, label, name and type texts through typed final fields instead of
 * repeated lookups. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up each required child by ID in a fixed order and builds the holder only when all of them
 * are found. The first ID that finds nothing is turned into its resource name and thrown in a
 * NullPointerException, so a layout change that drops or renames one of these views fails at bind
 * time rather than at first use.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.item_evidence_complete_checked: a finished evidence row with its checkbox.
 */
public final class ItemEvidenceCompleteCheckedBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to LinearLayout, so the layout's top view
   * must stay a LinearLayout or binding fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbCheck;

  @NonNull
  public final FrameLayout flCb;

  /**
   * Looked up by ID under the root, so it is a separate view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ImageView ivStatus;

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

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemEvidenceCompleteCheckedBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbCheck, @NonNull FrameLayout flCb, @NonNull LinearLayout llRoot, @NonNull ImageView ivStatus, @NonNull LinearLayout llType, @NonNull ImageView ivType, @NonNull TextView tvAddress, @NonNull TextView tvDate, @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.flCb = flCb;
    this.llRoot = llRoot;
    this.ivStatus = ivStatus;
    this.llType = llType;
    this.ivType = ivType;
    this.tvAddress = tvAddress;
    this.tvDate = tvDate;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEvidenceCompleteCheckedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the row's own root layout attributes are not resolved against any
    // container and the view is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEvidenceCompleteCheckedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards when asked. The
    // returned view is then the row itself rather than the parent, which is what bind and the root
    // cast need, while parent still supplies the layout params.
    View root = inflater.inflate(R.layout.item_evidence_complete_checked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEvidenceCompleteCheckedBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it still names the view that was
    // missing.
    int id;
    // Every lookup breaks out of this labelled block on its first null and skips construction. The
    // lookup order decides which view is reported when several are gone: if both fl_cb and tv_date
    // are missing, id is left at fl_cb and only that name reaches the message.
    missingId: {
      id = R.id.cb_check;
      CheckBox cbCheck = ViewBindings.findChildViewById(rootView, id);
      if (cbCheck == null) {
        break missingId;
      }

      id = R.id.fl_cb;
      FrameLayout flCb = ViewBindings.findChildViewById(rootView, id);
      if (flCb == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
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

      // Reached only when all eleven lookups returned a view.
      return new ItemEvidenceCompleteCheckedBinding((LinearLayout) rootView, cbCheck, flCb, llRoot, ivStatus, llType, ivType, tvAddress, tvDate, tvLabel, tvName, tvType);
    }
    // Converts the numeric ID to its package:type/entry resource name so the message shows a
    // readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails hard here rather than returning a holder with a null field that would only crash
    // later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
