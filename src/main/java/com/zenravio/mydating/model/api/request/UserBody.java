/*
 * Request body with phone, name, gender, birth, ids and region, set in that order by the
 * constructor. None of the fields is @Expose, so a Gson that requires that mark would skip them
 * all.
 */
package com.zenravio.mydating.model.api.request;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserBody implements Serializable {
    @SerializedName("phone")
    public String phone;
    @SerializedName("name")
    public String name;
    @SerializedName("gender")
    public int gender;
    @SerializedName("birth")
    public String birth;
    @SerializedName("ids")
    public String ids;
    public int region;

    public UserBody(String phone, String name, int gender, String birth, String ids, int region){
        this.phone = phone;
        this.name = name;
        this.gender = gender;
        this.birth = birth;
        this.ids = ids;
        this.region = region;
    }
}
