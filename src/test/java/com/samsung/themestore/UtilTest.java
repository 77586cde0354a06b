/*
 * Exercises the public helpers. FileSizeUtil sizes single files and whole trees in units of 1024.
 * JsonUtil parses a list into a model class. FieldReflector sets inherited private fields and
 * swallows misses. ImageUtils fetches a URL into the files dir and reports through a callback on
 * the main looper. The file tests write zero-filled files of exact sizes, so each expected string
 * follows from simple arithmetic.
 */
package com.samsung.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.samsung.themestore.models.GetClassification;
import com.samsung.themestore.util.FieldReflector;
import com.samsung.themestore.util.FileSizeUtil;
import com.samsung.themestore.util.ImageUtils;
import com.samsung.themestore.util.JsonUtil;

import org.junit.Test;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Job 17: the helpers offered to callers, through their public API. */
public class UtilTest extends AppTest {
    /**
     * Base URL of the store server, overridable with the themestore.server property.
     */
    private static final String SERVER = System.getProperty("themestore.server", "http://127.0.0.1:8090/");

    /**
     * Writes a file of the given number of zero bytes, creating missing parent directories first.
     */
    private static File write(File file, int bytes) throws IOException {
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), new byte[bytes]).toFile();
    }

    @Test
    public void fileSizesAreShownInUnitsOf1024() throws IOException {
        File dir = new File(device.app.getFilesDir(), "sizes");
        String small = write(new File(dir, "small"), 500).getPath();
        String kb = write(new File(dir, "sub/kb"), 1536).getPath();
        // 500 + 1536 + (1536 * 1024 - 2036) = 1572864 bytes, exactly 1.5 × 1024 × 1024. That is
        // why the whole directory reads 1.50MB.
        write(new File(dir, "sub/rest"), 1536 * 1024 - 2036);
        assertEquals("500.00B", FileSizeUtil.getFormattedFileSize(small));
        assertEquals("1.50KB", FileSizeUtil.getFormattedFileSize(kb));
        assertEquals(1.5, FileSizeUtil.getFileSize(kb, FileSizeUtil.UNIT_KB), 0);
        assertEquals("1.50MB", FileSizeUtil.getFormattedFileSize(dir.getPath()));
        assertEquals(1.5, FileSizeUtil.getFileSize(dir.getPath(), FileSizeUtil.UNIT_MB), 0);
        assertEquals("0B", FileSizeUtil.getFormattedFileSize(new File(dir, "none").getPath()));

        Locale locale = Locale.getDefault();
        // A German default locale uses a comma as decimal separator. The numeric size must still
        // come back as 1.5.
        Locale.setDefault(Locale.GERMANY);
        try {
            assertEquals(1.5, FileSizeUtil.getFileSize(kb, FileSizeUtil.UNIT_KB), 0);
        } finally {
            Locale.setDefault(locale);
        }
        File many = new File(dir, "many");
        for (int i = 0; i < 100; i++) write(new File(many, "f" + i), 1);
        // Open descriptors are counted before summing 100 files. Fewer than 50 new ones afterwards
        // shows that sizing a tree does not keep a descriptor open per file.
        int open = new File("/proc/self/fd").list().length;
        assertEquals(100, FileSizeUtil.getFileSize(many.getPath(), FileSizeUtil.UNIT_BYTE), 0);
        assertTrue(new File("/proc/self/fd").list().length < open + 50);
    }

    @Test
    public void jsonListsHoldTheGivenModel() {
        List<GetClassification.ClassificationItem> items = JsonUtil.fromJsonList(
                "[{\"classID\":3,\"className\":\"卡通\"}]", GetClassification.ClassificationItem.class);
        assertEquals("卡通", items.get(0).getClassName());
    }

    static class Base {
        /**
         * The field is private and declared only on Base, so setting it on a Derived requires a
         * lookup in the superclass.
         */
        private String name = "old";
    }

    static class Derived extends Base {
    }

    @Test
    public void fieldReflectorSetsAnInheritedPrivateFieldAndOnlyLogsMisses() {
        Derived target = new Derived();
        FieldReflector.setFieldValue(target, "name", "new");
        assertEquals("new", ((Base) target).name);
        // An unknown field name and a value of the wrong type are expected not to throw, and to
        // leave the field unchanged.
        FieldReflector.setFieldValue(target, "missing", "x");
        FieldReflector.setFieldValue(target, "name", 5);
        assertEquals("new", ((Base) target).name);
    }

    @Test
    public void fileFetchesKeepOrReplaceTheFileAndReportFailure() throws IOException {
        List<String> reports = new ArrayList<>();
        ImageUtils.FileCallback callback = new ImageUtils.FileCallback() {
            @Override
            public void onSuccess(String filename) {
                reports.add(filename);
            }

            @Override
            public void onFailure(String reason) {
                reports.add(reason);
            }
        };
        Handler main = new Handler(Looper.getMainLooper());
        String url = SERVER + "pic/theme/4/1.png";
        // A 10-byte file under the name taken from the URL's last segment stands in the way of the
        // fetch.
        File kept = write(new File(ImageUtils.getFilesDirPath(device.app), "1.png"), 10);

        // fetchCachedFile finds the file already present. It reports its path without downloading,
        // so the length stays 10.
        ImageUtils.fetchCachedFile(url, null, device.app, main, callback);
        assertTrue(device.until(() -> reports.size() == 1));
        assertEquals(kept.getPath(), reports.get(0));
        assertEquals(10, kept.length());

        // fetchFile downloads regardless and overwrites the same file. The real image decodes to
        // width 240.
        ImageUtils.fetchFile(url, null, device.app, main, callback);
        assertTrue(device.until(() -> reports.size() == 2));
        assertEquals(kept.getPath(), reports.get(1));
        assertEquals(240, BitmapFactory.decodeFile(kept.getPath()).getWidth());

        // A URL the server lacks ends in onFailure with the reason "下载失败".
        ImageUtils.fetchFile(SERVER + "pic/theme/none.png", "none", device.app, main, callback);
        assertTrue(device.until(() -> reports.size() == 3));
        assertEquals("下载失败", reports.get(2));
    }
}
