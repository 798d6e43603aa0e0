/*
 * A Timer-driven checker that compares the wall-clock time, formatted HH:mm:ss, against a table of
 * registered alarms once per timeBase. On each match it posts a notification through LocalPush's
 * activity, icon and NotificationManager. Alarms are added and cancelled by integer id and are
 * never removed when they fire. Notification ids are taken from LocalPush's shared PUSH_ID counter
 * under the LocalPush class lock, so they do not collide with LocalPush's own delayed pushes.
 * LocalPush.init must have run before any alarm matches.
 */
package com.talveto.component.notice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("UseSparseArrays")
public class AlarmService extends Service {
    /* 每间隔多少毫秒进行一次定时器的判断 单位 ms*/
    static final int DEFAULT_TIME_BASE = 1000;

    /* 任务节点 */
    class TaskNode {
        TaskNode(String title, String info, String time) {
            super();
            this.title = title;
            this.info = info;
            this.time = time;
        }

        String title;
        String info;
        String time;
    }

    /**
     * Next id to hand out. Ids start at 0 and are never reused, even after cancel.
     */
    private int taskId = 0;
    private final Timer   timer = new Timer();
    private TimerTask     task;
    private int           timeBase;
    /**
     * A concurrent map, because the timer thread iterates it while callers add or remove entries.
     */
    private Map<Integer, TaskNode > taskMap = new ConcurrentHashMap<Integer, TaskNode>();

    public int getTimeBase() {
        return timeBase;
    }

    public void setTimeBase(int timeBase) {
        this.timeBase = timeBase;
    }

    public AlarmService() {
        this (DEFAULT_TIME_BASE);
    }

    public AlarmService (int timeBase) {
        super ();

        this.timeBase = timeBase;
        task = new TimerTask () {
            @Override
            public void run() {
                // 休眠后补跑的迟到判断跳过，每秒只判断一次
                if (System.currentTimeMillis () - scheduledExecutionTime () >= timeBase) {
                    return;
                }
                // 检查定时任务
                Calendar c = Calendar.getInstance ();
                int hour = c.get(Calendar.HOUR_OF_DAY);
                int minute = c.get (Calendar.MINUTE);
                int second = c.get (Calendar.SECOND);
                // Locale.US keeps the digits ASCII, so "07:05:09" compares equal to a stored
                // "07:05:09" whatever the device locale.
                String strTime = String.format (Locale.US, "%02d:%02d:%02d", hour, minute, second);
                for (Integer key : taskMap.keySet ()) {
                    TaskNode node = taskMap.get (key);
                    // Matching is exact to the second and the node is kept, so an alarm for
                    // "08:00:00" fires every day at that second. Surrounding spaces in the stored
                    // time are ignored.
                    if (node != null && strTime.equalsIgnoreCase (node.time.trim ())) {
                        Notification notification = new Notification (LocalPush.getICO_ID (),
                                node.info, System.currentTimeMillis ());
                        notification.defaults = Notification.DEFAULT_ALL;
                        Activity appContext = LocalPush.getAPP_CONTEXT ();
                        PendingIntent pendIntent = PendingIntent.getActivity (appContext, 0,
                                new Intent (appContext, appContext.getClass ()), 0);
                        notification.setLatestEventInfo (appContext, node.title, node.info,
                                pendIntent);
                        // Holding the LocalPush class lock makes the read, notify and write of
                        // PUSH_ID atomic with respect to LocalPush's synchronized methods and its
                        // push timer task.
                        synchronized (LocalPush.class) {
                            int id = LocalPush.getPUSH_ID ();
                            NotificationManager notificationManager = LocalPush.getNotification_Manager ();
                            notificationManager.notify (id++, notification);
                            LocalPush.setPUSH_ID (id);
                        }
                    }
                }
            }
        };
        // Delays the first run to the next whole multiple of timeBase. For example, at epoch time
        // ending in 12345 ms with timeBase 1000, the delay is 1000 - 345 = 655 ms, so checks land
        // near each full second.
        long interval = timeBase - System.currentTimeMillis () % timeBase;
        // At a fixed rate, runs missed during device sleep are replayed in a burst. The lateness
        // check at the top of run discards them.
        timer.scheduleAtFixedRate(task, interval, timeBase);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /*
     * 添加一个任务
     *
     * @param title - 标题
     * @param info - 内容
     * @param time - 时间 HH:MM:SS格式
     * @return 返回任务ID
     */
    public int addTask(String title, String info, String time) {
        taskMap.put (taskId, new TaskNode (title, info, time));
        // Post-increment: the first call stores and returns id 0, and the counter becomes 1.
        return taskId ++;
    }

    /*
     * 取消任务
     *
     * @param taskId- 任务ID
     */
    public void cancel (int taskId) {
        // An unknown or already-cancelled id is only logged. Nothing is thrown.
        if (!taskMap.containsKey (taskId)) {
            Log.e ("AlarmService", "task id not exits");
            return;
        }
        else {
            taskMap.remove (taskId);
        }
    }

    /*
     * 取消所有任务
     *
     * @return 取消的任务数
     */
    public int cancelAll () {
        // The size is read before clearing, so the count returned is the number of alarms that
        // were registered.
        int taskCount = taskMap.size ();
        taskMap.clear ();

        return taskCount;
    }
}
