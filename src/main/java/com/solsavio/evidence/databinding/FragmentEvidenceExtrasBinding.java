/*
 * Binds a layout whose FrameLayout root holds one XRecyclerView, found by R.id.xrv_evidence from
 * the imported res.R. inflate builds the tree from R.layout.fragment_evidence_extras and passes it
 * to bind. bind returns a binding only when that list is present; otherwise it throws a
 * NullPointerException naming the id.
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
 * Holds the list of R.layout.fragment_evidence_extras.
 */
public final class FragmentEvidenceExtrasBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvEvidence;

  /**
   * Reached only from bind after the list lookup returned a view.
   */
  private FragmentEvidenceExtrasBinding(@NonNull FrameLayout rootView,
      @NonNull XRecyclerView xrvEvidence) {
    this.rootView = rootView;
    this.xrvEvidence = xrvEvidence;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidenceExtrasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidenceExtrasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lends its layout parameters to the root even though nothing is attached
    // here.
    View root = inflater.inflate(R.layout.fragment_evidence_extras, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root without xrv_evidence below it skips the return and falls through to the error.
   */
  @NonNull
  public static FragmentEvidenceExtrasBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xrv_evidence;
      XRecyclerView xrvEvidence = ViewBindings.findChildViewById(rootView, id);
      if (xrvEvidence == null) {
        break missingId;
      }

      // The root of fragment_evidence_extras must be a FrameLayout, or this cast throws
      // ClassCastException.
      return new FragmentEvidenceExtrasBinding((FrameLayout) rootView, xrvEvidence);
    }
    // Builds the message from the resource name, so the error shows the id's package:type/entry
    // name rather than its integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
