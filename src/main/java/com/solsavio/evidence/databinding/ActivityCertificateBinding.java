/*
 * View binding for the certificate layout, whose LinearLayout root holds six required children: a
 * status spacer view, a nested scroll container, a background image, a download text and two
 * linear layouts. Both inflate methods end in bind, which inflates without attaching and adds the
 * root to the parent by hand only on request. bind resolves the children by id in declaration
 * order. It returns a binding only when all six are found, and otherwise it throws with the name
 * of the first missing id.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * Holds the status bar space, the certificate image and its actions of R.layout.activity_certificate.
 */
public final class ActivityCertificateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so any view kind with this id satisfies the binding.
   */
  @NonNull
  public final View vStatus;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final LinearLayout llFinger;

  @NonNull
  public final LinearLayout llCancel;

  private ActivityCertificateBinding(@NonNull LinearLayout rootView,
      @NonNull View vStatus,
      @NonNull NestedScrollView nsvContainer,
      @NonNull ImageView ivBg,
      @NonNull TextView tvDownload,
      @NonNull LinearLayout llFinger,
      @NonNull LinearLayout llCancel) {
    this.rootView = rootView;
    this.vStatus = vStatus;
    this.nsvContainer = nsvContainer;
    this.ivBg = ivBg;
    this.tvDownload = tvDownload;
    this.llFinger = llFinger;
    this.llCancel = llCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertificateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_certificate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertificateBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the labelled block with id set to the view that was not found.
    missingId: {
      id = R.id.v_status;
      View vStatus = ViewBindings.findChildViewById(rootView, id);
      if (vStatus == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      // findChildViewById returns the type declared on the left, so a layout view of another class
      // under this id fails with a cast error rather than with the missing-view message.
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.ll_finger;
      LinearLayout llFinger = ViewBindings.findChildViewById(rootView, id);
      if (llFinger == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, and the root must be a
      // LinearLayout.
      return new ActivityCertificateBinding((LinearLayout) rootView, vStatus, nsvContainer, ivBg, tvDownload, llFinger, llCancel);
    }
    // The resource name of the first missing id makes up the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
