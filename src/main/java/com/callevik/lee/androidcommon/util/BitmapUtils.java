/*
 * Decodes images from files with a power-of-two subsample chosen from the requested size, then
 * writes the decoded bitmap back as a JPEG at quality 80. The JPEG goes either to a new
 * compressed_ file beside the source, or over the source by way of a temporary file. Write
 * failures are quiet: compress returns the original path, and scaleImage leaves the original file
 * as it was. The many methods with the same arguments delegate to decodeBitmap or compress.
 */
package com.callevik.lee.androidcommon.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image helpers for uploads: decode a picture scaled down to a requested size, and write a
 * scaled-down JPEG copy next to the original (its path is returned; the original path when the
 * picture cannot be read or written).
 */
public class BitmapUtils {

    private static final int JPEG_QUALITY = 80;

    private BitmapUtils() {}

    /** Decodes the picture with a power-of-two sample size so that it is no bigger than needed. */
    public static Bitmap decodeBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the width and height and allocates no pixels. For a file that
        // cannot be decoded, sampleSize returns 1 and the second decode returns null.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeBitmap(File file, int reqWidth, int reqHeight) {
        return file == null ? null : decodeBitmap(file.getAbsolutePath(), reqWidth, reqHeight);
    }

    public static Bitmap decodeBitmapAtPath(String path, int reqWidth, int reqHeight) {
        return decodeBitmap(path, reqWidth, reqHeight);
    }

    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        return decodeBitmap(path, reqWidth, reqHeight);
    }

    /** Writes a copy scaled to fit reqWidth x reqHeight as "compressed_<name>.jpg" and returns its path. */
    public static String compress(String path, int reqWidth, int reqHeight) {
        // A null path or a picture that cannot be decoded returns the path unchanged (null for a
        // null path).
        Bitmap bitmap = decodeBitmap(path, reqWidth, reqHeight);
        if (bitmap == null) {
            return path;
        }
        File source = new File(path);
        String name = source.getName();
        int dot = name.lastIndexOf('.');
        // For example, "IMG_1.png" gives "compressed_IMG_1.jpg" in the same folder. A name with no
        // dot, or only a leading dot like ".nomedia", keeps the whole name. An existing file of
        // that name is overwritten.
        File target = new File(source.getParentFile(), "compressed_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(target);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                return path;
            }
            return target.getAbsolutePath();
        } catch (IOException e) {
            return path;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String compress(File file, int reqWidth, int reqHeight) {
        return file == null ? null : compress(file.getAbsolutePath(), reqWidth, reqHeight);
    }

    public static String compressFile(File file, int reqWidth, int reqHeight) {
        return compress(file, reqWidth, reqHeight);
    }

    public static String compressFile(String path, int reqWidth, int reqHeight) {
        return compress(path, reqWidth, reqHeight);
    }

    public static String compressImage(String path, int reqWidth, int reqHeight) {
        return compress(path, reqWidth, reqHeight);
    }

    public static String compressImage(File file, int reqWidth, int reqHeight) {
        return compress(file, reqWidth, reqHeight);
    }

    public static String compressImageAtPath(String path, int reqWidth, int reqHeight) {
        return compress(path, reqWidth, reqHeight);
    }

    public static String compressImageFile(File file, int reqWidth, int reqHeight) {
        return compress(file, reqWidth, reqHeight);
    }

    /** Rewrites the picture at path in place, scaled to fit reqWidth x reqHeight. */
    public static void scaleImage(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap = decodeBitmap(path, reqWidth, reqHeight);
        if (bitmap == null) {
            return;
        }
        // The JPEG is written to path + ".tmp" and renamed over the original only once it is fully
        // written. If the write or the rename fails, the temporary file is deleted and the
        // original is kept.
        File tmp = new File(path + ".tmp");
        boolean written = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(tmp);
            written = bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        } catch (IOException ignored) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                    // A failed close may mean the data was not flushed, so the copy is not used.
                    written = false;
                }
            }
        }
        if (!written || !tmp.renameTo(new File(path))) {
            tmp.delete();
        }
    }

    private static int sampleSize(int width, int height, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // A requested size of zero or less means no subsampling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        // The size keeps doubling while one more halving still leaves both sides at least the
        // requested size. For example, 4000x3000 with a request of 1000x1000 gives 2 (2000x1500),
        // since a factor of 4 would make the height 750.
        while (width / (inSampleSize * 2) >= reqWidth && height / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
