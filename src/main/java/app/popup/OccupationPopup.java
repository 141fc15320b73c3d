package app.popup;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solsavio.certification.databinding.ItemOccupationBinding;
import com.solsavio.certification.databinding.ViewPopupOccupationBinding;
import com.solsavio.common.base.BasePopupWindow;
import com.solsavio.common.model.AuthModel;

import java.util.ArrayList;
import java.util.List;

import app.adapter.BaseBindingAdapter;
import app.adapter.BindingViewHolder;
import listener.IndustryListener;

/**
 * Popup listing occupations, or where the user heard of the platform, by AuthModel's codes and
 * labels. A tap reports the label and code and closes it; cancel only closes it.
 */
public class OccupationPopup extends BasePopupWindow<ViewPopupOccupationBinding> {
    /** Occupations; 4 (其他) asks for the occupation in words. */
    public static final int[] JOBS = {0, 1, 2, 3, 5, 6, 7, 4};
    /** Where the user heard of the platform. */
    public static final int[] SOURCES = {1, 2, 3, 4, 5};

    private final List<String> labels = new ArrayList<>();
    private final int[] codes;
    private final IndustryListener listener;

    /**
     * @param jobs true for occupations, false for sources
     */
    public OccupationPopup(@NonNull Activity activity, int[] codes, boolean jobs, IndustryListener listener) {
        super(activity, true);
        this.codes = codes;
        this.listener = listener;
        for (int code : codes) {
            AuthModel model = new AuthModel();
            model.setJob(code);
            model.setUserSource(code);
            labels.add(jobs ? model.getJobResult() : model.getUserSourceResult());
        }
        initViews();
    }

    @Override
    public void initViews() {
        super.initViews();
        OccupationAdapter adapter = new OccupationAdapter(labels);
        adapter.setClickListener(position -> {
            listener.onSelected(labels.get(position), codes[position]);
            dismiss();
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.tvCancel.setOnClickListener(v -> dismiss());
    }

    static class OccupationAdapter extends BaseBindingAdapter<String, ItemOccupationBinding> {
        OccupationAdapter(List<String> labels) {
            super(labels);
        }

        @Override
        public void bindItem(@NonNull BindingViewHolder holder, String label) {
            holder.<ItemOccupationBinding>getBinding().tvLabel.setText(label);
        }
    }
}
