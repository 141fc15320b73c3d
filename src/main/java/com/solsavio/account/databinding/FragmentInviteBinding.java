/*
 * Gives callers typed access to the invite layout: a code text, a QR image view and four text
 * views. An inflate overload creates the tree and forwards its root to bind, which looks up the
 * six views in a fixed order and constructs the binding only after all are found. A missing view
 * ends bind with an exception before any instance exists, so each public final field is non-null
 * once a binding is returned.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the fragment_invite layout. Its root must be a LinearLayout, because bind casts to it.
 */
public final class FragmentInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final ImageView ivQr;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvInvitation;

  private FragmentInviteBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCode, @NonNull ImageView ivQr, @NonNull TextView tvCopy, @NonNull TextView tvShare, @NonNull TextView tvSave, @NonNull TextView tvInvitation) {
    this.rootView = rootView;
    this.tvCode = tvCode;
    this.ivQr = ivQr;
    this.tvCopy = tvCopy;
    this.tvShare = tvShare;
    this.tvSave = tvSave;
    this.tvInvitation = tvInvitation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false during inflation so bind gets this layout's root; the manual addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so it names the one that failed: with tv_code, iv_qr
    // and tv_copy found and tv_share missing, the exception names tv_share and the last two views
    // are never searched.
    missingId: {
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.iv_qr;
      // A view with this id that is not an ImageView fails with ClassCastException at this
      // assignment, because the generic lookup casts to the variable's type.
      ImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_invitation;
      TextView tvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitation == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups, so missing children are reported before a
      // wrong root type.
      return new FragmentInviteBinding((LinearLayout) rootView, tvCode, ivQr, tvCopy, tvShare, tvSave, tvInvitation);
    }
    // Reached only by a break; converts the failing id to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
