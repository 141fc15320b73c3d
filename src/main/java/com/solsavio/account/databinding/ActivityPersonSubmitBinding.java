package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.common.widget.textview.ContainsEmojiEditText;

import d.l0_2;
import d.n0_2;

import t2.c_2;
import t2.d_2;

import res.R;

/**
 * Holds the person submit form's 20 views plus the root. bind fails unless every one of them is
 * present in the layout.
 */
public final class ActivityPersonSubmitBinding implements c_2 {
  @l0_2
  private final LinearLayout rootView;

  /**
   * btn_submit here is a TextView, while the feedback layout's btn_submit is a Button. Code shared
   * between the two screens can only rely on TextView members.
   */
  @l0_2
  public final TextView btnSubmit;

  @l0_2
  public final ContainsEmojiEditText etIdAddress;

  @l0_2
  public final ContainsEmojiEditText etIdCard;

  @l0_2
  public final ContainsEmojiEditText etJobOther;

  @l0_2
  public final ContainsEmojiEditText etName;

  @l0_2
  public final ImageView ivIdCard;

  @l0_2
  public final ImageView ivIdCardFront;

  @l0_2
  public final ImageView ivIdCardReverse;

  @l0_2
  public final ImageView ivSelect;

  /**
   * A plain View, so only View members are available on it.
   */
  @l0_2
  public final View lineJobOthers;

  @l0_2
  public final LinearLayout llFrom;

  @l0_2
  public final LinearLayout llIdAddress;

  @l0_2
  public final LinearLayout llIdCard;

  @l0_2
  public final LinearLayout llIdCardFront;

  @l0_2
  public final LinearLayout llIdCardReverse;

  @l0_2
  public final LinearLayout llJobOther;

  @l0_2
  public final LinearLayout llSelect;

  @l0_2
  public final TextView tvFrom;

  @l0_2
  public final TextView tvOccupation;

  @l0_2
  public final TextView tvTips;

  private ActivityPersonSubmitBinding(@l0_2 LinearLayout rootView, @l0_2 TextView btnSubmit,
      @l0_2 ContainsEmojiEditText etIdAddress, @l0_2 ContainsEmojiEditText etIdCard,
      @l0_2 ContainsEmojiEditText etJobOther, @l0_2 ContainsEmojiEditText etName,
      @l0_2 ImageView ivIdCard, @l0_2 ImageView ivIdCardFront,
      @l0_2 ImageView ivIdCardReverse, @l0_2 ImageView ivSelect, @l0_2 View lineJobOthers,
      @l0_2 LinearLayout llFrom, @l0_2 LinearLayout llIdAddress,
      @l0_2 LinearLayout llIdCard, @l0_2 LinearLayout llIdCardFront,
      @l0_2 LinearLayout llIdCardReverse, @l0_2 LinearLayout llJobOther,
      @l0_2 LinearLayout llSelect, @l0_2 TextView tvFrom, @l0_2 TextView tvOccupation,
      @l0_2 TextView tvTips) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etIdAddress = etIdAddress;
    this.etIdCard = etIdCard;
    this.etJobOther = etJobOther;
    this.etName = etName;
    this.ivIdCard = ivIdCard;
    this.ivIdCardFront = ivIdCardFront;
    this.ivIdCardReverse = ivIdCardReverse;
    this.ivSelect = ivSelect;
    this.lineJobOthers = lineJobOthers;
    this.llFrom = llFrom;
    this.llIdAddress = llIdAddress;
    this.llIdCard = llIdCard;
    this.llIdCardFront = llIdCardFront;
    this.llIdCardReverse = llIdCardReverse;
    this.llJobOther = llJobOther;
    this.llSelect = llSelect;
    this.tvFrom = tvFrom;
    this.tvOccupation = tvOccupation;
    this.tvTips = tvTips;
  }

  @Override
  @l0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @l0_2
  public static ActivityPersonSubmitBinding inflate(@l0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @l0_2
  public static ActivityPersonSubmitBinding inflate(@l0_2 LayoutInflater inflater,
      @n0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so bind receives this layout's root and not the parent.
    View root = inflater.inflate(R.layout.activity_person_submit, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @l0_2
  public static ActivityPersonSubmitBinding bind(@l0_2 View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // Twenty lookups run in field order. The first null ends the block, and later ones are
    // skipped.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = d_2.a(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_id_address;
      ContainsEmojiEditText etIdAddress = d_2.a(rootView, id);
      if (etIdAddress == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      ContainsEmojiEditText etIdCard = d_2.a(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_job_other;
      ContainsEmojiEditText etJobOther = d_2.a(rootView, id);
      if (etJobOther == null) {
        break missingId;
      }

      id = R.id.et_name;
      ContainsEmojiEditText etName = d_2.a(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_id_card;
      ImageView ivIdCard = d_2.a(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.iv_id_card_front;
      ImageView ivIdCardFront = d_2.a(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.iv_id_card_reverse;
      ImageView ivIdCardReverse = d_2.a(rootView, id);
      if (ivIdCardReverse == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = d_2.a(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // This id is spelled lineJobOthers, unlike the underscored ids around it. Renaming it in the
      // layout means changing this line too.
      id = R.id.lineJobOthers;
      View lineJobOthers = d_2.a(rootView, id);
      if (lineJobOthers == null) {
        break missingId;
      }

      id = R.id.ll_from;
      LinearLayout llFrom = d_2.a(rootView, id);
      if (llFrom == null) {
        break missingId;
      }

      id = R.id.ll_id_address;
      LinearLayout llIdAddress = d_2.a(rootView, id);
      if (llIdAddress == null) {
        break missingId;
      }

      id = R.id.ll_id_card;
      LinearLayout llIdCard = d_2.a(rootView, id);
      if (llIdCard == null) {
        break missingId;
      }

      id = R.id.ll_id_card_front;
      LinearLayout llIdCardFront = d_2.a(rootView, id);
      if (llIdCardFront == null) {
        break missingId;
      }

      id = R.id.ll_id_card_reverse;
      LinearLayout llIdCardReverse = d_2.a(rootView, id);
      if (llIdCardReverse == null) {
        break missingId;
      }

      id = R.id.ll_job_other;
      LinearLayout llJobOther = d_2.a(rootView, id);
      if (llJobOther == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = d_2.a(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = d_2.a(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      TextView tvOccupation = d_2.a(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = d_2.a(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Arguments follow the field order. Swapping two of the same type, such as two of the ll
      // layouts, would still compile but bind the wrong views.
      return new ActivityPersonSubmitBinding((LinearLayout) rootView, btnSubmit, etIdAddress,
          etIdCard, etJobOther, etName, ivIdCard, ivIdCardFront, ivIdCardReverse, ivSelect,
          lineJobOthers, llFrom, llIdAddress, llIdCard, llIdCardFront, llIdCardReverse, llJobOther,
          llSelect, tvFrom, tvOccupation, tvTips);
    }
    // id holds the last id assigned before the break. A missing tv_tips gives "Missing required
    // view with ID: <package>:id/tv_tips".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
