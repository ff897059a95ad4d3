/*
 * Holds a user's profile, account and location values and lets Android pass them between
 * components as a Parcelable. writeToParcel writes fields in one fixed order, and CREATOR rebuilds
 * an object through the Parcel constructor, which reads them back in that same order. Only the
 * order inside those two methods matters, not the order of the declarations. Strings travel as
 * nullable strings, latt and longt as doubles, and the rest as ints.
 */
package com.zenravio.mydating.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    public int level;
    public String enddate;
    public String last_visit;
    public String session_id;
    public String mode;
    public String job;
    public String phone;
    public String birth;
    public String country_title;
    public int setting_notification;
    public String golddate;
    public double longt;
    public int weight;
    public int appear;
    public String state_title;
    public int gold_days;
    public int gender;
    public String url;
    public double latt;
    public String address;
    public int smoking;
    public int height;
    public int stars;
    public int avatar_id;
    public String name;
    public int id;
    public int state_id;
    public int country_id;
    public int distance;
    public int online;
    public int points;
    public int education;
    public int drinking;

    /**
     * A Parcel stores no field names, so this sequence must match writeToParcel read for read;
     * moving or adding one side alone shifts every later value, such as reading an int where a
     * string was written.
     */
    protected UserInfo(Parcel in) {
        id = in.readInt();
        phone = in.readString();
        name = in.readString();
        gender = in.readInt();
        golddate = in.readString();
        enddate = in.readString();
        gold_days = in.readInt();
        country_id = in.readInt();
        state_id = in.readInt();
        birth = in.readString();
        last_visit = in.readString();
        education = in.readInt();
        height = in.readInt();
        weight = in.readInt();
        smoking = in.readInt();
        drinking = in.readInt();
        session_id = in.readString();
        stars = in.readInt();
        job = in.readString();
        online = in.readInt();
        appear = in.readInt();
        country_title = in.readString();
        state_title = in.readString();
        url = in.readString();
        avatar_id = in.readInt();
        setting_notification = in.readInt();
        mode = in.readString();
        // latt comes before longt here, as in the write, though longt is declared first.
        latt = in.readDouble();
        longt = in.readDouble();
        distance = in.readInt();
        address = in.readString();
        points = in.readInt();
    }

    /**
     * Any new field must be written here and read at the same position in the Parcel constructor;
     * flags is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(phone);
        dest.writeString(name);
        dest.writeInt(gender);
        dest.writeString(golddate);
        dest.writeString(enddate);
        dest.writeInt(gold_days);
        dest.writeInt(country_id);
        dest.writeInt(state_id);
        dest.writeString(birth);
        dest.writeString(last_visit);
        dest.writeInt(education);
        dest.writeInt(height);
        dest.writeInt(weight);
        dest.writeInt(smoking);
        dest.writeInt(drinking);
        dest.writeString(session_id);
        dest.writeInt(stars);
        dest.writeString(job);
        dest.writeInt(online);
        dest.writeInt(appear);
        dest.writeString(country_title);
        dest.writeString(state_title);
        dest.writeString(url);
        dest.writeInt(avatar_id);
        dest.writeInt(setting_notification);
        dest.writeString(mode);
        dest.writeDouble(latt);
        dest.writeDouble(longt);
        dest.writeInt(distance);
        dest.writeString(address);
        dest.writeInt(points);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild objects; newArray gives typed
     * arrays for parceled arrays.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };
}
