/*
 * Binds activity_tips. bind looks up seven child views in a fixed order (the confirm button,
 * cancel, top bar, three text containers and the title) and builds the binding once all of them
 * are found. Any missing ID breaks out of the labeled block, and its resource name goes into a
 * NullPointerException. inflate creates the view tree from activity_tips, adds it to parent if
 * asked, and hands it to bind, whose cast needs a RelativeLayout root.
 */
package com.solsavio.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsavio.home.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of activity_tips: the rules texts and the confirm button.
 */
public final class ActivityTipsBinding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvContainer;

  @NonNull
  public final TextView tvContainer2;

  @NonNull
  public final TextView tvContainer3;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with every view already checked for null.
   */
  private ActivityTipsBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnSubmit, @NonNull LinearLayout llCancel, @NonNull RelativeLayout rlTop, @NonNull TextView tvContainer, @NonNull TextView tvContainer2, @NonNull TextView tvContainer3, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llCancel = llCancel;
    this.rlTop = rlTop;
    this.tvContainer = tvContainer;
    this.tvContainer2 = tvContainer2;
    this.tvContainer3 = tvContainer3;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; a true attachToParent adds it to parent just below,
    // so parent must not be null then.
    View root = inflater.inflate(R.layout.activity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsBinding bind(@NonNull View rootView) {
    // Records which ID is being looked up so the error path can report it.
    int id;
    missingId: {
      id = R.id.btn_submit;
      // Lookups stop at the first null, so with both tv_container and tv_title missing, only
      // tv_container is reported.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_container;
      TextView tvContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvContainer == null) {
        break missingId;
      }

      id = R.id.tv_container2;
      TextView tvContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvContainer2 == null) {
        break missingId;
      }

      id = R.id.tv_container3;
      TextView tvContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (tvContainer3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root throws a
      // ClassCastException even when all seven children are present.
      return new ActivityTipsBinding((RelativeLayout) rootView, btnSubmit, llCancel, rlTop, tvContainer, tvContainer2, tvContainer3, tvTitle);
    }
    // Only a break reaches this line; getResourceName turns the stored ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
