/*
 * Gives callers typed access to the recharge layout's amount field, two radio buttons and submit
 * button. An inflate overload creates the tree and forwards its root to bind, which looks up the
 * four views in a fixed order and constructs the binding only when all of them are found;
 * otherwise it throws before any instance exists. The fields are final and public, so callers read
 * them directly once bind returns.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the activity_recharge layout. Its root must be a LinearLayout, because bind casts to it.
 */
public final class ActivityRechargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final Button btnRecharge;

  private ActivityRechargeBinding(@NonNull LinearLayout rootView, @NonNull EditText etAmount, @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechat, @NonNull Button btnRecharge) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.btnRecharge = btnRecharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attaching is done by hand below so bind always gets the layout's
    // root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so at a break it still holds the failing id: with
    // et_amount and rb_alipay present and rb_wechat missing, the exception names rb_wechat and
    // btn_recharge is never searched.
    missingId: {
      id = R.id.et_amount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.rb_alipay;
      // findChildViewById is generic, so a view with this id that is not a RadioButton fails here
      // with ClassCastException rather than returning null.
      RadioButton rbAlipay = ViewBindings.findChildViewById(rootView, id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rb_wechat;
      RadioButton rbWechat = ViewBindings.findChildViewById(rootView, id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.btn_recharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      return new ActivityRechargeBinding((LinearLayout) rootView, etAmount, rbAlipay, rbWechat, btnRecharge);
    }
    // Reached only by a break; getResourceName turns the numeric id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
