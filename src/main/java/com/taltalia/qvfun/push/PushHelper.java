/*
 * Sets up and posts alarm notifications. InitPush creates the high-importance alarm channel on
 * Android 8 and later, and it must run before HandlePush there, because those versions do not show
 * a notification posted to a channel that does not exist. HandlePush logs the alarm when push
 * logging is on, copies its fields into extras on an intent for LoadingActivity, and wraps that
 * intent in a PendingIntent. It then posts the notification, keyed by the alarm's id.
 */
package com.taltalia.qvfun.push;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.taltalia.qvfun.R;
import com.taltalia.qvfun.publico.LoadingActivity;
import com.taltalia.qvfun.publico.common.AppConfig;
import com.taltalia.qvfun.publico.common.AppConst;
import com.taltalia.qvfun.push.entity.AlarmMessageInfo;
import com.taltalia.qvlib.util.LogUtil;

/**
 * Shows alarm pushes. Each alarm becomes a notification; tapping it starts the app afresh at
 * LoadingActivity with the alarm's extras, which lands on the message tab.
 */
public class PushHelper {
    private static final String ALARM_CHANNEL_ID = "alarm";
    /** The "toValue" that makes MainTabActivity open the message tab. */
    private static final String MESSAGE_FRAGMENT = "MsgFrg";

    public static void InitPush(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = application.getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not make a second one, so calling
            // InitPush more than once does no harm.
            manager.createNotificationChannel(new NotificationChannel(ALARM_CHANNEL_ID,
                    application.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public static void HandlePush(AlarmMessageInfo info, Context context) {
        if (AppConfig.IS_OPEN_PUSH_LOG) {
            LogUtil.i("alarm push: id " + info.getId() + ", device " + info.getDevId()
                    + ", channel " + info.getChNo() + ", event " + info.getEvent() + ", time " + info.getTime());
        }
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.putExtra(AppConst.PUSH_INFO_ALARM_ID, info.getId());
        intent.putExtra(AppConst.PUSH_INFO_ALARM_UID, info.getDevId());
        intent.putExtra(AppConst.PUSH_INFO_ALARM_CHANNEL, info.getChNo());
        intent.putExtra(AppConst.PUSH_INFO_ALARM_EVENT, info.getEvent());
        intent.putExtra(AppConst.PUSH_INFO_ALARM_TIME, info.getTime());
        intent.putExtra(AppConst.PUSH_INFO_ALARM_GOTO_MESSAGE_FRAGMENT, MESSAGE_FRAGMENT);
        // NEW_TASK is required to start an activity from a context that may not be an activity,
        // such as the application or a service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The alarm id is the request code, so alarms with different ids keep separate pending
        // intents. With FLAG_UPDATE_CURRENT, a second push with the same id, say 7, replaces the
        // extras of the first one's pending intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, info.getId(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, ALARM_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_app_logo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(info.getDevId() + " " + info.getTime())
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // Because the alarm id is also the notification id, a push that repeats an id replaces the
        // earlier notification instead of adding another one.
        NotificationManagerCompat.from(context).notify(info.getId(), builder.build());
    }
}
