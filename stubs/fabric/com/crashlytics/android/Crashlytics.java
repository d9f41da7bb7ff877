// Stand-in for Crashlytics (com.crashlytics.android.Crashlytics), the crash reporting kit. Its reporting service
// can't be reached here: it reports nothing and leaves crashes to the default handler.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
