// Stand-in for stetho-realm's RealmInspectorModulesProvider (com.uphyca.stetho_realm), which adds a Realm browser to
// Stetho's inspector. Realm here is the in-memory stand-in in stubs/realm, so this hands on Stetho's default
// inspector modules only.
package com.uphyca.stetho_realm;

import android.content.Context;

import com.facebook.stetho.InspectorModulesProvider;
import com.facebook.stetho.Stetho;
import com.facebook.stetho.inspector.protocol.ChromeDevtoolsDomain;

public class RealmInspectorModulesProvider implements InspectorModulesProvider {

    private final Context context;

    private RealmInspectorModulesProvider(Context context) {
        this.context = context;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public Iterable<ChromeDevtoolsDomain> get() {
        return Stetho.defaultInspectorModulesProvider(context).get();
    }

    /**
     * Only build() is offered here; stetho-realm's own Builder also has options such as withLimit
     * and withFolder.
     */
    public static class Builder {

        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public RealmInspectorModulesProvider build() {
            return new RealmInspectorModulesProvider(context);
        }
    }
}
