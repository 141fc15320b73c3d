/*
 * Gives callers typed access to the withdrawal submit layout: an amount text, four bank edit
 * fields and a submit button. An inflate overload creates the tree and passes its root to bind,
 * which looks up the six views in a fixed order and constructs the binding only when every lookup
 * succeeds. A missing view aborts with an exception naming it, so a returned binding never has a
 * null field. All fields are final and public and are read directly by callers.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the activity_withdrawal_submit layout. Its root must be a LinearLayout, because bind casts to it.
 */
public final class ActivityWithdrawalSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final EditText etBankName;

  @NonNull
  public final EditText etBankCode;

  @NonNull
  public final EditText etBank;

  @NonNull
  public final EditText etBankExtras;

  @NonNull
  public final Button btnSubmit;

  private ActivityWithdrawalSubmitBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoney, @NonNull EditText etBankName, @NonNull EditText etBankCode, @NonNull EditText etBank, @NonNull EditText etBankExtras, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.etBankName = etBankName;
    this.etBankCode = etBankCode;
    this.etBank = etBank;
    this.etBankExtras = etBankExtras;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root has no parent to build LayoutParams
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false during inflation so bind gets this layout's root; the manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_withdrawal_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalSubmitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first failure; id holds whatever was tried last.
    // For example, if tv_money, et_bank_name and et_bank_code are found but et_bank is missing,
    // the message names et_bank and et_bank_extras and btn_submit are never searched.
    missingId: {
      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.et_bank_name;
      // findChildViewById is generic; a view with this id that is not an EditText throws
      // ClassCastException here instead of producing null.
      EditText etBankName = ViewBindings.findChildViewById(rootView, id);
      if (etBankName == null) {
        break missingId;
      }

      id = R.id.et_bank_code;
      EditText etBankCode = ViewBindings.findChildViewById(rootView, id);
      if (etBankCode == null) {
        break missingId;
      }

      id = R.id.et_bank;
      EditText etBank = ViewBindings.findChildViewById(rootView, id);
      if (etBank == null) {
        break missingId;
      }

      id = R.id.et_bank_extras;
      EditText etBankExtras = ViewBindings.findChildViewById(rootView, id);
      if (etBankExtras == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The root cast happens only after all six lookups succeed, so a missing view is reported
      // before a wrong root type.
      return new ActivityWithdrawalSubmitBinding((LinearLayout) rootView, tvMoney, etBankName, etBankCode, etBank, etBankExtras, btnSubmit);
    }
    // Reached only through a break; the numeric id becomes its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
