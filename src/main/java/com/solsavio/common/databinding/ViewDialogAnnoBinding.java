/*
 * Binds the view_dialog_anno layout, a LinearLayout root holding six required TextViews. inflate
 * creates the views and bind looks up each id, failing fast with the resource name of the first
 * view it cannot find.
 */
package com.solsavio.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.common.R;

/**
 * All fields are final and non-null, so an instance exists only when bind found every view.
 */
public final class ViewDialogAnnoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAudience;

  @NonNull
  public final TextView tvDialogContainer;

  @NonNull
  public final TextView tvDialogTip;

  @NonNull
  public final TextView tvSender;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUpdate;

  private ViewDialogAnnoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAudience, @NonNull TextView tvDialogContainer, @NonNull TextView tvDialogTip, @NonNull TextView tvSender, @NonNull TextView tvTime, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.tvAudience = tvAudience;
    this.tvDialogContainer = tvDialogContainer;
    this.tvDialogTip = tvDialogTip;
    this.tvSender = tvSender;
    this.tvTime = tvTime;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogAnnoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogAnnoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false so the root itself comes back, then adds it by
    // hand. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.view_dialog_anno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogAnnoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    // Lookups stop at the first miss.
    missingId: {
      id = R.id.tv_audience;
      TextView tvAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      id = R.id.tv_dialog_container;
      TextView tvDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContainer == null) {
        break missingId;
      }

      id = R.id.tv_dialog_tip;
      TextView tvDialogTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTip == null) {
        break missingId;
      }

      id = R.id.tv_sender;
      TextView tvSender = ViewBindings.findChildViewById(rootView, id);
      if (tvSender == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new ViewDialogAnnoBinding((LinearLayout) rootView, tvAudience, tvDialogContainer, tvDialogTip, tvSender, tvTime, tvUpdate);
    }
    // Reached only through a break. E.g. a layout lacking tv_time fails with that view's full
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
