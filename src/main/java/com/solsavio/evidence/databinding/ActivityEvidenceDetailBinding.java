/*
 * Binds a screen layout with a LinearLayout root to typed fields: one ImageView and seven
 * TextViews. inflate turns R.layout.activity_evidence_detail into a view tree and hands its root
 * to bind. bind looks up each child by id and passes the results to the private constructor. Each
 * field is set once there and never changes, so a binding stays tied to the single tree it was
 * built from. Callers either inflate through this class or pass an already inflated root to bind.
 * Either way, a missing child view ends in a NullPointerException that names its resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * Holds the evidence, its label and its actions of R.layout.activity_evidence_detail.
 */
public final class ActivityEvidenceDetailBinding implements ViewBinding {
  /**
   * Root of the tree that bind was given; it is the same object that was searched for every child
   * field below.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvZip;

  @NonNull
  public final TextView tvCertificate;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no field of a built
   * instance is null.
   */
  private ActivityEvidenceDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPic,
      @NonNull TextView tvName,
      @NonNull TextView tvLabel,
      @NonNull TextView tvTime,
      @NonNull TextView tvAddress,
      @NonNull TextView tvEdit,
      @NonNull TextView tvZip,
      @NonNull TextView tvCertificate) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvName = tvName;
    this.tvLabel = tvLabel;
    this.tvTime = tvTime;
    this.tvAddress = tvAddress;
    this.tvEdit = tvEdit;
    this.tvZip = tvZip;
    this.tvCertificate = tvCertificate;
  }

  /**
   * Returns the stored root with its narrowed LinearLayout type, not a fresh lookup.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation even when attachToParent is false; when
   * attachToParent is true, parent must not be null because addView is called on it.
   */
  @NonNull
  public static ActivityEvidenceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; attaching is done below by addView, so bind always receives
    // this layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_evidence_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent; the
   * rest are never searched.
   */
  @NonNull
  public static ActivityEvidenceDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the resource that was not found.
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      TextView tvZip = ViewBindings.findChildViewById(rootView, id);
      if (tvZip == null) {
        break missingId;
      }

      id = R.id.tv_certificate;
      TextView tvCertificate = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups succeeded.
      return new ActivityEvidenceDetailBinding((LinearLayout) rootView, ivPic, tvName, tvLabel, tvTime, tvAddress, tvEdit, tvZip, tvCertificate);
    }
    // Example: if tv_time is absent, id still holds R.id.tv_time at the break, so the message
    // names that entry and the four lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
