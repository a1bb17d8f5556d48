// Stand-in for Umeng share's com.umeng.socialize.media.UMImage (an image to share).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final Bitmap mBitmap;

    public UMImage(Context context, Bitmap bitmap) {
        mBitmap = bitmap;
    }

    @Override
    public String toString() {
        return "UMImage[" + (mBitmap == null ? "null" : mBitmap.getWidth() + "x" + mBitmap.getHeight()) + "]";
    }
}
