// Stand-in for xUtils' com.lidroid.xutils.BitmapUtils: display() hands the loading to Glide 3.7.0.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

import java.util.Map;
import java.util.WeakHashMap;

public class BitmapUtils {

    // 每个控件只保留最后一次加载，列表复用控件时旧的加载不会覆盖新图
    private static final Map<View, SimpleTarget<Bitmap>> TARGETS = new WeakHashMap<>();

    private final Context mContext;
    private final BitmapDisplayConfig mConfig = new BitmapDisplayConfig();

    public BitmapUtils(Context context) {
        mContext = context.getApplicationContext();
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> animation) {
                if (TARGETS.get(container) != this) {
                    return;
                }
                TARGETS.remove(container);
                if (callBack != null) {
                    // Every result is reported as loaded from URI, even when Glide serves it from
                    // cache, unlike xUtils, which reports MEMORY_CACHE or DISK_CACHE for cached
                    // bitmaps.
                    callBack.onLoadCompleted(container, uri, bitmap, mConfig, BitmapLoadFrom.URI);
                } else if (container instanceof ImageView) {
                    ((ImageView) container).setImageBitmap(bitmap);
                } else {
                    container.setBackground(new BitmapDrawable(container.getResources(), bitmap));
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                if (TARGETS.get(container) != this) {
                    return;
                }
                TARGETS.remove(container);
                if (callBack != null) {
                    callBack.onLoadFailed(container, uri, errorDrawable);
                }
            }
        };
        TARGETS.put(container, target);
        Glide.with(mContext).load(uri).asBitmap().into(target);
    }
}
