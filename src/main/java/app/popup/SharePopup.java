/*
 * Offers copy and share actions, reported to the listener as 0 and 1, after which the popup
 * closes. Tapping the close icon or the surrounding container closes it without calling the
 * listener.
 */
package app.popup;

import android.app.Activity;
import android.view.View;

import account.R;

import cl.d_2;

import com.solsavio.account.databinding.ViewPopupShareBinding;
import com.solsavio.common.base.BasePopupWindow;

import listener.ShareListener;

public class SharePopup extends BasePopupWindow<ViewPopupShareBinding> implements View.OnClickListener {
    public ShareListener listener;

    public SharePopup(@d_2 Activity activity) {
        super(activity, true);
        initViews();
    }


    @Override
    public void initViews() {
        super.initViews();
        binding.llCopy.setOnClickListener(this);
        binding.llShare.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.rlContainer.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // The outer container is clickable too, so a tap on it acts like the close icon.
        if (view.getId() == R.id.rl_container || view.getId() == R.id.iv_close) {
            dismiss();

        } else if (view.getId() == R.id.ll_copy) {
            if (listener != null)
                listener.onItemClick(0);
            dismiss();

        } else if (view.getId() == R.id.ll_share) {
            if (listener != null)
                listener.onItemClick(1);
            dismiss();

        }

    }


    /**
     * Passing null leaves copy and share taps only closing the popup.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }
}
