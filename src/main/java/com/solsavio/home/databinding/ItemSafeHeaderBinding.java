/*
 * Gives typed access to the state icon and title of an inflated item_safe_header layout rooted in
 * a RelativeLayout. The inflate overloads create the tree and call bind, which searches for
 * iv_state then tv_title and builds the holder only when both exist; otherwise it raises an
 * exception naming the missing id.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSafeHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the state image found under iv_state; it is never null once the binding exists, because
   * bind throws first.
   */
  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvTitle;

  private ItemSafeHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivState,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivState = ivState;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSafeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSafeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_safe_header, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSafeHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup leaves its id in id, so the NullPointerException message below names
    // exactly that view.
    missingId: {
      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemSafeHeaderBinding((RelativeLayout) rootView, ivState, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
