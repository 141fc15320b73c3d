/*
 * Collects the children of the activity_evidence_submit layout, whose root is a RelativeLayout,
 * into one object of final typed fields. inflate creates the tree and passes it to bind, which
 * looks up twenty children by id in field order and throws with the name of the first one not
 * found. One field, rlContainer, is not looked up at all but is the root itself, so rlContainer
 * and getRoot() return the same object. Four fields are declared as plain View, so callers see
 * only the View API for them.
 */
package com.solsavio.evidence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import res.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEvidenceSubmitBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Declared as View rather than a concrete widget type, so code using it must cast before calling
   * anything beyond the View API.
   */
  @NonNull
  public final View flPlay;

  @NonNull
  public final View flPreview;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFirstFrame;

  @NonNull
  public final ImageView ivFirstSrc;

  @NonNull
  public final ImageView ivHideTips;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final View llShow;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final View rlAddPic;

  /**
   * Not found by id: bind fills it with the root view, so it is the same object held in rootView.
   */
  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGetTime;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  /**
   * Private, so only bind creates instances. It receives the root twice, once as rootView and once
   * as rlContainer.
   */
  private ActivityEvidenceSubmitBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnSubmit, @NonNull View flPlay, @NonNull View flPreview,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFirstFrame, @NonNull ImageView ivFirstSrc,
      @NonNull ImageView ivHideTips, @NonNull LinearLayout llCancel, @NonNull LinearLayout llPlay,
      @NonNull View llShow, @NonNull LinearLayout llTips, @NonNull NestedScrollView nsvContainer,
      @NonNull View rlAddPic, @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvAddress, @NonNull TextView tvCount, @NonNull TextView tvGetTime,
      @NonNull TextView tvLabel, @NonNull TextView tvName, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.flPlay = flPlay;
    this.flPreview = flPreview;
    this.ivEdit = ivEdit;
    this.ivFirstFrame = ivFirstFrame;
    this.ivFirstSrc = ivFirstSrc;
    this.ivHideTips = ivHideTips;
    this.llCancel = llCancel;
    this.llPlay = llPlay;
    this.llShow = llShow;
    this.llTips = llTips;
    this.nsvContainer = nsvContainer;
    this.rlAddPic = rlAddPic;
    this.rlContainer = rlContainer;
    this.rlTop = rlTop;
    this.tvAddress = tvAddress;
    this.tvCount = tvCount;
    this.tvGetTime = tvGetTime;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  /**
   * Returns the same RelativeLayout that bind also stored in rlContainer.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEvidenceSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the result has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvidenceSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params only. The root is attached in the next
    // step, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_evidence_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvidenceSubmitBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a failure reports the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block, bypassing the constructor, to the throw
    // at the end. Reaching the return requires all twenty lookups to succeed.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.fl_play;
      View flPlay = ViewBindings.findChildViewById(rootView, id);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.fl_preview;
      View flPreview = ViewBindings.findChildViewById(rootView, id);
      if (flPreview == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_first_frame;
      ImageView ivFirstFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstFrame == null) {
        break missingId;
      }

      id = R.id.iv_first_src;
      ImageView ivFirstSrc = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstSrc == null) {
        break missingId;
      }

      id = R.id.iv_hide_tips;
      ImageView ivHideTips = ViewBindings.findChildViewById(rootView, id);
      if (ivHideTips == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_play;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.ll_show;
      View llShow = ViewBindings.findChildViewById(rootView, id);
      if (llShow == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.nsv_container;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.rl_add_pic;
      View rlAddPic = ViewBindings.findChildViewById(rootView, id);
      if (rlAddPic == null) {
        break missingId;
      }

      // The root is cast here, between lookups. A root that is not a RelativeLayout therefore
      // throws ClassCastException before rl_top and later ids are checked, while a missing earlier
      // view is still reported first.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_get_time;
      TextView tvGetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGetTime == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // The root is cast again for rootView. Since it already passed the cast above, this one
      // cannot fail.
      return new ActivityEvidenceSubmitBinding((RelativeLayout) rootView, btnSubmit, flPlay,
          flPreview, ivEdit, ivFirstFrame, ivFirstSrc, ivHideTips, llCancel, llPlay, llShow, llTips,
          nsvContainer, rlAddPic, rlContainer, rlTop, tvAddress, tvCount, tvGetTime, tvLabel,
          tvName, tvSize);
    }
    // For example, if every view up to rl_top is found but tv_address is missing, id holds
    // R.id.tv_address here and the NullPointerException message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
