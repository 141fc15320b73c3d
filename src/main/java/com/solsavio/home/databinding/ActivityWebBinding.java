/*
 * Wraps the inflated activity_web layout so callers reach its one child view through a typed field
 * instead of findViewById. Either inflate overload builds the view tree and passes it to bind.
 * bind looks up the single required child and throws if it is absent. bind can also be called
 * directly on a tree that was inflated elsewhere.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.solsavio.common.widget.XWebView;

import com.solsavio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_web: the X5 web view.
 */
public final class ActivityWebBinding implements ViewBinding {
  /**
   * Typed as FrameLayout because bind casts the root to it; a layout whose top element has another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XWebView wev;

  private ActivityWebBinding(@NonNull FrameLayout rootView, @NonNull XWebView wev) {
    this.rootView = rootView;
    this.wev = wev;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wev;
      XWebView wev = ViewBindings.findChildViewById(rootView, id);
      if (wev == null) {
        break missingId;
      }

      return new ActivityWebBinding((FrameLayout) rootView, wev);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
