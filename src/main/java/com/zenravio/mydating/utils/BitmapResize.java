/*
 * Opens the uri twice through the content resolver. The first pass reads only the image bounds,
 * and the second decodes the pixels with the sample size chosen from them.
 */
package com.zenravio.mydating.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an image down-sampled by a power of two, keeping it at least minWidth x minHeight.
 */
public class BitmapResize
{
    public static Bitmap thumbnail(Context context, Uri uri, int minWidth, int minHeight) throws IOException
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, outWidth and outHeight are filled without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        InputStream input = context.getContentResolver().openInputStream(uri);
        try
        {
            BitmapFactory.decodeStream(input, null, options);
        }
        finally
        {
            input.close();
        }

        int sampleSize = 1;
        // Doubles the sample size while the next halving still meets both minimums. E.g. for
        // 4000x3000 with a 1000x1000 minimum, 2000x1500 passes and 1000x750 fails, so sampleSize
        // ends at 2.
        while (options.outWidth / (sampleSize * 2) >= minWidth && options.outHeight / (sampleSize * 2) >= minHeight)
        {
            sampleSize *= 2;
        }

        // A fresh Options object is needed, because the first one has inJustDecodeBounds set and
        // would return no bitmap.
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        // The first stream is already read and closed, so the uri is opened again.
        input = context.getContentResolver().openInputStream(uri);
        try
        {
            Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
            // decodeStream returns null for data it cannot decode, and that null becomes an
            // IOException here.
            if (bitmap == null)
            {
                throw new IOException("Cannot decode image " + uri);
            }
            return bitmap;
        }
        finally
        {
            input.close();
        }
    }
}
