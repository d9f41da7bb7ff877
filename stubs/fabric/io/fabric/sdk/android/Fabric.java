// Stand-in for Fabric (io.fabric.sdk.android.Fabric), the SDK that starts crash reporting kits. Fabric's service
// can't be reached here: with() starts the given kits against the app context, nothing is sent.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    private Fabric() {
    }

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            kit.start(context.getApplicationContext());
        }
        return new Fabric();
    }
}
