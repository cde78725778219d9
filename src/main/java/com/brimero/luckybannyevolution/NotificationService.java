/*
 * Runs a background loop that periodically posts a notification telling the player to collect
 * coins. The first onStartCommand of a service instance starts a thread. That thread sleeps for an
 * interval derived from the saved booster level, then posts the notification with a sound chosen
 * by the hour of day. onDestroy clears the volatile running flag, which the loop checks both
 * before and after each sleep. Each notification uses id 1, so a new one replaces the last rather
 * than stacking.
 */
package com.brimero.luckybannyevolution;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.brimero.luckybannyevolution.data.GameConfig;

import java.util.Calendar;

public class NotificationService extends Service {
    AppVersionChecker logger = AppVersionChecker.getInstance();
    Calendar calendar = Calendar.getInstance();
    /**
     * firstStart limits each service instance to one loop thread, since onStartCommand runs again
     * for every later startService call.
     */
    private boolean firstStart;
    private long lastNotifyTime;
    SharedPreferences prefs;
    private volatile boolean running;

    public NotificationService() {
        this.running = true;
        this.firstStart = true;
        this.lastNotifyTime = 0;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.firstStart = true;
        try {
            // If prefs cannot be opened it stays null, and getIntervalMillis falls back to its
            // fixed interval.
            this.prefs = getSharedPreferences(MainGame.PREFS_NAME, MODE_PRIVATE);
        } catch (Exception e) {
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (this.firstStart) {
            this.firstStart = false;
            new Thread() {
                @Override
                public void run() {
                    int currentHour;
                    while (NotificationService.this.running) {
                        try {
                            Thread.sleep(NotificationService.this.getIntervalMillis());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        if (!NotificationService.this.running) {
                            break;
                        }
                        NotificationService.this.calendar.setTimeInMillis(System.currentTimeMillis());
                        currentHour = NotificationService.this.calendar.get(Calendar.HOUR_OF_DAY);
                        // silent sound outside 8:00 - 21:59
                        NotificationService.this.showNotification(NotificationService.this.getNotificationMessage(), (currentHour <= 7 || currentHour >= 22) ? R.raw.sound_silence : R.raw.buy_with_coins);
                    }
                }
            }.start();
        }
        // A killed service is not recreated until it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        this.logger.log("Service onDestroy");
        // The loop notices this only at its next check, so it may sleep out its current interval
        // first; nothing interrupts the thread.
        this.running = false;
    }

    public void showNotification(String message, int soundId) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Uri sound = Uri.parse("android.resource://" + getPackageName() + "/" + soundId);
        // From API 26 the channel's sound plays, and a channel keeps the sound it was created
        // with, so each sound has a channel of its own.
        String channelId = "mychuevolution_channel_id_01_" + getResources().getResourceEntryName(soundId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not change its sound, so reusing the
            // same id for each sound on every call does no harm.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "My Notifications", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("Channel description");
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.WHITE);
            notificationChannel.enableVibration(false);
            notificationChannel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Tapping the notification opens AndroidLauncher.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, AndroidLauncher.class), 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setSound(sound);
        builder.setSmallIcon(R.drawable.money_box);
        builder.setContentTitle("My Chu Evolution");
        builder.setContentText(message);
        builder.setTicker(message);
        builder.setContentIntent(contentIntent);
        notificationManager.notify(1, builder.build());
    }

    private String getNotificationMessage() {
        return "Piggy bank is full! Collect coins!";
    }

    private long getIntervalMillis() {
        if (this.prefs != null) {
            // The table value is treated as minutes and converted to milliseconds for the sleep.
            // For example, a value of 120 gives 120 * 60 * 1000 = 7,200,000 ms, the same as the
            // fallback used when prefs is null. The row index 6 and the boosterLevels6 key select
            // the booster, and a level that is never saved reads as 0.
            return (GameConfig.getInstance().upgradeValues[6][this.prefs.getInt("boosterLevels6", 0)] * 60) * 1000;
        }
        return 7200000;
    }
}
