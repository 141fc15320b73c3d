/*
 * Binds a LinearLayout-rooted form holding eighteen required views: seven ContainsEmojiEditText
 * fields, four TextViews, six ImageViews and one LinearLayout. inflate builds the tree, optionally
 * attaches it to a parent, and hands the root to bind, which resolves every id in declaration
 * order. bind either returns a binding whose public final fields point at those views or throws a
 * NullPointerException naming the first id it could not find, so a binding never holds a null
 * view.
 */
package com.solsavio.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solsavio.common.widget.textview.ContainsEmojiEditText;

import res.R;

/**
 * Binds activity_company_submit: the agent's personal part, the enterprise part and the consent.
 */
public final class ActivityCompanySubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContainsEmojiEditText etName;

  @NonNull
  public final ContainsEmojiEditText etIdCard;

  @NonNull
  public final ContainsEmojiEditText etIdAddress;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final LinearLayout llJobOther;

  @NonNull
  public final ContainsEmojiEditText etJobOther;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final ImageView ivIdCardFront;

  @NonNull
  public final ImageView ivIdCardReverse;

  @NonNull
  public final ImageView ivIdCard;

  @NonNull
  public final ContainsEmojiEditText etCompanyName;

  @NonNull
  public final ContainsEmojiEditText etCode;

  @NonNull
  public final ContainsEmojiEditText etAddress;

  @NonNull
  public final TextView tvIndustry;

  @NonNull
  public final ImageView ivLicense;

  @NonNull
  public final ImageView ivLetter;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView btnSubmit;

  /**
   * Private, so outside code cannot build a binding with missing or mismatched views; bind passes
   * them in field order.
   */
  private ActivityCompanySubmitBinding(@NonNull LinearLayout rootView, @NonNull ContainsEmojiEditText etName, @NonNull ContainsEmojiEditText etIdCard, @NonNull ContainsEmojiEditText etIdAddress, @NonNull TextView tvOccupation, @NonNull LinearLayout llJobOther, @NonNull ContainsEmojiEditText etJobOther, @NonNull TextView tvFrom, @NonNull ImageView ivIdCardFront, @NonNull ImageView ivIdCardReverse, @NonNull ImageView ivIdCard, @NonNull ContainsEmojiEditText etCompanyName, @NonNull ContainsEmojiEditText etCode, @NonNull ContainsEmojiEditText etAddress, @NonNull TextView tvIndustry, @NonNull ImageView ivLicense, @NonNull ImageView ivLetter, @NonNull ImageView ivSelect, @NonNull TextView btnSubmit) {
    this.rootView = rootView;
    this.etName = etName;
    this.etIdCard = etIdCard;
    this.etIdAddress = etIdAddress;
    this.tvOccupation = tvOccupation;
    this.llJobOther = llJobOther;
    this.etJobOther = etJobOther;
    this.tvFrom = tvFrom;
    this.ivIdCardFront = ivIdCardFront;
    this.ivIdCardReverse = ivIdCardReverse;
    this.ivIdCard = ivIdCard;
    this.etCompanyName = etCompanyName;
    this.etCode = etCode;
    this.etAddress = etAddress;
    this.tvIndustry = tvIndustry;
    this.ivLicense = ivLicense;
    this.ivLetter = ivLetter;
    this.ivSelect = ivSelect;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanySubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanySubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root, which bind needs for its cast;
    // attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.activity_company_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanySubmitBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the view that failed;
    // for example, with et_code missing, the first eleven lookups succeed, the twelfth breaks, the
    // remaining six are skipped and the message names et_code.
    missingId: {
      id = R.id.et_name;
      // The assignment casts to the declared type, so a view with this id that is not a
      // ContainsEmojiEditText raises ClassCastException here rather than giving a null result.
      ContainsEmojiEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_id_card;
      ContainsEmojiEditText etIdCard = ViewBindings.findChildViewById(rootView, id);
      if (etIdCard == null) {
        break missingId;
      }

      id = R.id.et_id_address;
      ContainsEmojiEditText etIdAddress = ViewBindings.findChildViewById(rootView, id);
      if (etIdAddress == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      TextView tvOccupation = ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      // findViewById does not check visibility, so ll_job_other and et_job_other must exist in the
      // layout even while hidden; a GONE view still satisfies these checks.
      id = R.id.ll_job_other;
      LinearLayout llJobOther = ViewBindings.findChildViewById(rootView, id);
      if (llJobOther == null) {
        break missingId;
      }

      id = R.id.et_job_other;
      ContainsEmojiEditText etJobOther = ViewBindings.findChildViewById(rootView, id);
      if (etJobOther == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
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

      // iv_id_card is a separate id from iv_id_card_front and iv_id_card_reverse, and all three
      // must be present for the binding to be built.
      id = R.id.iv_id_card;
      ImageView ivIdCard = ViewBindings.findChildViewById(rootView, id);
      if (ivIdCard == null) {
        break missingId;
      }

      id = R.id.et_company_name;
      ContainsEmojiEditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (etCompanyName == null) {
        break missingId;
      }

      id = R.id.et_code;
      ContainsEmojiEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_address;
      ContainsEmojiEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.tv_industry;
      TextView tvIndustry = ViewBindings.findChildViewById(rootView, id);
      if (tvIndustry == null) {
        break missingId;
      }

      id = R.id.iv_license;
      ImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.iv_letter;
      ImageView ivLetter = ViewBindings.findChildViewById(rootView, id);
      if (ivLetter == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // btn_submit is read as a TextView, so a Button or any other TextView subclass in the layout
      // also passes.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is given a root that is not a LinearLayout,
      // even though all eighteen children were found.
      return new ActivityCompanySubmitBinding((LinearLayout) rootView, etName, etIdCard, etIdAddress, tvOccupation, llJobOther, etJobOther, tvFrom, ivIdCardFront, ivIdCardReverse, ivIdCard, etCompanyName, etCode, etAddress, tvIndustry, ivLicense, ivLetter, ivSelect, btnSubmit);
    }
    // Reached only by a break; getResourceName expands the int id into the full resource name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
