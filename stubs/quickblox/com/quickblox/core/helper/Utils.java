// Stand-in for QuickBlox's core Utils (com.quickblox.core.helper): the device id QuickBlox registers a device with,
// taken here from the system's ANDROID_ID.
package com.quickblox.core.helper;

import android.content.Context;
import android.provider.Settings;

public class Utils {

    public static String generateDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
