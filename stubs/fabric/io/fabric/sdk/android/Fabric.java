// Stand-in for Fabric (io.fabric.sdk.android.Fabric), the SDK that starts crash reporting kits. Fabric's service
// can't be reached here: with() starts nothing and nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
