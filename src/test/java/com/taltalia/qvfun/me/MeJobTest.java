/*
 * Drives the More tab and the screens it opens through the real UI, with each test starting an
 * AppHarness, reaching the tab through moreTab and stopping the harness in a finally block. The
 * first test checks the account summary, then the about screen's browser link, the log mail
 * chooser and the server dialog that writes to SpUtil. The album tests first write one picture and
 * one video file with file() and then open the album grid, its pager, the video player, and the
 * share and delete actions. Dialogs are read back with ShadowDialog.getLatestDialog(), so each
 * lookup has to come after the click that shows its dialog. The main looper is idled wherever a
 * click posts its work.
 */
package com.taltalia.qvfun.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.taltalia.publico.common.SDKVariates;
import com.taltalia.qvfun.AppHarness;
import com.taltalia.qvfun.R;
import com.taltalia.qvfun.main.view.MainTabActivity;
import com.taltalia.qvfun.me.bean.GridItem;
import com.taltalia.qvfun.publico.widget.stickygridheaders.StickyGridHeadersGridView;
import com.taltalia.qvfun.me.view.ImagePagerActivity;
import com.taltalia.qvfun.me.view.LocalVideoPlayActivity;
import com.taltalia.qvfun.me.view.MeAboutActivity;
import com.taltalia.qvfun.me.view.PhotoAlbumActivity;
import com.taltalia.qvfun.publico.LoadingActivity;
import com.taltalia.qvfun.publico.base.TitlebarBaseActivity;
import com.taltalia.qvfun.publico.common.AppVariates;
import com.taltalia.qvfun.publico.util.SpUtil;
import com.taltalia.qvplayer.video.PlaybackVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The More tab and the screens it opens: about and the album with its pager and
 * video player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppHarness.PhoneApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeJobTest {

    /**
     * Launches the main tabs through the harness and then switches them to the More tab with the
     * other overload.
     */
    private static MainTabActivity moreTab(AppHarness app) throws Exception {
        return moreTab(app.launch());
    }

    /**
     * Taps the "me" icon and waits up to 10 s until the album entry can be found, so the tab's
     * views exist before callers look them up. It returns the same activity, so callers can chain
     * further lookups on it.
     */
    private static MainTabActivity moreTab(MainTabActivity main) {
        main.findViewById(R.id.main_iv_me).performClick();
        AppHarness.waitFor(() -> main.findViewById(R.id.tv_photo_album), 10000);
        return main;
    }

    /**
     * Searches the view tree depth-first for the first EditText whose hint text equals hint, and
     * returns null when none does. String.valueOf turns a missing hint into the text "null", so
     * such a field matches only the hint "null".
     */
    private static EditText field(View view, String hint) {
        if (view instanceof EditText && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        // Children are searched in index order and the first match returns at once, so an earlier
        // sibling wins over a later one with the same hint.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((android.view.ViewGroup) view).getChildAt(i), hint);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void moreTabShowsTheDeviceCountAndOpensAbout() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            // The saved account owns one camera saved under the name "Hall", so the launch below
            // signs in and the user's device count can reach 1.
            app.saveAccount("free_1", "pw1", app.saveCamera(app.addCamera("QVTEST0000161", "abc12345"), "Hall"));
            MainTabActivity main = app.launch();
            // signed in, then the list counted
            AppHarness.waitFor(() -> AppVariates.getUser() != null && AppVariates.getUser().getDeviceCount() == 1, 15000);
            moreTab(main);
            TextView count = main.findViewById(R.id.tv_me_device_count);
            // The count label is polled rather than read once, because the tab can show before the
            // count is written into it.
            AppHarness.waitFor(() -> count.getText().toString().contains("1"), 10000);
            // The name shown on the tab must equal the name of the user held in AppVariates.
            assertEquals(AppVariates.getUser().getName(), ((TextView) main.findViewById(R.id.tv_me_username)).getText().toString());
            AppHarness.screenshot(main, "more");

            main.findViewById(R.id.ll_about).performClick();
            MeAboutActivity about = AppHarness.next(main, MeAboutActivity.class, 5000);
            assertFalse(((TextView) about.findViewById(R.id.tv_version_time)).getText().toString().isEmpty());
            // The version label is compared with a fixed string, while the build time label only
            // has to be non-empty.
            assertEquals("5.1.20.33", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
            AppHarness.screenshot(about, "about");

            // the privacy link opens in a browser
            about.findViewById(R.id.btnWeb).performClick();
            // Idling runs the posted click work, so the browser intent is queued before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent web = shadowOf(about).getNextStartedActivity();
            // The intent's data must be the parsed privacy policy URL from the string resources.
            assertEquals(Uri.parse(about.getString(R.string.ST_Privacy_Policy_URL)), web.getData());

            // send log: two icon taps, two version taps, then the app name
            for (int id : new int[]{R.id.iv_icon, R.id.iv_icon, R.id.tv_version, R.id.tv_version, R.id.tv_app_name}) {
                about.findViewById(id).performClick();
                // a bound click takes the next one after the looper has run
                shadowOf(Looper.getMainLooper()).idle();
            }
            // The fifth tap of the sequence shows a platform AlertDialog, and its positive button
            // starts the log sending.
            AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // waitFor polls until an intent has been started and returns it. That intent is a
            // chooser whose EXTRA_INTENT holds the mail intent, and the log attached as
            // EXTRA_STREAM must use a content URI.
            Intent chooser = AppHarness.waitFor(() -> shadowOf(about).getNextStartedActivity(), 10000);
            Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", log.getScheme());

            // the hidden server dialog: the sixth icon tap
            for (int i = 0; i < 6; i++) {
                about.findViewById(R.id.iv_icon).performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            // This dialog is the androidx AlertDialog rather than the platform one above, so the
            // cast differs, and the wrong type would throw ClassCastException.
            androidx.appcompat.app.AlertDialog server = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
            View form = server.getWindow().getDecorView();
            // The form's fields are found by their hints with field().
            field(form, "ip").setText("127.0.0.2");
            field(form, "port").setText("8443");
            server.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The typed address is stored under the key "server_ip".
            assertEquals("127.0.0.2", SpUtil.getInstance().getValue("server_ip"));
            // Saving the server also restarts the app at LoadingActivity.
            assertEquals(LoadingActivity.class.getName(),
                    shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        } finally {
            app.stop();
        }
    }

    /**
     * Creates parent folders as needed and writes a file the album can list. A name ending in .jpg
     * gets a real 64 by 48 JPEG; any other name gets a single text line holding the current time
     * in epoch seconds and a length of 90. The file is returned so tests can later check whether
     * it still exists.
     */
    private static File file(String dir, String name) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".jpg")) {
                android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888);
                // The whole bitmap is filled with one opaque colour before it is encoded at
                // quality 90.
                bitmap.eraseColor(0xff3366cc);
                bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                // a recording of a minute and a half, as the player's stand-in writes one
                out.write(("QVREC start=" + System.currentTimeMillis() / 1000 + " length=90\n").getBytes());
            }
        }
        return file;
    }

    @Test
    public void albumShowsPagesPlaysVideoAndDeletesAPage() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            MainTabActivity main = moreTab(app);
            // Both files go into QVTEST subfolders before the album opens, so they are there when
            // it lists its files.
            File photo = file(SDKVariates.ALBUM_PATH, "QVTEST/snap.jpg");
            File video = file(SDKVariates.VIDEO_PATH, "QVTEST/rec.mp4");
            main.findViewById(R.id.tv_photo_album).performClick();
            PhotoAlbumActivity album = AppHarness.next(main, PhotoAlbumActivity.class, 5000);
            StickyGridHeadersGridView grid = album.findViewById(R.id.list_files);
            // The album has to hold at least one item, and its "no record" label must then be
            // GONE.
            AppHarness.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 5000);
            assertEquals(View.GONE, album.findViewById(R.id.tv_no_record).getVisibility());
            AppHarness.screenshot(album, "album");

            // a tap on the first cell under the day's header opens the pager
            grid.performItemClick(null, 3, 0);
            // Peeking reads the started intent without taking it off the queue, so AppHarness.next
            // can still take it to reach the pager.
            Intent toPager = shadowOf(album).peekNextStartedActivityForResult().intent;
            ImagePagerActivity pager = AppHarness.next(album, ImagePagerActivity.class, 5000);
            AppHarness.screenshot(pager, "pager");
            // The pager's items arrive as the "griditem" extra and are cast without a check. Their
            // order is the order of the pages.
            List<GridItem> items = (List<GridItem>) toPager.getSerializableExtra("griditem");
            // Picks page 0 when the first item has type 1 and page 1 otherwise, which with exactly
            // two seeded files is the other page.
            int videoPage = items.get(0).getType() == 1 ? 0 : 1;
            ViewPager viewPager = pager.findViewById(R.id.viewPager);
            viewPager.setCurrentItem(videoPage);
            shadowOf(Looper.getMainLooper()).idle();
            // A ViewPager keeps neighbouring pages as children too, so a child's index need not
            // match its page index. The loop therefore clicks whichever child shows the video
            // background.
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                if (viewPager.getChildAt(i).findViewById(R.id.iv_video_bg).getVisibility() == View.VISIBLE) {
                    viewPager.getChildAt(i).performClick();
                }
            }
            LocalVideoPlayActivity player = AppHarness.next(pager, LocalVideoPlayActivity.class, 5000);
            // Waits for PlaybackVideoPlayer's state under tag 6 to read 4 before the player's
            // labels are checked.
            AppHarness.waitFor(() -> PlaybackVideoPlayer.getInstance().getPlayerState(6) == 4, 5000);
            // The end time comes from the file's length of 90 seconds: 90 s is 1 min 30 s, shown
            // as 01:30.
            assertEquals("01:30", ((TextView) player.findViewById(R.id.tv_end_time)).getText().toString());
            AppHarness.screenshot(player, "video");
            // released at the middle, it plays on from 00:45
            SeekBar bar = player.findViewById(R.id.seekbar);
            // setProgress alone does not fire onStopTrackingTouch, so the listener is called by
            // hand. Half of the 90-second length gives the 45 seconds checked below.
            bar.setProgress(50);
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(45, PlaybackVideoPlayer.getInstance().getPlaybackTime(6).getSecond());
            // The player is finished so that the pager's delete button is the one acted on next.
            player.finish();

            // delete the video page
            pager.findViewById(R.id.iv_file_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the delete that the confirm button started. Afterwards the video file is
            // gone and the pager is finishing with RESULT_OK.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(video.exists());
            assertTrue(pager.isFinishing());
            assertEquals(android.app.Activity.RESULT_OK, shadowOf(pager).getResultCode());
        } finally {
            app.stop();
        }
    }

    @Test
    public void albumSharesAndDeletesTheSelectionAndIsThenEmpty() throws Exception {
        AppHarness app = AppHarness.start();
        try {
            MainTabActivity main = moreTab(app);
            File photo = file(SDKVariates.ALBUM_PATH, "QVTEST/snap.jpg");
            File video = file(SDKVariates.VIDEO_PATH, "QVTEST/rec.mp4");
            main.findViewById(R.id.tv_photo_album).performClick();
            PhotoAlbumActivity album = AppHarness.next(main, PhotoAlbumActivity.class, 5000);
            // This test waits only for the adapter to be set, not for any count of items.
            AppHarness.waitFor(() -> ((StickyGridHeadersGridView) album.findViewById(R.id.list_files)).getAdapter() != null, 5000);
            // edit: select all, share, then delete
            ((TitlebarBaseActivity<?>) album).mTitlebar.getRightImageButton().performClick();
            // Selects every listed file, here the one picture and the one video.
            album.findViewById(R.id.iv_select_all).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            android.content.pm.ResolveInfo target = new android.content.pm.ResolveInfo();
            target.activityInfo = new android.content.pm.ActivityInfo();
            target.activityInfo.packageName = "share.target";
            target.activityInfo.name = "share.target.Send";
            target.isDefault = true;
            shadowOf(album.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("file/*"), target);
            album.findViewById(R.id.iv_share).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The started intent is a chooser, and the send intent inside it carries one stream
            // URI for each of the two selected files.
            Intent shared = shadowOf(album).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(2, shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
            album.findViewById(R.id.iv_delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Once the delete is confirmed, the album shows its empty label and neither file
            // exists.
            AppHarness.waitFor(() -> album.findViewById(R.id.tv_no_record).getVisibility() == View.VISIBLE, 5000);
            assertFalse(photo.exists() || video.exists());
        } finally {
            app.stop();
        }
    }
}
