/*
 * Gives callers typed access to the recharge item layout: two image views and five text views. An
 * inflate overload builds the tree and passes its root to bind, which looks up the seven views in
 * a fixed order and constructs the binding only when all are present. Lookup stops at the first
 * missing view and throws, so a returned binding never has a null field. Fields are final and
 * public, and the binding holds no other state.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the item_recharge layout. Its root must be a ConstraintLayout, because bind casts to it.
 */
public final class ItemRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvOrderNo;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvMoneyUnit;

  private ItemRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus, @NonNull ImageView ivTips, @NonNull TextView tvName, @NonNull TextView tvDate, @NonNull TextView tvOrderNo, @NonNull TextView tvMoney, @NonNull TextView tvMoneyUnit) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.ivTips = ivTips;
    this.tvName = tvName;
    this.tvDate = tvDate;
    this.tvOrderNo = tvOrderNo;
    this.tvMoney = tvMoney;
    this.tvMoneyUnit = tvMoneyUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached with no parent
    // to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached so bind receives this layout's own ConstraintLayout root; the
    // manual addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup and so always holds the failing one: if iv_status
    // through tv_order_no are found but tv_money is missing, the exception names tv_money and
    // tv_money_unit is never searched.
    missingId: {
      id = R.id.iv_status;
      // findChildViewById is generic, so a view with this id that is not an ImageView fails here
      // with ClassCastException rather than returning null.
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_order_no;
      TextView tvOrderNo = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNo == null) {
        break missingId;
      }

      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_money_unit;
      TextView tvMoneyUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyUnit == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ItemRechargeBinding((ConstraintLayout) rootView, ivStatus, ivTips, tvName, tvDate, tvOrderNo, tvMoney, tvMoneyUnit);
    }
    // Reached only through a break; getResourceName turns the failing numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
