// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.LoginType.
package com.facebook.accountkit.ui;

public enum LoginType {
    PHONE
}
