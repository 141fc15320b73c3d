/*
 * Binds the popup pay layout's FrameLayout root and its six child views into final fields. Both
 * inflate overloads inflate the layout and hand the root to bind. bind looks up every required id
 * in turn and either builds the binding or throws, naming the first id it could not find. The
 * constructor is private, so bind is the only way to build one.
 */
package com.solsavio.pay.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.view_popup_pay: fee, balance and the pay or recharge button.
 */
public final class ViewPopupPayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvStatus;

  private ViewPopupPayBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvBalance, @NonNull TextView tvMinute, @NonNull TextView tvMoney, @NonNull TextView tvPay, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvBalance = tvBalance;
    this.tvMinute = tvMinute;
    this.tvMoney = tvMoney;
    this.tvPay = tvPay;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent only supplies layout params. The root is added to
    // the parent below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_popup_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupPayBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out while id still holds the id that was not found.
    // The code after the block turns that id into a resource name.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_minute;
      TextView tvMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvMinute == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout. Any other root type fails this cast.
      return new ViewPopupPayBinding((FrameLayout) rootView, ivClose, tvBalance, tvMinute, tvMoney, tvPay, tvStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name in package:id/name form, for example ending in
    // id/tv_pay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
