/*
 * Plain Serializable country record with id, title, code and sort value.
 */
package com.zenravio.mydating.model;

import java.io.Serializable;

public class Country implements Serializable {
    public int country_id;
    public String country_title;
    public String code;
    public int country_sort;
}
