package com.quatetro.vovo.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.quatetro.vovo.Utils.CommonFunctions;
import com.quatetro.vovo.Utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crops the picture at extra "imageURI" to its centre square ("cropType" 0), saves it as a JPEG
 * and returns RESULT_OK with its path in "cropImageFilePath"; an unreadable picture returns
 * RESULT_CANCELED. Nothing is shown.
 */
public class CropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri imageURI = getIntent().getParcelableExtra("imageURI");
        try {
            InputStream in = getContentResolver().openInputStream(imageURI);
            // decodeStream returns null for undecodable data. getWidth below then throws, and the
            // catch returns RESULT_CANCELED.
            Bitmap picture = BitmapFactory.decodeStream(in);
            in.close();

            // centre square: the shorter side decides the size
            int size = Math.min(picture.getWidth(), picture.getHeight());
            // For example, a 400x300 picture gives a size of 300, an x offset of 50 and a y offset
            // of 0.
            Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - size) / 2, (picture.getHeight() - size) / 2, size, size);

            File directory = new File(getExternalFilesDir(null), Constants.IMAGE_DIRECTORY_NAME);
            directory.mkdirs();
            File cropFile = new File(directory, "crop_" + CommonFunctions.getTimestamp() + ".jpg");
            FileOutputStream out = new FileOutputStream(cropFile);
            // Full JPEG quality, since the square is the picture that gets kept.
            square.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();

            Intent result = new Intent();
            result.putExtra("cropImageFilePath", cropFile.getAbsolutePath());
            setResult(RESULT_OK, result);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        // Finishes on both paths; the caller only ever sees the result code.
        finish();
    }
}
