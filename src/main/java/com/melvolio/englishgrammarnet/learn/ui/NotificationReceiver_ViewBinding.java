/*
 * Binds and releases NotificationReceiver's title TextView. The one-argument constructor searches
 * the activity window's decor view; the other searches the source view it is given. unbind clears
 * both the field and the stored target, so a second call throws.
 */
package com.melvolio.englishgrammarnet.learn.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melvolio.englishgrammarnet.R;

public class NotificationReceiver_ViewBinding implements Unbinder {
  private NotificationReceiver target;

  public NotificationReceiver_ViewBinding(NotificationReceiver target) {
    this(target, target.getWindow().getDecorView());
  }

  public NotificationReceiver_ViewBinding(NotificationReceiver target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.title, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationReceiver target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
