/*
 * Holds typed references to the bottom navigation view, the PagerFlipper and the divider view of
 * the activity_main layout. Callers either inflate the layout or pass an already inflated root to
 * bind. Both paths end in bind, which finds each required child and throws, naming the resource,
 * if one is absent.
 */
package com.solsavio.baoquan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsavio.baoquan.R;
import com.solsavio.common.widget.PagerFlipper;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bnvMenu;

  @NonNull
  public final PagerFlipper pfContent;

  @NonNull
  public final View viewLine;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView bnvMenu, @NonNull PagerFlipper pfContent,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.bnvMenu = bnvMenu;
    this.pfContent = pfContent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from the parent,
    // and the returned view is always the inflated root rather than the parent. parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. For example, a layout without view_line reaches the throw with id equal to
    // R.id.view_line.
    missingId: {
      id = R.id.bnv_menu;
      BottomNavigationView bnvMenu = ViewBindings.findChildViewById(rootView, id);
      if (bnvMenu == null) {
        break missingId;
      }

      id = R.id.pf_content;
      PagerFlipper pfContent = ViewBindings.findChildViewById(rootView, id);
      if (pfContent == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with any other root type fails here with
      // a ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, bnvMenu, pfContent, viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
