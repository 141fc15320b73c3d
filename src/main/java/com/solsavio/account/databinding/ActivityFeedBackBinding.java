/*
 * Binds the feedback layout to typed references. inflate builds the view tree from
 * R.layout.activity_feed_back and hands its root to bind, which looks up nine required child views
 * by ID and passes them, with the root, to the private constructor. bind can also be called on its
 * own for a tree inflated elsewhere. Once an instance exists every public field is final and
 * non-null, so callers read them directly, and getRoot returns the LinearLayout to show as the
 * screen's content.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solsavio.common.widget.textview.ContainsEmojiEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * Instances come only from bind, so a missing view fails there at once rather than later as a null
 * field.
 */
public final class ActivityFeedBackBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which meets the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Typed as ContainsEmojiEditText, so the element with ID et_describe must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ContainsEmojiEditText etDescribe;

  @NonNull
  public final RadioButton tbAuthentication;

  @NonNull
  public final RadioButton tbSubmit;

  @NonNull
  public final RadioButton tbUse;

  @NonNull
  public final RadioGroup tgGroup;

  @NonNull
  public final TextView tvFontSize;

  @NonNull
  public final TextView tvHotPhone;

  @NonNull
  public final TextView tvWorkTimeContent;

  private ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull ContainsEmojiEditText etDescribe, @NonNull RadioButton tbAuthentication,
      @NonNull RadioButton tbSubmit, @NonNull RadioButton tbUse, @NonNull RadioGroup tgGroup,
      @NonNull TextView tvFontSize, @NonNull TextView tvHotPhone,
      @NonNull TextView tvWorkTimeContent) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDescribe = etDescribe;
    this.tbAuthentication = tbAuthentication;
    this.tbSubmit = tbSubmit;
    this.tbUse = tbUse;
    this.tgGroup = tgGroup;
    this.tvFontSize = tvFontSize;
    this.tvHotPhone = tvHotPhone;
    this.tvWorkTimeContent = tvWorkTimeContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot is false because attaching, when asked for, is done by hand below, and with
    // attachToParent true a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // The checks run in field order, and the first absent view ends the block with id still
    // holding its ID. For example, if btn_submit exists but et_describe does not, id is
    // R.id.et_describe and no later lookup runs.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_describe;
      ContainsEmojiEditText etDescribe = ViewBindings.findChildViewById(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.tb_authentication;
      RadioButton tbAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (tbAuthentication == null) {
        break missingId;
      }

      id = R.id.tb_submit;
      RadioButton tbSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tbSubmit == null) {
        break missingId;
      }

      id = R.id.tb_use;
      RadioButton tbUse = ViewBindings.findChildViewById(rootView, id);
      if (tbUse == null) {
        break missingId;
      }

      id = R.id.tg_group;
      RadioGroup tgGroup = ViewBindings.findChildViewById(rootView, id);
      if (tgGroup == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_hot_phone;
      TextView tvHotPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvHotPhone == null) {
        break missingId;
      }

      id = R.id.tv_work_time_content;
      TextView tvWorkTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTimeContent == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityFeedBackBinding((LinearLayout) rootView, btnSubmit, etDescribe,
          tbAuthentication, tbSubmit, tbUse, tgGroup, tvFontSize, tvHotPhone, tvWorkTimeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
