/*
 * Binds a FrameLayout root holding one required XRecyclerView, which is looked up once and kept in
 * a final field.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the activity_invitation layout. Its root must be a FrameLayout, because bind casts to it.
 */
public final class ActivityInvitationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvInvitation;

  private ActivityInvitationBinding(@NonNull FrameLayout rootView, @NonNull XRecyclerView xrvInvitation) {
    this.rootView = rootView;
    this.xrvInvitation = xrvInvitation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the caller is responsible for placing getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is added through parent.addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationBinding bind(@NonNull View rootView) {
    int id;
    // A missing xrv_invitation breaks out of this block, and the code after it throws naming that
    // id.
    missingId: {
      id = R.id.xrv_invitation;
      // The assignment casts to XRecyclerView, so a view with this id of another type throws
      // ClassCastException instead of returning null.
      XRecyclerView xrvInvitation = ViewBindings.findChildViewById(rootView, id);
      if (xrvInvitation == null) {
        break missingId;
      }

      return new ActivityInvitationBinding((FrameLayout) rootView, xrvInvitation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
