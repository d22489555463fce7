/*
 * Builds the binding for the item layout. mapBindings walks the inflated tree into a six-slot
 * array using sViewIds, the private constructor casts the slots into the base class fields, and
 * the binding tags itself onto the root. The dirty flag read by hasPendingBindings is set at
 * construction and by invalidateAll, and cleared by executeBindings, which applies no values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrevo.casttotv.tvcasting.R;

public class DownloadItemBindingImpl extends DownloadItemBinding {

  /**
   * Slot 0 is absent because mapBindings puts the root CardView there from its layout tag; these
   * ids take slots 1 to 5.
   */
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.rl_main, 1);
    sViewIds.put(R.id.RLM, 2);
    sViewIds.put(R.id.pcw, 3);
    sViewIds.put(R.id.iv_play, 4);
    sViewIds.put(R.id.tv_download, 5);
  }

  public final CardView cardView;

  /**
   * Any nonzero value reads as pending, so both the initial -1 and the 1 set later count.
   */
  public long mDirtyFlags = -1;

  public DownloadItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewIds));
  }

  private DownloadItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast throws ClassCastException if the view at that slot has another type; R.id.iv_play
    // maps to 4, so bindings[4] must be an ImageView.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[3], (RelativeLayout) bindings[1], (ImageView) bindings[5]);

    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);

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
