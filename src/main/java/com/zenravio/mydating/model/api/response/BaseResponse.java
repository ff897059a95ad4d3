/*
 * Base type for API responses, carrying the server's message text to every subclass.
 */
package com.zenravio.mydating.model.api.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    public String message;
}
