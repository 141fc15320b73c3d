/*
 * Shows the charge for an evidence capture and lets the user either pay or go top up. Each of
 * updateDuration, updateCount and updateFileCount works out the balance left after the charge,
 * fills in the amount and description text, and then calls updatePayState. updatePayState sets the
 * button's label and click handler depending on whether that remaining balance is negative. A pay
 * tap notifies the listener and then closes the popup. A recharge tap shows a toast, shows a
 * dialog for sub-accounts, or opens the recharge screen.
 */
package app.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;

import com.solsavio.base.utils.AppFlags;
import com.solsavio.base.utils.ToastUtil;
import com.solsavio.common.base.BasePopupWindow;
import com.solsavio.common.model.FrontPlatformInfoBasicInfoModel;
import com.solsavio.common.model.MainInfoModel;
import com.solsavio.common.utils.MoneyFormatter;
import com.solsavio.common.utils.helper.AccountHelper;
import com.solsavio.common.utils.helper.ConfigHelper;
import com.solsavio.pay.databinding.ViewPopupPayBinding;
import com.solsavio.pay.model.BalanceModel;

import dialog.MessageDialog;

import paylistener.OnPayPopupListener;

import payment.R;

@SuppressLint("SetTextI18n")
public class PayPopup extends BasePopupWindow<ViewPopupPayBinding> {
    public PayPopup(@NonNull Activity activity) {
        super(activity, true);
        initViews();
    }

    /**
     * The listener is public and is also set through setListener. While it is null, tapping pay
     * only closes the popup.
     */
    public OnPayPopupListener listener;


    /**
     * A money value of zero or more means the balance covers the charge, so the button pays;
     * isOnlyHint only changes its label. A negative value shows the status line and turns the
     * button into recharge. Handlers are replaced on each call, so the latest call decides what a
     * tap does.
     */
    public final void updatePayState(double money, boolean isOnlyHint) {
        binding.tvBalance.setText("( 余额: " + AccountHelper.getFormattedBalance() + ")");
        if (money >= 0) {
            binding.tvStatus.setVisibility(View.GONE);
            binding.tvPay.setText(isOnlyHint ? "好的" : "立即支付");
            binding.tvPay.setOnClickListener(this::onPayClick);
        } else {
            binding.tvStatus.setVisibility(View.VISIBLE);
            binding.tvPay.setText("前往充值");
            binding.tvPay.setOnClickListener(this::onRechargeClick);
        }
        binding.ivClose.setOnClickListener(this::onCloseClick);
    }

    /**
     * The listener is called before dismiss, so it runs while the popup is still showing.
     */
    private void onPayClick(View view) {
        if (listener != null)
            listener.onPay();
        dismiss();
    }


