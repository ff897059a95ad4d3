package com.zenravio.mydating.model;

/**
 * The sender written with each public room message. Firestore maps it by its getters and
 * setters, so it keeps a no-argument constructor.
 */
public class FireBaseUser {
    private int id;
    private String name;
    private String avatar;

    public FireBaseUser() {
    }

    public FireBaseUser(int id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
