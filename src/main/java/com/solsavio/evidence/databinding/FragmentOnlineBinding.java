/*
 * Binds a layout whose FrameLayout root holds one XRecyclerView, found by R.id.xrv_online from the
 * imported res.R. inflate builds the tree from R.layout.fragment_online and passes its root to
 * bind. bind returns the binding, or throws a NullPointerException naming xrv_online when the list
 * is absent.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the list of R.layout.fragment_online.
 */
public final class FragmentOnlineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvOnline;

  /**
   * Only bind calls this, after confirming the list exists.
   */
  private FragmentOnlineBinding(@NonNull FrameLayout rootView,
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
  public static FragmentOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as this layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Single lookup: success returns at once, failure leaves the labeled block with id set to
   * R.id.xrv_online.
   */
  @NonNull
  public static FragmentOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xrv_online;
      XRecyclerView xrvOnline = ViewBindings.findChildViewById(rootView, id);
      if (xrvOnline == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException here.
      return new FragmentOnlineBinding((FrameLayout) rootView, xrvOnline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
