/*
 * Binds a LinearLayout-rooted form with four required views: an ImageView, an EditText, a CheckBox
 * and a Button. inflate creates the tree and passes its root to bind, which finds each id in
 * order. bind returns a binding only when all four exist; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the activity_kol_submit layout. Its root must be a LinearLayout, because bind casts to it.
 */
public final class ActivityKolSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final EditText etName;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final Button btnSubmit;

  private ActivityKolSubmitBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCert, @NonNull EditText etName, @NonNull CheckBox cbAgree, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.ivCert = ivCert;
    this.etName = etName;
    this.cbAgree = cbAgree;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKolSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKolSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind casts;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_kol_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKolSubmitBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that lookup's id; for example, a missing
    // cb_agree gives a message naming cb_agree, and btn_submit is not searched.
    missingId: {
      id = R.id.iv_cert;
      ImageView ivCert = ViewBindings.findChildViewById(rootView, id);
      if (ivCert == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      // btn_submit must be a Button here; the assignment casts, so a view of another type with
      // this id throws ClassCastException.
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ActivityKolSubmitBinding((LinearLayout) rootView, ivCert, etName, cbAgree, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
