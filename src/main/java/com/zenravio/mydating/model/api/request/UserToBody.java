/*
 * Wraps user_to as a String, not an int, for a request body.
 */
package com.zenravio.mydating.model.api.request;

import java.io.Serializable;

public class UserToBody implements Serializable {
    public String user_to;

    public UserToBody(String user_to){
        this.user_to = user_to;
    }
}
