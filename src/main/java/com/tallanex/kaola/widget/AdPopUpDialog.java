/*
 * A dialog showing one ad image loaded from a URL with Glide. Taps on the image and on the close
 * button are passed to an optional AdOnClickListener.
 */
package com.tallanex.kaola.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tallanex.kaola.R;

/**
 * 首页广告弹窗：点图片回调 enterClick，点右上角关闭按钮关闭弹窗并回调 quickClick。
 */
public class AdPopUpDialog extends Dialog {

  private ImageView iv_ad;
  private AdOnClickListener listener;

  public AdPopUpDialog(Context context, int theme, boolean cancelable) {
    super(context, theme);
    View view = LayoutInflater.from(getContext()).inflate(R.layout.ad_popup_dialog, null);
    iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
    iv_ad.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Tapping the image leaves the dialog open; closing it is left to the listener.
        if (listener != null) {
          listener.enterClick();
        }
      }
    });
    view.findViewById(R.id.iv_ad_close).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog is dismissed before the callback runs.
        dismiss();
        if (listener != null) {
          listener.quickClick();
        }
      }
    });
    setContentView(view);
    // One flag controls both the back key and taps outside the dialog.
    setCancelable(cancelable);
    setCanceledOnTouchOutside(cancelable);
  }

  public void setUrl(String url) {
    // Glide loads the image asynchronously, so it appears once the load finishes.
    Glide.with(getContext()).load(url).into(iv_ad);
  }

  public void setAdOnClickListener(AdOnClickListener listener) {
    this.listener = listener;
  }

  public interface AdOnClickListener {
    /** 点击广告图片 */
    void enterClick();

    /** 点击关闭 */
    void quickClick();
  }
}
