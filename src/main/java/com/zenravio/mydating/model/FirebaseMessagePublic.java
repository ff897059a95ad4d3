package com.zenravio.mydating.model;

/**
 * One message of a public room document. The rooms order by messageTime (milliseconds), set
 * when the message is made. Firestore maps it by its getters and setters.
 */
public class FirebaseMessagePublic {
    private String message;
    private FireBaseUser user;
    private long messageTime;

    public FirebaseMessagePublic() {
    }

    public FirebaseMessagePublic(String message, FireBaseUser user) {
        this.message = message;
        this.user = user;
        this.messageTime = System.currentTimeMillis();
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public FireBaseUser getUser() {
        return user;
    }

    public void setUser(FireBaseUser user) {
        this.user = user;
    }

    public long getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(long messageTime) {
        this.messageTime = messageTime;
    }
}
