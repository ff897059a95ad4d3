/*
 * Connects an UpdateActivity to its layout. The constructor looks up eighteen required views by id
 * and stores them in the activity's fields. It also attaches click handlers so that the back icon
 * calls onBack and the update button calls onDone. unbind undoes this exactly once: it clears
 * every field and removes both click listeners. The two View fields exist only so that unbind can
 * reach the clicked views again after the constructor has finished.
 */
package com.zenravio.mydating.ui.update;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenravio.mydating.R;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Bold;
import com.zenravio.mydating.ui.customfonts.MyTextView_Lato_Light;
import com.zenravio.mydating.ui.widget.MyEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.ganfra.materialspinner.MaterialSpinner;

public class UpdateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binding fills. unbind sets it to null, and that null is how a
   * second unbind call is detected.
   */
  private UpdateActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the back icon, which has no field
   * on the activity.
   */
  private View ivBackView;

  private View btnUpdateView;

  @UiThread
  public UpdateActivity_ViewBinding(UpdateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateActivity_ViewBinding(final UpdateActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // is not of the given class. A layout change that drops or retypes one of these views
    // therefore fails here at binding, not later at first use.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MyTextView_Lato_Bold.class);
    target.edtJob = Utils.findRequiredViewAsType(source, R.id.edtJob, "field 'edtJob'", MyEditText.class);
    target.spEducation = Utils.findRequiredViewAsType(source, R.id.spEducation, "field 'spEducation'", MaterialSpinner.class);
    target.spSmoke = Utils.findRequiredViewAsType(source, R.id.spSmoke, "field 'spSmoke'", MaterialSpinner.class);
    target.spDrink = Utils.findRequiredViewAsType(source, R.id.spDrink, "field 'spDrink'", MaterialSpinner.class);
    target.spAppear = Utils.findRequiredViewAsType(source, R.id.spAppear, "field 'spAppear'", MaterialSpinner.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", MyTextView_Lato_Light.class);
    target.spHeight = Utils.findRequiredViewAsType(source, R.id.spHeight, "field 'spHeight'", MaterialSpinner.class);
    target.spWeight = Utils.findRequiredViewAsType(source, R.id.spWeight, "field 'spWeight'", MaterialSpinner.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.ivJob = Utils.findRequiredViewAsType(source, R.id.ivJob, "field 'ivJob'", ImageView.class);
    target.ivHeight = Utils.findRequiredViewAsType(source, R.id.ivHeight, "field 'ivHeight'", ImageView.class);
    target.ivWeight = Utils.findRequiredViewAsType(source, R.id.ivWeight, "field 'ivWeight'", ImageView.class);
    target.ivEdu = Utils.findRequiredViewAsType(source, R.id.ivEdu, "field 'ivEdu'", ImageView.class);
    target.ivAppear = Utils.findRequiredViewAsType(source, R.id.ivAppear, "field 'ivAppear'", ImageView.class);
    target.ivSmoke = Utils.findRequiredViewAsType(source, R.id.ivSmoke, "field 'ivSmoke'", ImageView.class);
    target.ivDrink = Utils.findRequiredViewAsType(source, R.id.ivDrink, "field 'ivDrink'", ImageView.class);
    View view;
    // The back icon is looked up without an activity field; its reference lives only in ivBackView
    // so that unbind can reach it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBack'");
    ivBackView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap normally reaches onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onDone'");
    btnUpdateView = view;
    // Same debouncing for the update button, which forwards to onDone; a fast double tap should
    // not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateActivity target = this.target;
    // A repeated unbind throws rather than silently doing nothing, which exposes double-unbind
    // bugs in the lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so that this binding no longer references the activity.
    this.target = null;

    target.tvName = null;
    target.edtJob = null;
    target.spEducation = null;
    target.spSmoke = null;
    target.spDrink = null;
    target.spAppear = null;
    target.ivAvatar = null;
    target.tvLocation = null;
    target.spHeight = null;
    target.spWeight = null;
    target.ivLocation = null;
    target.ivJob = null;
    target.ivHeight = null;
    target.ivWeight = null;
    target.ivEdu = null;
    target.ivAppear = null;
    target.ivSmoke = null;
    target.ivDrink = null;

    // Removing the listeners drops the references to the activity that the anonymous click
    // handlers hold through these views.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnUpdateView.setOnClickListener(null);
    btnUpdateView = null;
  }
}
