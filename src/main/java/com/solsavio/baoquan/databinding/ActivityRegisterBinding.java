/*
 * Holds typed references to the register screen's views. inflate loads the activity_register
 * layout, and bind looks up nine required child views by ID under its root, then passes them with
 * the root to the private constructor; getRoot hands that root back. Any view missing from the
 * layout stops binding with an exception naming its resource, so a constructed instance has every
 * field set.
 */
package com.solsavio.baoquan.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.account.widget.PasswordEditText;
import com.solsavio.baoquan.R;
import com.solsavio.common.widget.textview.TimeTextView;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated layout, cast from the view given to bind; the layout must have a
   * LinearLayout at its top or the cast fails.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final PasswordEditText etPassword;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TimeTextView tvCode;

  @NonNull
  public final TextView tvPlatformProtocol;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Only bind calls this, after every lookup has succeeded, so none of the arguments is null.
   */
  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull EditText etCode, @NonNull EditText etMobile, @NonNull PasswordEditText etPassword,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llSelect, @NonNull TimeTextView tvCode,
      @NonNull TextView tvPlatformProtocol, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.ivSelect = ivSelect;
    this.llSelect = llSelect;
    this.tvCode = tvCode;
    this.tvPlatformProtocol = tvPlatformProtocol;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout params from a container and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is set, because with true LayoutInflater
    // returns the parent rather than the layout root, and bind needs the layout root. Passing
    // parent still lets the root take the parent's layout params. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // absent view. For example, if et_mobile is missing, btn_register and et_code were found and
    // the message names et_mobile.
    missingId: {
      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_code;
      TimeTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_platform_protocol;
      TextView tvPlatformProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvPlatformProtocol == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, etCode, etMobile,
          etPassword, ivSelect, llSelect, tvCode, tvPlatformProtocol, tvPrivacyPolicy);
    }
    // Reached only through a break; turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
