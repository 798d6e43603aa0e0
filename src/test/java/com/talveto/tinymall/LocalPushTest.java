/*
 * Checks LocalPush against Robolectric's notification manager. Tasks removed by cancelAll,
 * cancelAlarmTask, cancelPushTask or cancelAlarmTask with a taskId never notify. A fresh push task
 * and a fresh alarm task each post one notification carrying the task's title and info text.
 */
package com.talveto.tinymall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.talveto.component.notice.LocalPush;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * 任务6: 本地推送和闹钟通知；取消的任务不再通知
 */
@RunWith(RobolectricTestRunner.class)
public class LocalPushTest {
	/**
	 * Shadow of the activity's NotificationManager, read by titles() and waitForTitles.
	 */
	private ShadowNotificationManager notifications;

	@Test
	public void pushAndAlarmNotifyUnlessCancelled() throws Exception {
		TinyMall act = Robolectric.setupActivity(TinyMall.class);
		notifications = shadowOf((NotificationManager) act.getSystemService(Context.NOTIFICATION_SERVICE));

		// 取消的任务不再通知
		LocalPush.addPushTask(task("push0", "300"));
		// Alarm times are clock times two seconds ahead, so an alarm that was not cancelled would
		// fire within the wait below.
		LocalPush.addAlarmTask(task("alarm0", inSeconds(2)));
		LocalPush.cancelAll(new HashMap<String, String>());
		LocalPush.addAlarmTask(task("alarm1", inSeconds(2)));
		LocalPush.cancelAlarmTask();
		LocalPush.addPushTask(task("push1", "300"));
		LocalPush.cancelPushTask();
		LocalPush.addAlarmTask(task("alarm2", inSeconds(2)));
		LocalPush.cancelAlarmTask(Collections.singletonMap("taskId", "2"));

		LocalPush.addPushTask(task("push", "300"));
		LocalPush.addAlarmTask(task("alarm", inSeconds(2)));
		// Waits for the two expected notifications, then 300 ms more, so a cancelled task that
		// fired late would show up as an extra title.
		waitForTitles(2);
		Thread.sleep(300);
		assertEquals("[push, alarm]", titles().toString());
		Notification alarm = notifications.getAllNotifications().get(1);
		assertEquals("alarm text", alarm.extras.getString(Notification.EXTRA_TEXT));
	}

	/**
	 * Builds a task map with title, info as the title plus " text", and time: push tasks here take
	 * a plain number ("300") and alarm tasks an HH:mm:ss clock time.
	 */
	private static Map<String, String> task(String title, String time) {
		Map<String, String> task = new HashMap<String, String>();
		task.put("title", title);
		task.put("info", title + " text");
		task.put("time", time);
		return task;
	}

	/**
	 * Formats now plus the given seconds as HH:mm:ss; for example, 23:59:59 plus 2 gives 00:00:01
	 * because Calendar rolls the day. Locale.US keeps the digits ASCII.
	 */
	private static String inSeconds(int seconds) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.SECOND, seconds);
		return String.format(Locale.US, "%02d:%02d:%02d", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE),
				c.get(Calendar.SECOND));
	}

	private List<String> titles() {
		List<String> titles = new ArrayList<String>();
		for (Notification n : notifications.getAllNotifications()) {
			titles.add(n.extras.getString(Notification.EXTRA_TITLE));
		}
		return titles;
	}

	/**
	 * Polls every 25 ms, up to 200 times or about 5 seconds, and returns without failing; the
	 * assertion after it reports any shortfall.
	 */
	private void waitForTitles(int count) throws InterruptedException {
		for (int wait = 0; wait < 200 && notifications.size() < count; wait++) {
			Thread.sleep(25);
		}
	}
}
