/*
 * Returns a file named prefix plus postfix in a subfolder of the app's private storage, using the
 * external app directory when storage is mounted and creating the subfolder if needed.
 */
package de.miverix.android.common;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static File getFile(Context context, String folder, String prefix, String postfix) {
        File dir;

        if (isExternalStorageWritable()) {
            dir = new File(context.getExternalFilesDir(null), folder);
        } else {
            dir = new File(context.getFilesDir(), folder);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }

        // Prefix and postfix are joined with no separator, so folder "logs", prefix "trace" and
        // postfix ".txt" give <base>/logs/trace.txt; the file itself is not created here.
        return new File(dir, prefix + postfix);
    }

    /* Checks if external storage is available for read and write */
    private static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }
}
