/*
 * Binds a layout whose FrameLayout root holds one XRecyclerView, found by R.id.xrv_online. Here
 * the layout and the id come from com.solsavio.evidence.R rather than res.R, so they resolve
 * against that class. inflate builds the tree from R.layout.fragment_show_pic. bind returns the
 * binding, or throws a NullPointerException naming the id when the list is absent.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solsavio.evidence.R;

/**
 * Holds the picture grid of R.layout.fragment_show_pic.
 */
public final class FragmentShowPicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Field name follows the id xrv_online, resolved from the R class imported in this file.
   */
  @NonNull
  public final XRecyclerView xrvOnline;

  private FragmentShowPicBinding(@NonNull FrameLayout rootView,
      @NonNull XRecyclerView xrvOnline) {
    this.rootView = rootView;
    this.xrvOnline = xrvOnline;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShowPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShowPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; addView below does any attaching.
    View root = inflater.inflate(R.layout.fragment_show_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for the list and stops at once if it is not found.
   */
  @NonNull
  public static FragmentShowPicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xrv_online;
      XRecyclerView xrvOnline = ViewBindings.findChildViewById(rootView, id);
      if (xrvOnline == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new FragmentShowPicBinding((FrameLayout) rootView, xrvOnline);
    }
    // Only reached when the lookup returned null, so id is R.id.xrv_online.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
