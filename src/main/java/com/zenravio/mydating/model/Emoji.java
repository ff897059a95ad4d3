/*
 * Holds an emoji id and url as @Expose fields for Gson.
 */
package com.zenravio.mydating.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Emoji implements Serializable {
    @Expose
    public int id;
    @Expose
    public String url;

    @Override
    public String toString() {
        // Example: id 3 and url "a.png" print as Emoji{id=3, url='a.png'}; a null url prints as
        // 'null'.
        return "Emoji{" +
                "id=" + id +
                ", url='" + url + '\'' +
                '}';
    }
}
