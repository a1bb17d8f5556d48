/*
 * Shows the page at the "url" extra in a WebView, with the "title" extra on the top bar. init
 * loads the page, exposes this activity to page scripts as "android" and installs the two client
 * objects. It also turns on JavaScript, caching, DOM storage and zoom. Page alerts become native
 * dialogs, the back key walks web history before leaving, and onDestroy releases the WebView.
 */
package com.tallanex.kaola.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.widget.TopBarView;

public class VideoWebViewActivity extends BaseActivity {
    TopBarView mTopBar;
    private WebView webView;
    private String url,title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_web_view);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        InitApplication.getInstance().addActivity(this);
        init();
    }
    public void init(){
        mTopBar.setTitle(title);
        webView = (WebView) findViewById(R.id.webView);
        webView.loadUrl(url);
        // Page scripts can call window.android.getClient(...). Only methods marked
        // @JavascriptInterface are reachable through this name.
        webView.addJavascriptInterface(this,"android");
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);//打开js支持
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired and goes to the
        // network only when none exists.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存策略设置优先使用缓存
        webSettings.setDomStorageEnabled(true);//打开DOM存储
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true);//显示或隐藏缩放按钮
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The default returns false, so the WebView itself loads every link rather than
            // handing it to another app.
            return super.shouldOverrideUrlLoading(view, url);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

        }
        @Override
        public void onPageFinished(WebView view, String url) {

        }

    };
    private WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Built on the WebView's context, which is this activity, so the dialog belongs to
            // this screen.
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定", null);
            builder.setCancelable(false);//禁用返回键
            AlertDialog dialog = builder.create();
            dialog.show();
            result.confirm();//结束JS的alert调用
            // Returning true tells the WebView the alert was handled here, so it shows no dialog
            // of its own. The script continues at once, without waiting for the button.
            return true;
        }
    };
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//网页可回退时先回退
        // canGoBack is tested first for every key, but only the back key is consumed.
        if (webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK) {
            webView.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);//退出H5界面
    }
    //js调用Android method.
    @JavascriptInterface
    public void getClient(String str){
        Log.i("ansen", "html调用客户端:" + str);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is null after this, so nothing may touch it once the activity is destroyed.
        webView.destroy();
        webView = null;
    }
}
