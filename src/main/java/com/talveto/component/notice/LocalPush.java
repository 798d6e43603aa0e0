/*
 * Static entry point for local notifications, holding the activity, icon id and
 * NotificationManager set by init, which must be called before any task fires. Push tasks are
 * one-shot delays run on a lazily created Timer. Alarm tasks are forwarded to one AlarmService
 * instance that matches them against the daily clock. Both kinds draw notification ids from
 * PUSH_ID, guarded by the LocalPush class lock. Parameters arrive as string maps with the keys
 * title, info, time and taskId.
 */
package com.talveto.component.notice;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LocalPush {

    private static Activity        APP_CONTEXT;
    private static int             ICO_ID;
    private static NotificationManager Notification_Manager;
    private static Timer          TIMER;
    private static AlarmService       Alarm_Service = new AlarmService ();
    /**
     * Incremented after every notification from either push tasks or AlarmService, so each posted
     * notification gets a fresh id.
     */
    private static int                  PUSH_ID = 0;

    public static int getPUSH_ID () {
        return PUSH_ID;
    }

    public static void setPUSH_ID (int pushId) {
        PUSH_ID = pushId;
    }

    public static Activity getAPP_CONTEXT () {
        return APP_CONTEXT;
    }

    public static int getICO_ID () {
        return ICO_ID;
    }

    public static NotificationManager getNotification_Manager () {
        return Notification_Manager;
    }

    /**
     * 添加Push任务，延迟time毫秒后发出通知
     *
     * @param params
     *            包含参数如下：title info time
     */
    public static synchronized void addPushTask(Map<String, String> params) {
        final String title = params.get ("title");
        final String info = params.get("info");
        String   time = params.get("time");

        // Here "time" is a delay in milliseconds, not a clock time. For example, "5000" posts the
        // notification about five seconds later. A null or non-numeric value makes parseInt throw
        // before anything is scheduled.
        final int delay = Integer.parseInt (time);

        // The timer is recreated here after cancelPushTask has cancelled it and set it to null.
        if (TIMER == null) {
            TIMER = new Timer ();
        }

        TIMER.schedule (new TimerTask () {
            @Override
            public void run() {
                Notification notification = new Notification (ICO_ID, info, System.currentTimeMillis ());
                notification.defaults = Notification.DEFAULT_ALL;
                notification.flags = Notification.FLAG_AUTO_CANCEL;
                PendingIntent pendIntent = PendingIntent.getActivity (APP_CONTEXT, 0,
                        new Intent (APP_CONTEXT, APP_CONTEXT.getClass ()), 0);
                notification.setLatestEventInfo (APP_CONTEXT, title, info, pendIntent);
                synchronized (LocalPush.class) {
                    // Same lock as the synchronized static methods and AlarmService's notify
                    // block, so the post-increment of PUSH_ID is not interleaved.
                    Notification_Manager.notify (PUSH_ID++, notification);
                }
            }
        }, delay);
    }

    /**
     * 添加Alarm任务
     *
     * @param params
     *            参数字符串
     *            包含参数如下：title info time
     */
    public static void addAlarmTask(Map<String, String> params) {
        String title = params.get ("title");
        String info = params.get("info");
        String time = params.get("time");

        // Here "time" is an HH:MM:SS clock time. The task id returned by addTask is not passed
        // back to the caller.
        Alarm_Service.addTask (title, info, time);
    }

    /**
     * 取消Alarm任务
     *
     * @param params
     *            参数字符串
     *            包含参数如下：taskId
     */
    public static synchronized void cancelAlarmTask(Map<String, String> params) {
        String id = params.get("taskId");
        int taskId = Integer.parseInt (id);
        Alarm_Service.cancel (taskId);
    }

    /**
     * The number of cancelled alarms from cancelAll is dropped, and 0 is always returned.
     */
    public static int cancelAlarmTask () {
        Alarm_Service.cancelAll ();
        return 0;
    }

    /**
     * 取消所有Push任务
     *
     * @return 0
     */
    public static synchronized int cancelPushTask() {
        // Cancelling discards every pending push task on this timer. Nulling it lets the next
        // addPushTask start a new one.
        if (TIMER != null) {
            TIMER.cancel ();
            TIMER = null;
        }

        return 0;
    }

    /**
     * 取消所有Push任务和Alarm任务
     */
    public static void cancelAll(Map<String, String> params) {
        // The params map is not read. Both kinds of tasks are cleared.
        cancelPushTask ();
        cancelAlarmTask ();
    }

    /**
     * Must run before any push or alarm fires, because both build their PendingIntent and
     * notification from these three fields.
     */
    public static void init (Activity activity, int icoId) {
        APP_CONTEXT = activity;
        ICO_ID = icoId;
        Notification_Manager = (NotificationManager) APP_CONTEXT.getSystemService (Context.NOTIFICATION_SERVICE);
    }
}
