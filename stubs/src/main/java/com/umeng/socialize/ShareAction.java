// Stand-in for Umeng share's com.umeng.socialize.ShareAction: no network; open() shows a platform list,
// share() logs what is shared and answers its UMShareListener with success for the chosen platform.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareBoardlistener mBoardListener;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mListener;
    private Object mContent;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        mContent = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        mContent = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mContent = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    /** 分享面板：列出 setDisplayList 的平台，选中后交给面板回调，没有回调就直接分享 */
    public void open() {
        String[] words = new String[mDisplayList.length];
        for (int i = 0; i < words.length; i++) {
            words[i] = mDisplayList[i].getShowWord();
        }
        new AlertDialog.Builder(mActivity).setTitle("分享到").setItems(words, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SHARE_MEDIA platform = mDisplayList[which];
                if (mBoardListener != null) {
                    mBoardListener.onclick(new SnsPlatform(platform), platform);
                } else {
                    setPlatform(platform).share();
                }
            }
        }).show();
    }

    public void share() {
        Log.i("ShareAction", "share to " + mPlatform + ": " + mContent);
        if (mListener != null) {
            // Both callbacks run at once on the calling thread, before share() returns; Umeng
            // calls onResult only after the target app reports back.
            mListener.onStart(mPlatform);
            mListener.onResult(mPlatform);
        }
    }
}
