/*
 * Resolves a picked Uri to a filesystem path by its kind. External-storage documents are joined to
 * the external storage directory. Downloads and media documents are rewritten into a content
 * query. Content Uris are queried for the data column, and file Uris give their own path. The
 * document step runs first because it may replace uri and set selection and selectionArgs, which
 * the later content query reads; a case it cannot resolve gives null.
 */
package com.zenravio.mydating.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.net.URISyntaxException;

/**
 * Turns a picked image's Uri into a file path, for the uploads that send a File.
 */
public class PathUtil
{
    /**
     * The file path behind a document, content or file Uri; null when the provider gives none.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException
    {
        // A null Uri gives null before any provider is asked.
        if (uri == null)
        {
            return null;
        }
        // These stay null unless a media document sets them, so a plain content Uri is queried
        // with no filter.
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context, uri))
        {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            // The id is split on colons and the second segment is appended to the external storage
            // directory; e.g. primary:DCIM/a.jpg gives the directory plus /DCIM/a.jpg, and the
            // volume before the colon is not looked at.
            if ("com.android.externalstorage.documents".equals(authority))
            {
                String[] split = docId.split(":");
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
            else if ("com.android.providers.downloads.documents".equals(authority))
            {
                // A raw: id already carries the path; dropping its four characters turns
                // raw:/storage/x.jpg into /storage/x.jpg.
                if (docId.startsWith("raw:"))
                {
                    return docId.substring(4);
                }
                // Otherwise the id is read as a row number and appended to the public downloads
                // Uri, so the content branch below queries that row.
                uri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
            }
            else if ("com.android.providers.media.documents".equals(authority))
            {
                // The id is type:row; the type picks the media table and the row becomes the _id
                // filter, e.g. image:42 queries the images table with _id=42.
                String[] split = docId.split(":");
                String type = split[0];
                if ("image".equals(type))
                {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                else if ("video".equals(type))
                {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                else if ("audio".equals(type))
                {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                selection = "_id=?";
                selectionArgs = new String[]{split[1]};
            }
        }
        // Reached both by Uris rewritten above and by plain content Uris.
        if ("content".equalsIgnoreCase(uri.getScheme()))
        {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try
            {
                cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
                // Only the first row is read; an empty cursor falls through to the final null.
                if (cursor != null && cursor.moveToFirst())
                {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            }
            catch (IllegalArgumentException e)
            {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
                // data column, and that counts as no path.
                return null;
            }
            finally
            {
                // The finally block runs on every exit, including the return inside the try, so
                // the cursor is closed each time.
                if (cursor != null)
                {
                    cursor.close();
                }
            }
        }
        else if ("file".equalsIgnoreCase(uri.getScheme()))
        {
            return uri.getPath();
        }
        // Other schemes, and content queries that return no row, end here.
        return null;
    }
}
