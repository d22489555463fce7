/*
 * Stand-in for android-gif-drawable's GifImageView. The served library decodes GIFs with its own
 * native library, which cannot load on the JVM that hosts the app here (Robolectric); this view is
 * a plain ImageView, so a GIF resource shows its first frame through the platform's decoder.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class GifImageView extends AppCompatImageView {

    public GifImageView(Context context) {
        super(context);
    }

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
