package com.dalvarix.health.tjbbjkfxzs.notify;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.dalvarix.health.tjbbjkfxzs.R;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.CallbackDispatcher;
import unnamed.ListUtils;

public final class NotificationService extends Service {
    @NotNull
    public static final String actionShowNotify = "ACTION_SHOW_NOTIFY";
    @NotNull
    public static final String actionShowNotifyWithCallback = "ACTION_SHOW_NOTIFY_WITH_CALLBACK";
    @NotNull
    public static final Companion Companion = new Companion();
    @NotNull
    public static final String channelId = "notification_service_channel";
    @Nullable
    public static volatile Function0<Unit> callback;
    public static final int notifyId = 999;

    private final boolean isAppInForeground() {
        List<ActivityManager.RunningTaskInfo> runningTasks;
        ActivityManager.RunningTaskInfo runningTaskInfo;
        Object systemService = getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        ComponentName topActivity = (activityManager == null || (runningTasks = activityManager.getRunningTasks(1)) == null || (runningTaskInfo = ListUtils.first(runningTasks)) == null) ? null : runningTaskInfo.topActivity;
        return Objects.equals(topActivity != null ? topActivity.getPackageName() : null, getPackageName());
    }

    public static final void setCallback(Function0<Unit> function0) {
        callback = function0;
    }

    public static final Function0<Unit> readCallback() {
        return callback;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private final void startForegroundServiceWithNotification() {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, "httzfw", NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription("httzfw");
        notificationChannel.setShowBadge(false);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification build = new NotificationCompat.Builder(this, channelId).setSmallIcon(R.mipmap.icon_logo).setContentTitle("").setPriority(NotificationCompat.PRIORITY_LOW).setOngoing(true).setGroup("service_group").setGroupSummary(false).build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(notifyId, build, ServiceInfo.FOREGROUND_SERVICE_TYPE_NONE);
        } else {
            startForeground(notifyId, build);
        }
    }

    public static final void dispatchCallbackAndStop(NotificationService notificationService, Function0 function0) {
        CallbackDispatcher.INSTANCE.dispatch(notificationService, function0);
        notificationService.stopSelf();
    }

    public static final class Companion {
        public Companion() {
        }

        // Returns the pending callback and clears it.
        @Nullable
        public final Function0<Unit> getCallback() {
            Function0<Unit> callback = NotificationService.readCallback();
            if (callback != null) {
                NotificationService.setCallback(null);
            }
            return callback;
        }

        public final void start(@NotNull Context context, @Nullable Function0<Unit> function0) {
            Intent intent = new Intent(context, NotificationService.class);
            intent.setAction(function0 != null ? NotificationService.actionShowNotifyWithCallback : NotificationService.actionShowNotify);
            if (function0 != null) {
                NotificationService.setCallback(function0);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(@Nullable Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundServiceWithNotification();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            switch (action) {
                case actionShowNotify:
                case actionShowNotifyWithCallback: {
                    Function0<Unit> function0 = Companion.getCallback();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> dispatchCallbackAndStop(this, function0), 100);
                    break;
                }
            }
        }
        return START_NOT_STICKY;
    }
}
