/*
 * Shows a small dialog with one text line, a buy button and a close button. The host calls
 * setListener and setType before showing it, and onCreateView reads type once to choose the text.
 * Tapping buy forwards to the listener and closes the dialog.
 */
package com.zenravio.mydating.ui.posts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Medium;

public class PointDialog extends DialogFragment {

    @BindView(R.id.tvPoint)
    MyTextView_Lato_Medium tvPoint;
    PointListener listener;

    int type = 1; /// 1 view      2 make

    public void setListener(PointListener listener) {
        this.listener = listener;
    }

    public interface PointListener{
        void onBuyPoint();
    }

    public PointDialog() {
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_point, container, false);
        ButterKnife.bind(this, view);

        // Any value other than 1 swaps in the makepoint string; type 1 keeps the text the layout
        // defines.
        if (type != 1) {
            tvPoint.setText(getString(R.string.makepoint));
        }

        return view;
    }

    @OnClick(R.id.btnBuy)
    public void onAddPoint() {
        // With no listener set, the buy tap does nothing and the dialog stays open.
        if (listener != null) {
            listener.onBuyPoint();
            dismiss();
        }
    }

    @OnClick(R.id.btnClose)
    public void onClose() {
        dismiss();
    }

}
