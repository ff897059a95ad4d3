/*
 * A signed-in user with 3 points taps their avatar and picks upload, which brings up the points
 * dialog; buying from it must close the dialog and open AdsActivity, which shows the user's id.
 */
package com.zenravio.mydating.ui.ads;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.main.MainActivity;
import com.zenravio.mydating.ui.main.SignedInTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PointsTest extends SignedInTest
{
    @Test
    public void lowPointsOfferBuyingWhichShowsOwnId()
    {
        // The profile gives id 7 and only 3 points, the case in which the upload choice leads to
        // the points dialog.
        MainActivity main = start("{\"id\":7,\"name\":\"Ann\",\"points\":3,\"url\":\"a.jpg\"}").get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        waitFor(() -> main.findViewById(R.id.fabEdit) != null);

        main.findViewById(R.id.ivUser).performClick();
        // Waits until the avatar dialog with the upload choice exists before tapping it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvUpload) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvUpload).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnBuy) != null);
        Dialog points = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.point_view), ((TextView) points.findViewById(R.id.tvPoint)).getText().toString());
        points.findViewById(R.id.btnBuy).performClick();
        waitFor(() -> !points.isShowing());
        // The buy tap must close the dialog and start AdsActivity; the shadow hands back the
        // intent that was started.
        Intent buy = shadowOf(main).getNextStartedActivity();
        assertEquals(AdsActivity.class.getName(), buy.getComponent().getClassName());

        // Building AdsActivity from that same intent checks that the id reaches the screen as ID:
        // 7.
        AdsActivity ads = Robolectric.buildActivity(AdsActivity.class, buy).setup().get();
        assertEquals("ID: 7", ((TextView) ads.findViewById(R.id.tvId)).getText().toString());
    }
}
