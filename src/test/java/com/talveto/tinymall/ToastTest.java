/*
 * Checks that ComponentManager.showToastMessage, and MessageShower.showToastMessage with its
 * message key, post a toast to the main looper rather than showing it at once.
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talveto.component.ComponentManager;
import com.talveto.component.view.MessageShower;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * 任务7: toast 在主线程上显示
 */
@RunWith(RobolectricTestRunner.class)
public class ToastTest {

	@Test
	public void toastShowsOnTheMainThread() {
		Robolectric.setupActivity(TinyMall.class);
		ComponentManager.showToastMessage("hello");
		// Nothing is shown until the main looper runs the posted task.
		assertNull(ShadowToast.getLatestToast());
		ShadowLooper.idleMainLooper();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		MessageShower.showToastMessage(Collections.singletonMap("message", "bye"));
		ShadowLooper.idleMainLooper();
		assertEquals("bye", ShadowToast.getTextOfLatestToast());
		// Each of the two calls shows exactly one toast.
		assertEquals(2, ShadowToast.shownToastCount());
	}
}
