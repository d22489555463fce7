/*
 * Stand-in for the device's media-permission screen (com.android.providers.media.PermissionActivity)
 * that MediaStore.createDeleteRequest leads to: it asks "Allow ... to delete N items?"; Allow deletes
 * the items through the media provider and answers RESULT_OK, Deny answers RESULT_CANCELED.
 */
package com.android.providers.media;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.os.Bundle;
import android.provider.MediaStore;

public class PermissionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ClipData items = getIntent().getParcelableExtra(MediaStore.EXTRA_CLIP_DATA);
        int count = items == null ? 0 : items.getItemCount();
        new AlertDialog.Builder(this)
                .setMessage("Allow this app to delete " + count + " item" + (count == 1 ? "" : "s") + "?")
                .setCancelable(false)
                .setPositiveButton("Allow", (d, w) -> {
                    for (int i = 0; i < count; i++) {
                        if (items.getItemAt(i).getUri() != null) {
                            getContentResolver().delete(items.getItemAt(i).getUri(), null, null);
                        }
                    }
                    setResult(RESULT_OK);
                    finish();
                })
                .setNegativeButton("Deny", (d, w) -> {
                    setResult(RESULT_CANCELED);
                    finish();
                })
                .show();
    }
}
