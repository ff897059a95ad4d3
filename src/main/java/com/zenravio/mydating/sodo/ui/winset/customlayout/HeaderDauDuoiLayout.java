/*
 * A header bar with three set filters (ALL, TWO_NUMBER, THREE_NUMBER) and a volume toggle.
 * Clicking a filter restyles the tabs through selectedType and then reports the choice to the
 * delegate. The volume view flips volumeOn through setVolume, which updates the label and icon and
 * reports the new state. setType only restyles, so the caller is not told about its own change.
 */
package com.zenravio.mydating.sodo.ui.winset.customlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.enums.SetType;
import com.zenravio.mydating.sodo.interfaces.DauDuoiInterface;

public class HeaderDauDuoiLayout extends ConstraintLayout implements View.OnClickListener {
    /**
     * Null until setDelegate; each place that calls it checks for null first.
     */
    private DauDuoiInterface delegate = null;
    private TextView allTextView;
    private TextView _2soTextView;
    private TextView _3soTextView;
    private TextView volumeTextView;

    /**
     * Holds the volume state being shown; a click toggles from this value.
     */
    private boolean volumeOn;

    public HeaderDauDuoiLayout(Context context) {
        super(context);
        this.loadView(context);
    }

    public HeaderDauDuoiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.loadView(context);
    }

    public void setDelegate(DauDuoiInterface delegate) {
        this.delegate = delegate;
    }

    private void loadView(Context context) {
        inflate(context, R.layout.layout_header_dauduoi, this);
        allTextView = findViewById(R.id.header_dauduoi_all);
        _2soTextView = findViewById(R.id.header_dauduoi_2so);
        _3soTextView = findViewById(R.id.header_dauduoi_3so);
        volumeTextView = findViewById(R.id.header_dauduoi_volume);

        volumeTextView.setOnClickListener(this);
        allTextView.setOnClickListener(this);
        _3soTextView.setOnClickListener(this);
        _2soTextView.setOnClickListener(this);

        // Runs during construction while delegate is still null, so no callback is made. The
        // styling below matches selectedType(ALL), except that the text colours of the other two
        // tabs stay as the layout sets them.
        setVolume(true);
        allTextView.setBackgroundResource(R.drawable.bg_header_dauduoi_selected);
        allTextView.setTextColor(Color.WHITE);
        _2soTextView.setBackgroundResource(R.drawable.bg_header_dauduoi);
        _3soTextView.setBackgroundResource(R.drawable.bg_header_dauduoi);
    }

    @Override
    public void onClick(View v) {
        // For each filter, restyling happens before the callback, so the tabs already show the
        // choice when the delegate runs.
        switch (v.getId()) {
            case R.id.header_dauduoi_all: {
                selectedType(SetType.ALL);
                if (delegate != null) delegate.onChangedSet(SetType.ALL);
                break;
            }
            case R.id.header_dauduoi_2so: {
                selectedType(SetType.TWO_NUMBER);
                if (delegate != null) delegate.onChangedSet(SetType.TWO_NUMBER);
                break;
            }
            case R.id.header_dauduoi_3so: {
                selectedType(SetType.THREE_NUMBER);
                if (delegate != null) delegate.onChangedSet(SetType.THREE_NUMBER);
                break;
            }
            case R.id.header_dauduoi_volume: {
                setVolume(!volumeOn);
                break;
            }
        }
    }

    /**
     * Selects a tab without calling the delegate, unlike a click.
     */
    public void setType(SetType type) {
        selectedType(type);
    }

    /**
     * The tab matching type gets the selected background and white text, and the others get the
     * plain background and the muted colour.
     */
    private void selectedType(SetType type) {
        allTextView.setBackgroundResource(type == SetType.ALL ? R.drawable.bg_header_dauduoi_selected : R.drawable.bg_header_dauduoi);
        _2soTextView.setBackgroundResource(type == SetType.TWO_NUMBER ? R.drawable.bg_header_dauduoi_selected : R.drawable.bg_header_dauduoi);
        _3soTextView.setBackgroundResource(type == SetType.THREE_NUMBER ? R.drawable.bg_header_dauduoi_selected : R.drawable.bg_header_dauduoi);

        allTextView.setTextColor(type == SetType.ALL ? Color.WHITE : Color.parseColor("#8C31344D"));
        _2soTextView.setTextColor(type == SetType.TWO_NUMBER ? Color.WHITE : Color.parseColor("#8C31344D"));
        _3soTextView.setTextColor(type == SetType.THREE_NUMBER ? Color.WHITE : Color.parseColor("#8C31344D"));
    }

    public void setVolume(boolean volume) {
        volumeOn = volume;
        if (volume) {
            volumeTextView.setText(R.string.label_turn_off_volume);
            volumeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_volume_turn_on, 0, 0, 0);
        } else {
            volumeTextView.setText(R.string.label_turn_on_volume);
            volumeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_volume_turn_off, 0, 0, 0);
        }

        // Reports each call when a delegate is set, including outside calls that pass an unchanged
        // value.
        if (delegate != null) delegate.onChangedVolume(volume);
    }
}
