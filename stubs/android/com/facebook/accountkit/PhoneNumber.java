// Stand-in for Facebook Account Kit's com.facebook.accountkit.PhoneNumber: the number as it was entered.
package com.facebook.accountkit;

public final class PhoneNumber {
    private final String phoneNumber;

    PhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
