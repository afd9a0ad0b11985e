/*
 * Full-screen page that shows the privacy agreement in a WebView. onCreate inflates a layout
 * holding a container, initView builds the WebView, adds it and loads the page, and onDestroy
 * detaches and destroys it.
 */
package com.ralvarex.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ralvarex.game.game2.R;

public class PrivacyActivity extends Activity {

  private WebView web_view;
  private FrameLayout web_view_container;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_privacy);
    initView();
  }

  private void initView() {
    web_view_container = findViewById(R.id.web_view_container);
    // The WebView is made with the application context and added in code, so its context is the
    // application rather than this Activity.
    web_view = new WebView(getApplicationContext());
    ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    web_view.setLayoutParams(layoutParam);
    // With a WebViewClient set, links tapped in the page load inside this view instead of being
    // handed to another app.
    web_view.setWebViewClient(new WebViewClient());
    web_view_container.addView(web_view);
    // The page given in the "url" extra opens; the consent dialog passes none and gets this default.
    String url = getIntent().getStringExtra("url");
    web_view.loadUrl(url != null ? url : "http://agreement.example/game/privacy.html");
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // The view is detached from its container before destroy is called on it.
    web_view_container.removeAllViews();
    web_view.destroy();
  }
}
