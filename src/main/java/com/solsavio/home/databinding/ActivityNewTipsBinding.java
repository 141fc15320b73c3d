/*
 * Binds the activity_new_tips layout to typed fields. inflate inflates the layout and hands the
 * root to bind, which looks up nineteen child views by ID in a fixed order and passes them with
 * the root to the private constructor. The first ID not found ends the lookups through a labeled
 * break, and its resource name goes into a NullPointerException, so a layout missing any of these
 * views fails when it is bound rather than on first use. The root is cast to LinearLayout, so the
 * layout's top element must be a LinearLayout.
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
 * Holds the views of activity_new_tips: billing rules, points and minutes left, hints and the confirm button.
 */
public final class ActivityNewTipsBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llHint1;

  @NonNull
  public final LinearLayout llHint2;

  @NonNull
  public final LinearLayout llHint3;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvContainer;

  @NonNull
  public final TextView tvContainer2;

  @NonNull
  public final TextView tvCount1;

  @NonNull
  public final TextView tvCount2;

  @NonNull
  public final TextView tvHint0;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  @NonNull
  public final TextView tvHint3;

  @NonNull
  public final TextView tvOperationDesc;

  @NonNull
  public final TextView tvResidualIntegral;

  @NonNull
  public final TextView tvResidualTotalTime;

  @NonNull
  public final TextView tvTipsName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, and only after every lookup has returned non-null, so no
   * field of a constructed binding is null.
   */
  private ActivityNewTipsBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit, @NonNull LinearLayout llCancel, @NonNull LinearLayout llHint1, @NonNull LinearLayout llHint2, @NonNull LinearLayout llHint3, @NonNull RelativeLayout rlTop, @NonNull TextView tvContainer, @NonNull TextView tvContainer2, @NonNull TextView tvCount1, @NonNull TextView tvCount2, @NonNull TextView tvHint0, @NonNull TextView tvHint1, @NonNull TextView tvHint2, @NonNull TextView tvHint3, @NonNull TextView tvOperationDesc, @NonNull TextView tvResidualIntegral, @NonNull TextView tvResidualTotalTime, @NonNull TextView tvTipsName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.llCancel = llCancel;
    this.llHint1 = llHint1;
    this.llHint2 = llHint2;
    this.llHint3 = llHint3;
    this.rlTop = rlTop;
    this.tvContainer = tvContainer;
    this.tvContainer2 = tvContainer2;
    this.tvCount1 = tvCount1;
    this.tvCount2 = tvCount2;
    this.tvHint0 = tvHint0;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
    this.tvHint3 = tvHint3;
    this.tvOperationDesc = tvOperationDesc;
    this.tvResidualIntegral = tvResidualIntegral;
    this.tvResidualTotalTime = tvResidualTotalTime;
    this.tvTipsName = tvTipsName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to the three-argument form with no parent and no attaching, so the root gets no
   * layout params from a container.
   */
  @NonNull
  public static ActivityNewTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here; passing parent lets the inflater build layout
    // params for the root from it, and attaching, if asked for, is done by the addView just below,
    // before bind runs.
    View root = inflater.inflate(R.layout.activity_new_tips, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewTipsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break the error path knows which view was
    // missing.
    int id;
    // Leaving this block by break means a lookup failed; only a complete set of views reaches the
    // return inside it.
    missingId: {
      id = R.id.btn_submit;
      // findChildViewById searches the views below rootView; a null result breaks out at once, so
      // the remaining IDs are not looked up.
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_hint1;
      LinearLayout llHint1 = ViewBindings.findChildViewById(rootView, id);
      if (llHint1 == null) {
        break missingId;
      }

      id = R.id.ll_hint2;
      LinearLayout llHint2 = ViewBindings.findChildViewById(rootView, id);
      if (llHint2 == null) {
        break missingId;
      }

      id = R.id.ll_hint3;
      LinearLayout llHint3 = ViewBindings.findChildViewById(rootView, id);
      if (llHint3 == null) {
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

      id = R.id.tv_count1;
      TextView tvCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount1 == null) {
        break missingId;
      }

      id = R.id.tv_count2;
      TextView tvCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCount2 == null) {
        break missingId;
      }

      id = R.id.tv_hint0;
      TextView tvHint0 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint0 == null) {
        break missingId;
      }

      id = R.id.tv_hint1;
      TextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      // For example, if tv_hint2 is missing, id still holds R.id.tv_hint2 when control jumps to
      // the throw, and the lookups from tv_hint3 to tv_title are skipped.
      id = R.id.tv_hint2;
      TextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      id = R.id.tv_hint3;
      TextView tvHint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint3 == null) {
        break missingId;
      }

      id = R.id.tv_operation_desc;
      TextView tvOperationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationDesc == null) {
        break missingId;
      }

      id = R.id.tv_residual_integral;
      TextView tvResidualIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvResidualIntegral == null) {
        break missingId;
      }

      id = R.id.tv_residual_total_time;
      TextView tvResidualTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvResidualTotalTime == null) {
        break missingId;
      }

      id = R.id.tv_tips_name;
      TextView tvTipsName = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root fails here with a
      // ClassCastException even when all nineteen children exist.
      return new ActivityNewTipsBinding((LinearLayout) rootView, btnSubmit, llCancel, llHint1, llHint2, llHint3, rlTop, tvContainer, tvContainer2, tvCount1, tvCount2, tvHint0, tvHint1, tvHint2, tvHint3, tvOperationDesc, tvResidualIntegral, tvResidualTotalTime, tvTipsName, tvTitle);
    }
    // Reached only through a break; getResourceName turns the stored ID into its full resource
    // name for the message, for example one ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
