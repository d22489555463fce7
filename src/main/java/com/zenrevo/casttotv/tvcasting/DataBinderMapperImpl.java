/*
 * Resolves data binding classes for six layouts of this module. getDataBinder turns the
 * framework's layout resource id into a small local id through INTERNAL_LAYOUT_ID_LOOKUP, checks
 * the root view's tag against the expected "layout/<name>_0" string, and builds the matching
 * binding class from the app.databinding package. getLayoutId does the same mapping in reverse,
 * from a tag to a resource id. collectDependencies adds the base adapters mapper so that layouts
 * outside this table can still be resolved. The lookup table is filled once in a static block,
 * before any method can run.
 */
package com.zenrevo.casttotv.tvcasting;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout resource ids to data binding classes; delegates unknown layouts to the
 * mappers listed by collectDependencies().
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 stays free
     * to mean a layout this mapper does not own.
     */
    private static final int LAYOUT_STREAMINGACTIVITYINSTAGRAM = 1;

    private static final int LAYOUT_STREAMINGFRAGMENTWHATSAPPIMAGE = 2;

    private static final int LAYOUT_STREAMINGGLOBALUI = 3;

    private static final int LAYOUT_STREAMINGITEMFILEVIEW = 4;

    private static final int LAYOUT_STREAMINGITEMUSERLIST = 5;

    private static final int LAYOUT_STREAMINGITEMWHATSAPPVIEW = 6;

    /**
     * Keys are generated R.layout ids and values are the local ids above; the initial capacity
     * matches its six entries. It is public and mutable, so a put from elsewhere would change
     * which layouts getDataBinder accepts.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streaming_activity_instagram, LAYOUT_STREAMINGACTIVITYINSTAGRAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streaming_fragment_whatsapp_image, LAYOUT_STREAMINGFRAGMENTWHATSAPPIMAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streaming_global_ui, LAYOUT_STREAMINGGLOBALUI);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streaming_item_file_view, LAYOUT_STREAMINGITEMFILEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streaming_item_user_list, LAYOUT_STREAMINGITEMUSERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.streaming_item_whatsapp_view, LAYOUT_STREAMINGITEMWHATSAPPVIEW);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A list of one: the library's base adapters mapper is the only dependency.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: a layout id missing from the table yields 0, so the branch is skipped and null
        // is returned, leaving that layout to another mapper.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // A layout this mapper owns must be inflated with its root tag; a missing tag throws
            // instead of falling through to null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_STREAMINGACTIVITYINSTAGRAM: {
                    // The tag must match exactly, including the "_0" suffix; a tag for another
                    // layout or variant throws rather than returning a binding of the wrong class.
                    if("layout/streaming_activity_instagram_0".equals(tag)) {
                        return new app.databinding.InstagramLoginBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for streaming_activity_instagram is invalid. Received: " + tag);
                }
                case  LAYOUT_STREAMINGFRAGMENTWHATSAPPIMAGE: {
                    if("layout/streaming_fragment_whatsapp_image_0".equals(tag)) {
                        return new app.databinding.FileListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for streaming_fragment_whatsapp_image is invalid. Received: " + tag);
                }
                case  LAYOUT_STREAMINGGLOBALUI: {
                    if("layout/streaming_global_ui_0".equals(tag)) {
                        return new app.databinding.TextInputBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for streaming_global_ui is invalid. Received: " + tag);
                }
                case  LAYOUT_STREAMINGITEMFILEVIEW: {
                    if("layout/streaming_item_file_view_0".equals(tag)) {
                        return new app.databinding.VideoItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for streaming_item_file_view is invalid. Received: " + tag);
                }
                case  LAYOUT_STREAMINGITEMUSERLIST: {
                    if("layout/streaming_item_user_list_0".equals(tag)) {
                        return new app.databinding.StoryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for streaming_item_user_list is invalid. Received: " + tag);
                }
                case  LAYOUT_STREAMINGITEMWHATSAPPVIEW: {
                    if("layout/streaming_item_whatsapp_view_0".equals(tag)) {
                        return new app.databinding.DownloadItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for streaming_item_whatsapp_view is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked, and the switch below has no cases, so once the
            // tag check passes this method returns null for every layout id.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // The root tags checked in getDataBinder; 0 for any other tag.
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            // Each tag maps back to the same R.layout id that INTERNAL_LAYOUT_ID_LOOKUP is keyed
            // on, which keeps getLayoutId and getDataBinder consistent; adding a layout needs an
            // entry in both.
            case "layout/streaming_activity_instagram_0": return R.layout.streaming_activity_instagram;
            case "layout/streaming_fragment_whatsapp_image_0": return R.layout.streaming_fragment_whatsapp_image;
            case "layout/streaming_global_ui_0": return R.layout.streaming_global_ui;
            case "layout/streaming_item_file_view_0": return R.layout.streaming_item_file_view;
            case "layout/streaming_item_user_list_0": return R.layout.streaming_item_user_list;
            case "layout/streaming_item_whatsapp_view_0": return R.layout.streaming_item_whatsapp_view;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No layout declares variables, so the only BR id is 0, "_all".
        return localId == 0 ? "_all" : null;
    }
}
