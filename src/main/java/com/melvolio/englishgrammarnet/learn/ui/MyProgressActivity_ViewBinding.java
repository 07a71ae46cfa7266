/*
 * Binds five views of MyProgressActivity's layout to its fields by id, and clears those fields
 * again on unbind.
 */
package com.melvolio.englishgrammarnet.learn.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolio.englishgrammarnet.R;

public class MyProgressActivity_ViewBinding implements Unbinder {
  private MyProgressActivity target;

  public MyProgressActivity_ViewBinding(MyProgressActivity target) {
    // Given only the activity, it looks views up under the window's decor view, which holds the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  public MyProgressActivity_ViewBinding(MyProgressActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // keep all five ids with these widget types. The fields cannot be private, because they are
    // assigned here directly.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.myProg = Utils.findRequiredViewAsType(source, R.id.myProg, "field 'myProg'", TextView.class);
    target.completeTopic = Utils.findRequiredViewAsType(source, R.id.cTopic, "field 'completeTopic'", TextView.class);
    target.totalTopic = Utils.findRequiredViewAsType(source, R.id.tTopic, "field 'totalTopic'", TextView.class);
  }

  @Override
  public void unbind() {
    MyProgressActivity target = this.target;
    // A second unbind throws. target is set to null before the fields are cleared, so any later
    // call sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.progressBar = null;
    target.myProg = null;
    target.completeTopic = null;
    target.totalTopic = null;
  }
}
