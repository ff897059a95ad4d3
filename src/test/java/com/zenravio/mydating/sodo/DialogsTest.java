/*
 * Exercises four sodo widgets inside a plain AppCompatActivity: the number dialog's range checks
 * and step, the list dialog's row pick, the table's rebinding and the diagonal frame's drawing.
 * Both dialogs' callbacks add to the told list, so each test compares exactly what the caller was
 * told. Dialogs are shown through the support fragment manager, and the main looper is advanced by
 * 400 ms so their views exist before they are read.
 */
package com.zenravio.mydating.sodo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.ui.winset.customlayout.CauDBLayout;
import com.zenravio.mydating.sodo.ui.winset.framelayout.FrameWithDiagonalLine;
import com.zenravio.mydating.sodo.ui.winset.listdialog.ListItemsDialog;
import com.zenravio.mydating.sodo.ui.winset.numberdialog.ChooseNumberDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The number dialog (1 to 1000), the list dialog, and the soi cau table and diagonal frame views. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new instance for each test method, so activity and told start fresh every
     * time.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final List<Integer> told = new ArrayList<>();

    @Test
    public void numberDialogStepsChecksTheRangeAndTellsTheNewNumber() {
        ChooseNumberDialog dialog = new ChooseNumberDialog(1000, told::add);
        dialog.show(activity.getSupportFragmentManager(), null);
        idle();
        EditText field = dialog.getView().findViewById(R.id.com_accountkit_content_bottom_fragment);

        // This step click, made before any text is typed, already sets the upper-bound error.
        // Typing 0 then sets the lower-bound error, so the check also runs on each text change.
        dialog.getView().findViewById(R.id.com_accountkit_content_bottom_text_fragment).performClick();
        assertEquals("The number must be 1000 or less", field.getError().toString());
        field.setText("0");
        assertEquals("The number must be 1 or more", field.getError().toString());
        field.setText("40");
        // Stepping from 40 gives 39, so this control lowers the number by one.
        dialog.getView().findViewById(R.id.com_accountkit_content_bottom_keyboard_fragment).performClick();
        assertEquals("39", field.getText().toString());

        // Confirm tells the caller the field's current number, 39, exactly once.
        dialog.getView().findViewById(R.id.com_accountkit_confirmation_code_agreement).performClick();
        idle();
        assertEquals(Arrays.asList(39), told);
    }

    @Test
    public void tappedRowIsToldToTheCaller() {
        // Two rows; tapping the second must tell the caller index 1, not the row's text.
        ListItemsDialog dialog = new ListItemsDialog("Province", Arrays.asList("Hue", "Phu Yen"), told::add, 0);
        dialog.show(activity.getSupportFragmentManager(), null);
        idle();
        RecyclerView rows = dialog.getView().findViewById(R.id.clip_horizontal);
        rows.getChildAt(1).performClick();
        idle();
        assertEquals(Arrays.asList(1), told);
        // The tap also dismisses the dialog, so it no longer has a Dialog.
        assertNull(dialog.getDialog());
    }

    @Test
    public void soiCauTableTakesEachBindFromTheStart() {
        CauDBLayout table = new CauDBLayout(activity);
        // The second bind must overwrite the same cells rather than follow the first, so c0 and c1
        // hold 45 and 6.
        table.bindData(new String[] {"12", "3"});
        table.bindData(new String[] {"45", "6"});
        assertEquals("45", ((TextView) table.findViewWithTag("c0")).getText().toString());
        assertEquals("6", ((TextView) table.findViewWithTag("c1")).getText().toString());
    }

    @Test
    public void diagonalFrameDrawsWithoutABackground() {
        // A one-element array so the anonymous subclass can set the flag.
        final boolean[] drawn = {false};
        FrameLayout parent = new FrameLayout(activity);
        // onDraw is overridden only to record that the framework called it.
        parent.addView(new FrameWithDiagonalLine(activity) {
            @Override
            public void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                drawn[0] = true;
            }
        }, 100, 100);
        // The parent is measured, laid out and drawn by hand onto a 100 by 100 bitmap because it
        // is not attached to the activity. A ViewGroup with no background skips onDraw by default,
        // so reaching it shows the frame turns its own drawing on.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        parent.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        assertTrue(drawn[0]);
    }

    private static void idle() {
        // Advances the main looper's clock by 400 ms and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }
}
