package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.account.widget.SwitchFlipper;

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Holds the login layout's views. All five, plus the root, must be present or bind throws.
 */
public final class ActivityLoginBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final Button btnLogin;

  @l0_2
  public final TextView tvLoginWelcom;

  @l0_2
  public final TextView tvMethod;

  @l0_2
  public final TextView tvResetPassword;

  @l0_2
  public final SwitchFlipper vfLogin;

  private ActivityLoginBinding(@l0_2 LinearLayout rootView, @l0_2 Button btnLogin,
      @l0_2 TextView tvLoginWelcom, @l0_2 TextView tvMethod,
      @l0_2 TextView tvResetPassword, @l0_2 SwitchFlipper vfLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.tvLoginWelcom = tvLoginWelcom;
    this.tvMethod = tvMethod;
    this.tvResetPassword = tvResetPassword;
    this.vfLogin = vfLogin;
  }

  @Override
  @l0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityLoginBinding inflate(@l0_2 LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until it is added to some
    // container.
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityLoginBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // Attaching is done by hand after inflating, so bind still receives the layout root. The
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ActivityLoginBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // The first null in this order decides the message. A layout lacking both btn_login and
    // vf_login reports btn_login.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = d_2.a(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_welcom;
      TextView tvLoginWelcom = d_2.a(rootView, id);
      if (tvLoginWelcom == null) {
        break missingId;
      }

      id = R.id.tv_method;
      TextView tvMethod = d_2.a(rootView, id);
      if (tvMethod == null) {
        break missingId;
      }

      id = R.id.tv_reset_password;
      TextView tvResetPassword = d_2.a(rootView, id);
      if (tvResetPassword == null) {
        break missingId;
      }

      id = R.id.vf_login;
      SwitchFlipper vfLogin = d_2.a(rootView, id);
      if (vfLogin == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws.
      return new ActivityLoginBinding((LinearLayout) rootView, btnLogin, tvLoginWelcom, tvMethod,
          tvResetPassword, vfLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
