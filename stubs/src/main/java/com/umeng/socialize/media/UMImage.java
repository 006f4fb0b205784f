// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (Umeng share SDK, not served on Maven Central):
// holds the image to share, as a resource id or a path/URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final int resId;
    private final String path;

    public UMImage(Context context, int resId) {
        this.resId = resId;
        this.path = null;
    }

    public UMImage(Context context, String path) {
        this.resId = 0;
        this.path = path;
    }
}
