package com.velroza.kkmy.merchants.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

public class FileUtils {
    private static final String TAG = "d";

    private static DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /**
     * Builds the path only. Unlike getOrCreateDir, it neither creates the directory nor checks the
     * mount state.
     */
    public static String getImageCacheDir() {
        String path = Environment.getExternalStorageDirectory() + File.separator
                + "MyClinic" + File.separator
                + "imagecache";

        return path;
    }

    /**
     * 获取Apk更新保存路径
     *
     * @return
     */
    public static String getApkUpdateDir() {
        return getOrCreateDir("apk_update");
    }

    /**
     * 获取路径 仅存放图片
     *
     * @param dir
     * @param imageName 图片名字
     * @return
     */
    public static String getAppDir(String dir, String imageName) {

        // Returns null when external storage is not mounted. Example: ("image", "a.jpg") gives
        // <sdcard>/MyClinic/image/a.jpg, and a null dir or name is simply left out.
        String sdcard = getSdCardPath();
        if (sdcard == null) {
            return null;
        } else {

            StringBuffer appDir = new StringBuffer(sdcard);
            appDir.append(File.separator).append("MyClinic");
            if (dir != null) {
                appDir.append(File.separator).append(dir);
            }
            if (imageName != null) {
                appDir.append(File.separator).append(imageName);
            }
            return appDir.toString();
        }
    }

    /**
     * Returns a File for the path if it is not blank, otherwise null.
     */
    public static File toFile(String path) {
        return isBlank(path) ? null : new File(path);
    }

    /**
     * Returns true if a string is blank. Similar to
     * TextUtils.isEmpty(CharSequence).
     */
    private static boolean isBlank(String string) {
        // Whitespace-only input counts as blank, so "  " yields true and toFile returns null.
        if (string == null) {
            return true;
        }
        final int length = string.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String getOrCreateDir(String name) {

        String path = Environment.getExternalStorageDirectory() + File.separator
                + "MyClinic" + File.separator
                + name;

        File file = new File(path);
        if (!file.exists()) {
            // The result of mkdirs is ignored, so the path is returned even if creation failed.
            file.mkdirs();
        }
        return file.getPath();
    }

    /** The app's folder of that name (created when missing), as getOrCreateDir. */
    public static String getDirPath(String name) {
        return getOrCreateDir(name);
    }

    public static String getStorageDir(String name) {
        return getOrCreateDir(name);
    }

    public static String getDirectory(String name) {
        return getOrCreateDir(name);
    }

    /** The path of a file named fileName in the app's folder dirName. */
    public static String getFilePath(String dirName, String fileName) {
        return getOrCreateDir(dirName) + File.separator + fileName;
    }

    /** Deletes the file at path, if there is one; true when it was deleted. */
    public static boolean deleteFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }

    public static String saveBitmap(Bitmap bitmap) {
        return saveBitmapToFile(bitmap);
    }

    public static boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String getSdCardPath() {
        if (isSdCardMounted()) {
            return Environment.getExternalStorageDirectory().toString();
        } else {
            return null;
        }
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /**
     * Delete Dir recursively.
     * <p/>
     * 递归删除指定路径的目录或文件.
     *
     * @param pathName the path name for deleting object
     * @return true if delete successful, or false
     */
    public static boolean deleteRecursively(
            String pathName) {

        // The argument be must not empty and not null.
        // 参数必须非空且不能为null
        if (TextUtils.isEmpty(pathName)) {
            return false;
        }

        // the object for deleting
        // 待删除对象
        File target = new File(pathName);

        // if the object for deleting exists
        // 删除对象是否存在
        if (target.exists()) { // if exists, delete 存在，则开始删除处理
            if (target.isFile()) { // if file 文件类型
                return target.delete(); // delete the file 删除文件
            } else if (target.isDirectory()) { // if dir 目录类型
                // listFiles returns null on an I/O error; in that case a plain delete is
                // attempted.
                File[] files = target.listFiles();
                if (null == files || files.length == 0) {
                    return target.delete();
                }
                // Child results are ignored. The final delete fails while any child remains, so
                // the return value reflects the whole tree.
                for (final File file : files) {
                    // delete recursively
                    // 递归删除
                    deleteRecursively(file.getAbsolutePath());
                }
                return target.delete();
            }
        }

        // A path that does not exist, or is neither a file nor a directory, yields false.
        return false;
    }
    public static String getWebViewUploadImagePath(){
        return getAppDir("image","webViewUploadImage.jpg");
    }

    public static String saveBitmapToFile(Bitmap bitmap){
        // Requires mounted storage: otherwise the path is null and new File(null) throws
        // NullPointerException.
        String path = getWebViewUploadImagePath();
        File file = new File(path);
        file.getParentFile().mkdirs();
        if(file.exists()){
            file.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            return file.getPath();
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            // The bitmap is recycled on every path, so the caller must not use it after this call.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
        // Reached only after an exception; null is returned because the write failed.
        return null;
    }
}
