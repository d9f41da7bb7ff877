// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), the crash reporting kit. Its reporting service
// can't be reached here: started through Fabric.with, it reports nothing and leaves crashes to the default handler.
package com.crashlytics.android;

import android.content.Context;
import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    @Override
    protected void onStart(Context context) {
        Log.i("Crashlytics", "crash reporting is off in this build");
    }
}
