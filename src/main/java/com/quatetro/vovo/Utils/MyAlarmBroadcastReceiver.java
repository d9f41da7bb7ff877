/*
 * Restarts the socket service when an alarm broadcast arrives and the service is not running.
 * Running services are matched by fully qualified class name through ActivityManager.
 */
package com.quatetro.vovo.Utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class MyAlarmBroadcastReceiver extends BroadcastReceiver {

    /**
     * Value is in milliseconds; the name does not match the amount.
     */
    public static final long INTERVAL_FIVE_MINUTES = 30000;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Start the socket service only if it isn't already running
        if(!isMyServiceRunning(SocketService.class, context)) {
            context.startService(new Intent(context.getApplicationContext(), SocketService.class));
        }
    }

    /**
     * Passing Integer.MAX_VALUE asks for every running service, so a match anywhere in the list is
     * found.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass,Context ctx) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i ("isMyServiceRunning?", "true");
                return true;
            }
        }
        Log.i ("isMyServiceRunning?", "false");
        return false;
    }

}
