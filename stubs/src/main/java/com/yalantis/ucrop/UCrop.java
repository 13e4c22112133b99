// Stand-in for uCrop (com.yalantis.ucrop): keeps the whole picture (uCrop's free crop left as it is), writes it to the destination and returns it as a crop result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri mSource;
    private final Uri mDestination;
    private UCropImageEngine mImageEngine;

    private UCrop(Uri source, Uri destination) {
        mSource = source;
        mDestination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** dataSource lists the other pictures of a multiple crop; each is cropped on its own request. */
    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        // dataSource is ignored, so only source is copied.
        return new UCrop(source, destination);
    }

    public void setImageEngine(UCropImageEngine engine) {
        // The engine is stored but never used to load a picture.
        mImageEngine = engine;
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** Crops, then answers the fragment's onActivityResult with requestCode. */
    public void start(Context context, Fragment fragment, int requestCode) {
        // The copy runs on the calling thread and only the result is posted to the main thread,
        // whereas uCrop opens its crop screen.
        final Intent result = new Intent();
        int resultCode;
        try (InputStream in = context.getContentResolver().openInputStream(mSource);
             OutputStream out = context.getContentResolver().openOutputStream(mDestination)) {
            if (in == null || out == null) {
                throw new java.io.FileNotFoundException(String.valueOf(in == null ? mSource : mDestination));
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.flush();
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream size = context.getContentResolver().openInputStream(mDestination)) {
                // For a file that is not a picture, the bounds stay -1, so width and height are -1
                // in a RESULT_OK answer.
                BitmapFactory.decodeStream(size, null, bounds);
            }
            result.putExtra(EXTRA_OUTPUT_URI, mDestination);
            result.putExtra(MediaStore.EXTRA_OUTPUT, mDestination);
            result.putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, bounds.outWidth);
            result.putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, bounds.outHeight);
            resultCode = Activity.RESULT_OK;
        } catch (Exception e) {
            result.putExtra(EXTRA_ERROR, e);
            resultCode = RESULT_ERROR;
        }
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(() -> fragment.onActivityResult(requestCode, code, result));
    }
}
