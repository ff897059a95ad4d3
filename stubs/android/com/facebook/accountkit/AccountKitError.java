// Stand-in for Facebook Account Kit's com.facebook.accountkit.AccountKitError.
package com.facebook.accountkit;

public final class AccountKitError {
    public enum Type {
        /**
         * This enum has only one error type, unlike the public enum's many.
         */
        LOGIN_INVALIDATED("No phone number is signed in");

        private final String message;

        Type(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    private final Type errorType;

    public AccountKitError(Type errorType) {
        this.errorType = errorType;
    }

    public Type getErrorType() {
        return errorType;
    }
}
