/*
 * Builds the binding for an item layout rooted at a CardView. mapBindings fills a five-slot array
 * using sViewIds, the private constructor casts slots into the base class fields, keeps the
 * CardView itself and registers the binding on the root. invalidateAll and the constructor raise
 * the dirty flag before requesting a rebind, and executeBindings only lowers it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrevo.casttotv.tvcasting.R;

public class VideoItemBindingImpl extends VideoItemBinding {

  /**
   * Ids take slots 1 to 4; slot 0 is left for the root CardView, found by its layout tag.
   */
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.rl_main, 1);
    sViewIds.put(R.id.pc, 2);
    sViewIds.put(R.id.iv_play, 3);
    sViewIds.put(R.id.tv_fileName, 4);
  }

  public final CardView cardView;

  public long mDirtyFlags = -1;

  public VideoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }

  private VideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // R.id.iv_play maps to 3, so bindings[3] is cast to ImageView and passed as ivPlay; a
    // mismatched layout throws ClassCastException here.
    super(bindingComponent, root, 0, (ImageView) bindings[3], (ImageView) bindings[2], (RelativeLayout) bindings[1], (TextView) bindings[4]);

    this.cardView = (CardView) bindings[0];
    // Clears the root tag mapBindings read; throws if slot 0 stayed null.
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
