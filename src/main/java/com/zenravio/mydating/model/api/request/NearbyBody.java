/*
 * Carries latt and longt as @Expose doubles; the constructor takes latt first although longt is
 * declared first.
 */
package com.zenravio.mydating.model.api.request;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class NearbyBody implements Serializable {

    @Expose
    public double longt;
    @Expose
    public double latt;

    public NearbyBody(double latt, double longt){
        this.longt = longt;
        this.latt = latt;
    }
}
