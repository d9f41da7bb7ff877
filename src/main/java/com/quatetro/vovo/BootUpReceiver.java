/*
 * When it receives a broadcast, it schedules an alarm that starts the socket service once, about
 * one second later.
 */
package com.quatetro.vovo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.quatetro.vovo.Utils.SocketService;

public class BootUpReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        Intent pushIntent = new Intent(context, SocketService.class);
        // Request code 1 with FLAG_ONE_SHOT makes a pending intent that can be sent only once.
        PendingIntent pendingIntent = PendingIntent.getService(context, 1, pushIntent,
                PendingIntent.FLAG_ONE_SHOT);

        // ELAPSED_REALTIME_WAKEUP wakes the device if it is asleep when the alarm time comes.
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Schedule a single start of the socket service, one second from now on the elapsed-time clock
        alarm.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 1000, pendingIntent);
    }
}
