/*
 * Plain Serializable state record with id, title, code and the id of its country.
 */
package com.zenravio.mydating.model;

import java.io.Serializable;

public class State implements Serializable {
    public int state_id;
    public String state_title;
    public String code;
    public int country_id;
}
