/*
 * Binds a layout with a FrameLayout root to a SwipeRefreshLayout, an XWebView and a ProgressBar.
 * inflate turns R.layout.activity_online into a view tree. bind searches the whole tree from the
 * root for each id, so wev and pbWeb are found whether or not they sit inside the refresh layout.
 * The binding only holds references; it sets no listeners and changes no view state.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.common.widget.XWebView;
import com.solsavio.common.widget.xrecyclerview.refresh.SwipeRefreshLayout;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.activity_online: the refresh layout, its web view and the progress bar.
 */
public final class ActivityOnlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout xRefresh;

  @NonNull
  public final XWebView wev;

  @NonNull
  public final ProgressBar pbWeb;

  /**
   * Called once per successful bind; the three views keep the references found in that one tree.
   */
  private ActivityOnlineBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout xRefresh,
      @NonNull XWebView wev,
      @NonNull ProgressBar pbWeb) {
    this.rootView = rootView;
    this.xRefresh = xRefresh;
    this.wev = wev;
    this.pbWeb = pbWeb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns this layout's FrameLayout root, not the parent, because attachToRoot is false.
    View root = inflater.inflate(R.layout.activity_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails on the first of x_refresh, wev and pb_web that cannot be found.
   */
  @NonNull
  public static ActivityOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.x_refresh;
      SwipeRefreshLayout xRefresh = ViewBindings.findChildViewById(rootView, id);
      if (xRefresh == null) {
        break missingId;
      }

      // The web view is searched from rootView, not from xRefresh, so its position in the tree
      // does not matter to this lookup.
      id = R.id.wev;
      XWebView wev = ViewBindings.findChildViewById(rootView, id);
      if (wev == null) {
        break missingId;
      }

      id = R.id.pb_web;
      ProgressBar pbWeb = ViewBindings.findChildViewById(rootView, id);
      if (pbWeb == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast throws ClassCastException for any other root
      // type, even after all three lookups succeeded.
      return new ActivityOnlineBinding((FrameLayout) rootView, xRefresh, wev, pbWeb);
    }
    // Example: a layout without pb_web passes the first two checks and breaks with id equal to
    // R.id.pb_web, so the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
