package com.taltalia.qvfun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.view.activity.LoginActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.QvEncrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * J21: in account mode the start opens the login screen; it logs in with the sha256 of the typed
 * password, remembers it, and refuses a wrong password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    @Test
    public void loginOpensTheMainTabsAndRemembersThePassword() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.cloud.addAccount("alice", QvEncrypt.sha256("pw-alice"));
            LoginActivity login = app.launchAccountMode();
            AppHarness.screenshot(login, "J21-login");
            ((EditText) login.findViewById(R.id.et_username)).setText("alice");
            ((EditText) login.findViewById(R.id.et_pwd_login)).setText("pw-alice");
            login.findViewById(R.id.bt_next).performClick();
            AppHarness.next(login, MainTabActivity.class, 15000);
            assertEquals("alice", SpUtil.getInstance().getUserName());
            assertEquals(QvEncrypt.sha256("pw-alice"), SpUtil.getInstance().getPassword());
        } finally {
            app.stop();
        }
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.cloud.addAccount("bob", QvEncrypt.sha256("pw-bob"));
            LoginActivity login = app.launchAccountMode();
            ((EditText) login.findViewById(R.id.et_username)).setText("bob");
            ((EditText) login.findViewById(R.id.et_pwd_login)).setText("wrong");
            login.findViewById(R.id.bt_next).performClick();
            AppHarness.waitFor(() -> ShadowToast.getLatestToast() != null, 15000);
            AppHarness.screenshot(login, "J21-login-wrong");
            assertEquals(login.getString(R.string.key_sdk_password_error), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
            assertEquals("", SpUtil.getInstance().getPassword());
        } finally {
            app.stop();
        }
    }
}
