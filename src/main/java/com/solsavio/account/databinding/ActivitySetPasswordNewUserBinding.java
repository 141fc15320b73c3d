/*
 * Binds the new-user set-password layout: a button, two password fields found by separate IDs, and
 * a container. inflate builds the tree and passes it to bind. bind checks the three child IDs in
 * order and throws on the first one that is absent. It then uses the root itself as the container.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.solsavio.account.widget.PasswordEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ActivitySetPasswordNewUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final PasswordEditText etPassword0;

  @NonNull
  public final PasswordEditText etPassword1;

  @NonNull
  public final LinearLayout llContainer;

  private ActivitySetPasswordNewUserBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnReset, @NonNull PasswordEditText etPassword0,
      @NonNull PasswordEditText etPassword1, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.etPassword0 = etPassword0;
    this.etPassword1 = etPassword1;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the parent is used only for layout params; if attachToParent is
    // true, addView requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_set_password_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordNewUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      // et_password_0 and et_password_1 are separate IDs bound to separate fields. If both are
      // missing, only et_password_0 is reported, because it is checked first.
      id = R.id.et_password_0;
      PasswordEditText etPassword0 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword0 == null) {
        break missingId;
      }

      id = R.id.et_password_1;
      PasswordEditText etPassword1 = ViewBindings.findChildViewById(rootView, id);
      if (etPassword1 == null) {
        break missingId;
      }

      // Uses the root rather than a child lookup, so llContainer is the same object getRoot()
      // returns. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llContainer = (LinearLayout) rootView;

      return new ActivitySetPasswordNewUserBinding((LinearLayout) rootView, btnReset, etPassword0,
          etPassword1, llContainer);
    }
    // id still holds the ID of the failed lookup, because each assignment happens just before its
    // find call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
