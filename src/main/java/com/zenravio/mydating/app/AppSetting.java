/*
 * Keeps the signed-in user, token data, credentials and UI flags in memory and mirrors each change
 * to Hawk storage. The single instance loads all saved values in its constructor. Each setter
 * updates its field and writes the matching key, so memory and storage stay in step. clearData
 * resets the account fields through those same setters, then reloads from storage.
 */
package com.zenravio.mydating.app;

import com.zenravio.mydating.model.User;
import com.zenravio.mydating.model.UserInfo;
import com.orhanobut.hawk.Hawk;

public class AppSetting
{
    /**
     * Created when the class loads, so Hawk must already be initialized the first time this class
     * is used.
     */
    private static final AppSetting instance = new AppSetting();

    private static final String PHONE_KEY = "phone";
    private static final String PASSWORD_KEY = "password";
    private static final String TOKEN_KEY = "token";
    private static final String TOKEN_EXPIRED = "token-expired";
    private static final String TOKEN_CREATED = "token-created";
    private static final String USER_KEY = "user";
    private static final String USER_INFO_KEY = "user-info";
    private static final String RATING = "rating";
    private static final String IDS = "ids";
    /**
     * This exact key string is what is stored on disk, and changing it would stop previously saved
     * dark-mode values from loading.
     */
    private static final String DARK_MODE = "dard-mode";

    /**
     * Placement ids handed out unchanged through the static getters and public constants below.
     */
    private static final String INTERSTITAL_FAN_ADS_ID = "YOUR_FAN_INTERSTITIAL_PLACEMENT_ID";
    private static final String NATIVE_ADS_FAN_ID = "YOUR_FAN_NATIVE_PLACEMENT_ID";

    public static final String INTERSTITIAL_FAN_NEAR_PLACE = "YOUR_FAN_NEAR_PLACE_INTERSTITIAL_PLACEMENT_ID";
    public static final String INTERSTITIAL_FAN_USER_LIKE = "YOUR_FAN_USER_LIKE_INTERSTITIAL_PLACEMENT_ID";

    private boolean rating;
    private User user;
    private String token;
    private String phone;
    private String password;
    private UserInfo userInfo;
    private String tokenCreated;
    private String id;
    private boolean darkMode;

    /**
     * The interceptor in RetrofitAPIService adds this value unchanged to the token's creation time
     * in milliseconds. It is 0 when nothing is stored.
     */
    private int tokenExpired;

    public static AppSetting getInstance()
    {
        return instance;
    }

    private AppSetting()
    {
        loadData();
    }

    public boolean isDarkMode()
    {
        return darkMode;
    }

    public void setDarkMode(boolean darkMode)
    {
        this.darkMode = darkMode;
        Hawk.put(DARK_MODE, this.darkMode);
    }

    public boolean isRating()
    {
        return rating;
    }

    public void setRating(boolean rating)
    {
        this.rating = rating;
        Hawk.put(RATING, this.rating);
    }

    public String getId()
    {
        return id;
    }

    public void setId(String id)
    {
        this.id = id;
        Hawk.put(IDS, this.id);
    }

    public UserInfo getUserInfo()
    {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo)
    {
        this.userInfo = userInfo;
        Hawk.put(USER_INFO_KEY, this.userInfo);
    }

    public String getTokenCreated()
    {
        return tokenCreated;
    }

    public void setTokenCreated(String tokenCreated)
    {
        this.tokenCreated = tokenCreated;
        Hawk.put(TOKEN_CREATED, this.tokenCreated);
    }

    public int getTokenExpired()
    {
        return tokenExpired;
    }

    public void setTokenExpired(int tokenExpired)
    {
        this.tokenExpired = tokenExpired;
        Hawk.put(TOKEN_EXPIRED, this.tokenExpired);
    }

    public User getUser()
    {
        return user;
    }

    public String getToken()
    {
        return token;
    }

    /**
     * Unlike most setters, this one writes storage before the field, and the end state is the
     * same.
     */
    public void setToken(String token)
    {
        Hawk.put(TOKEN_KEY, token);
        this.token = token;
    }

    public void setUser(User user)
    {
        Hawk.put(USER_KEY, user);
        this.user = user;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone = phone;
        Hawk.put(PHONE_KEY, this.phone);
    }

    public String getPassword()
    {
        return password;
    }

    public void setPassword(String password)
    {
        this.password = password;
        Hawk.put(PASSWORD_KEY, this.password);
    }

    /**
     * When a key is missing, rating defaults to false, tokenExpired to 0 and darkMode to true, and
     * every other field to null. Calling this replaces all in-memory fields with the stored
     * values.
     */
    public void loadData()
    {
        rating = Hawk.get(RATING, false);
        user = Hawk.get(USER_KEY, null);
        token = Hawk.get(TOKEN_KEY, null);
        phone = Hawk.get(PHONE_KEY, null);
        password = Hawk.get(PASSWORD_KEY, null);
        userInfo = Hawk.get(USER_INFO_KEY, null);
        tokenCreated = Hawk.get(TOKEN_CREATED, null);
        tokenExpired = Hawk.get(TOKEN_EXPIRED, 0);
        id = Hawk.get(IDS, null);
        darkMode = Hawk.get(DARK_MODE, true);
    }

    /**
     * Rating and dark mode are not touched, so those preferences survive sign-out. Every other
     * field is saved as null or 0, and the following loadData rereads exactly those values.
     */
    public void clearData()
    {
        setUser(null);
        setToken(null);
        setPhone(null);
        setPassword(null);
        setUserInfo(null);
        setTokenCreated(null);
        setTokenExpired(0);
        setId(null);
        loadData();
    }

    public static String getInterstitalFanAdsId()
    {
        return INTERSTITAL_FAN_ADS_ID;
    }

    public static String getNativeAdsFanId()
    {
        return NATIVE_ADS_FAN_ID;
    }
}
