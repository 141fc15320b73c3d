/*
 * Binds an item_online row: its title, time and state texts under a LinearLayout root. inflate
 * inflates the layout without attaching it and passes the root to bind. bind finds the three views
 * by ID in order and either builds the holder or throws a NullPointerException naming the first
 * missing ID.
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
 * Holds the views of an online evidence row, R.layout.item_online.
 */
public final class ItemOnlineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvState;

  /**
   * Private, so callers only get instances through bind, where each view is checked for null.
   */
  private ItemOnlineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTitle,
      @NonNull TextView tvTime,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvTime = tvTime;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the row itself. The row is added to the parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOnlineBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out on the first null. If tv_time and tv_state are both missing, id is still tv_time
    // and only that name is reported.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new ItemOnlineBinding((LinearLayout) rootView, tvTitle, tvTime, tvState);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
