/*
 * Builds the binding for an item layout whose root is itself the Hoverablecard RelativeLayout.
 * mapBindings fills a five-slot array using sViewIds, the private constructor casts slots into the
 * base class, and the binding tags itself onto the root. The dirty flag is set at construction and
 * by invalidateAll and cleared by executeBindings, which applies no values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenrevo.casttotv.tvcasting.R;

public class StoryItemBindingImpl extends StoryItemBinding {

  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.cvstory_pc, 1);
    sViewIds.put(R.id.story_pc, 2);
    sViewIds.put(R.id.real_name, 3);
    sViewIds.put(R.id.user_name, 4);
  }

  public long mDirtyFlags = -1;

  public StoryItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewIds));
  }

  private StoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings
      ) {
    // Slot 0 is the root, so Hoverablecard and the root view are the same RelativeLayout; ids fill
    // slots 1 to 4, for example R.id.story_pc to slot 2, cast to ImageView as storyPc.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[0], (LinearLayout) bindings[1], (TextView) bindings[3], (ImageView) bindings[2], (TextView) bindings[4]);

    // Clears the root's layout tag after mapping; this throws if slot 0 were null.
    this.Hoverablecard.setTag(null);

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
