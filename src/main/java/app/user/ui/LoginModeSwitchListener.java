/*
 * Switches the phone login screen between its two login modes. It flips the presenter's mode value
 * and asks the presenter's stored view to show the new mode; nothing happens when the activity has
 * no presenter.
 */
package app.user.ui;

import android.view.View;

import com.lanberia.library_base.user.ui.PhoneLoginActivity;

import app.base.model.Payload;
import app.login.presenter.LoginSmsPresenter;
import app.login.view.LoginSmsView;

public class LoginModeSwitchListener implements View.OnClickListener {
    public final PhoneLoginActivity activity;

    public LoginModeSwitchListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        LoginSmsPresenter presenter = activity.presenter;
        if (presenter != null) {
            // toggles between mode 1 and mode 2
            if (presenter.defaultValue == 1) {
                presenter.defaultValue = 2;
            } else {
                presenter.defaultValue = 1;
            }
            Payload view = presenter.data;
            // The stored view is cast to LoginSmsView, so a presenter holding a different kind of
            // view makes this line throw ClassCastException.
            if (view != null) {
                ((LoginSmsView) view).showLoginMode(presenter.defaultValue);
            }
        }
    }
}
