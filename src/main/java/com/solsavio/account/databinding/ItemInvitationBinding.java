/*
 * Gives callers typed access to the invitation item layout: a mobile text, a tips image, a nested
 * count container with its text, and a date text. An inflate overload builds the tree and passes
 * its root to bind, which looks up the five views in a fixed order and creates the binding only
 * after all are found. A missing view makes bind throw before any instance exists, so every public
 * final field is non-null.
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

import account.R;

/**
 * Binds the item_invitation layout. Its root must be a LinearLayout, because bind casts to it.
 */
public final class ItemInvitationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final ImageView ivTips;

  /**
   * Typed as LinearLayout, separate from the root, so callers can reach the count container itself
   * as well as tvCount.
   */
  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDate;

  private ItemInvitationBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMobile, @NonNull ImageView ivTips, @NonNull LinearLayout llCount, @NonNull TextView tvCount, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvMobile = tvMobile;
    this.ivTips = ivTips;
    this.llCount = llCount;
    this.tvCount = tvCount;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives this layout's root; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInvitationBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so with tv_mobile, iv_tips and ll_count present and tv_count
    // missing, the exception names tv_count and tv_date is not searched.
    missingId: {
      id = R.id.tv_mobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_count;
      // The generic lookup casts on assignment; a view with this id that is not a LinearLayout
      // fails with ClassCastException here.
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root cast runs only after all five lookups succeed, so a missing child is reported
      // first.
      return new ItemInvitationBinding((LinearLayout) rootView, tvMobile, ivTips, llCount, tvCount, tvDate);
    }
    // Reached only through a break; the failing id becomes its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
