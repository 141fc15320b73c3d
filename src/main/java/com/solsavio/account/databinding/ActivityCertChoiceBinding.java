/*
 * Binds a LinearLayout-rooted layout holding three required TextViews. inflate creates the tree
 * and passes it to bind, which finds tv_content, tv_first and tv_second in that order. bind then
 * either returns a binding holding them or throws a NullPointerException naming the first id it
 * could not find.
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

import res.R;

/**
 * Binds activity_cert_choice: a text and up to two choices.
 */
public final class ActivityCertChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  private ActivityCertChoiceBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvFirst, @NonNull TextView tvSecond) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCertChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCertChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cert_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCertChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a null result breaks out with id still set to the failed
    // lookup; so if tv_first is absent, tv_second is never searched and the message names
    // tv_first.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout; a different root type
      // throws ClassCastException even when all three children exist.
      return new ActivityCertChoiceBinding((LinearLayout) rootView, tvContent, tvFirst, tvSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
