/*
 * Streams an image from a content Uri as an upload body. writeTo scales the image through
 * BitmapResize.thumbnail and compresses it straight into the sink as JPEG at quality 15. The
 * Context is held weakly, and if it has been collected by write time nothing is written, so the
 * body is empty.
 */
package com.zenravio.mydating.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zenravio.mydating.utils.BitmapResize;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

public class ResizeRequestBody extends RequestBody
{
    private WeakReference<Context> contextRef;
    private Uri uri;
    private int minWidth;
    private int minHeight;

    public ResizeRequestBody(Context context, Uri uri, int minWidth, int minHeight)
    {
        this.contextRef = new WeakReference<>(context);
        this.uri = uri;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    @Override
    public MediaType contentType()
    {
        return MediaType.parse("application/octet-stream");
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException
    {
        Context context = contextRef.get();
        if (context != null)
        {
            Bitmap bitmap = BitmapResize.thumbnail(context, uri, minWidth, minHeight);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 15, sink.outputStream());
        }
    }

    @Override
    public long contentLength() throws IOException
    {
        // -1 tells OkHttp the length is unknown, since the JPEG bytes are only produced while
        // writing.
        return -1;
    }
}
