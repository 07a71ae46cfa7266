/*
 * Binds the five view fields of SettingsActivity by resource id, searching the window decor view
 * unless a source view is passed. Each lookup is required, so a layout missing one of these ids
 * fails at bind time. unbind sets every field and the stored target to null; calling it again
 * throws IllegalStateException.
 */
package com.melvolio.englishgrammarnet.learn.ui;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolio.englishgrammarnet.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    target.timePicker = Utils.findRequiredViewAsType(source, R.id.timePicker, "field 'timePicker'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // switch1 is the only id looked up as a Switch; the other four are looked up as TextView.
    target.aSwitch = Utils.findRequiredViewAsType(source, R.id.switch1, "field 'aSwitch'", Switch.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.onOffstatus, "field 'status'", TextView.class);
    target.remindtext = Utils.findRequiredViewAsType(source, R.id.remindtext, "field 'remindtext'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // A null target means this binding has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;
    target.time = null;
    target.aSwitch = null;
    target.status = null;
    target.remindtext = null;
  }
}
