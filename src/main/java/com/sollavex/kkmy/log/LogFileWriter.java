/*
 * Writes a string to a new timestamped text file in the caller's directory on external storage and
 * returns that file, or null when storage is not mounted or the write fails.
 */
package com.sollavex.kkmy.log;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class LogFileWriter {
    /**
     * Names resolve to the second, so two writes within one second use the same file and the later
     * one replaces the earlier.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public static File writeLog(String contents, String path) {
        String state = Environment.getExternalStorageState();
        File file = null;

        String fileName = "log-" + dateFormat.format(new Date()) + ".txt";
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            try {
                file = new File(path, fileName);
                // PrintWriter(File) creates or truncates the file; a missing directory raises
                // FileNotFoundException.
                PrintWriter ps = new PrintWriter(file);
                ps.write(contents);
                ps.close();
            } catch (FileNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
                return null;
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                return null;
            }
        } else {
            return null;
        }

        return file;
    }
}
