/*
 * Holds typed references to the views of one item_selector layout. Either inflate method builds
 * the view tree and passes its root to bind. bind can also take a view that was inflated
 * elsewhere; it looks up the two images by id and wraps them with the root. The first required
 * child that is not found ends bind with a NullPointerException that names its id.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the item_selector layout. Its root must be a FrameLayout, because bind casts to it.
 */
public final class ItemSelectorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is not looked up by id: bind passes the root view for both this field and rootView,
   * so the two refer to the same object.
   */
  @NonNull
  public final FrameLayout square;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivDel;

  private ItemSelectorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout square, @NonNull ImageView ivPic, @NonNull ImageView ivDel) {
    this.rootView = rootView;
    this.square = square;
    this.ivPic = ivPic;
    this.ivDel = ivDel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, but a non-null parent still
    // supplies layout params; the view is added by hand below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      return new ItemSelectorBinding((FrameLayout) rootView, (FrameLayout) rootView, ivPic, ivDel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
