/*
 * Wraps the inflated registration layout and gives typed access to its child views: a button,
 * mobile and code text inputs, a password field, a code-timer text view, two selector views, a
 * container and three text views. Callers either inflate the layout through inflate or wrap an
 * existing view tree with bind, and both paths end in bind. bind looks up each child by ID and
 * stops at the first one that is missing. All fields are final and are set once, so the binding
 * holds the same view references for its whole life.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.account.widget.PasswordEditText;
import com.solsavio.common.widget.textview.TimeTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The root is kept private and is exposed only through getRoot, which returns it typed as
   * LinearLayout.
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
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llSelect;

  /**
   * Held as TimeTextView rather than TextView, so callers can use that widget's own methods
   * without a cast.
   */
  @NonNull
  public final TimeTextView tvCode;

  @NonNull
  public final TextView tvPlatformProtocol;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRegisterWelcom;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister,
      @NonNull EditText etCode, @NonNull EditText etMobile, @NonNull PasswordEditText etPassword,
      @NonNull ImageView ivSelect, @NonNull LinearLayout llContainer,
      @NonNull LinearLayout llSelect, @NonNull TimeTextView tvCode,
      @NonNull TextView tvPlatformProtocol, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvRegisterWelcom) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.etCode = etCode;
    this.etMobile = etMobile;
    this.etPassword = etPassword;
    this.ivSelect = ivSelect;
    this.llContainer = llContainer;
    this.llSelect = llSelect;
    this.tvCode = tvCode;
    this.tvPlatformProtocol = tvPlatformProtocol;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegisterWelcom = tvRegisterWelcom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so nothing is attached and the root's layout params come
    // only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent is still used to
    // build the root's layout params, and attaching is done by the explicit addView below. If
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so lookups work the same either way.
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each lookup either continues or breaks out of this block, which skips the return and falls
    // through to the exception. The order of the lookups decides which ID is reported: if both
    // et_code and tv_code are missing, only et_code is named.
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

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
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

      id = R.id.tv_register_welcom;
      TextView tvRegisterWelcom = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterWelcom == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new ActivityRegisterBinding((LinearLayout) rootView, btnRegister, etCode, etMobile,
          etPassword, ivSelect, llContainer, llSelect, tvCode, tvPlatformProtocol, tvPrivacyPolicy,
          tvRegisterWelcom);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
