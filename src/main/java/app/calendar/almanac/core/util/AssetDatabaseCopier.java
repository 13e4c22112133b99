package app.calendar.almanac.core.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a database file bundled in assets into a folder, under the same name.
 */
public final class AssetDatabaseCopier {

    private AssetDatabaseCopier() {
    }

    /** A failed copy is logged and leaves no partial file behind. */
    public static void copyDatabase(Context context, String dbName, String dir) {
        File target = new File(dir, dbName);
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(dbName); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
            target.delete();
        }
    }
}
