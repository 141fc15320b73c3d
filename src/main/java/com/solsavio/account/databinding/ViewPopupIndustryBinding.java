/*
 * Holds typed references to the seven text views of view_popup_industry, found by id under a
 * LinearLayout root. inflate creates the layout and passes the root to bind. bind searches the ids
 * in order from tv_label to tv_cancel and builds the binding only if all seven exist. At the first
 * missing one it throws a NullPointerException carrying that id's resource name, so a layout
 * lacking both tv_label4 and tv_cancel reports tv_label4.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds view_popup_industry: six industry labels and cancel.
 */
public final class ViewPopupIndustryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvLabel4;

  @NonNull
  public final TextView tvLabel5;

  @NonNull
  public final TextView tvLabel6;

  @NonNull
  public final TextView tvCancel;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so every
   * field is non-null.
   */
  private ViewPopupIndustryBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel, @NonNull TextView tvLabel2, @NonNull TextView tvLabel3, @NonNull TextView tvLabel4, @NonNull TextView tvLabel5, @NonNull TextView tvLabel6, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvLabel4 = tvLabel4;
    this.tvLabel5 = tvLabel5;
    this.tvLabel6 = tvLabel6;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that place the returned root themselves; without a parent, the layout params of
    // the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popup_industry, parent, false);
    // The inflater was told not to attach, so attaching happens here; attachToParent true with a
    // null parent throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupIndustryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_label2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_label3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      id = R.id.tv_label4;
      TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel4 == null) {
        break missingId;
      }

      id = R.id.tv_label5;
      TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel5 == null) {
        break missingId;
      }

      id = R.id.tv_label6;
      TextView tvLabel6 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel6 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ViewPopupIndustryBinding((LinearLayout) rootView, tvLabel, tvLabel2, tvLabel3, tvLabel4, tvLabel5, tvLabel6, tvCancel);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
