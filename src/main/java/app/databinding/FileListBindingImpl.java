/*
 * Builds the binding for the list layout. mapBindings fills a four-slot array from the inflated
 * tree using sViewIds, the private constructor casts slots into the base class fields, and the
 * binding attaches itself to the root. invalidateAll and the constructor set the shared dirty flag
 * before requesting a rebind, and executeBindings only clears it again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenrevo.casttotv.tvcasting.R;

public class FileListBindingImpl extends FileListBinding {

  /**
   * The three ids take slots 1 to 3; slot 0 is the root RelativeLayout, which mapBindings finds by
   * its layout tag, not by id.
   */
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.tv_NoResult, 1);
    sViewIds.put(R.id.swiperefresh, 2);
    sViewIds.put(R.id.rv_fileList, 3);
  }

  public final RelativeLayout rootLayout;

  public long mDirtyFlags = -1;

  public FileListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewIds));
  }

  private FileListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2], (TextView) bindings[1]);

    this.rootLayout = (RelativeLayout) bindings[0];
    // Clears the tag mapBindings read so it is free for other use; this throws
    // NullPointerException if slot 0 stayed empty.
    this.rootLayout.setTag(null);

    root.setTag(R.id.dataBinding, this);
    // Mark the binding dirty and schedule a rebind.
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
