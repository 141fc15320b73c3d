/*
 * Binds the password-reset layout to typed fields: a reset button, mobile and code inputs, a
 * password field, a code-timer text view and a container. inflate builds the view tree and hands
 * it to bind, which resolves each child by ID. The first child that is missing raises an exception
 * that names its resource. The container is not looked up; it is the root view itself.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.solsavio.account.widget.PasswordEditText;
import com.solsavio.common.widget.textview.TimeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final PasswordEditText etPassword;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final TimeTextView tvCode;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull Button btnReset,
      @NonNull EditText etCode, @NonNull EditText etMobile, @NonNull PasswordEditText etPassword,
      @NonNull LinearLayout llContainer, @NonNull TimeTextView tvCode) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.llContainer = llContainer;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is attached, and the root takes its layout params from the layout file alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching happens in the addView
    // below, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in this order: btn_reset, et_code, et_mobile, et_password, tv_code. The
    // first missing one is left in id and reported.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      EditText etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_password;
      PasswordEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      // No lookup is done here, so this step cannot trigger the missing-ID path. llContainer and
      // getRoot() return the same view object, and the cast throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.tv_code;
      TimeTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      return new ActivityResetPasswordBinding((LinearLayout) rootView, btnReset, etCode, etMobile,
          etPassword, llContainer, tvCode);
    }
    // Reached only through a break, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
