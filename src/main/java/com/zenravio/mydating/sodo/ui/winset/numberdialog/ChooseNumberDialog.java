/*
 * Shows a bottom-anchored dialog for choosing a whole number from 1 to 1000, starting from the
 * value given to the constructor. The number field holds the current choice. Typing and the
 * increment and decrement views change it only after checkNumber accepts the new value, and
 * updateEditText writes it back to the text box. Closing through dismiss reports the choice to the
 * delegate, but only when it differs from the starting value.
 */
package com.zenravio.mydating.sodo.ui.winset.numberdialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.zenravio.mydating.R;
import com.zenravio.mydating.sodo.utils.Utils;

public class ChooseNumberDialog extends DialogFragment implements View.OnClickListener {
  /**
   * Current choice; changes from typing and clicks are range-checked, but the constructor stores
   * its argument unchecked.
   */
  public int number;
  private NumberDialogDelegate delegate;
  /**
   * Starting value, compared in dismiss to decide whether the delegate is told anything.
   */
  private int originNumber;
  private EditText numberEditText;

  public ChooseNumberDialog(int number, NumberDialogDelegate delegate) {
    this.number = number;
    originNumber = number;
    this.delegate = delegate;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    int style = DialogFragment.STYLE_NO_FRAME, theme = R.style.Theme_AppCompat_Light_Dialog;
    setStyle(style, theme);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.com_accountkit_fragment_phone_login_center, container,
        false);
    bindData(view);
    return view;
  }

  private void bindData(View view) {
    numberEditText = view.findViewById(R.id.com_accountkit_content_bottom_fragment);
    view.findViewById(R.id.com_accountkit_content_bottom_text_fragment).setOnClickListener(this);
    view.findViewById(R.id.com_accountkit_content_bottom_keyboard_fragment)
        .setOnClickListener(this);
    view.findViewById(R.id.com_accountkit_confirmation_code_agreement).setOnClickListener(this);
    numberEditText.requestFocus();
    // Set before the watcher is attached, so the initial text does not run the range check.
    numberEditText.setText(String.valueOf(number));
    numberEditText.addTextChangedListener(new TextWatcher() {

      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        try {
          // Empty or non-numeric text makes valueOf throw NumberFormatException, which is only
          // logged and leaves number unchanged; a value such as 1500 shows an error and also
          // leaves it unchanged.
          int num = Integer.valueOf(s.toString());
          if(!checkNumber(num)) return;
          if(!s.toString().isEmpty()) number = num;
        } catch (NumberFormatException exception) {
          Utils.printLog(exception.getMessage());
        }
      }
    });
  }

  private void updateEditText() {
    numberEditText.setText(String.valueOf(number));
  }

  /**
   * Accepts 1 to 1000 inclusive; otherwise it puts an error on the text box and returns false, so
   * callers change number only on true.
   */
  public boolean checkNumber(int number) {
    if (number > 1000) {
      numberEditText.setError(getString(R.string.choose_number_error_max));
      return false;
    } else if (number < 1) {
      numberEditText.setError(getString(R.string.choose_number_error_min));
      return false;
    }
    return true;
  }

  @Override public void onResume() {
    try {
      Window window = getDialog().getWindow();
      WindowManager.LayoutParams windowParams = window.getAttributes();
      windowParams.gravity = Gravity.BOTTOM;
      window.setAttributes(windowParams);
    } finally {
      super.onResume();
    }
  }

  @Override public void onDetach() {
    super.onDetach();
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.com_accountkit_content_bottom_keyboard_fragment:
        // The neighbour value is checked first: at 1 this calls checkNumber(0), which fails, so
        // number stays 1 and only the error appears.
        if(checkNumber(number - 1)) {
          number--;
          updateEditText();
        }
        break;
      case R.id.com_accountkit_content_bottom_text_fragment:
        if(checkNumber(number + 1)) {
          number++;
          updateEditText();
        }
        break;
      case R.id.com_accountkit_confirmation_code_agreement:
        dismiss();
        break;
    }
  }

  @Override public void dismiss() {
    super.dismiss();
    // A dialog closed without a net change, such as 5 up to 6 and back to 5, notifies nobody.
    if(number != originNumber) {
       // Notify the delegate shortly after the dialog is gone
       new Handler().postDelayed(() -> delegate.onNumberSelected(number), 300);
    }
  }

  public interface NumberDialogDelegate {
    void onNumberSelected(int number);
  }
}
