package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Wraps the help video layout, whose only required view is the video player.
 */
public final class ActivityHelpVideoBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final StandardGSYVideoPlayer pvVideo;

  private ActivityHelpVideoBinding(@l0_2 LinearLayout rootView,
      @l0_2 StandardGSYVideoPlayer pvVideo) {
    this.rootView = rootView;
    this.pvVideo = pvVideo;
  }

  @Override
  @l0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityHelpVideoBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityHelpVideoBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the layout root, not the parent, reaches bind. The parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_help_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ActivityHelpVideoBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pv_video;
      StandardGSYVideoPlayer pvVideo = d_2.a(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ActivityHelpVideoBinding((LinearLayout) rootView, pvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
