package app.ui2;

import android.view.View;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid's selection: GridAdapter rebuilds selectedItems from allItems, ticks selectAllBox when
 * all are selected and shows actionLayout (select all, save) while any is.
 */
public class SelectionHost implements GridAdapter.SelectionListener {
    /**
     * Starts empty; nothing is selected until the adapter fills it.
     */
    public List<StatusItem> selectedItems = new ArrayList<>();
    public List<StatusItem> allItems;
    public CheckBox selectAllBox;
    public View actionLayout;

    public SelectionHost(List<StatusItem> allItems, CheckBox selectAllBox, View actionLayout) {
        // The list is kept by reference, so later changes to it show up in the selection.
        this.allItems = allItems;
        this.selectAllBox = selectAllBox;
        this.actionLayout = actionLayout;
    }
}
