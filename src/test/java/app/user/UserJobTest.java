/*
 * Drives code sign-in end to end under Robolectric against the local API. It signs out, has
 * UserManager start the phone login, and builds that screen from the intent it started. It then
 * requests a code, reads the six-digit code the server prints to standard output, submits it, and
 * checks that the user info screen shows the account's name. Standard output is copied into
 * serverOut once for the class so the test can search it, and LocalApi.start runs before each
 * test.
 */
package app.user;

import static app.net.LocalApi.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import app.net.LocalApi;
import com.lanberia.library_base.R;
import com.lanberia.library_base.user.ui.PhoneLoginActivity;
import com.lanberia.library_base.user.ui.UserInfoActivity;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A signed-out user is sent to the code sign-in; once signed in, the user info screen shows the account. */
@RunWith(RobolectricTestRunner.class)
public class UserJobTest {
    /**
     * Collects every byte written to System.out once the class setup has run; nothing in the class
     * clears it, so it holds all output of the run.
     */
    static final ByteArrayOutputStream serverOut = new ByteArrayOutputStream();

    @BeforeClass
    public static void captureServerOutput() {
        PrintStream out = System.out;
        // Each byte goes both to the buffer and to the previous stream, so output still reaches
        // the console; the wrapping PrintStream flushes automatically.
        System.setOut(new PrintStream(new java.io.OutputStream() {
            @Override
            public void write(int b) {
                serverOut.write(b);
                out.write(b);
            }
        }, true));
    }

    @Before
    public void server() throws Exception {
        LocalApi.start();
    }

    @Test
    public void signedOutSignsInByCodeThenSeesUserInfo() throws Exception {
        UserManager.INSTANCE.logout();
        assertFalse(UserManager.INSTANCE.isLoggedIn());
        UserManager.INSTANCE.startPhoneLogin();
        Intent login = shadowOf((android.app.Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(PhoneLoginActivity.class.getName(), login.getComponent().getClassName());

        PhoneLoginActivity page = Robolectric.buildActivity(PhoneLoginActivity.class, login).setup().get();
        page.etPhone.setText("13800138000");
        page.btnSendCode.performClick();
        Pattern sent = Pattern.compile("sms code for 13800138000: (\\d{6})");
        // Polls until the server's line appears in the buffer, then matches again to read group 1,
        // the six digits.
        await(() -> sent.matcher(serverOut.toString()).find());
        Matcher code = sent.matcher(serverOut.toString());
        assertTrue(code.find());
        page.etCode.setText(code.group(1));
        page.cbAgreement.setChecked(true);
        page.submitButton.performClick();
        // The login page finishing marks the end of the submit; only after that are the login
        // state and masked mobile checked, e.g. 13800138000 shown as 138****8000.
        await(page::isFinishing);
        assertTrue(UserManager.INSTANCE.isLoggedIn());
        assertEquals("138****8000", UserManager.INSTANCE.getUserInfo().getMobile());

        Activity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        TextView name = info.findViewById(R.id.tv_user_name);
        // Requiring a non-null name keeps the next check from passing on two empty values.
        assertNotNull(UserManager.INSTANCE.getUserInfo().getName());
        assertEquals(UserManager.INSTANCE.getUserInfo().getName(), name.getText().toString());
    }
}
