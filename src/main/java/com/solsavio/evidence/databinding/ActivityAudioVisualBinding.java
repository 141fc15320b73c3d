/*
 * View binding for the audio-visual layout, whose root is a LinearLayout holding the name, save
 * and zip text views. Both inflate methods end in bind. The layout is always inflated without
 * attaching, and the root is added to the parent by hand only when asked. bind looks up each
 * required child by id, in order, and builds the binding only when all three are found. The first
 * missing child aborts with an exception naming its id.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * Holds the attestation name and its actions of R.layout.activity_audio_visual.
 */
public final class ActivityAudioVisualBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvZip;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ActivityAudioVisualBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvName,
      @NonNull TextView tvSave,
      @NonNull TextView tvZip) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvSave = tvSave;
    this.tvZip = tvZip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioVisualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioVisualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it supplies the layout params, but the inflater never attaches the
    // view itself.
    View root = inflater.inflate(R.layout.activity_audio_visual, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAudioVisualBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump past the constructor while id still holds the
    // id of the missing view.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tv_zip;
      TextView tvZip = ViewBindings.findChildViewById(rootView, id);
      if (tvZip == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new ActivityAudioVisualBinding((LinearLayout) rootView, tvName, tvSave, tvZip);
    }
    // Turns the numeric id into its full resource name, such as "<package>:id/tv_zip", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
