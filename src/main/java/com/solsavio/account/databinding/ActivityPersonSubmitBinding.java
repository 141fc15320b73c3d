/*
 * Binds the person-submission form layout to a holder of twenty required views: four
 * ContainsEmojiEditText inputs, four ImageViews, seven LinearLayout containers, three TextViews, a
 * submit TextView and a plain View. inflate turns R.layout.activity_person_submit into a tree,
 * attaches it if asked, and passes the root to bind. bind looks up every child by ID in field
 * order and builds the holder only when all are found. Any absent view stops the lookups with a
 * NullPointerException carrying that view's resource name, so code using the fields never checks
 * them for null.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsavio.common.widget.textview.ContainsEmojiEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

/**
 * All state is the final references set once by the constructor; the class adds no behaviour
 * beyond the lookups and getRoot.
 */
public final class ActivityPersonSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as TextView, unlike the Button of the feedback binding, so a Button or a plain
   * TextView with ID btn_submit both satisfy bind.
   */
  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ContainsEmojiEditText etIdAddress;

  @NonNull
  public final ContainsEmojiEditText etIdCard;

  @NonNull
  public final ContainsEmojiEditText etJobOther;

  @NonNull
  public final ContainsEmojiEditText etName;

  @NonNull
  public final ImageView ivIdCard;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardReverse;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Typed as plain View, so the element with ID lineJobOthers can be of any view class; unlike the
   * other IDs, its ID is camel-case.
   */
  @NonNull
  public final View lineJobOthers;

  @NonNull
  public final LinearLayout llFrom;

  @NonNull
  public final LinearLayout llIdAddress;

  @NonNull
  public final LinearLayout llIdCard;

  @NonNull
  public final LinearLayout llIdCardFront;

  @NonNull
  public final LinearLayout llIdCardReverse;

  @NonNull
  public final LinearLayout llJobOther;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvTips;

  /**
   * The parameter order must match the constructor call at the end of bind exactly. Several
   * parameters share a type, such as the four ContainsEmojiEditText ones, so a swap would compile
   * but bind the wrong views.
   */
  private ActivityPersonSubmitBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSubmit,
      @NonNull ContainsEmojiEditText etIdAddress, @NonNull ContainsEmojiEditText etIdCard,
      @NonNull ContainsEmojiEditText etJobOther, @NonNull ContainsEmojiEditText etName,
      @NonNull ImageView ivIdCard, @NonNull ImageView ivIdCardFront,
      @NonNull ImageView ivIdCardReverse, @NonNull ImageView ivSelect, @NonNull View lineJobOthers,
      @NonNull LinearLayout llFrom, @NonNull LinearLayout llIdAddress,
      @NonNull LinearLayout llIdCard, @NonNull LinearLayout llIdCardFront,
      @NonNull LinearLayout llIdCardReverse, @NonNull LinearLayout llJobOther,
      @NonNull LinearLayout llSelect, @NonNull TextView tvFrom, @NonNull TextView tvOccupation,
      @NonNull TextView tvTips) {
    // Each field is assigned exactly once here; being final, none can be rebound, though the views
    // themselves stay mutable.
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout parameters and no
    // attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only shapes the root's layout parameters here and the explicit
    // addView does the attaching. Calling with attachToParent true and a null parent throws at
    // that call.
    View root = inflater.inflate(R.layout.activity_person_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonSubmitBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its resource name.
    int id;
    // The lookups follow field order and stop at the first miss. For example, if the layout lacks
    // both ll_from and tv_tips, id is left at R.id.ll_from and only that name reaches the
    // exception.
    missingId: {
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_id_address;
      ContainsEmojiEditText etIdAddress = ViewBindings.findChildViewById(rootView, id);
      if (etIdAddress == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      ContainsEmojiEditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_job_other;
      ContainsEmojiEditText etJobOther = ViewBindings.findChildViewById(rootView, id);
      if (etJobOther == null) {
        break missingId;
      }

      id = R.id.et_name;
      ContainsEmojiEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_id_card;
      ImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.iv_id_card_front;
      ImageView ivIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardFront == null) {
        break missingId;
      }

      id = R.id.iv_id_card_reverse;
      ImageView ivIdCardReverse = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCardReverse == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // With the plain View type, this lookup fails only when no view has the ID, never on a type
      // mismatch.
      id = R.id.lineJobOthers;
      View lineJobOthers = ViewBindings.findChildViewById(rootView, id);
      if (lineJobOthers == null) {
        break missingId;
      }

      id = R.id.ll_from;
      LinearLayout llFrom = ViewBindings.findChildViewById(rootView, id);
      if (llFrom == null) {
        break missingId;
      }

      id = R.id.ll_id_address;
      LinearLayout llIdAddress = ViewBindings.findChildViewById(rootView, id);
      if (llIdAddress == null) {
        break missingId;
      }

      id = R.id.ll_id_card;
      LinearLayout llIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llIdCard == null) {
        break missingId;
      }

      id = R.id.ll_id_card_front;
      LinearLayout llIdCardFront = ViewBindings.findChildViewById(rootView, id);
      if (llIdCardFront == null) {
        break missingId;
      }

      id = R.id.ll_id_card_reverse;
      LinearLayout llIdCardReverse = ViewBindings.findChildViewById(rootView, id);
      if (llIdCardReverse == null) {
        break missingId;
      }

      id = R.id.ll_job_other;
      LinearLayout llJobOther = ViewBindings.findChildViewById(rootView, id);
      if (llJobOther == null) {
        break missingId;
      }

      id = R.id.ll_select;
      LinearLayout llSelect = ViewBindings.findChildViewById(rootView, id);
      if (llSelect == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the cast also requires the root element to
      // be a LinearLayout.
      return new ActivityPersonSubmitBinding((LinearLayout) rootView, btnSubmit, etIdAddress,
          etIdCard, etJobOther, etName, ivIdCard, ivIdCardFront, ivIdCardReverse, ivSelect,
          lineJobOthers, llFrom, llIdAddress, llIdCard, llIdCardFront, llIdCardReverse, llJobOther,
          llSelect, tvFrom, tvOccupation, tvTips);
    }
    // getResourceName gives the full package:type/entry name for the failed ID, so the message
    // points straight at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
