/*
 * Request body of seven profile values: six ints and the job string. The constructor takes them in
 * declaration order, and since five ints come in a row, swapped arguments still compile. No Gson
 * annotations, so keys are the field names.
 */
package com.zenravio.mydating.model.api.request;

import java.io.Serializable;

public class UserInfoBody implements Serializable {

    public int education;
    public int height;
    public int weight;
    public int smoking;
    public int drinking;
    public String job;
    public int appear;

    public UserInfoBody(int education, int height, int weight, int smoking, int drinking, String job, int appear){
        this.education = education;
        this.height = height;
        this.weight = weight;
        this.smoking = smoking;
        this.drinking = drinking;
        this.job = job;
        this.appear = appear;
    }

}
