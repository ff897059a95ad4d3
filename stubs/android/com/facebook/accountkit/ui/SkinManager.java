// Stand-in for Facebook Account Kit's com.facebook.accountkit.ui.SkinManager: the sign-in screen's button takes
// the primary colour, its background the image under a tint of the given intensity (percent).
package com.facebook.accountkit.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Parcel;
import android.widget.Button;
import android.widget.LinearLayout;

public final class SkinManager implements UIManager {
    public enum Skin {
        TRANSLUCENT
    }

    public enum Tint {
        WHITE(Color.WHITE),
        BLACK(Color.BLACK);

        private final int color;

        Tint(int color) {
            this.color = color;
        }
    }

    /**
     * The skin is only parcelled: style draws the same for every skin, and the public enum's other
     * skins are absent.
     */
    private final Skin skin;
    private final int primaryColor;
    private final int backgroundImage;
    private final Tint tint;
    private final double tintIntensity;

    public SkinManager(Skin skin, int primaryColor, int backgroundImage, Tint tint, double tintIntensity) {
        this.skin = skin;
        this.primaryColor = primaryColor;
        this.backgroundImage = backgroundImage;
        this.tint = tint;
        this.tintIntensity = tintIntensity;
    }

    @Override
    public void style(LinearLayout screen, Button button) {
        button.setBackgroundColor(primaryColor);
        int alpha = (int) Math.round(255 * Math.min(100, Math.max(0, tintIntensity)) / 100);
        Drawable tintLayer = new ColorDrawable((tint.color & 0x00ffffff) | (alpha << 24));
        Drawable image = screen.getContext().getResources().getDrawable(backgroundImage, screen.getContext().getTheme());
        screen.setBackground(new LayerDrawable(new Drawable[]{image, tintLayer}));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(skin.name());
        dest.writeInt(primaryColor);
        dest.writeInt(backgroundImage);
        dest.writeString(tint.name());
        dest.writeDouble(tintIntensity);
    }

    public static final Creator<SkinManager> CREATOR = new Creator<SkinManager>() {
        @Override
        public SkinManager createFromParcel(Parcel in) {
            return new SkinManager(Skin.valueOf(in.readString()), in.readInt(), in.readInt(), Tint.valueOf(in.readString()), in.readDouble());
        }

        @Override
        public SkinManager[] newArray(int size) {
            return new SkinManager[size];
        }
    };
}
