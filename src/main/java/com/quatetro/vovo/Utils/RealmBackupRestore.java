package com.quatetro.vovo.Utils;

import android.content.Context;
import android.util.Log;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Restores the Realm file from a backup copy of it.
 */
public class RealmBackupRestore {

    private static final String TAG = "RealmBackupRestore";
    private final Context mContext;

    public RealmBackupRestore(Context context) {
        this.mContext = context;
    }

    /**
     * Writes the backup over the Realm file and reopens it, so the stored data becomes the backup's. If
     * the backup can't be read or opened, the Realm file is put back as it was; failures are only
     * logged.
     */
    public void restore(String backupFilePath) {
        try {
            // Realm.init must run before getDefaultInstance. The open instance only supplies the
            // file path and the configuration.
            Realm.init(mContext);
            Realm realm = Realm.getDefaultInstance();
            File realmFile = new File(realm.getPath());
            byte[] backup = readFile(new File(backupFilePath));
            // The current bytes are held in memory so a failure can put them back. A file that did
            // not exist is remembered as null and deleted on failure instead.
            byte[] current = realmFile.exists() ? readFile(realmFile) : null;
            writeFile(realmFile, backup);
            try {
                // A RuntimeException here undoes the write first, then is rethrown to the outer
                // handler that logs it.
                Realm.setDefaultConfiguration(realm.getConfiguration());
            } catch (RuntimeException e) {
                if (current != null) {
                    writeFile(realmFile, current);
                } else {
                    realmFile.delete();
                }
                throw e;
            }
        } catch (Exception e) {
            Log.e(TAG, "restore from " + backupFilePath + " failed", e);
        }
    }

    /**
     * Reads the whole file into memory. read returns -1 at the end, which ends the loop.
     */
    private static byte[] readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void writeFile(File file, byte[] data) throws IOException {
        // Creates missing parent folders. FileOutputStream truncates an existing file, so the data
        // replaces it entirely.
        file.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