    private void onRechargeClick(View v) {
        // No payment config and no flag: recharging is only possible on the PC platform
        if (ConfigHelper.getPayWechatModel() == null && !AppFlags.isEnabled()) {
            if (getActivity() != null) {
                FrontPlatformInfoBasicInfoModel platformInfoBasicInfoModel = ConfigHelper.getBasicInfo();
                // A missing basic-info model or an empty platform name falls back to a fixed
                // generic message without the platform's name.
                if (platformInfoBasicInfoModel == null || TextUtils.isEmpty(platformInfoBasicInfoModel.platformName)) {
                    ToastUtil.show("目前不支持Android充值，请前往【对应公证处区块链存证平台】pc端进行充值。", getActivity());
                } else {
                    ToastUtil.show("目前不支持Android充值，请前往【" + platformInfoBasicInfoModel.platformName + "】pc端进行充值。\nhttps://www.platform.example", getActivity());
                }
            }
        } else if (AccountHelper.isSubAccount()) {
            if (getActivity() != null) {
                MainInfoModel userInfoModel = AccountHelper.getMainInfo();
                // When the main info is absent, "--" is shown in place of the parent account's
                // phone.
                String phone = userInfoModel != null ? userInfoModel.getParentPhone() : "--";
                String msg = "请联系企业/组织主账号管理员进行充值。" + "\n" + "联系电话:" + phone;

                // Highlight the phone number
                int startIndex = msg.indexOf(phone);
                // The phone is appended to msg, so indexOf finds it and the span covers exactly
                // its characters.
                int endIndex = startIndex + phone.length();

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.blue_1e2b8e)),
                        startIndex,
                        endIndex,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                MessageDialog.create(getActivity())
                        .setParams("积分充值",
                                spannableStringBuilder,
                                "好的").show();
            }
        } else {
            ARouter.getInstance().build("/account/RechargeActivity").navigation();
        }
        // Every branch ends here, so the popup closes even when no activity is available.
        dismiss();
    }


    private void onCloseClick(View view) {
        dismiss();
    }


    /**
     * The charge is moneyInt, and money is the balance minus it. inspectTime is split into minutes
     * and seconds. For example, 125 gives "2分钟5秒", 120 gives "2分钟" and 45 gives "45秒".
     */
    public void updateDuration(int duration, long inspectTime, int moneyInt, String financialInspectType) {
        double balance = AccountHelper.getBalance();
        double money = MoneyFormatter.subtract(balance, moneyInt);

        long inspectTimeLong = (long) inspectTime;

        long minute = inspectTimeLong / 60;
        long sencond = inspectTimeLong % 60;

        String durationStr;

        if (minute == 0) {
            durationStr = sencond + "秒";
        } else if (sencond <= 0) {
            durationStr = minute + "分钟";
        } else {
            durationStr = minute + "分钟" + sencond + "秒";
        }

        // When financialInspectType is "1" and the flag is on, the amount shows "1". That type
        // also leaves the duration out of the description text.
        if (AppFlags.isEnabled()) {
            binding.tvMoney.setText("1".equals(financialInspectType) ? "1" : String.valueOf(moneyInt));

        } else {
            binding.tvMoney.setText(String.valueOf(moneyInt));
        }
        binding.tvMinute.setText("1".equals(financialInspectType) ? "取证费用为" : "本次取证时长 " + durationStr + "，取证费用为");
        updatePayState(money, false);
    }

    /**
     * Each photo costs 1, so 4 photos give a charge of 4 and money equals the balance minus 4.
     */
    public void updateCount(int duration) {
        double balance = AccountHelper.getBalance();
        double money = MoneyFormatter.subtract(balance, 1 * duration);
        binding.tvMoney.setText(String.valueOf(duration * 1));
        binding.tvMinute.setText("本次选择照片取证 " + duration + "张，取证费用为");
        updatePayState(money, false);
    }


    /**
     * Package quota is consumed before balance. Quota 5 and 3 files: money 0, hint only. Quota 0:
     * balance minus count, and paying is enabled. Quota 3 and 5 files: money 5 - 3 = 2, still hint
     * only, and the pay state gets the balance less those 2.
     */
    public void updateFileCount(int duration, BalanceModel baseModel) {
        String msg = "本次存证" + duration + "个，";
        double money;
        double moneyInt = duration;
        boolean isOnlyHint = true;
        // Package quota is used first; only the remainder has to be paid
        if (MoneyFormatter.subtract(baseModel.getFilePriceNum().intValue(), duration) >= 0) {
            money = 0;
            msg += "消费套餐余量" + duration + "次，还需支付费用";
        } else if (baseModel.getFilePriceNum().intValue() == 0) {
            money = MoneyFormatter.subtract(baseModel.getActualBalance(), duration);
            isOnlyHint = false;
            msg += "费用";
        } else {
            // The quota is partly used, so money becomes the number of files beyond it. For
            // example, 5 files with a quota of 3 gives 2.
            money = MoneyFormatter.subtract(duration, baseModel.getFilePriceNum().intValue());
            msg += "消费套餐余量" + baseModel.getFilePriceNum() + "次，还需支付费用";
        }
        binding.tvMinute.setText(msg);

        // Clamped so the displayed amount and the balance deduction never go below zero.
        double payMoney = money < 0 ? 0 : money;

        // This runs only when the quota is zero. With the flag off, the displayed amount becomes
        // files × attPrice, for example 3 files at "2" gives 6. When no price model or attPrice is
        // available, 5 per file is used. With the flag on, the amount stays at the file count.
        if (MoneyFormatter.subtract(baseModel.getFilePriceNum().intValue(), duration) < 0 && baseModel.getFilePriceNum().intValue() == 0) {
            if (!AppFlags.isEnabled()) {

                if (ConfigHelper.getPriceModel() != null) {
                    String platformInfoBasicInfoModel = ConfigHelper.getPriceModel().attPrice;
                    if (!TextUtils.isEmpty(platformInfoBasicInfoModel)) {
                        moneyInt = 1 * duration * Integer.parseInt(platformInfoBasicInfoModel);
                    } else {
                        moneyInt = 1 * duration * 5;
                    }
                } else {
                    moneyInt = 1 * duration * 5;
                }

            }
        } else {
            moneyInt = payMoney;
        }

        binding.tvMoney.setText(MoneyFormatter.format(moneyInt));

        // The part the quota leaves is paid from the balance: the pay state gets the balance left after it.
        if (isOnlyHint) money = MoneyFormatter.subtract(baseModel.getActualBalance(), payMoney);
        // In the hint-only cases money was just replaced by the actual balance minus payMoney. In
        // the zero-quota case it is already the actual balance minus the file count.
        updatePayState(money, isOnlyHint);
    }


    /**
     * Must be called before the user taps pay; until then a pay tap does nothing beyond closing.
     */
    public void setListener(OnPayPopupListener listener) {
        this.listener = listener;
    }
}
