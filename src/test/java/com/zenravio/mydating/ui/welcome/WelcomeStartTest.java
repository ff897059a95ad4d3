/*
 * Robolectric test that a normal start, with version 65 answered, shows the welcome pager of three
 * slides with a matching three-dot indicator and the three sign-in buttons. The check also makes
 * sure the version is requested exactly once.
 */
package com.zenravio.mydating.ui.welcome;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.zenravio.mydating.AppTest;
import com.zenravio.mydating.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import me.relex.circleindicator.CircleIndicator;

import static org.junit.Assert.assertEquals;

public class WelcomeStartTest extends AppTest
{
    @Test
    public void startShowsSlidesAndSignInButtons()
    {
        answer("GET /v", "{\"version\":65}");
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.vpWelcome) != null);

        ViewPager pager = activity.findViewById(R.id.vpWelcome);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((CircleIndicator) activity.findViewById(R.id.indicator)).getChildCount());
        for (int id : new int[]{R.id.btnStartEmail, R.id.google_button, R.id.login_facebook_button})
        {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        // A second version request here would mean the start ran the check twice.
        assertEquals(1, asked("GET /v").size());
    }
}
