/*
 * View binding for the chain detail layout: a LinearLayout root holding the type and number text
 * views. The layout and the ids are read from the res.R class. bind resolves both children and
 * throws, naming the first missing id, if either is absent.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.activity_chain_detail.
 */
public final class ActivityChainDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvNo;

  /**
   * Private, so a binding exists only after both text views have been found.
   */
  private ActivityChainDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvType,
      @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.tvType = tvType;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves through res.R, so the layout and both ids must exist in that resource class.
    View root = inflater.inflate(R.layout.activity_chain_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChainDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets either lookup jump to the exception with id still set to the missing
    // view.
    missingId: {
      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new ActivityChainDetailBinding((LinearLayout) rootView, tvType, tvNo);
    }
    // getResourceName gives the full "package:id/name" form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
