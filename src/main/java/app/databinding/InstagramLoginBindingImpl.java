/*
 * Builds the binding for a twenty-slot screen layout. mapBindings fills the array from the
 * inflated tree, by id through sViewIds and by layout tags for the rest; the private constructor
 * casts each slot to its view type and hands it to the base class, then clears the read tags and
 * registers the binding on the root. The dirty flag is set at construction and by invalidateAll,
 * cleared by executeBindings, and read by hasPendingBindings, all under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrevo.casttotv.tvcasting.R;

public class InstagramLoginBindingImpl extends InstagramLoginBinding {

  /**
   * Maps each view id to its slot in the bindings array. Slot numbers must stay below the count of
   * 20 passed to mapBindings, or the lookup has no room for them.
   */
  public static final SparseIntArray sViewIds;

  static {
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.ivBack, 3);
    sViewIds.put(R.id.tvAppName, 4);
    sViewIds.put(R.id.ivQureka, 5);
    sViewIds.put(R.id.RLTopLayout, 6);
    sViewIds.put(R.id.RLLoginInstagram, 7);
    sViewIds.put(R.id.tvLoginInstagram, 8);
    sViewIds.put(R.id.SwitchLogin, 9);
    sViewIds.put(R.id.RLEdittextLayout, 10);
    sViewIds.put(R.id.et_text, 11);
    sViewIds.put(R.id.RLDownloadLayout, 12);
    sViewIds.put(R.id.tv_paste, 13);
    sViewIds.put(R.id.login_btn1, 14);
    sViewIds.put(R.id.tvViewStories, 15);
    sViewIds.put(R.id.tvLogin, 16);
    sViewIds.put(R.id.RVUserList, 17);
    sViewIds.put(R.id.pr_loading_bar, 18);
    sViewIds.put(R.id.RVStories, 19);
  }

  /**
   * Slot 0, the outer LinearLayout that mapBindings fills from the root's layout tag.
   */
  public final LinearLayout rootLayout;

  /**
   * Slot 1, filled from a binding tag in the layout rather than from sViewIds.
   */
  public final LinearLayout bottomLayout;

  public long mDirtyFlags = -1;

  public InstagramLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewIds));
  }

  private InstagramLoginBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots 0, 1 and 2 have no entry in sViewIds, so they come from binding tags; slot 2 becomes
    // llAppNameText. For the rest the id decides: R.id.RVStories maps to 19, so bindings[19] is
    // cast to RecyclerView and passed as RVStories.
    super(bindingComponent, root, 0, (LinearLayout) bindings[12],
        (LinearLayout) bindings[10], (RelativeLayout) bindings[7], (RelativeLayout) bindings[6], (RecyclerView) bindings[19], (RecyclerView) bindings[17], (Switch) bindings[9], (EditText) bindings[11], (ImageView) bindings[3], (RelativeLayout) bindings[5], (LinearLayout) bindings[2], (TextView) bindings[14], (ProgressBar) bindings[18], (TextView) bindings[4], (TextView) bindings[16], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[15]);

    // Clearing the tags mapBindings read leaves each view's plain tag free; if a tagged view were
    // missing, its slot would be null and this call would throw.
    this.llAppNameText.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.bottomLayout = (LinearLayout) bindings[1];
    this.bottomLayout.setTag(null);

    // Lets the binding be found again from the root view later.
    root.setTag(R.id.dataBinding, this);
    // Mark the binding dirty and schedule a rebind.
    synchronized(this) {
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Clearing flags under the lock pairs with the locked read in hasPendingBindings(), so a
    // rebind and a check never see a torn update.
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
   * Setting the flag before requestRebind makes hasPendingBindings report true until the scheduled
   * executeBindings clears it.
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
