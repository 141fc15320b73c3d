/*
 * Binds a layout with a LinearLayout root to an EditText, a TextView and an XRecyclerView. The
 * layout and ids come from the imported res.R class, so the resource named in inflate and the ids
 * used in bind must both exist there. inflate produces the tree from
 * R.layout.activity_list_search. bind turns that tree into a binding, or fails with the name of
 * the first missing view.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solsavio.common.widget.xrecyclerview.XRecyclerView;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.activity_list_search: the search box and the result list.
 */
public final class ActivityListSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final XRecyclerView xrvList;

  /**
   * All three views are required; bind never reaches this constructor with a null argument.
   */
  private ActivityListSearchBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etSearch,
      @NonNull TextView tvSearch,
      @NonNull XRecyclerView xrvList) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.tvSearch = tvSearch;
    this.xrvList = xrvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_search, parent, false);
    // Attaching after inflation keeps the return value pointing at the LinearLayout root; a null
    // parent with attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order etSearch, tvSearch, xrvList, which decides which id the error names
   * when more than one is absent.
   */
  @NonNull
  public static ActivityListSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.xrv_list;
      // The generic lookup takes XRecyclerView from the assignment, so a view with this id of
      // another class fails with ClassCastException rather than the missing-view error.
      XRecyclerView xrvList = ViewBindings.findChildViewById(rootView, id);
      if (xrvList == null) {
        break missingId;
      }

      return new ActivityListSearchBinding((LinearLayout) rootView, etSearch, tvSearch, xrvList);
    }
    // getResourceName yields the full package:type/entry name of the id that failed, which is what
    // the message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
