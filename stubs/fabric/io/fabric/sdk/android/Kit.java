// Stand-in for Fabric's Kit (io.fabric.sdk.android.Kit), the base of the SDK kits that Fabric.with starts.
package io.fabric.sdk.android;

import android.content.Context;

public abstract class Kit {

    void start(Context context) {
        onStart(context);
    }

    protected abstract void onStart(Context context);
}
