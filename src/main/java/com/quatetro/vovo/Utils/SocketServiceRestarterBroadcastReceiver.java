/*
 * When it receives a broadcast of any kind, starts SocketService unless the ActivityManager list
 * of running services already holds a service with that class name.
 */
package com.quatetro.vovo.Utils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class SocketServiceRestarterBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i(SocketServiceRestarterBroadcastReceiver.class.getSimpleName(), "Service Stops! Oooooooooooooppppssssss!!!!");

        Intent currentservice = new Intent(context, SocketService.class);
        currentservice.setAction("aaa");
        if (!isMyServiceRunning(SocketService.class, context)) {
            Intent mintnet = new Intent(context.getApplicationContext(), SocketService.class);
            context.startService(mintnet);
        }
    }

    private boolean isMyServiceRunning(Class<?> serviceClass, Context ctx) {
        boolean cnct = false;
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Passing Integer.MAX_VALUE asks for every running service the system returns. A match is
        // found by comparing fully qualified class names.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.i("isMyServiceRunning?", "true");
                cnct = true;
                return cnct;
            }
        }
        Log.i("isMyServiceRunning?", "false");
        return cnct;
    }
}
