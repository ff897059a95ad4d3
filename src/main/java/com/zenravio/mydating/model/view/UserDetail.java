package com.zenravio.mydating.model.view;

/**
 * One row of the profile details list: a label, its value and the icon shown beside them.
 */
public class UserDetail {
    public String title;
    public String value;
    public int iconRes;

    public UserDetail(String title, String value, int iconRes) {
        this.title = title;
        this.value = value;
        this.iconRes = iconRes;
    }
}
