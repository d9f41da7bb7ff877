/*
 * Copies the body of an HTTP or other URL to a local file and reports success as a boolean. It
 * reads the declared content length through one connection, then streams the data through
 * URL.openStream, which opens a separate connection. Data moves in 1024-byte chunks, and a
 * progress percentage is logged after each chunk.
 */
package com.quatetro.vovo.Utils;

import android.content.Context;
import android.util.Log;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

public class Downloader {
    private static final String TAG  = "Downloader";
    public void Downloader() {}
    private static final int BUFFER_SIZE = 0x80000;
    /**
     * Downloads a file.
     * @param app The application context
     * @param downloadUrl The download URL
     * @param toLocation The file location on SD
     * @return True if downloaded successfully. Otherwise returns false.
     */
    public boolean DownloadFile(Context app, String downloadUrl, File toLocation) {
        try {
            URL u = new URL(downloadUrl);
            URLConnection conn = u.openConnection();
            int contentLength = conn.getContentLength();

            // This opens a second connection; the length read above comes from the first one.
            DataInputStream stream = new DataInputStream(u.openStream());
            DataOutputStream fos = new DataOutputStream(new FileOutputStream(toLocation));
            byte[] buffer = new byte[1024];

            long total = 0;
            int count;
            while ((count = stream.read(buffer)) != -1) {
                total += count;
                // Percent is total*100 divided by the declared length. For example, 512 bytes read
                // of 2048 logs 25. The long arithmetic avoids overflow before the division.
                CommonFunctions.LogV(TAG,"Downloading Progess : " + (int)((total * 100) / contentLength));
                fos.write(buffer, 0, count);
            }

            stream.close();
            fos.flush();
            fos.close();

            return true;
        } catch (FileNotFoundException e) {
            Log.v("FileNotFound",e.getMessage());
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            CommonFunctions.LogV(TAG, "IO exception");
            e.printStackTrace();
            return false;
        }
    }
}
