/*
 * Holds final handles to two ImageViews and a RelativeLayout of one inflated item layout, assigned
 * once in the constructor from views a subclass has already found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class VideoItemBinding extends ViewDataBinding {
  public final ImageView ivPlay;

  public final ImageView pc;

  public final RelativeLayout rlMain;

  public VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, ImageView pc, RelativeLayout rlMain, TextView tvFileName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.pc = pc;
    this.rlMain = rlMain;
  }
}
