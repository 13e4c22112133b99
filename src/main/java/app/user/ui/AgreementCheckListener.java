/*
 * Reacts to check changes on a compound button; the constructor keeps no reference to the given
 * activity, and the callback body is empty.
 */
package app.user.ui;

import android.widget.CompoundButton;

import com.lanberia.library_base.user.ui.PhoneLoginActivity;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {


    public AgreementCheckListener(PhoneLoginActivity phoneLoginActivity) {

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
