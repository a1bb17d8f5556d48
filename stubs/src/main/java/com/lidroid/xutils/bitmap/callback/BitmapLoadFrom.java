// Stand-in for xUtils' com.lidroid.xutils.bitmap.callback.BitmapLoadFrom (where a loaded bitmap came from).
package com.lidroid.xutils.bitmap.callback;

public enum BitmapLoadFrom {
    URI
}
