/*
 * Holds typed references to the eight text views of an inflated item_function_header layout: seven
 * numbered notice views and a top title. Callers create it through inflate, which inflates the
 * layout and forwards the root to bind, or call bind directly on an existing tree. bind checks the
 * children one after another in declaration order and either returns a fully populated holder or
 * throws naming the first id it could not find.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemFunctionHeaderBinding implements ViewBinding {
  /**
   * The layout root as inflated; getRoot returns it so the whole header can be added to a
   * container or returned from an adapter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvOperateNotice1;

  @NonNull
  public final TextView tvOperateNotice2;

  @NonNull
  public final TextView tvOperateNotice3;

  @NonNull
  public final TextView tvOperateNotice4;

  @NonNull
  public final TextView tvOperateNotice5;

  @NonNull
  public final TextView tvOperateNotice6;

  @NonNull
  public final TextView tvOperateNotice7;

  @NonNull
  public final TextView tvTop;

  private ItemFunctionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvOperateNotice1, @NonNull TextView tvOperateNotice2,
      @NonNull TextView tvOperateNotice3, @NonNull TextView tvOperateNotice4,
      @NonNull TextView tvOperateNotice5, @NonNull TextView tvOperateNotice6,
      @NonNull TextView tvOperateNotice7, @NonNull TextView tvTop) {
    this.rootView = rootView;
    this.tvOperateNotice1 = tvOperateNotice1;
    this.tvOperateNotice2 = tvOperateNotice2;
    this.tvOperateNotice3 = tvOperateNotice3;
    this.tvOperateNotice4 = tvOperateNotice4;
    this.tvOperateNotice5 = tvOperateNotice5;
    this.tvOperateNotice6 = tvOperateNotice6;
    this.tvOperateNotice7 = tvOperateNotice7;
    this.tvTop = tvTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater cannot create layout params for the root, so the root's layout
    // attributes from XML are dropped; use the three-argument form when a container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_function_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order and each miss breaks out at once. For example, if notice1 to
    // notice4 are found but tv_operate_notice5 is absent, id equals tv_operate_notice5 at the
    // break, notice6, notice7 and tv_top are never searched, and the exception names
    // tv_operate_notice5.
    missingId: {
      id = R.id.tv_operate_notice1;
      TextView tvOperateNotice1 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice1 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice2;
      TextView tvOperateNotice2 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice2 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice3;
      TextView tvOperateNotice3 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice3 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice4;
      TextView tvOperateNotice4 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice4 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice5;
      TextView tvOperateNotice5 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice5 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice6;
      TextView tvOperateNotice6 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice6 == null) {
        break missingId;
      }

      id = R.id.tv_operate_notice7;
      TextView tvOperateNotice7 = ViewBindings.findChildViewById(rootView, id);
      if (tvOperateNotice7 == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed, so every public field of the result is
      // non-null.
      return new ItemFunctionHeaderBinding((ConstraintLayout) rootView, tvOperateNotice1,
          tvOperateNotice2, tvOperateNotice3, tvOperateNotice4, tvOperateNotice5, tvOperateNotice6,
          tvOperateNotice7, tvTop);
    }
    // getResourceName turns the integer id into its full resource name so the message is readable;
    // it is called only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
