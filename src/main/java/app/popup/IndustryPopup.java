/*
 * Offers six industry labels. Tapping one hands its text and a fixed index to the listener and
 * closes the popup, and cancel just closes it. The constructor wires all clicks through initViews,
 * and the listener is optional.
 */
package app.popup;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import account.R;

import androidx.annotation.NonNull;

import com.solsavio.account.databinding.ViewPopupIndustryBinding;
import com.solsavio.common.base.BasePopupWindow;

import listener.IndustryListener;

public class IndustryPopup extends BasePopupWindow<ViewPopupIndustryBinding> implements View.OnClickListener {
    public IndustryListener listener;

    public IndustryPopup(@NonNull Activity activity) {
        super(activity, true);
        initViews();
    }

    /**
     * Called from the constructor after super has set up the binding; each of the seven views
     * routes its clicks to onClick.
     */
    @Override
    public void initViews() {
        super.initViews();
        binding.tvLabel.setOnClickListener(this);
        binding.tvLabel2.setOnClickListener(this);
        binding.tvLabel3.setOnClickListener(this);
        binding.tvLabel4.setOnClickListener(this);
        binding.tvLabel5.setOnClickListener(this);
        binding.tvLabel6.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The indices sent are 0, 1, 2 and 3 for the first four labels and 5 and 6 for the last
        // two. The text comes from the tapped view, so it matches what the user saw.
        if (view.getId() == R.id.tv_label) {
            if (listener != null)
                listener.onSelected(((TextView) view).getText().toString(), 0);
            dismiss();

        } else if (view.getId() == R.id.tv_label2) {
            if (listener != null)
                listener.onSelected(((TextView) view).getText().toString(), 1);
            dismiss();

        } else if (view.getId() == R.id.tv_label3) {
            if (listener != null)
                listener.onSelected(((TextView) view).getText().toString(), 2);
            dismiss();

        } else if (view.getId() == R.id.tv_label4) {
            if (listener != null)
                listener.onSelected(((TextView) view).getText().toString(), 3);
            dismiss();

        } else if (view.getId() == R.id.tv_label5) {
            if (listener != null)
                listener.onSelected(((TextView) view).getText().toString(), 5);
            dismiss();

        } else if (view.getId() == R.id.tv_label6) {
            if (listener != null)
                listener.onSelected(((TextView) view).getText().toString(), 6);
            dismiss();

        } else if (view.getId() == R.id.tv_cancel) {
            // Cancel closes the popup without calling the listener.
            dismiss();
        }
    }

    /**
     * Replaces any earlier listener; passing null makes label taps only close the popup.
     */
    public void setListener(IndustryListener listener) {
        this.listener = listener;
    }
}
