/*
 * Gives callers typed access to the withdrawal layout's amount text, invoice list and next button.
 * An inflate overload creates the tree and passes the root to bind, which resolves the three views
 * in a fixed order and constructs the binding only after all are found, so no instance ever holds
 * a null field. The binding keeps only these final references plus the root returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the activity_withdrawal layout. Its root must be a LinearLayout, because bind casts to it.
 */
public final class ActivityWithdrawalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final RecyclerView rvInvoice;

  @NonNull
  public final Button btnNext;

  private ActivityWithdrawalBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMoney, @NonNull RecyclerView rvInvoice, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.tvMoney = tvMoney;
    this.rvInvoice = rvInvoice;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation so the value given to bind is the layout's root; if
    // attachToParent is true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_withdrawal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when tv_money and rv_invoice are found and btn_next
    // is missing, the break leaves id at btn_next and that name is reported.
    missingId: {
      id = R.id.tv_money;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.rv_invoice;
      // The generic lookup casts on assignment, so a view with this id that is not a RecyclerView
      // fails with ClassCastException rather than null.
      RecyclerView rvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rvInvoice == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      return new ActivityWithdrawalBinding((LinearLayout) rootView, tvMoney, rvInvoice, btnNext);
    }
    // Only a break reaches this point; the failing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
