/*
 * Plain request body pairing a photo url with its description, neither with Gson annotations.
 */
package com.zenravio.mydating.model.api.request;

import java.io.Serializable;

public class PhotoBody implements Serializable {
    public String url;
    public String description;

    public PhotoBody(String url, String description) {
        this.url = url;
        this.description = description;
    }
}
