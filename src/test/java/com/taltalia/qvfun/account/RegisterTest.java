package com.taltalia.qvfun.account;

import static com.taltalia.qvfun.AppHarness.clickForToast;
import static com.taltalia.qvfun.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.view.activity.CountryCodeSelectActivity;
import com.taltalia.qvfun.account.view.activity.LoginActivity;
import com.taltalia.qvfun.account.view.activity.PasswordActivity;
import com.taltalia.qvfun.account.view.activity.SignInByEmailActivity;
import com.taltalia.qvfun.account.view.activity.SignInSendAuthCodeToPhoneActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registering from the login screen, by phone (country code, SMS code, password)
 * and by e-mail, against the cloud stand-in; what the forms refuse before they ask the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterTest {

    /**
     * The login screen's register or lost-password choice, then its phone or e-mail row.
     */
    static <T extends Activity> T choose(LoginActivity login, int button, int row, Class<T> type) {
        // The register or lost-password button opens a choice dialog; the row is looked up on the
        // latest dialog, so that dialog must be the one this tap opened.
        login.findViewById(button).performClick();
        ShadowDialog.getLatestDialog().findViewById(row).performClick();
        // Waits up to 5 s for the row to start type and fails if another activity opens;
        // ResetPasswordTest reuses this helper.
        return AppHarness.next(login, type, 5000);
    }

    @Test
    public void registerByPhoneThenLogIn() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            LoginActivity login = app.launchAccountMode();
            SignInSendAuthCodeToPhoneActivity phone = choose(login, R.id.bt_register, R.id.tv_phone,
                    SignInSendAuthCodeToPhoneActivity.class);
            phone.findViewById(R.id.tv_country).performClick();
            CountryCodeSelectActivity country = AppHarness.next(phone, CountryCodeSelectActivity.class, 5000);
            AppHarness.screenshot(country, "country-code");
            ListView list = country.findViewById(R.id.listview);
            int row = 0;
            // Walks the adapter until the row whose item id is 86; performItemClick then passes
            // that row's view, its position and the same id, as a user tap would.
            while (list.getAdapter().getItemId(row) != 86) {
                row++;
            }
            list.performItemClick(list.getAdapter().getView(row, null, list), row, 86);
            assertTrue(country.isFinishing());
            // Robolectric does not deliver a finished activity's result, so the picker's start
            // intent, result code and result intent are handed to the phone screen; the start
            // intent has to match the one the phone screen started.
            shadowOf(phone).receiveResult(country.getIntent(), shadowOf(country).getResultCode(),
                    shadowOf(country).getResultIntent());
            // The picked id 86 shows as "+86" in the country field.
            assertEquals("+86", ((TextView) phone.findViewById(R.id.tv_country)).getText().toString());

            // letters are no phone number: no code is sent
            type(phone, R.id.et_phone_number, "1380013800a");
            // clickForToast resets toasts, taps, waits up to 15 s for one and compares its text;
            // here the form refuses the letters before asking the cloud.
            clickForToast(phone, R.id.tv_send, R.string.key_sdk_invaild_phone);
            assertNull(app.cloud.getSentCode("+861380013800a"));

            type(phone, R.id.et_phone_number, "13800138000");
            clickForToast(phone, R.id.tv_send, R.string.key_login_auth_code_send_success);
            // sent once: the link says so and takes no more taps
            assertEquals(phone.getString(R.string.key_login_send_success),
                    ((TextView) phone.findViewById(R.id.tv_send)).getText().toString());
            // After one send the link shows the sent text and stops taking taps, so this screen
            // cannot ask for a second code.
            assertFalse(phone.findViewById(R.id.tv_send).isClickable());
            type(phone, R.id.et_auth_code, app.cloud.getSentCode("+8613800138000"));
            AppHarness.screenshot(phone, "register-phone");
            phone.findViewById(R.id.bt_next).performClick();

            PasswordActivity password = AppHarness.next(phone, PasswordActivity.class, 5000);
            type(password, R.id.et_password, "abc123");
            type(password, R.id.et_confirm_pwd, "abc124");
            // A mismatched confirmation is refused with a toast and the screen stays open, so the
            // same fields can be corrected below.
            clickForToast(password, R.id.bt_next, R.string.key_login_password_mismatch);
            type(password, R.id.et_confirm_pwd, "abc123");
            AppHarness.screenshot(password, "register-password");
            password.findViewById(R.id.bt_next).performClick();

            // Registration ends on a new LoginActivity; the 15 s wait covers the cloud round trip.
            LoginActivity again = AppHarness.next(password, LoginActivity.class, 15000);
            // The new account's name is the number with its country prefix, the key the code was
            // sent under.
            type(again, R.id.et_username, "+8613800138000");
            type(again, R.id.et_pwd_login, "abc123");
            again.findViewById(R.id.bt_next).performClick();
            AppHarness.next(again, MainTabActivity.class, 15000);
        } finally {
            app.stop();
        }
    }

    @Test
    public void registerByEmail() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            LoginActivity login = app.launchAccountMode();
            SignInByEmailActivity email = choose(login, R.id.bt_register, R.id.tv_email, SignInByEmailActivity.class);
            type(email, R.id.et_sign_in_username, "carol");
            type(email, R.id.et_sign_in_email, "carol.example.org");
            type(email, R.id.et_sign_in_password, "abc123");
            type(email, R.id.et_sign_in_confirm_password, "abc124");
            // Both the pair of passwords and the e-mail are wrong here, yet the mismatch toast
            // comes, so the password check runs before the e-mail check.
            clickForToast(email, R.id.bt_sign_in_sign, R.string.key_login_password_mismatch);
            type(email, R.id.et_sign_in_confirm_password, "abc123");
            // With the passwords matching, the e-mail check is reached and refuses the address
            // typed above, which has no @.
            clickForToast(email, R.id.bt_sign_in_sign, R.string.key_login_email_cannot_used);

            type(email, R.id.et_sign_in_email, "carol@example.org");
            AppHarness.screenshot(email, "register-email");
            clickForToast(email, R.id.bt_sign_in_sign, R.string.key_login_register_success);
            // A successful registration finishes the e-mail screen and starts no other, so the
            // test types into the first login screen next.
            assertTrue(email.isFinishing());

            type(login, R.id.et_username, "carol");
            type(login, R.id.et_pwd_login, "abc123");
            login.findViewById(R.id.bt_next).performClick();
            AppHarness.next(login, MainTabActivity.class, 15000);
        } finally {
            app.stop();
        }
    }
}
