package com.tallanex.kaola.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.kaola.R;
import com.tallanex.kaola.app.InitApplication;
import com.tallanex.kaola.utils.ConfigManager;
import com.tallanex.kaola.widget.TopBarView;

/**
 * 版权声明
 */
public class CopyrightActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBarView mTopBar;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_copyright);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("版权声明");
        String appName = getResources().getString(R.string.app_name);
        String html = "<h3>" + appName + "</h3>"
                + "<p>版本号：V" + ConfigManager.getVersionName() + "</p>"
                + "<p>本软件的著作权及相关知识产权归" + appName + "所有。未经书面许可，任何单位和个人不得复制、修改、传播本软件的全部或部分内容。</p>";
        // A null base URL and "utf-8" encoding are passed, so the Chinese text in the inline HTML
        // decodes correctly without any page being fetched.
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
