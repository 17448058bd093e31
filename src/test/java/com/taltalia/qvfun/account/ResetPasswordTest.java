/*
 * Drives the lost-password choice from the login screen against a fresh harness in each test. The
 * phone path seeds an account named by its prefixed number, sends and types the SMS code and sets
 * a new password. It then proves the new password by logging in. The e-mail path checks that an
 * unknown account is refused before a known one is sent its code.
 */
package com.taltalia.qvfun.account;

import static com.taltalia.qvfun.account.RegisterTest.choose;
import static com.taltalia.qvfun.AppHarness.clickForToast;
import static com.taltalia.qvfun.AppHarness.type;
import static org.junit.Assert.assertNotNull;

import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.view.activity.LoginActivity;
import com.taltalia.qvfun.account.view.activity.ResetPwdByEmailActivity;
import com.taltalia.qvfun.account.view.activity.ResetPwdByPhoneActivity;
import com.taltalia.qvfun.account.view.activity.ResetPwdSendAuthCodeToPhoneActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvlib.util.QvEncrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * A lost password from the login screen, reset by an SMS code or asked for by
 * e-mail, against the cloud stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResetPasswordTest {

    @Test
    public void resetByPhoneThenLogInWithTheNewPassword() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            // The account name carries the +1 prefix while the form gets only the digits; the
            // getSentCode lookup under the prefixed key shows the screen adds it.
            app.cloud.addAccount("+12025550123", QvEncrypt.sha256("old123"));
            LoginActivity login = app.launchAccountMode();
            // RegisterTest's helper, opened from the lost-password button this time.
            ResetPwdSendAuthCodeToPhoneActivity phone = choose(login, R.id.bt_loss_password, R.id.tv_phone,
                    ResetPwdSendAuthCodeToPhoneActivity.class);
            type(phone, R.id.et_phone_number, "2025550123");
            clickForToast(phone, R.id.tv_send, R.string.key_login_auth_code_send_success);
            type(phone, R.id.et_auth_code, app.cloud.getSentCode("+12025550123"));
            AppHarness.screenshot(phone, "reset-phone");
            phone.findViewById(R.id.bt_next).performClick();

            ResetPwdByPhoneActivity reset = AppHarness.next(phone, ResetPwdByPhoneActivity.class, 5000);
            type(reset, R.id.et_password, "new123");
            type(reset, R.id.et_confirm_pwd, "new123");
            AppHarness.screenshot(reset, "reset-password");
            reset.findViewById(R.id.bt_next).performClick();

            // Saving the new password leads to a new LoginActivity after the cloud answers, so the
            // wait is the longer 15 s.
            LoginActivity again = AppHarness.next(reset, LoginActivity.class, 15000);
            type(again, R.id.et_username, "+12025550123");
            type(again, R.id.et_pwd_login, "new123");
            again.findViewById(R.id.bt_next).performClick();
            // Reaching the main tabs with the new password shows the cloud replaced the hash
            // seeded above.
            AppHarness.next(again, MainTabActivity.class, 15000);
        } finally {
            app.stop();
        }
    }

    @Test
    public void resetByEmailSendsTheAccountItsCode() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.cloud.addAccount("dave", QvEncrypt.sha256("old123"));
            LoginActivity login = app.launchAccountMode();
            ResetPwdByEmailActivity email = choose(login, R.id.bt_loss_password, R.id.tv_email,
                    ResetPwdByEmailActivity.class);
            type(email, R.id.et_account, "nobody");
            // An account the cloud does not know is refused with a toast before any code is sent.
            clickForToast(email, R.id.bt_send_email, R.string.key_sdk_account_noexist);
            type(email, R.id.et_account, "dave");
            AppHarness.screenshot(email, "reset-email");
            clickForToast(email, R.id.bt_send_email, R.string.key_login_reset_password_email_tip);
            // E-mailed codes are kept under the account name, whereas SMS codes are kept under the
            // prefixed number.
            assertNotNull(app.cloud.getSentCode("dave"));
        } finally {
            app.stop();
        }
    }
}
