/*
 * Gives typed access to the views of one screen: an EditText, a Switch, two RecyclerViews, a
 * ProgressBar, a back ImageView and several TextViews and layouts. A subclass looks the views up
 * and hands them to the constructor, which stores them once in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class InstagramLoginBinding extends ViewDataBinding {
  public final RelativeLayout RLLoginInstagram;

  public final RecyclerView RVStories;

  public final RecyclerView RVUserList;

  public final Switch SwitchLogin;

  public final EditText etText;

  public final ImageView ivBack;

  public final RelativeLayout ivQureka;

  public final LinearLayout llAppNameText;

  public final TextView loginBtn1;

  public final ProgressBar prLoadingBar;

  public final TextView tvAppName;

  public final TextView tvLogin;

  public final TextView tvLoginInstagram;

  public final TextView tvPaste;

  public final TextView tvViewStories;

  /**
   * Views are matched by position, not name: the subclass passes slot views in exactly this
   * sequence. Many neighbours share a type, such as tvLogin and tvLoginInstagram, or RVStories and
   * RVUserList, so reordering parameters here compiles cleanly but routes the wrong view into a
   * field unless the call in the subclass changes with it.
   */
  public InstagramLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout RLDownloadLayout, LinearLayout RLEdittextLayout,
      RelativeLayout RLLoginInstagram, RelativeLayout RLTopLayout, RecyclerView RVStories,
      RecyclerView RVUserList, Switch SwitchLogin, EditText etText, ImageView ivBack,
      RelativeLayout ivQureka, LinearLayout llAppNameText, TextView loginBtn1,
      ProgressBar prLoadingBar, TextView tvAppName, TextView tvLogin, TextView tvLoginInstagram,
      TextView tvPaste, TextView tvViewStories) {
    super(_bindingComponent, _root, _localFieldCount);
    this.RLLoginInstagram = RLLoginInstagram;
    this.RVStories = RVStories;
    this.RVUserList = RVUserList;
    this.SwitchLogin = SwitchLogin;
    this.etText = etText;
    this.ivBack = ivBack;
    this.ivQureka = ivQureka;
    this.llAppNameText = llAppNameText;
    this.loginBtn1 = loginBtn1;
    this.prLoadingBar = prLoadingBar;
    this.tvAppName = tvAppName;
    this.tvLogin = tvLogin;
    this.tvLoginInstagram = tvLoginInstagram;
    this.tvPaste = tvPaste;
    this.tvViewStories = tvViewStories;
  }
}
