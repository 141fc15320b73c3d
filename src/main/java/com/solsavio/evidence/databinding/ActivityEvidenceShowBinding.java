/*
 * Holds typed references to the three children of the activity_evidence_show layout plus its
 * LinearLayout root. inflate builds the view tree and delegates to bind, which finds each child by
 * id and throws before constructing anything if one is absent, so an existing instance always has
 * all fields set.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsavio.media.widget.PlayerView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEvidenceShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final PlayerView pvAudio;

  @NonNull
  public final StandardGSYVideoPlayer pvFile;

  private ActivityEvidenceShowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull PlayerView pvAudio, @NonNull StandardGSYVideoPlayer pvFile) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.pvAudio = pvAudio;
    this.pvFile = pvFile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the root afterwards, so a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_evidence_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceShowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a failure reports the missing view.
    int id;
    // Lookups run in the order iv_img, pv_audio, pv_file. The first one that returns null ends the
    // block, and the throw below names that id.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.pv_audio;
      PlayerView pvAudio = ViewBindings.findChildViewById(rootView, id);
      if (pvAudio == null) {
        break missingId;
      }

      id = R.id.pv_file;
      StandardGSYVideoPlayer pvFile = ViewBindings.findChildViewById(rootView, id);
      if (pvFile == null) {
        break missingId;
      }

      return new ActivityEvidenceShowBinding((LinearLayout) rootView, ivImg, pvAudio, pvFile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
