/*
 * Binds a row layout with a LinearLayout root to three TextViews, found by tv_name, tv_hash and
 * tv_time from res.R. inflate builds the tree from R.layout.item_chain, and bind builds the
 * binding or throws a NullPointerException naming the first absent id. The inflate overload that
 * takes a parent is the one suited to list rows, since the parent then supplies layout parameters
 * without the row being attached.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of a chain row, R.layout.item_chain.
 */
public final class ItemChainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvHash;

  @NonNull
  public final TextView tvTime;

  /**
   * Stores the three text views bind found; none can be null here.
   */
  private ItemChainBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName,
      @NonNull TextView tvHash,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvHash = tvHash;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the list's parent with attachToParent false gives the row proper layout parameters
    // while leaving attaching to the caller.
    View root = inflater.inflate(R.layout.item_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order tv_name, tv_hash, tv_time and stop at the first that is absent.
   */
  @NonNull
  public static ItemChainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_hash;
      TextView tvHash = ViewBindings.findChildViewById(rootView, id);
      if (tvHash == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root of item_chain is not a LinearLayout, even when all
      // three views were found.
      return new ItemChainBinding((LinearLayout) rootView, tvName, tvHash, tvTime);
    }
    // Example: if tv_hash is absent, tv_name is found first, id becomes R.id.tv_hash at the break,
    // and tv_time is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
