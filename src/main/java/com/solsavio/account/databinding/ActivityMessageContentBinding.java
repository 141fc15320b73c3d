package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Holds the four text views of the message content layout, fixed after construction.
 */
public final class ActivityMessageContentBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final TextView tvAudience;

  @l0_2
  public final TextView tvBottomText;

  @l0_2
  public final TextView tvDialogContainer;

  @l0_2
  public final TextView tvTime;

  private ActivityMessageContentBinding(@l0_2 LinearLayout rootView,
      @l0_2 TextView tvAudience, @l0_2 TextView tvBottomText,
      @l0_2 TextView tvDialogContainer, @l0_2 TextView tvTime) {
    this.rootView = rootView;
    this.tvAudience = tvAudience;
    this.tvBottomText = tvBottomText;
    this.tvDialogContainer = tvDialogContainer;
    this.tvTime = tvTime;
  }

  @Override
  @l0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityMessageContentBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityMessageContentBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.activity_message_content, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ActivityMessageContentBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Lookups run in this order and stop at the first miss, so later views are not checked.
    missingId: {
      id = R.id.tv_audience;
      TextView tvAudience = d_2.a(rootView, id);
      if (tvAudience == null) {
        break missingId;
      }

      id = R.id.tv_bottom_text;
      TextView tvBottomText = d_2.a(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.tv_dialog_container;
      TextView tvDialogContainer = d_2.a(rootView, id);
      if (tvDialogContainer == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = d_2.a(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException rather than
      // the missing-view error.
      return new ActivityMessageContentBinding((LinearLayout) rootView, tvAudience, tvBottomText,
          tvDialogContainer, tvTime);
    }
    // Example message when tv_time is absent: "Missing required view with ID:
    // <package>:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
