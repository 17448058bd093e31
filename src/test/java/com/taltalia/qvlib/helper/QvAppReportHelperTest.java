/*
 * Checks the diagnostic report end to end. LogUtil is set up through the helper with a supplier of
 * app info, and one info line and one debug line are logged. The zip the helper writes under
 * getOutPath is then read back entry by entry into a map of entry name to text.
 */
package com.taltalia.qvlib.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.taltalia.qvlib.QvTestApp;
import com.taltalia.qvlib.util.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = QvTestApp.class)
public class QvAppReportHelperTest {

    @Test
    public void reportHoldsTheAppInfoAndTheLoggedLines() throws Exception {
        QvAppReportHelper helper = QvAppReportHelper.getInstance();
        helper.initLogUtil(false, () -> "App Version Code: 33");
        LogUtil.i("Tag", "device added");
        LogUtil.d("Tag", "debug detail");

        // blockingFirst waits for the first emitted value, the file name, which is taken relative
        // to getOutPath below.
        String name = helper.generateReportFile().blockingFirst();

        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(new File(helper.getOutPath(), name)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                ByteArrayOutputStream text = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the current entry, which ends this loop.
                for (int n; (n = zip.read(buffer)) > 0; ) {
                    text.write(buffer, 0, n);
                }
                entries.put(entry.getName(), new String(text.toByteArray(), StandardCharsets.UTF_8));
            }
        }
        // remove takes info.txt out of the map, so the join below covers only the other, log
        // entries.
        assertEquals("App Version Code: 33", entries.remove("info.txt"));
        String logs = String.join("", entries.values());
        assertTrue(logs.contains("I/Tag: device added"));
        // debug lines stay out unless initLogUtil was asked for them
        assertFalse(logs.contains("debug detail"));
    }
}
