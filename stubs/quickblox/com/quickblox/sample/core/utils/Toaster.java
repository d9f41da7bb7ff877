// Stand-in for QuickBlox sample-core's Toaster (com.quickblox.sample.core.utils): toasts through the running
// application.
package com.quickblox.sample.core.utils;

import android.widget.Toast;

import com.quickblox.sample.core.CoreApp;

public class Toaster {

    public static void shortToast(String text) {
        Toast.makeText(CoreApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }

    public static void longToast(String text) {
        Toast.makeText(CoreApp.getInstance(), text, Toast.LENGTH_LONG).show();
    }
}
