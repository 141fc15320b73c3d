/*
 * Binds the activity_evidence_zip_show layout: a LinearLayout root with an IndicatorLayout and a
 * ViewPager found by id. inflate creates the tree and calls bind, and bind builds the object only
 * when both children are present, so its two public fields are never null.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.solsavio.common.widget.indicator.IndicatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEvidenceZipShowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorLayout ilTitle;

  @NonNull
  public final ViewPager vpContent;

  private ActivityEvidenceZipShowBinding(@NonNull LinearLayout rootView,
      @NonNull IndicatorLayout ilTitle, @NonNull ViewPager vpContent) {
    this.rootView = rootView;
    this.ilTitle = ilTitle;
    this.vpContent = vpContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root cast in bind, the same view that was passed to bind or inflated.
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceZipShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceZipShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, and calling with attachToParent
    // true and a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_evidence_zip_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceZipShowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a failure reports the missing view.
    int id;
    // il_title is checked before vp_content, so when both are absent the error names il_title. The
    // root is cast to LinearLayout only after both lookups pass.
    missingId: {
      id = R.id.il_title;
      IndicatorLayout ilTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilTitle == null) {
        break missingId;
      }

      id = R.id.vp_content;
      ViewPager vpContent = ViewBindings.findChildViewById(rootView, id);
      if (vpContent == null) {
        break missingId;
      }

      return new ActivityEvidenceZipShowBinding((LinearLayout) rootView, ilTitle, vpContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
