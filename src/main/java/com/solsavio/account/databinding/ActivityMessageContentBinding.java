/*
 * Binds the message-content layout to a holder of four required TextViews over a LinearLayout
 * root. inflate creates the tree from R.layout.activity_message_content, adds it to a parent if
 * asked, and hands it to bind. bind resolves each TextView by ID and either builds the holder or
 * throws NullPointerException naming the first missing ID, so a holder never exists with a view
 * absent.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ActivityMessageContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAudience;

  @NonNull
  public final TextView tvBottomText;

  @NonNull
  public final TextView tvDialogContainer;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so passing bind's checks is the only way to get an instance.
   */
  private ActivityMessageContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAudience, @NonNull TextView tvBottomText,
      @NonNull TextView tvDialogContainer, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.tvAudience = tvAudience;
    this.tvBottomText = tvBottomText;
    this.tvDialogContainer = tvDialogContainer;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given. The parent supplies layout parameters
    // and the addView call below does the attaching, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageContentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // For example, with tv_audience and tv_bottom_text found but tv_dialog_container absent, id
    // ends as R.id.tv_dialog_container and tv_time is never looked up.
    missingId: {
      id = R.id.tv_audience;
      TextView tvAudience = ViewBindings.findChildViewById(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_container;
      TextView tvDialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogContainer == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityMessageContentBinding((LinearLayout) rootView, tvAudience, tvBottomText,
          tvDialogContainer, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
