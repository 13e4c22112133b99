// Stand-in for Android-PickerView's (com.bigkoo.pickerview) one-column option picker: a dialog with a
// wheel of the items and cancel/confirm buttons; confirm reports the chosen index to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> {
    private final PickerOptions options;
    private List<T> items;
    private Dialog dialog;

    public OptionsPickerView(PickerOptions options) {
        this.options = options;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    public void show() {
        dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.END);
        Button cancel = new Button(options.context);
        cancel.setText("取消");
        cancel.setTextColor(options.textColorCancel);
        cancel.setOnClickListener(v -> dialog.dismiss());
        Button confirm = new Button(options.context);
        confirm.setText("确定");
        confirm.setTextColor(options.textColorConfirm);
        bar.addView(cancel);
        bar.addView(confirm);
        NumberPicker wheel = new NumberPicker(options.context);
        int count = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(count, 1)];
        for (int i = 0; i < count; i++) labels[i] = String.valueOf(items.get(i));
        if (count == 0) labels[0] = "";
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        confirm.setOnClickListener(v -> {
            if (count > 0 && options.optionsSelectListener != null) {
                // This stub has only one column, so options2 and options3 are always 0, whereas
                // Android-PickerView reports the index of each linked wheel.
                options.optionsSelectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
            }
            dialog.dismiss();
        });
        root.addView(bar);
        root.addView(wheel);
        dialog.setContentView(root);
        dialog.show();
    }
}
