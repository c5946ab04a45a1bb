package cn.ixbero.lgspmj.presentation.main.person.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import cn.ixbero.lgspmj.R;

import com.briberel.comm.base.BaseActivity;
import com.briberel.comm.util.ToolbarHelper;

/**
 * 帮助指引: shows the help page that ships with the app (assets/help.html). Started without
 * extras from LoginActivity (tv_bzzy) and PersonFragment (stv_help).
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ToolbarHelper.create(this, (Toolbar) findViewById(R.id.tool_bar))
                .title("帮助指引", true)
                .backArrow(true)
                .apply();
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/help.html");
    }
}
