/*
 * Binds a layout with a LinearLayout root to two ImageViews and two TextViews. inflate builds the
 * view tree from R.layout.activity_evidence_pic and passes its root to bind. bind finds ivPic,
 * ivQr, tvSave and tvShare in that order and builds the binding through the private constructor.
 * If any of them is missing, no binding is returned, and a NullPointerException names the first
 * missing resource.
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
 * Holds the picture, its QR code and its actions of R.layout.activity_evidence_pic.
 */
public final class ActivityEvidencePicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvShare;

  /**
   * Receives only non-null views, since bind returns early to the error path on any null lookup.
   */
  private ActivityEvidencePicBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPic,
      @NonNull ImageView ivQr,
      @NonNull TextView tvSave,
      @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.ivQr = ivQr;
    this.tvSave = tvSave;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidencePicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout parameters from a parent during inflation, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidencePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs; the
    // separate addView handles attaching.
    View root = inflater.inflate(R.layout.activity_evidence_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ivPic and ivQr are both ImageViews, so each depends only on its id; swapping the ids in the
   * layout would bind them the other way round without any error.
   */
  @NonNull
  public static ActivityEvidencePicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      return new ActivityEvidencePicBinding((LinearLayout) rootView, ivPic, ivQr, tvSave, tvShare);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
