/*
 * Tells the user about a PointsOrder through up to two channels chosen by NotifySettings. The
 * in-app channel posts a toast when this app's package owns the top task, and otherwise queues a
 * Notice with NoticeManager. The status-bar channel posts a system notification. Both channels can
 * fire for one order. AppDetail is looked up at most once and shared between them. The toast is
 * posted through ThreadPool as a ToastTask.
 */
package com.android.isnail.os.offers.core.points;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.android.isnail.common.device.AppDetail;
import com.android.isnail.common.device.AppQuery;
import com.android.isnail.common.device.DimensionHelper;
import com.android.isnail.common.thread.ThreadPool;
import com.android.isnail.os.NoticeActions;
import com.android.isnail.os.NotifySettings;
import com.android.isnail.os.PointsOrder;
import com.android.isnail.ui.notice.Notice;
import com.android.isnail.ui.notice.NoticeManager;

import java.util.Random;

public class OfferNotifier {
    public static void showOrderNotification(Context ctx, PointsOrder order) {
        if (order != null) {
            try {
                AppDetail appDetail = null;
                if (NotifySettings.getInstance(ctx).isInAppNoticeEnabled()) {
                    appDetail = AppQuery.getAppDetail(ctx, ctx.getPackageName());
                    ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                    // Takes the package of the first running task as the foreground app.
                    // Everything sits in one try, so an exception here also skips the status-bar
                    // branch below.
                    String topPkg = am.getRunningTasks(Integer.MAX_VALUE).get(0)
                            .topActivity.getPackageName();
                    // Toast while the app is in front, otherwise queue an in-app notice
                    if (topPkg.equals(ctx.getPackageName())) {
                        showToast(ctx, order, appDetail);
                    } else {
                        NoticeManager manager = NoticeManager.getInstance(ctx);
                        Notice notification = new Notice();
                        notification.setOrderId(order.getOrderID());
                        notification.setMessage(order.getMessage());
                        manager.addNotice(notification);
                    }
                }
                // Checked independently of the in-app setting, so one order can produce both a
                // toast or notice and a status-bar notification.
                if (NotifySettings.getInstance(ctx).isStatusBarNoticeEnabled()) {
                    if (appDetail == null) {
                        appDetail = AppQuery.getAppDetail(ctx, ctx.getPackageName());
                    }
                    postNotification(ctx, order, appDetail);
                }
            } catch (Throwable th) {
            }
        }
    }

    private static void postNotification(Context ctx, PointsOrder order, AppDetail app) {
        try {
            String message = order.getMessage();
            String orderId = order.getOrderID();
            // The notification id comes from the order id's hash. A second order with the same id
            // therefore replaces the earlier notification. A null id gets a random id instead. The
            // same number serves as the PendingIntent request code, so different orders keep
            // separate pending intents.
            int notifId = orderId != null ? orderId.hashCode() : new Random(System.currentTimeMillis()).nextInt();
            NotificationManager nm = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notif = new Notification();
            notif.flags = Notification.FLAG_AUTO_CANCEL;
            notif.icon = app.getIconId();
            Intent broadcast = new Intent(NoticeActions.getClickAction(ctx));
            PendingIntent pi = PendingIntent.getBroadcast(ctx, notifId, broadcast, PendingIntent.FLAG_UPDATE_CURRENT);
            // Concatenating with "" turns a null app name into the text "null" instead of failing.
            notif.setLatestEventInfo(ctx, app.getAppName() + "", message, pi);
            nm.notify(notifId, notif);
        } catch (Throwable th) {
        }
    }

    private static void showToast(Context ctx, PointsOrder order, AppDetail app) {
        try {
            String message = order.getMessage();
            if (message != null) {
                int yOffset = 0;
                try {
                    // Places the toast at 80% of the height, for example 1024 on a height of 1280.
                    // If the helper throws, the offset stays 0.
                    yOffset = (int) (DimensionHelper.getInstance(ctx).getHeight() * 0.8d);
                } catch (Throwable th) {
                }
                ToastTask task = new ToastTask(ctx, message, 3500, yOffset);
                ThreadPool.getInstance().post(task);
            }
        } catch (Throwable th2) {
        }
    }
}
