/*
 * Binds a LinearLayout-rooted layout with two TextViews, an ImageView and a TextView held under
 * the name btnSubmit. inflate produces the view tree and bind resolves the four ids in order. It
 * returns a binding only when each is present and otherwise throws with the first missing id's
 * resource name. Callers then use the public final fields directly.
 */
package com.solsavio.account.databinding;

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

import res.R;

/**
 * Binds activity_cert_upload: one picture to upload, with a template to download where offered.
 */
public final class ActivityCertUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView btnSubmit;

  private ActivityCertUploadBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips, @NonNull ImageView ivImage, @NonNull TextView tvDownload, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.ivImage = ivImage;
    this.tvDownload = tvDownload;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens through addView, so bind
    // receives the inflated root and not the parent.
    View root = inflater.inflate(R.layout.activity_cert_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertUploadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // findViewById ignores visibility, so a hidden tv_download still counts as present; only a
      // layout without the id reaches the throw below.
      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      // btn_submit is bound as a TextView, so any view class extending TextView, Button included,
      // satisfies the cast.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ActivityCertUploadBinding((LinearLayout) rootView, tvTips, ivImage, tvDownload, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
