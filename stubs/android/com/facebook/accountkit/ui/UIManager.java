// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.UIManager: how the sign-in screen looks.
package com.facebook.accountkit.ui;

import android.os.Parcelable;
import android.widget.Button;
import android.widget.LinearLayout;

public interface UIManager extends Parcelable {
    void style(LinearLayout screen, Button button);
}
