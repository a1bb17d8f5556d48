// Stand-in for Umeng share's com.umeng.socialize.shareboard.SnsPlatform (one entry of the share board).
package com.umeng.socialize.shareboard;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class SnsPlatform {

    public String mShowWord;

    public SnsPlatform(SHARE_MEDIA platform) {
        mShowWord = platform.getShowWord();
    }
}
