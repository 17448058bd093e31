/*
 * Logs in through the account-mode login screen, opens MeSettingActivity from the More tab's user
 * row, and checks what the settings show and do. Each test first registers an account on app.cloud
 * with the SHA-256 of its password, then calls settings(), and stops the harness in a finally
 * block. One test reads the account's fields and logs out, expecting a process kill, a restart at
 * LoadingActivity and an emptied saved password. The other changes the password, first with a
 * wrong current one and then with the right one.
 */
package com.taltalia.qvfun.me;

import static com.taltalia.qvfun.AppHarness.clickForToast;
import static com.taltalia.qvfun.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Process;
import android.view.View;
import android.widget.TextView;

import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.view.activity.AccountPasswordModifyActivity;
import com.taltalia.qvfun.account.view.activity.LoginActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.me.view.MeSettingActivity;
import com.taltalia.qvfun.publico.LoadingActivity;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.QvEncrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The account's settings, opened from the More tab after logging in: the account's
 * name, mobile and e-mail, logout that restarts the app, and the password change.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeSettingTest {

    /**
     * Types the name and password and taps next, then waits up to 15 s for the main tabs. It
     * switches to the More tab and waits for the user row before tapping it. The account must
     * already exist on app.cloud, or the login cannot reach the main tabs.
     */
    private static MeSettingActivity settings(AppHarness app, String name, String password) {
        LoginActivity login = app.launchAccountMode();
        type(login, R.id.et_username, name);
        type(login, R.id.et_pwd_login, password);
        login.findViewById(R.id.bt_next).performClick();
        MainTabActivity main = AppHarness.next(login, MainTabActivity.class, 15000);
        main.findViewById(R.id.main_iv_me).performClick();
        // The explicit View type argument makes waitFor return a View, so the row found can be
        // clicked directly.
        AppHarness.<View>waitFor(() -> main.findViewById(R.id.ll_me_user), 5000).performClick();
        return AppHarness.next(main, MeSettingActivity.class, 5000);
    }

    @Test
    public void settingsShowTheAccountAndLogoutRestartsTheApp() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.cloud.addAccount("erin", QvEncrypt.sha256("pw1234"), "+15550100", "erin@example.org");
            MeSettingActivity settings = settings(app, "erin", "pw1234");
            AppHarness.screenshot(settings, "account-settings");
            assertEquals("erin", ((TextView) settings.findViewById(R.id.tv_username)).getText().toString());
            assertEquals("+15550100", ((TextView) settings.findViewById(R.id.tv_mobile)).getText().toString());
            assertEquals("erin@example.org", ((TextView) settings.findViewById(R.id.tv_email)).getText().toString());

            settings.findViewById(R.id.tv_logout).performClick();
            AppHarness.screenshot(settings, ShadowDialog.getLatestDialog(), "logout");
            // The logout dialog's confirm button is looked up by the bt_my_dialog_yes id from the
            // dialog's own layout.
            ShadowDialog.getLatestDialog().findViewById(R.id.bt_my_dialog_yes).performClick();
            AppHarness.next(settings, LoadingActivity.class, 15000);
            // Logging out kills the app's own process and clears the remembered password to an
            // empty string.
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            assertEquals("", SpUtil.getInstance().getPassword());
        } finally {
            app.stop();
        }
    }

    @Test
    public void changePasswordAfterTheCurrentOneIsConfirmed() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            // This account has only a name and a password hash, with no mobile or e-mail.
            app.cloud.addAccount("frank", QvEncrypt.sha256("pw1234"));
            MeSettingActivity settings = settings(app, "frank", "pw1234");
            settings.findViewById(R.id.ll_change_password).performClick();
            AccountPasswordModifyActivity modify = AppHarness.next(settings, AccountPasswordModifyActivity.class, 5000);
            // A current password that differs from the account's must produce the mismatch toast,
            // which clickForToast waits for.
            type(modify, R.id.et_current_password, "pw9999");
            type(modify, R.id.et_new_password, "new123");
            type(modify, R.id.et_repeat_password, "new123");
            clickForToast(modify, R.id.bt_confirm, R.string.key_login_password_mismatch);

            // Only the current password is retyped; the new and repeated fields keep their earlier
            // text.
            type(modify, R.id.et_current_password, "pw1234");
            AppHarness.screenshot(modify, "change-password");
            clickForToast(modify, R.id.bt_confirm, R.string.DM_EditPwd_Success);
            assertTrue(modify.isFinishing());
            // the next start logs in with what is remembered
            assertEquals(QvEncrypt.sha256("new123"), SpUtil.getInstance().getPassword());
        } finally {
            app.stop();
        }
    }
}
