/*
 * Binds the item_withdrawal layout, which has four text views for money, date, bank name and
 * state. inflate builds the tree and passes the root to bind. bind looks up the four views in a
 * fixed order and stops at the first one that is missing, throwing a NullPointerException with
 * that id's resource name. bind also works on any view already inflated from this layout.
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
 * Binds the item_withdrawal layout. Its root must be a LinearLayout, because bind casts to it.
 */
public final class ItemWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvState;

  private ItemWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoney, @NonNull TextView tvDate, @NonNull TextView tvBankName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.tvDate = tvDate;
    this.tvBankName = tvBankName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater does not attach the view but still takes layout params from parent;
    // when attachToParent is true the view is added right after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so when one lookup fails and breaks out, id holds
    // exactly the missing view's id. For example, a layout without tv_bank_name throws naming it,
    // after tv_money and tv_date were found.
    missingId: {
      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_bank_name;
      TextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ItemWithdrawalBinding((LinearLayout) rootView, tvMoney, tvDate, tvBankName, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
