// Stand-in for xUtils' com.lidroid.xutils.bitmap.BitmapDisplayConfig (display options; none are read here).
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
}
