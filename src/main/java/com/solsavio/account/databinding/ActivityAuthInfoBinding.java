/*
 * Wraps a scroll-view layout with one required LinearLayout child: inflate builds the view tree,
 * and bind checks for the child and stores both references, so callers reach the container without
 * repeated lookups.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Binds activity_auth_info: the rows of approved real-name data go into llContainer, which its root scrolls.
 */
public final class ActivityAuthInfoBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout llContainer;

  private ActivityAuthInfoBinding(@NonNull ScrollView rootView, @NonNull LinearLayout llContainer) {
    this.rootView = rootView;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand keeps the layout's own root as
    // the view passed to bind; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_auth_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthInfoBinding bind(@NonNull View rootView) {
    LinearLayout llContainer = ViewBindings.findChildViewById(rootView, R.id.ll_container);
    // With only one required view there is no labeled block, so a missing ll_container throws at
    // once with that id's name.
    if (llContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.ll_container));
    }
    // Throws ClassCastException if the bound root is not a ScrollView.
    return new ActivityAuthInfoBinding((ScrollView) rootView, llContainer);
  }
}
