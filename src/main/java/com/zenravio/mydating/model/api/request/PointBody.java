/*
 * Wraps one @Expose int, point, which the constructor sets from p.
 */
package com.zenravio.mydating.model.api.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class PointBody implements Serializable {

    @Expose
    public int point;

    public PointBody(int p){
        point = p;
    }

}
