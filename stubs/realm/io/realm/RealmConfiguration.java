// Stands in for Realm's Android library (io.realm.RealmConfiguration): Realm's native library can't run here. The
// stand-in keeps only the file name: its file is plain JSON with no schema to migrate or key to encrypt with, so
// the other settings are taken and not used.
package io.realm;

public class RealmConfiguration {

    private final String name;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
    }

    public String getRealmFileName() {
        return name;
    }

    public static class Builder {
        private String name = "default.realm";

        public Builder name(String filename) {
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        /**
         * Any key is taken here. Realm refuses a key that is not 64 bytes.
         */
        public Builder encryptionKey(byte[] key) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
