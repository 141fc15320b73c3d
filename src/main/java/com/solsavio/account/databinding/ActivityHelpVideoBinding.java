/*
 * Binds the help-video layout, whose only required child is a StandardGSYVideoPlayer, to a typed
 * holder. Both inflate overloads build the tree from R.layout.activity_help_video and go through
 * bind, which throws NullPointerException naming pv_video when the player is absent.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ActivityHelpVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null once bind returns, since bind throws rather than build the holder without it.
   */
  @NonNull
  public final StandardGSYVideoPlayer pvVideo;

  private ActivityHelpVideoBinding(@NonNull LinearLayout rootView,
      @NonNull StandardGSYVideoPlayer pvVideo) {
    this.rootView = rootView;
    this.pvVideo = pvVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root still takes layout parameters from parent. addView below
    // attaches it only on request and needs a non-null parent then.
    View root = inflater.inflate(R.layout.activity_help_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpVideoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.pv_video;
      StandardGSYVideoPlayer pvVideo = ViewBindings.findChildViewById(rootView, id);
      if (pvVideo == null) {
        break missingId;
      }

      // Casting the root requires the layout's top element to be a LinearLayout.
      return new ActivityHelpVideoBinding((LinearLayout) rootView, pvVideo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
