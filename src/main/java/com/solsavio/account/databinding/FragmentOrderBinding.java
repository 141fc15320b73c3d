/*
 * Gives callers typed access to the single list in the order fragment layout. An inflate overload
 * builds the tree and passes its root to bind, which finds xrv_order and constructs the binding
 * only if it exists. The instance holds only final references.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import account.R;

/**
 * Binds the fragment_order layout. Its root must be a FrameLayout, because bind casts to it.
 */
public final class FragmentOrderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XRecyclerView xrvOrder;

  private FragmentOrderBinding(@NonNull FrameLayout rootView, @NonNull XRecyclerView xrvOrder) {
    this.rootView = rootView;
    this.xrvOrder = xrvOrder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attach: the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind sees this layout's root; a true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderBinding bind(@NonNull View rootView) {
    int id;
    // With one required view, a break always leaves id at xrv_order, so that is the only name ever
    // reported.
    missingId: {
      id = R.id.xrv_order;
      XRecyclerView xrvOrder = ViewBindings.findChildViewById(rootView, id);
      if (xrvOrder == null) {
        break missingId;
      }

      return new FragmentOrderBinding((FrameLayout) rootView, xrvOrder);
    }
    // Turns the missing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
