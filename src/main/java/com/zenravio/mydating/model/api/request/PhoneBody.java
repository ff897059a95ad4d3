/*
 * Plain request body of phone, ids string and region; with no @Expose marks, a Gson that requires
 * them writes nothing.
 */
package com.zenravio.mydating.model.api.request;

import java.io.Serializable;

public class PhoneBody implements Serializable {
    public String phone;
    public String ids;
    public int region;

    public PhoneBody(String phone, String ids, int region){
        this.phone = phone;
        this.ids = ids;
        this.region = region;
    }
}
