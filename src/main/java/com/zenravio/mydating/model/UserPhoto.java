/*
 * Holds one user photo record and lets Android pass it as a Parcelable, writing and reading eight
 * fields in the same fixed order.
 */
package com.zenravio.mydating.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPhoto implements Parcelable {
    public int photo_id;
    public int user_id;
    public String description;
    public int morder;
    public String mdatetime;
    public String url;
    public int reported;
    public int liked;

    /**
     * Gives a public way to make an empty photo, since the Parcel constructor is protected.
     */
    public UserPhoto() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, as the Parcel keeps no field names.
     */
    protected UserPhoto(Parcel in) {
        photo_id = in.readInt();
        user_id = in.readInt();
        description = in.readString();
        morder = in.readInt();
        mdatetime = in.readString();
        url = in.readString();
        reported = in.readInt();
        liked = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(photo_id);
        dest.writeInt(user_id);
        dest.writeString(description);
        dest.writeInt(morder);
        dest.writeString(mdatetime);
        dest.writeString(url);
        dest.writeInt(reported);
        dest.writeInt(liked);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when rebuilding a UserPhoto from a Parcel.
     */
    public static final Creator<UserPhoto> CREATOR = new Creator<UserPhoto>() {
        @Override
        public UserPhoto createFromParcel(Parcel in) {
            return new UserPhoto(in);
        }

        @Override
        public UserPhoto[] newArray(int size) {
            return new UserPhoto[size];
        }
    };
}
