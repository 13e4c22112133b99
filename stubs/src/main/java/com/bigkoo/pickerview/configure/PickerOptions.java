// Stand-in for Android-PickerView's (com.bigkoo.pickerview) picker settings: the fields the app sets.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public int textColorConfirm;
    public int textColorCancel;
    public final int type;

    public PickerOptions(int type) {
        this.type = type;
    }
}
