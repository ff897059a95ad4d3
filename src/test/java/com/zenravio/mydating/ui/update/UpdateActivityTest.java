/*
 * Robolectric test for editing the signed-in user's own details. It opens the editor from the own
 * profile's edit button and checks that the job and six spinners show the stored values. It then
 * checks that an empty job is refused with no request, and that a valid save posts the job with
 * all six values and closes the screen. The spinner property set before each test and cleared
 * after it makes spinner selection behave as on a device.
 */
package com.zenravio.mydating.ui.update;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.main.MainActivity;
import com.zenravio.mydating.ui.main.SignedInTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateActivityTest extends SignedInTest
{
    /** Spinners select as on a phone (Robolectric's own spinner only calls the listener, before any layout). */
    @Before
    public void realSpinners()
    {
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void shadowSpinners()
    {
        // Clearing the property afterwards leaves Robolectric's default spinner for later tests.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void editDetailsFromOwnProfileSavesThem()
    {
        // The six numbers are the stored positions that the spinners must show.
        MainActivity main = start("{\"id\":7,\"name\":\"Ann\",\"job\":\"Cook\",\"education\":2,\"height\":5,\"weight\":4,\"smoking\":1,\"drinking\":3,\"appear\":2}").get();
        // Waits for the own profile's edit button before tapping it.
        waitFor(() -> main.findViewById(R.id.fabEdit) != null);
        main.findViewById(R.id.fabEdit).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), edit.getComponent().getClassName());

        UpdateActivity activity = Robolectric.buildActivity(UpdateActivity.class, edit).setup().get();
        waitFor(() -> true);
        TextView job = activity.findViewById(R.id.edtJob);
        assertEquals("Cook", job.getText().toString());
        int[] spinners = {R.id.spEducation, R.id.spHeight, R.id.spWeight, R.id.spSmoke, R.id.spDrink, R.id.spAppear};
        // Each stored value is the spinner position itself; for example, education 2 selects
        // position 2.
        int[] stored = {2, 5, 4, 1, 3, 2};
        for (int i = 0; i < spinners.length; i++)
        {
            assertEquals(stored[i], ((Spinner) activity.findViewById(spinners[i])).getSelectedItemPosition());
        }

        // An empty job is refused with a toast, and no request is sent.
        job.setText("");
        activity.findViewById(R.id.btnUpdate).performClick();
        waitFor(() -> true);
        assertEquals(activity.getString(R.string.job_alert), ShadowToast.getTextOfLatestToast());
        assertTrue(asked("POST /users/info").isEmpty());

        // The reply is stubbed only now, after the check that nothing was posted.
        answer("POST /users/info", "{\"message\":\"Profile updated\"}");
        job.setText("Baker");
        ((Spinner) activity.findViewById(R.id.spEducation)).setSelection(3);
        // Gives the selection time to settle before the save.
        waitFor(() -> true);
        activity.findViewById(R.id.btnUpdate).performClick();
        waitFor(activity::isFinishing);
        JsonObject body = JsonParser.parseString(asked("POST /users/info").get(0).getBody().readUtf8()).getAsJsonObject();
        assertEquals("Baker", body.get("job").getAsString());
        int[] sent = {body.get("education").getAsInt(), body.get("height").getAsInt(), body.get("weight").getAsInt(),
                body.get("smoking").getAsInt(), body.get("drinking").getAsInt(), body.get("appear").getAsInt()};
        // Only education changes, from 2 to 3; the other five go out as stored: [3, 5, 4, 1, 3,
        // 2].
        assertEquals("[3, 5, 4, 1, 3, 2]", Arrays.toString(sent));
    }
}
