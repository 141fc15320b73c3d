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

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Holds the feedback layout's views, looked up once. Every field is non-null after bind returns,
 * because bind throws instead of returning a partial binding.
 */
public final class ActivityFeedBackBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  @l0_2
  public final Button btnSubmit;

  @l0_2
  public final ContainsEmojiEditText etDescribe;

  @l0_2
  public final RadioButton tbAuthentication;

  @l0_2
  public final RadioButton tbSubmit;

  @l0_2
  public final RadioButton tbUse;

  @l0_2
  public final RadioGroup tgGroup;

  @l0_2
  public final TextView tvFontSize;

  @l0_2
  public final TextView tvHotPhone;

  @l0_2
  public final TextView tvWorkTimeContent;

  private ActivityFeedBackBinding(@l0_2 LinearLayout rootView, @l0_2 Button btnSubmit,
      @l0_2 ContainsEmojiEditText etDescribe, @l0_2 RadioButton tbAuthentication,
      @l0_2 RadioButton tbSubmit, @l0_2 RadioButton tbUse, @l0_2 RadioGroup tgGroup,
      @l0_2 TextView tvFontSize, @l0_2 TextView tvHotPhone,
      @l0_2 TextView tvWorkTimeContent) {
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
  @l0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityFeedBackBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityFeedBackBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the returned view is the layout's own root, which bind needs.
    // Inflating with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ActivityFeedBackBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Checks run in field order, so when several views are missing only the first one reached here
    // is reported.
    missingId: {
      id = R.id.btn_submit;
      Button btnSubmit = d_2.a(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_describe;
      ContainsEmojiEditText etDescribe = d_2.a(rootView, id);
      if (etDescribe == null) {
        break missingId;
      }

      id = R.id.tb_authentication;
      RadioButton tbAuthentication = d_2.a(rootView, id);
      if (tbAuthentication == null) {
        break missingId;
      }

      id = R.id.tb_submit;
      RadioButton tbSubmit = d_2.a(rootView, id);
      if (tbSubmit == null) {
        break missingId;
      }

      id = R.id.tb_use;
      RadioButton tbUse = d_2.a(rootView, id);
      if (tbUse == null) {
        break missingId;
      }

      id = R.id.tg_group;
      RadioGroup tgGroup = d_2.a(rootView, id);
      if (tgGroup == null) {
        break missingId;
      }

      id = R.id.tv_font_size;
      TextView tvFontSize = d_2.a(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = R.id.tv_hot_phone;
      TextView tvHotPhone = d_2.a(rootView, id);
      if (tvHotPhone == null) {
        break missingId;
      }

      id = R.id.tv_work_time_content;
      TextView tvWorkTimeContent = d_2.a(rootView, id);
      if (tvWorkTimeContent == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException.
      return new ActivityFeedBackBinding((LinearLayout) rootView, btnSubmit, etDescribe,
          tbAuthentication, tbSubmit, tbUse, tgGroup, tvFontSize, tvHotPhone, tvWorkTimeContent);
    }
    // id still holds the value set just before the break, so the message names the absent view,
    // e.g. "Missing required view with ID: <package>:id/et_describe".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
