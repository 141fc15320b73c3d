/*
 * Binds a layout with a LinearLayout root to an IndicatorLayout, a LinearLayout, a TextView and a
 * ViewPager. inflate builds the tree from R.layout.fragment_evidence_page. bind finds the four
 * views in the order ilTitle, llSearch, tvSearch, vpPage. Every lookup starts from the root, so a
 * child nested inside another bound view is still found by its own id. An absent view stops
 * binding with a NullPointerException that names it.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.solsavio.common.widget.indicator.IndicatorLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.fragment_evidence_page: the search bar, the sub-tabs and their pages.
 */
public final class FragmentEvidencePageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IndicatorLayout ilTitle;

  /**
   * Stored as a plain LinearLayout; its children are not bound through it.
   */
  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final ViewPager vpPage;

  /**
   * Receives the four views bind found; each is non-null by the time this runs.
   */
  private FragmentEvidencePageBinding(@NonNull LinearLayout rootView, @NonNull IndicatorLayout ilTitle, @NonNull LinearLayout llSearch, @NonNull TextView tvSearch, @NonNull ViewPager vpPage) {
    this.rootView = rootView;
    this.ilTitle = ilTitle;
    this.llSearch = llSearch;
    this.tvSearch = tvSearch;
    this.vpPage = vpPage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvidencePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvidencePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root rather than parent.
    View root = inflater.inflate(R.layout.fragment_evidence_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The first id in lookup order that is absent is the one reported; later ids are not checked.
   */
  @NonNull
  public static FragmentEvidencePageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.il_title;
      IndicatorLayout ilTitle = ViewBindings.findChildViewById(rootView, id);
      if (ilTitle == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // tv_search is searched from the root like the rest, so it is found whether or not it lies
      // inside llSearch.
      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.vp_page;
      ViewPager vpPage = ViewBindings.findChildViewById(rootView, id);
      if (vpPage == null) {
        break missingId;
      }

      // Throws ClassCastException instead of returning if the root of fragment_evidence_page is
      // not a LinearLayout.
      return new FragmentEvidencePageBinding((LinearLayout) rootView, ilTitle, llSearch, tvSearch, vpPage);
    }
    // Example: if only vp_page is absent, three lookups succeed, id becomes R.id.vp_page, and the
    // message names vp_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
