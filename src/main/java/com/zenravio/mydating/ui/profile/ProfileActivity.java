/*
 * Hosts a user's profile screen. It reads the user id (default -1) and a match flag (default 0)
 * from the launching intent. It passes them to a UserProfileFragment shown in profileContainer
 * with slide animations. On back it lets that fragment run backPress before the default back
 * handling.
 */
package com.zenravio.mydating.ui.profile;

import android.os.Bundle;

import com.zenravio.mydating.R;
import com.zenravio.mydating.base.BaseActivity;

public class ProfileActivity extends BaseActivity {
    private int user_id;
    public static final String USER_ID_KEY = "user_id";
    public static final String MATCH = "match";
    public static final String AVATAR_KEY = "avatar";


    UserProfileFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        user_id = getIntent().getIntExtra(USER_ID_KEY, -1);
       int matched=getIntent().getIntExtra(MATCH, 0);
        fragment = new UserProfileFragment();
        Bundle bundle = new Bundle();
        // The argument keys differ from the intent keys: the id arrives as "user_id" and is passed
        // on as "user-id".
        bundle.putInt("user-id", user_id);
        bundle.putInt("match",matched);
        fragment.setArguments(bundle);
        replaceFragment(fragment, R.anim.slide_in_left, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_in_right, false);
    }

    @Override
    protected int getMainContainerId() {
        return R.id.profileContainer;
    }

    @Override
    public void onBackPressed() {
        if (fragment != null)
            fragment.backPress();
        super.onBackPressed();
    }
}
