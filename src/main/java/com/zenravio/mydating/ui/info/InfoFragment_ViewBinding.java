/*
 * Connects InfoFragment's name field, gender group and birth date picker by id, and sends
 * debounced taps on the register button to onRegister. unbind nulls those fields and removes the
 * button's listener; calling it a second time throws IllegalStateException.
 */
package com.zenravio.mydating.ui.info;

import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.widget.MyEditText;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  private View registerView;

  public InfoFragment_ViewBinding(final InfoFragment target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", MyEditText.class);
    target.rgGender = Utils.findRequiredViewAsType(source, R.id.rgGender, "field 'rgGender'", RadioGroup.class);
    target.dpBirth = Utils.findRequiredViewAsType(source, R.id.dpBirth, "field 'dpBirth'", DatePicker.class);
    // The register button has no field in the fragment, so it is held only in registerView, where
    // unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegister();
      }
    });
  }

  @Override
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.rgGender = null;
    target.dpBirth = null;

    registerView.setOnClickListener(null);
    registerView = null;
  }
}
