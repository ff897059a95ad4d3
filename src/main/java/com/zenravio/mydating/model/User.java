package com.zenravio.mydating.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The signed-in account as /validate and /register return it under "user"; kept by Hawk.
 * Field names double as JSON keys. phone is the login identifier that a token refresh sends back.
 */
public class User implements Serializable {
    @Expose
    private int id;
    @Expose
    private String phone;
    @Expose
    private String name;

    public int getId() {
        return id;
    }

    public String getPhone() {
        return phone;
    }

    public String getName() {
        return name;
    }
}
