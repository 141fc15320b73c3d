/*
 * Binds the login layout to a holder with a button, three TextViews and a SwitchFlipper, all
 * required. inflate builds the tree from R.layout.activity_login and always goes through bind.
 * bind finds each child by ID below the root and builds the holder only when all five are present.
 * Otherwise it throws NullPointerException carrying the resource name of the first one missing.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.account.widget.SwitchFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView tvLoginWelcom;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvResetPassword;

  /**
   * Declared as the custom SwitchFlipper, so the view with ID vf_login must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final SwitchFlipper vfLogin;

  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogin,
      @NonNull TextView tvLoginWelcom, @NonNull TextView tvMethod,
      @NonNull TextView tvResetPassword, @NonNull SwitchFlipper vfLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.tvLoginWelcom = tvLoginWelcom;
    this.tvMethod = tvMethod;
    this.tvResetPassword = tvResetPassword;
    this.vfLogin = vfLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups go btn_login, tv_login_welcom, tv_method, tv_reset_password, vf_login. If both of
    // the last two were absent, only tv_reset_password would be reported, because the block exits
    // at the first failure.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_welcom;
      TextView tvLoginWelcom = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWelcom == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.vf_login;
      SwitchFlipper vfLogin = ViewBindings.findChildViewById(rootView, id);
      if (vfLogin == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, tvLoginWelcom, tvMethod,
          tvResetPassword, vfLogin);
    }
    // id is read here only after a break, so it always names the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
