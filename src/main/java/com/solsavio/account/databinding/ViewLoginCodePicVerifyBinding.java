/*
 * Binds the view_login_code_pic_verify layout: an input field, an image, an inner container and a
 * title, all found by id below a LinearLayout root. inflate creates the view tree and passes the
 * root to bind. bind checks the four ids in order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find. The root is cast to LinearLayout, so
 * any other root type fails with a ClassCastException.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ViewLoginCodePicVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCodeResult;

  @NonNull
  public final ImageView ivCodeResult;

  /**
   * This is a separate child found by id, not the root, although both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout llPicVerifyContainer;

  @NonNull
  public final TextView tvPicVerifyTitle;

  private ViewLoginCodePicVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCodeResult, @NonNull ImageView ivCodeResult,
      @NonNull LinearLayout llPicVerifyContainer, @NonNull TextView tvPicVerifyTitle) {
    this.rootView = rootView;
    this.etCodeResult = etCodeResult;
    this.ivCodeResult = ivCodeResult;
    this.llPicVerifyContainer = llPicVerifyContainer;
    this.tvPicVerifyTitle = tvPicVerifyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginCodePicVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout attributes of the root element are not applied and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginCodePicVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_login_code_pic_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginCodePicVerifyBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path after it.
    missingId: {
      id = R.id.et_code_result;
      EditText etCodeResult = ViewBindings.findChildViewById(rootView, id);
      if (etCodeResult == null) {
        break missingId;
      }

      id = R.id.iv_code_result;
      ImageView ivCodeResult = ViewBindings.findChildViewById(rootView, id);
      if (ivCodeResult == null) {
        break missingId;
      }

      id = R.id.ll_pic_verify_container;
      LinearLayout llPicVerifyContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPicVerifyContainer == null) {
        break missingId;
      }

      id = R.id.tv_pic_verify_title;
      TextView tvPicVerifyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicVerifyTitle == null) {
        break missingId;
      }

      return new ViewLoginCodePicVerifyBinding((LinearLayout) rootView, etCodeResult, ivCodeResult,
          llPicVerifyContainer, tvPicVerifyTitle);
    }
    // Turns the numeric id into its resource name, in the form package:id/iv_code_result, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
