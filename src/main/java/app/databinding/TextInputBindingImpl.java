/*
 * Builds the binding for a text entry layout. mapBindings fills an eleven-slot array from the
 * inflated tree, by id through sViewIds and by layout tags for slots 0 and 1; the private
 * constructor casts each slot into the base class, keeps the two outer layouts itself, clears
 * their tags and registers on the root. The shared dirty flag is set at construction and by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrevo.casttotv.tvcasting.R;

public class TextInputBindingImpl extends TextInputBinding {

  /**
   * Slot numbers here must stay below the size 11 given to mapBindings.
   */
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.ivBack, 2);
    sViewIds.put(R.id.tvAppName2, 3);
    sViewIds.put(R.id.ivQureka, 4);
    sViewIds.put(R.id.lnr_main, 5);
    sViewIds.put(R.id.RLEdittextLayout, 6);
    sViewIds.put(R.id.et_text, 7);
    sViewIds.put(R.id.RLDownloadLayout, 8);
    sViewIds.put(R.id.tv_paste, 9);
    sViewIds.put(R.id.login_btn1, 10);
  }

  /**
   * Slot 0: the outer LinearLayout, filled by mapBindings from the root's layout tag rather than
   * from sViewIds.
   */
  public final LinearLayout contentLayout;

  /**
   * Slot 1, which also has no sViewIds entry and is filled from a binding tag in the layout.
   */
  public final LinearLayout bottomLayout;

  public long mDirtyFlags = -1;

  public TextInputBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewIds));
  }

  private TextInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Ids decide slots 2 to 10: R.id.et_text maps to 7, so bindings[7] is cast to EditText and
    // becomes etText; a view of another type there throws ClassCastException.
    super(bindingComponent, root, 0, (LinearLayout) bindings[8], (LinearLayout) bindings[6], (EditText) bindings[7], (ImageView) bindings[2], (RelativeLayout) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[10], (TextView) bindings[3], (TextView) bindings[9]);

    this.contentLayout = (LinearLayout) bindings[0];
    this.contentLayout.setTag(null);
    this.bottomLayout = (LinearLayout) bindings[1];
    this.bottomLayout.setTag(null);

    root.setTag(R.id.dataBinding, this);
    // Mark the binding dirty and schedule a rebind.
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Cleared under the same lock hasPendingBindings() reads with.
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

  /**
   * The flag is raised before requestRebind so a check made before the next frame already sees the
   * pending rebind.
   */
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
