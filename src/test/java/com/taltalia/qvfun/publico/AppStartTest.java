package com.taltalia.qvfun.publico;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.view.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the manifest's App and launcher start as the phone starts them
 * with the stand-ins on this machine and open the main tabs (no account login); the three
 * tabs switch. Each screen reached is saved under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensTheMainTabs() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            MainTabActivity main = app.launch();
            assertFalse(main.isFinishing());
            AppHarness.screenshot(main, "tab-devices");
            main.findViewById(R.id.main_iv_callLog).performClick();
            AppHarness.screenshot(main, "tab-messages");
            main.findViewById(R.id.main_iv_me).performClick();
            AppHarness.screenshot(main, "tab-more");
            assertTrue(main.getSupportFragmentManager().findFragmentByTag(
                    com.taltalia.qvfun.main.view.MainMeFragment.class.getName()).isVisible());
        } finally {
            app.stop();
        }
    }
}
