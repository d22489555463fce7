/*
 * Holds final handles to three ImageViews of one inflated item layout, assigned once in the
 * constructor from views a subclass has already found, so callers reach them without findViewById.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class DownloadItemBinding extends ViewDataBinding {
  public final ImageView ivPlay;

  public final ImageView pcw;

  public final ImageView tvDownload;

  public DownloadItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout RLM, ImageView ivPlay, ImageView pcw, RelativeLayout rlMain,
      ImageView tvDownload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.pcw = pcw;
    this.tvDownload = tvDownload;
  }
}
