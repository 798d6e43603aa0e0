/*
 * Shows web content in two ways. showWebBrowser hands a URL to whatever app handles ACTION_VIEW.
 * displayWebView, updateURL and removeWebView manage one in-app WebView inside a frame added to
 * the window at a given position and size. The frame and view live in static fields shared by
 * those three methods, and all their work is posted to the UI thread. updateURL needs
 * displayWebView to have run first.
 */
package com.talveto.component.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;

import com.talveto.component.ComponentManager;

import java.util.Map;

public class WebBrowser {
	private static FrameLayout _webLayout;
	private static WebView _webView = null;

	public static void showWebBrowser(Map<String, String> param) {
		// startActivity throws ActivityNotFoundException if no installed app handles the intent.
		String url = param.get(ViewComponentConsts.JNI_PARAM_KEY_URL);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		ComponentManager.getMainActivity().startActivity(intent);
	}

	public static void displayWebView(final int x, final int y, final int width, final int height) {
		ComponentManager.getMainActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.v("WebView", "displayWebView");
				final Activity main = ComponentManager.getMainActivity(); 
				// runOnUiThread runs its action immediately when already on the UI thread, so the
				// old frame is removed before the new one is added.
				if (_webLayout != null) {
					removeWebView();
				}

				_webLayout = new FrameLayout(main);
				_webLayout.setBackgroundColor(Color.YELLOW);

				WindowManager.LayoutParams layoutParam = new WindowManager.LayoutParams(width, height,
						WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL, WindowManager.LayoutParams.FLAG_FULLSCREEN,
						PixelFormat.TRANSLUCENT);

				layoutParam.x = x;
				layoutParam.y = y;
				main.getWindowManager().addView(_webLayout, layoutParam);

				_webView = new WebView(main);

				WebSettings settings = _webView.getSettings();
				// 设置Web视图缓存模式
				settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

				// 关闭应用缓存
				settings.setAppCacheEnabled(false);
				settings.setUseWideViewPort(true);
				settings.setLoadWithOverviewMode(true);

				_webView.setHorizontalScrollBarEnabled(false);
				_webView.setVerticalScrollBarEnabled(false);

				_webView.setWebViewClient(new WebViewClient() {
					// Returning false keeps link navigation inside this WebView instead of handing
					// it to another app.
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						return false;
					}
				});
				/*
				 * WebView上的关闭按钮，点击后移除WebView。
				 */
				Button btnBack = new Button(main);
				btnBack.setText("X");
				btnBack.setTextColor(Color.BLACK);
				btnBack.setTextSize(16.0f);
				btnBack.setOnClickListener(new View.OnClickListener() {
					public void onClick(View view) {
						WebBrowser.removeWebView();
					}
				});
				// The close button is added as a child of the WebView itself, so it is drawn over
				// the page content.
				_webView.addView(btnBack);
				_webLayout.addView(_webView);
			}
		});
	}

	public static void updateURL(final String url) {
		ComponentManager.getMainActivity().runOnUiThread(new Runnable() {
			public void run() {
				Log.v("WebView", "updateURL: " + url);
				_webView.loadUrl(url);
			}
		});
	}

	public static void removeWebView() {
		ComponentManager.getMainActivity().runOnUiThread(new Runnable() {
			public void run() {
				// Detaches the frame from the window first, then destroys the WebView. _webView
				// keeps referring to the destroyed instance until the next displayWebView.
				ComponentManager.getMainActivity().getWindowManager().removeView(_webLayout);
				_webLayout.removeView(_webView);
				_webView.destroy();
				_webLayout = null;
			}
		});
	}
}
