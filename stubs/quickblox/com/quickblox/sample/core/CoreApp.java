// Stand-in for QuickBlox sample-core's CoreApp (com.quickblox.sample.core): the Application base class of the
// QuickBlox samples, which keeps the running application for the sample-core helpers (Toaster, SharedPrefsHelper).
// The QuickBlox state of this process (chat login, call clients) belongs to the running application.
package com.quickblox.sample.core;

import android.app.Application;

public class CoreApp extends Application {

    private static CoreApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static synchronized CoreApp getInstance() {
        return instance;
    }
}
