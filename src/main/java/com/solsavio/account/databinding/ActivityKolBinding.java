/*
 * Binds a LinearLayout-rooted screen whose five required views are a FrameLayout, two
 * LinearLayouts, an IndicatorLayout and a ViewPager2. inflate creates the tree and calls bind,
 * which resolves the ids in order. bind throws naming the first absent id, or else returns a
 * binding whose final fields point at those views.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.solsavio.common.widget.indicator.IndicatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the activity_kol layout. Its root must be a LinearLayout, because bind casts to it.
 */
public final class ActivityKolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout rlTitle;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final IndicatorLayout ilTitle;

  @NonNull
  public final ViewPager2 kolContent;

  private ActivityKolBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout rlTitle, @NonNull LinearLayout llCancel, @NonNull LinearLayout llTips, @NonNull IndicatorLayout ilTitle, @NonNull ViewPager2 kolContent) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.llCancel = llCancel;
    this.llTips = llTips;
    this.ilTitle = ilTitle;
    this.kolContent = kolContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to addView, so the returned
    // root stays the layout's top view.
    View root = inflater.inflate(R.layout.activity_kol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKolBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break reports the id that failed; if il_title is
    // missing, rl_title, ll_cancel and ll_tips were found, kol_content is never searched and the
    // message names il_title.
    missingId: {
      id = R.id.rl_title;
      // rl_title is read as a FrameLayout, so the view with this id must be a FrameLayout or a
      // subclass, or the assignment throws ClassCastException.
      FrameLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.il_title;
      IndicatorLayout ilTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilTitle == null) {
        break missingId;
      }

      id = R.id.kol_content;
      ViewPager2 kolContent = ViewBindings.findChildViewById(rootView, id);
      if (kolContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a LinearLayout.
      return new ActivityKolBinding((LinearLayout) rootView, rlTitle, llCancel, llTips, ilTitle, kolContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
