// Stand-in for PhotoView (com.github.chrisbanes.photoview.PhotoView), not served by any registry.
// The app only creates it with (Context) and uses it as an ImageView; this one shows the whole image fitted to the
// view (FIT_CENTER) with no pinch zoom.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
