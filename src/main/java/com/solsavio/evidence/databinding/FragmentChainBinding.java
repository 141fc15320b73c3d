/*
 * Binds a layout whose FrameLayout root holds one XRecyclerView, found by R.id.xrv_chain from the
 * imported res.R. inflate builds the tree from R.layout.fragment_chain and passes it to bind. bind
 * either returns a binding holding the list, or fails with a NullPointerException when the list is
 * absent.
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
 * Holds the list of R.layout.fragment_chain.
 */
public final class FragmentChainBinding implements ViewBinding {
  /**
   * Kept so getRoot can return the tree without searching it again.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvChain;

  private FragmentChainBinding(@NonNull FrameLayout rootView,
      @NonNull XRecyclerView xrvChain) {
    this.rootView = rootView;
    this.xrvChain = xrvChain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null since addView is called on it directly.
   */
  @NonNull
  public static FragmentChainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_chain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one required view, the labeled block has a single exit: either the list is found and
   * returned, or id names xrv_chain in the error.
   */
  @NonNull
  public static FragmentChainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xrv_chain;
      XRecyclerView xrvChain = ViewBindings.findChildViewById(rootView, id);
      if (xrvChain == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root of fragment_chain is not a FrameLayout.
      return new FragmentChainBinding((FrameLayout) rootView, xrvChain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
