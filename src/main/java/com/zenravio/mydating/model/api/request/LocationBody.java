/*
 * Carries latt and longt as @Expose doubles; the constructor takes latt first.
 */
package com.zenravio.mydating.model.api.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LocationBody implements Serializable {
    @Expose
    public double latt;
    @Expose
    public double longt;

    public LocationBody(double latt, double longt) {
        this.latt = latt;
        this.longt = longt;
    }
}
