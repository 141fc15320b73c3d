/*
 * Binds a LinearLayout-rooted layout holding a required TextView and a required Button. inflate
 * builds the tree and calls bind, which looks up tv_content then btn_apply and either returns a
 * binding with both or throws naming the first id not found.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the activity_kol_tips layout. Its root must be a LinearLayout, because bind casts to it.
 */
public final class ActivityKolTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final Button btnApply;

  private ActivityKolTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull Button btnApply) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.btnApply = btnApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKolTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKolTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // the explicit addView then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_kol_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKolTipsBinding bind(@NonNull View rootView) {
    int id;
    // If tv_content is missing, btn_apply is never searched and the message names tv_content; if
    // only btn_apply is missing, the message names btn_apply.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      Button btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed to bind is not a LinearLayout.
      return new ActivityKolTipsBinding((LinearLayout) rootView, tvContent, btnApply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
