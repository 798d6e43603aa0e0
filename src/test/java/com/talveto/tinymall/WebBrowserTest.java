/*
 * Checks WebBrowser. showWebBrowser starts an ACTION_VIEW intent for the url. displayWebView adds
 * one window holding a WebView at the given position and size, with a button labelled X inside.
 * updateURL loads into that WebView, and removeWebView takes the window away and destroys the
 * WebView.
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import com.talveto.component.view.WebBrowser;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/**
 * 任务8: 浏览器和窗口里的 web view
 */
@RunWith(RobolectricTestRunner.class)
public class WebBrowserTest {

	@Test
	public void webViewWindowShowsLoadsAndGoes() {
		TinyMall act = Robolectric.setupActivity(TinyMall.class);
		WebBrowser.showWebBrowser(Collections.singletonMap("url", "https://tinymall.example/news"));
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://tinymall.example/news", intent.getDataString());

		ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf(
				(WindowManager) act.getSystemService(Context.WINDOW_SERVICE));
		// Counts the windows already present, so the checks below see only the one displayWebView
		// adds, found at index before.
		int before = windows.getViews().size();
		// The arguments are x, y, width and height: 10, 20, 300 and 400 end up in the window's
		// layout params.
		WebBrowser.displayWebView(10, 20, 300, 400);
		List<View> views = windows.getViews();
		assertEquals(before + 1, views.size());
		FrameLayout layout = (FrameLayout) views.get(before);
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) layout.getLayoutParams();
		assertEquals(10, params.x);
		assertEquals(20, params.y);
		assertEquals(300, params.width);
		assertEquals(400, params.height);
		// The window is a FrameLayout whose first child is the WebView, and the WebView's own
		// first child is the button labelled X.
		WebView webView = (WebView) layout.getChildAt(0);
		assertEquals("X", ((Button) webView.getChildAt(0)).getText().toString());

		WebBrowser.updateURL("https://tinymall.example/help");
		assertEquals("https://tinymall.example/help", shadowOf(webView).getLastLoadedUrl());
		WebBrowser.removeWebView();
		assertEquals(before, windows.getViews().size());
		assertTrue(shadowOf(webView).wasDestroyCalled());
	}
}
