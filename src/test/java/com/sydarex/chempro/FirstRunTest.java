/*
 * Robolectric tests of FirstRun's storage setting. The first test checks that the stored mode
 * starts as UNDECIDED, that each mode reads back as written, and that chooseStorageMode picks
 * EXTERNAL here. The second test checks how the download path, the stored path and the main
 * storage directory follow the mode and the state of external storage.
 */
package com.sydarex.chempro;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;

import com.sydarex.chempro.FirstRun.StorageMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * Robolectric gives each test fresh preferences, so no mode is stored when a test starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void storageModeRoundTripsAndDefaultsToUndecided() {
        assertEquals(StorageMode.UNDECIDED, FirstRun.getStorageMode(app));
        for (StorageMode mode : StorageMode.values()) {
            FirstRun.setStorageMode(app, mode);
            assertEquals(mode, FirstRun.getStorageMode(app));
        }
        // This overrides the last mode that the loop wrote.
        FirstRun.chooseStorageMode(app);
        assertEquals(StorageMode.EXTERNAL, FirstRun.getStorageMode(app));
    }

    @Test
    public void downloadPathFollowsTheMode() {
        // A device's layout of the app's folders.
        final File root = Environment.getExternalStorageDirectory();
        // Only the two folder getters are overridden, so getUADownloadPath sees fixed, device-like
        // folders and every other call goes to app.
        Context device = new ContextWrapper(app) {
            @Override
            public File getFilesDir() {
                return new File("/data/data/com.sydarex.chempro/files");
            }

            @Override
            public File getExternalFilesDir(String type) {
                return new File(root, "Android/data/com.sydarex.chempro/files");
            }
        };
        // With no mode chosen, both paths are this string instead of a path.
        String noPath = app.getString(R.string.no_path_set);
        assertEquals(noPath, FirstRun.getUADownloadPath(device));
        assertEquals(noPath, FirstRun.getStoragePathFromPreferences(app));

        FirstRun.setStorageMode(app, StorageMode.INTERNAL);
        // The expected path is the internal files folder with its leading /data/data dropped, and
        // it has no trailing slash.
        assertEquals("/com.sydarex.chempro/files", FirstRun.getUADownloadPath(device));
        assertEquals("/data/data/com.sydarex.chempro/files", FirstRun.getStoragePathFromPreferences(app));
        // INTERNAL mode has no main storage directory.
        assertNull(FirstRun.getMainStorageDirectoryFile(app));

        FirstRun.setStorageMode(app, StorageMode.EXTERNAL);
        // EXTERNAL mode on unmounted storage gives no path, as UNDECIDED does.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        assertEquals(noPath, FirstRun.getUADownloadPath(device));
        assertNull(FirstRun.getMainStorageDirectoryFile(app));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Once storage is mounted, the expected path is the external files folder relative to
        // root, now with a trailing slash.
        assertEquals("/Android/data/com.sydarex.chempro/files/", FirstRun.getUADownloadPath(device));
        assertEquals(root.getPath() + "/Android/data/com.sydarex.chempro/files/", FirstRun.getStoragePathFromPreferences(app));
        // The main storage directory is the storage root itself.
        assertEquals(root, FirstRun.getMainStorageDirectoryFile(app));
    }
}
