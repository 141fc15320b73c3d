/*
 * Binds activity_video_tape, the layout VideoTapeActivity uses through its binding. bind looks up
 * nine child views by ID, among them a SurfaceView preview, and constructs the binding only if all
 * of them are present. The first ID not found leaves the labeled block, and its resource name is
 * thrown in a NullPointerException; the root is cast to RelativeLayout. inflate inflates the
 * layout, attaches it to parent by hand if asked, then calls bind.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_video_tape: the camera preview, the address, the start and stop buttons, the countdown
 * and the running time.
 */
public final class ActivityVideoTapeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final RelativeLayout rlTop;

  /**
   * The surface that VideoTapeActivity passes to RecorderHelper.startRecord for the camera
   * preview.
   */
  @NonNull
  public final SurfaceView svPreview;

  /**
   * VideoTapeActivity shows the address or a retry hint here, and a tap on it asks for a new
   * location.
   */
  @NonNull
  public final TextView tvAddress;

  /**
   * Shows 3, 2, 1 during the countdown and then the start time, while tvTime shows the elapsed
   * seconds once recording runs.
   */
  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private ActivityVideoTapeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStart, @NonNull ImageView ivStop, @NonNull LinearLayout llCancel, @NonNull RelativeLayout rlTop, @NonNull SurfaceView svPreview, @NonNull TextView tvAddress, @NonNull TextView tvCountdown, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivStart = ivStart;
    this.ivStop = ivStop;
    this.llCancel = llCancel;
    this.rlTop = rlTop;
    this.svPreview = svPreview;
    this.tvAddress = tvAddress;
    this.tvCountdown = tvCountdown;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; a true attachToParent adds the root
    // to parent just below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_video_tape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTapeBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup for the error message after a break.
    int id;
    missingId: {
      id = R.id.iv_start;
      ImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.sv_preview;
      // A view with this ID that is not a SurfaceView fails on assignment with a
      // ClassCastException rather than taking the missing-ID path.
      SurfaceView svPreview = ViewBindings.findChildViewById(rootView, id);
      if (svPreview == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws even when all nine
      // children exist.
      return new ActivityVideoTapeBinding((RelativeLayout) rootView, ivStart, ivStop, llCancel, rlTop, svPreview, tvAddress, tvCountdown, tvTime, tvTitle);
    }
    // Only a break reaches this line; a missing tv_countdown, for example, leaves id at
    // R.id.tv_countdown, and its resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
