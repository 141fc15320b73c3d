/*
 * Gives typed access to the activity_multi_pic_pay layout: its LinearLayout root plus a Button, a
 * FrameLayout and an XRecyclerView. Both inflate overloads end in bind, which resolves the three
 * children by id in declaration order and throws a NullPointerException naming the first absent
 * one, so a constructed object has every field set.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMultiPicPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final FrameLayout flPay;

  @NonNull
  public final XRecyclerView xrvEvidence;

  /**
   * Private. bind is the sole caller and passes only views it has already checked for null.
   */
  private ActivityMultiPicPayBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull FrameLayout flPay, @NonNull XRecyclerView xrvEvidence) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.flPay = flPay;
    this.xrvEvidence = xrvEvidence;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultiPicPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiPicPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but never attaches. The explicit addView
    // below does that, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_multi_pic_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiPicPayBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a failure reports the missing view.
    int id;
    missingId: {
      id = R.id.btn_pay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.fl_pay;
      FrameLayout flPay = ViewBindings.findChildViewById(rootView, id);
      if (flPay == null) {
        break missingId;
      }

      id = R.id.xrv_evidence;
      XRecyclerView xrvEvidence = ViewBindings.findChildViewById(rootView, id);
      if (xrvEvidence == null) {
        break missingId;
      }

      return new ActivityMultiPicPayBinding((LinearLayout) rootView, btnPay, flPay, xrvEvidence);
    }
    // id holds the lookup that failed, for example R.id.fl_pay when btn_pay was found but fl_pay
    // was not. getResourceName turns it into the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
