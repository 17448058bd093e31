package com.taltalia.qvfun.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.account.view.activity.LoginActivity;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.publico.LoadingActivity;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvlib.util.QvEncrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * In account mode the start opens the login screen; it logs in with the sha256 of the typed
 * password and remembers it for the next start, refuses a wrong password, and its logo's sixth tap
 * sets the server address.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    @Test
    public void loginOpensTheMainTabsAndRemembersThePassword() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            // The cloud holds only the hash, so the login below succeeds only if the app hashes
            // the typed password before sending it.
            app.cloud.addAccount("alice", QvEncrypt.sha256("pw-alice"));
            LoginActivity login = app.launchAccountMode();
            AppHarness.screenshot(login, "login");
            ((EditText) login.findViewById(R.id.et_username)).setText("alice");
            ((EditText) login.findViewById(R.id.et_pwd_login)).setText("pw-alice");
            // The plain password is typed; the tap starts the login, whose answer comes back
            // through the looper that next idles.
            login.findViewById(R.id.bt_next).performClick();
            // next idles the main looper for up to 15 s until an activity is started, and fails if
            // it is not MainTabActivity.
            AppHarness.next(login, MainTabActivity.class, 15000);
            assertEquals("alice", SpUtil.getInstance().getUserName());
            // The remembered password is the hash, which equals the value the cloud was seeded
            // with, not the typed text.
            assertEquals(QvEncrypt.sha256("pw-alice"), SpUtil.getInstance().getPassword());
        } finally {
            app.stop();
        }
    }

    @Test
    public void aRememberedAccountLogsInAtTheStart() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            app.cloud.addAccount("alice", QvEncrypt.sha256("pw-alice"));
            // what an earlier login on this phone remembered
            SpUtil.getInstance().setRemenberPass(true);
            SpUtil.getInstance().setUserName("alice");
            SpUtil.getInstance().setPassword(QvEncrypt.sha256("pw-alice"));
            // App.onCreate has already run, so account mode is switched on here directly;
            // launchAccountMode would instead wait for the login screen.
            SDKConfig.isAccountLogin = true;
            // launch() expects MainTabActivity straight from the loading screen, so the remembered
            // name and hash must log in without the login screen; if that screen opened, next
            // fails naming it.
            app.launch();
            // start() cleared the user in AppVariates, so a name here can only come from this
            // start's login.
            assertEquals("alice", AppVariates.getUser().getName());
        } finally {
            app.stop();
        }
    }

    @Test
    public void theSixthTapOnTheLogoSetsTheServerAddressAndRestarts() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            LoginActivity login = app.launchAccountMode();
            for (int i = 0; i < 6; i++) {
                // Each tap is followed by an idle of the main looper; ButterKnife takes one click
                // a frame, so taps without it could be dropped and the count never reach six.
                login.findViewById(R.id.imageView).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's custom view holds one form whose first child is the address field and
            // second the port field; the casts fail if that layout changes.
            ViewGroup form = (ViewGroup) ((ViewGroup) dialog.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
            ((EditText) form.getChildAt(0)).setText("127.0.0.1");
            ((EditText) form.getChildAt(1)).setText("8443");
            AppHarness.screenshot(login, dialog, "server-address");
            // Confirming the dialog should both start LoadingActivity within 5 s and record a kill
            // of this process, the app's restart with the new settings.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHarness.next(login, LoadingActivity.class, 5000);
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));
            // start() already stored this same address, so this check alone cannot tell a save
            // from no save; the port, 443 before and 8443 after, shows the dialog's values were
            // written.
            assertEquals("127.0.0.1", SpUtil.getInstance().getValue("server_ip"));
            assertEquals("8443", SpUtil.getInstance().getValue("server_port"));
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
            // No activity is expected here, so the test waits for the error toast instead; waitFor
            // idles the looper while the cloud answers.
            login.findViewById(R.id.bt_next).performClick();
            AppHarness.waitFor(() -> ShadowToast.getLatestToast() != null, 15000);
            AppHarness.screenshot(login, "login-wrong");
            assertEquals(login.getString(R.string.key_sdk_password_error), ShadowToast.getTextOfLatestToast());
            // getNextStartedActivity returns null when nothing was started, so the login screen
            // stays up after the refusal.
            assertNull(shadowOf(login).getNextStartedActivity());
            // The refused login remembers no password in SpUtil.
            assertEquals("", SpUtil.getInstance().getPassword());
        } finally {
            app.stop();
        }
    }
}
