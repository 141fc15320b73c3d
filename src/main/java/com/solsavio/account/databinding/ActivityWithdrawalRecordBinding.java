/*
 * Gives callers typed access to the single list in the withdrawal record layout. An inflate
 * overload builds the tree and hands its root to bind, which looks up xrv_withdrawal and
 * constructs the binding only if it exists. The instance holds only final references to the root
 * and that list.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the activity_withdrawal_record layout. Its root must be a FrameLayout, because bind casts to it.
 */
public final class ActivityWithdrawalRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvWithdrawal;

  private ActivityWithdrawalRecordBinding(@NonNull FrameLayout rootView, @NonNull XRecyclerView xrvWithdrawal) {
    this.rootView = rootView;
    this.xrvWithdrawal = xrvWithdrawal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so bind always receives this layout's root; attaching with
    // a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_withdrawal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawalRecordBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a break always leaves id at xrv_withdrawal, so that is the only name
    // the exception can report.
    missingId: {
      id = R.id.xrv_withdrawal;
      // A view with this id that is not an XRecyclerView fails with ClassCastException at this
      // assignment.
      XRecyclerView xrvWithdrawal = ViewBindings.findChildViewById(rootView, id);
      if (xrvWithdrawal == null) {
        break missingId;
      }

      return new ActivityWithdrawalRecordBinding((FrameLayout) rootView, xrvWithdrawal);
    }
    // Converts the missing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
