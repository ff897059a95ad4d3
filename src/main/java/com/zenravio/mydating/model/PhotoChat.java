package com.zenravio.mydating.model;

import android.net.Uri;

/**
 * An image on the device, offered in the chat photo strip.
 */
public class PhotoChat {
    public String name;
    public String path;
    public Uri uri;

    public PhotoChat(String name, String path, Uri uri) {
        this.name = name;
        this.path = path;
        this.uri = uri;
    }
}
