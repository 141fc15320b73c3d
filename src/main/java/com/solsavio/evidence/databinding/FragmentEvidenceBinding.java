/*
 * Binds a layout with a LinearLayout root to a ViewPager, an IndicatorLayout and a LinearLayout.
 * bind looks them up in the order pager, indicator, then llPoint, and only builds the binding once
 * all three are found. Nothing here links the indicator to the pager, and no view state is
 * changed. inflate is the path from R.layout.fragment_evidence to bind.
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

/**
 * Holds the views of R.layout.fragment_evidence: the two tabs, their pages and the not-uploaded dot.
 */
public final class FragmentEvidenceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager evidenceContent;

  @NonNull
  public final IndicatorLayout ilTitle;

  /**
   * Held as a plain LinearLayout; bind only checks that it exists and does not look at its
   * children.
   */
  @NonNull
  public final LinearLayout llPoint;

  /**
   * Stores the three views and the root found by bind; none can be null here.
   */
  private FragmentEvidenceBinding(@NonNull LinearLayout rootView, @NonNull ViewPager evidenceContent, @NonNull IndicatorLayout ilTitle, @NonNull LinearLayout llPoint) {
    this.rootView = rootView;
    this.evidenceContent = evidenceContent;
    this.ilTitle = ilTitle;
    this.llPoint = llPoint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the layout's root; attaching, if asked, happens on the
    // next line.
    View root = inflater.inflate(R.layout.fragment_evidence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView, so the three views need not be siblings.
   */
  @NonNull
  public static FragmentEvidenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.evidence_content;
      ViewPager evidenceContent = ViewBindings.findChildViewById(rootView, id);
      if (evidenceContent == null) {
        break missingId;
      }

      id = R.id.il_title;
      IndicatorLayout ilTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilTitle == null) {
        break missingId;
      }

      // ll_point is checked last, so when several ids are missing the message names the earliest
      // one in this order, not this one.
      id = R.id.ll_point;
      LinearLayout llPoint = ViewBindings.findChildViewById(rootView, id);
      if (llPoint == null) {
        break missingId;
      }

      return new FragmentEvidenceBinding((LinearLayout) rootView, evidenceContent, ilTitle, llPoint);
    }
    // id still holds the resource whose lookup returned null when the block was left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
