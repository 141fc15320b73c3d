/*
 * Gives callers typed access to the commission layout's three text views and its commission list.
 * An inflate overload builds the tree and hands the root to bind, which resolves tv_total,
 * tv_withdrawable, tv_withdraw and xrv_commission in that order and builds the binding only when
 * all four are found. Once constructed the binding never changes; it holds final references only.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the fragment_commission layout. Its root must be a LinearLayout, because bind casts to it.
 */
public final class FragmentCommissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvWithdrawable;

  @NonNull
  public final TextView tvWithdraw;

  @NonNull
  public final XRecyclerView xrvCommission;

  private FragmentCommissionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTotal, @NonNull TextView tvWithdrawable, @NonNull TextView tvWithdraw, @NonNull XRecyclerView xrvCommission) {
    this.rootView = rootView;
    this.tvTotal = tvTotal;
    this.tvWithdrawable = tvWithdrawable;
    this.tvWithdraw = tvWithdraw;
    this.xrvCommission = xrvCommission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives this layout's own root; with
    // attachToParent true, a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_commission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommissionBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to it; with tv_total and tv_withdrawable
    // present and tv_withdraw absent, the message names tv_withdraw and the list is not searched.
    missingId: {
      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tv_withdrawable;
      TextView tvWithdrawable = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawable == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdraw == null) {
        break missingId;
      }

      id = R.id.xrv_commission;
      // The generic lookup casts on assignment, so a view with this id that is not an
      // XRecyclerView fails here with ClassCastException.
      XRecyclerView xrvCommission = ViewBindings.findChildViewById(rootView, id);
      if (xrvCommission == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a missing child is reported before a
      // wrong root type.
      return new FragmentCommissionBinding((LinearLayout) rootView, tvTotal, tvWithdrawable, tvWithdraw, xrvCommission);
    }
    // getResourceName gives the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
