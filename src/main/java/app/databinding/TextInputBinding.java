/*
 * Holds final handles to an EditText, an ImageView, a RelativeLayout and three TextViews of one
 * inflated layout, assigned once in the constructor from views a subclass has already found.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextInputBinding extends ViewDataBinding {
  public final EditText etText;

  public final ImageView ivBack;

  public final RelativeLayout ivQureka;

  public final TextView loginBtn1;

  public final TextView tvAppName2;

  public final TextView tvPaste;

  /**
   * Parameters are matched by position; loginBtn1, tvAppName2 and tvPaste are all TextViews, so
   * swapping them compiles and misroutes views.
   */
  public TextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout RLDownloadLayout, LinearLayout RLEdittextLayout, EditText etText,
      ImageView ivBack, RelativeLayout ivQureka, LinearLayout lnrMain, TextView loginBtn1,
      TextView tvAppName2, TextView tvPaste) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etText = etText;
    this.ivBack = ivBack;
    this.ivQureka = ivQureka;
    this.loginBtn1 = loginBtn1;
    this.tvAppName2 = tvAppName2;
    this.tvPaste = tvPaste;
  }
}
