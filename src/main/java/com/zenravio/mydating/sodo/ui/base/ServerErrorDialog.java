package com.zenravio.mydating.sodo.ui.base;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.zenravio.mydating.R;

/**
 * Tells the user that the lottery server could not be reached; OK closes it.
 */
public class ServerErrorDialog extends AlertDialog {

    public ServerErrorDialog(Context context) {
        super(context);
        setTitle(R.string.server_error_title);
        setMessage(context.getString(R.string.server_error_message));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (OnClickListener) null);
    }
}
