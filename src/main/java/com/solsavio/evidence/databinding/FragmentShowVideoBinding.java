/*
 * Binds a layout whose FrameLayout root holds a StandardGSYVideoPlayer, found by R.id.pv_file from
 * com.solsavio.evidence.R. inflate builds the tree from R.layout.fragment_show_video and passes
 * its root to bind. bind returns a binding holding the player, or throws a NullPointerException
 * naming pv_file. The binding only keeps the reference; it starts, configures and releases
 * nothing.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * Holds the video player of R.layout.fragment_show_video.
 */
public final class FragmentShowVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StandardGSYVideoPlayer pvFile;

  /**
   * Called only after bind found the player, so pvFile is never null.
   */
  private FragmentShowVideoBinding(@NonNull FrameLayout rootView,
      @NonNull StandardGSYVideoPlayer pvFile) {
    this.rootView = rootView;
    this.pvFile = pvFile;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's root; attaching happens below
    // only when asked.
    View root = inflater.inflate(R.layout.fragment_show_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The generic lookup is assigned to StandardGSYVideoPlayer, so a view with this id of another
   * class fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static FragmentShowVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pv_file;
      StandardGSYVideoPlayer pvFile = ViewBindings.findChildViewById(rootView, id);
      if (pvFile == null) {
        break missingId;
      }

      // The root of fragment_show_video must be a FrameLayout, or this cast throws.
      return new FragmentShowVideoBinding((FrameLayout) rootView, pvFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
