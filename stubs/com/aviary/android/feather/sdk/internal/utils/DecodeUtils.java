// Stand-in for the Aviary SDK's DecodeUtils (the SDK is not served): really decodes the image.
package com.aviary.android.feather.sdk.internal.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

public class DecodeUtils {

    /**
     * The image behind uri (file:// or content://), down-sampled by a power of two until it fits
     * in maxW x maxH; null when it can't be read.
     */
    public static Bitmap decode(Context context, Uri uri, int maxW, int maxH, ImageInfo info) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = 1;
            while (options.outWidth / options.inSampleSize > maxW || options.outHeight / options.inSampleSize > maxH)
                options.inSampleSize *= 2;
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            return null;
        }
    }
}
