/*
 * Binds activity_scale, whose FrameLayout root holds a single ViewPager with ID svp_container;
 * inflate passes the inflated root to bind, and bind throws a NullPointerException that names the
 * ID if the pager is missing.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewpager.widget.ViewPager;

import com.solsavio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_scale: the pager of zoomable images.
 */
public final class ActivityScaleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager svpContainer;

  private ActivityScaleBinding(@NonNull FrameLayout rootView, @NonNull ViewPager svpContainer) {
    this.rootView = rootView;
    this.svpContainer = svpContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; when attachToParent is true the
    // root is added to it just below, so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScaleBinding bind(@NonNull View rootView) {
    // Keeps the looked-up ID for the error message after a break.
    int id;
    missingId: {
      id = R.id.svp_container;
      // A view with this ID that is not a ViewPager fails on assignment with a ClassCastException
      // instead of taking the missing-ID path.
      ViewPager svpContainer = ViewBindings.findChildViewById(rootView, id);
      if (svpContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so the layout's top element must be a FrameLayout.
      return new ActivityScaleBinding((FrameLayout) rootView, svpContainer);
    }
    // Reached only when the pager is missing; the message carries the full resource name of
    // svp_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
