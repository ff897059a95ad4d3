// Stand-in for the MaterialSpinner library's fr.ganfra.materialspinner.MaterialSpinner (no registry serves it):
// a plain Spinner with no hint row, so the positions it reports are the adapter's item indexes.
package fr.ganfra.materialspinner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

public class MaterialSpinner extends AppCompatSpinner {
    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
