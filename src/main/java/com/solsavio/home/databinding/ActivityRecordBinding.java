/*
 * Binds activity_record to typed fields. inflate hands the inflated root to bind, which finds
 * seven child views by ID, including the custom SoundWaveView, and builds the binding only if
 * every one is present. A missing ID ends the search through the labeled break and is reported by
 * resource name in a NullPointerException, and the final cast needs the root to be a
 * RelativeLayout.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solsavio.home.widget.SoundWaveView;

import com.solsavio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_record: start, stop, black screen, the elapsed time and the sound wave.
 */
public final class ActivityRecordBinding implements ViewBinding {
  /**
   * getRoot returns this field as a RelativeLayout, narrowing ViewBinding's View type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBlackScreen;

  @NonNull
  public final ImageView ivStart;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final SoundWaveView svSound;

  @NonNull
  public final TextView tvTime;

  private ActivityRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBlackScreen, @NonNull ImageView ivStart, @NonNull ImageView ivStop, @NonNull LinearLayout llCancel, @NonNull RelativeLayout rlTop, @NonNull SoundWaveView svSound, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivBlackScreen = ivBlackScreen;
    this.ivStart = ivStart;
    this.ivStop = ivStop;
    this.llCancel = llCancel;
    this.rlTop = rlTop;
    this.svSound = svSound;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached by addView after inflation rather than by the inflater, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Tracks the current lookup so the error path can name the view that was missing.
    int id;
    missingId: {
      id = R.id.iv_black_screen;
      ImageView ivBlackScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivBlackScreen == null) {
        break missingId;
      }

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

      id = R.id.sv_sound;
      // A view with this ID that is not a SoundWaveView fails when assigned, with a
      // ClassCastException, and never reaches the missing-ID path.
      SoundWaveView svSound = ViewBindings.findChildViewById(rootView, id);
      if (svSound == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Built only after all seven lookups succeed, so none of the public fields is null.
      return new ActivityRecordBinding((RelativeLayout) rootView, ivBlackScreen, ivStart, ivStop, llCancel, rlTop, svSound, tvTime);
    }
    // Only a break reaches this line; a missing tv_time, for example, leaves id at R.id.tv_time,
    // and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
