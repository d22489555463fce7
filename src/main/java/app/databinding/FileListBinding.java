/*
 * Keeps final handles to a RecyclerView, a SwipeRefreshLayout and a TextView of one inflated
 * layout, set once by the constructor from views a subclass has already located.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class FileListBinding extends ViewDataBinding {
  public final RecyclerView fileList;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView tvNoResult;

  public FileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fileList, SwipeRefreshLayout swipeRefresh, TextView tvNoResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fileList = fileList;
    this.swipeRefresh = swipeRefresh;
    this.tvNoResult = tvNoResult;
  }
}
