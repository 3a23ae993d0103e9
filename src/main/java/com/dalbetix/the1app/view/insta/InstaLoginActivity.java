/*
 * Loads the login page in a JavaScript-enabled WebView. After every finished page it asks
 * InstaDownloader for the cookies of RetrofitClient.BASE_INSTA. The first page that ends with a
 * session cookie marks LaunchCounter as logged in.
 */
package com.dalbetix.the1app.view.insta;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalbetix.the1app.R;
import com.dalbetix.the1app.instaprofile.data.RetrofitClient;
import com.dalbetix.the1app.view.insta.model.InstaDownloader;
import com.dalbetix.the1app.whatsdelete.service.LaunchCounter;

/**
 * Shows Instagram's login page. Once a page has finished with the session cookie set, the user is
 * logged in: the state is stored and the screen closes with RESULT_OK for the caller's request.
 */
public class InstaLoginActivity extends AppCompatActivity {
    @BindView(R.id.webview)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_login);
        // Binding must come after setContentView, or webView stays null when its settings are
        // read.
        ButterKnife.bind(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before loadUrl so that the first page's finish is seen too.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String cookies = InstaDownloader.getCookies(RetrofitClient.BASE_INSTA);
                // Runs on each finished page, redirects included; a null cookie string counts as
                // not logged in yet.
                if (cookies != null && cookies.contains("sessionid=")) {
                    new LaunchCounter(InstaLoginActivity.this).setLoggedIn(true);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        webView.loadUrl(RetrofitClient.BASE_INSTA + "accounts/login/");
    }
}
