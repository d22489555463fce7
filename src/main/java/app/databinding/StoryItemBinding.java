/*
 * Holds final handles to a RelativeLayout, a TextView and an ImageView of one inflated item
 * layout, assigned once in the constructor from views a subclass has already found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StoryItemBinding extends ViewDataBinding {
  public final RelativeLayout Hoverablecard;

  public final TextView realName;

  public final ImageView storyPc;

  /**
   * Views are matched by position, so the two TextView parameters can be swapped without a compile
   * error.
   */
  public StoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout Hoverablecard, LinearLayout RLMainoverlay, TextView realName,
      ImageView storyPc, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.Hoverablecard = Hoverablecard;
    this.realName = realName;
    this.storyPc = storyPc;
  }
}
