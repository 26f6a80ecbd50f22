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
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.dalvarix.health.tjbbjkfxzs.R;

import java.util.List;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.CallbackDispatcher;
import unnamed.ListUtils;

@Metadata(d1 = "\0.\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0005\u0018\0 \u00112\u00020\u0001:\u0001\u0011B\u0005\u00a2\u0006\u0002\u0010\u0002J\b\u0010\u0003\u001a\u00020\u0004H\u0002J\u0014\u0010\u0005\u001a\u0004\u0018\u00010\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\bH\u0016J\b\u0010\t\u001a\u00020\nH\u0016J\b\u0010\u000b\u001a\u00020\nH\u0016J\"\u0010\f\u001a\u00020\r2\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\u0006\u0010\u000e\u001a\u00020\r2\u0006\u0010\u000f\u001a\u00020\rH\u0016J\b\u0010\u0010\u001a\u00020\nH\u0003\u00a8\u0006\u0012", d2 = {"Lcom/dalvarix/health/tjbbjkfxzs/notify/NotificationService;", "Landroid/app/Service;", "()V", "isAppInForeground", "", "onBind", "Landroid/os/IBinder;", "intent", "Landroid/content/Intent;", "onCreate", "", "onDestroy", "onStartCommand", "", "flags", "startId", "startForegroundServiceWithNotification", "Companion", "app_opposdeRelease"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class NotificationService extends Service {
    @NotNull
    public static final String actionShowNotify = "ACTION_SHOW_NOTIFY";
    @NotNull
    public static final String actionShowNotifyWithCallback = "ACTION_SHOW_NOTIFY_WITH_CALLBACK";
    @NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    @NotNull
    public static final String channelId = "notification_service_channel";
    @Nullable
    public static volatile Function0<Unit> callback;
    public static final int notifyId = 999;

    private final boolean isAppInForeground() {
        List<ActivityManager.RunningTaskInfo> runningTasks;
        ActivityManager.RunningTaskInfo runningTaskInfo;
        Object systemService = getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        ComponentName topActivity = (activityManager == null || (runningTasks = activityManager.getRunningTasks(1)) == null || (runningTaskInfo = ListUtils.first(runningTasks)) == null) ? null : runningTaskInfo.topActivity;
        return Intrinsics.areEqual(topActivity != null ? topActivity.getPackageName() : null, getPackageName());
    }

    public static final void setCallback(Function0<Unit> function0) {
        callback = function0;
    }

    public static final Function0<Unit> readCallback() {
        return callback;
    }

    @RequiresApi(26)
    private final void startForegroundServiceWithNotification() {
        NotificationChannel notificationChannel = new NotificationChannel(channelId, "httzfw", 2);
        notificationChannel.setDescription("httzfw");
        notificationChannel.setShowBadge(false);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(false);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(notificationChannel);
        }
        Notification build = new NotificationCompat.Builder(this, channelId).setSmallIcon(R.mipmap.icon_logo).setContentTitle("").setPriority(-1).setOngoing(true).setGroup("service_group").setGroupSummary(false).build();
        if (Build.VERSION.SDK_INT >= 29) {
            startForeground(999, build, 0);
        } else {
            startForeground(999, build);
        }
    }

    public static final void onStartCommand$lambda$0(NotificationService notificationService, Function0 function0) {
        CallbackDispatcher.INSTANCE.dispatch(notificationService, function0);
        notificationService.stopSelf();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Calls start, passing null for the callback when bit 2 of the mask is set.
        public static void start$default(Companion companion, Context context, Function0<Unit> function0, int mask, Object marker) {
            companion.start(context, (mask & 2) != 0 ? null : function0);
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
            if (Build.VERSION.SDK_INT >= 26) {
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
        if (Build.VERSION.SDK_INT >= 26) {
            startForegroundServiceWithNotification();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= 26) {
            stopForeground(true);
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        String action = intent == null ? null : intent.getAction();
        if (action != null) {
            int hashCode = action.hashCode();
            if (hashCode != -882389919) {
                if (hashCode == 397672002 && action.equals(actionShowNotify)) {
                    NotificationService notificationService = this;
                    Function0<Unit> function0 = Companion.getCallback();
                    new Handler(Looper.getMainLooper()).postDelayed(() -> onStartCommand$lambda$0(notificationService, function0), 100);
                }
            } else if (action.equals(actionShowNotifyWithCallback)) {
                NotificationService notificationService2 = this;
                Function0<Unit> function0 = Companion.getCallback();
                new Handler(Looper.getMainLooper()).postDelayed(() -> onStartCommand$lambda$0(notificationService2, function0), 100);
            }
        }
        return 2;
    }
}
