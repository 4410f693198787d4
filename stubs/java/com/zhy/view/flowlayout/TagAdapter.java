// Stand-in for hongyangAndroid's FlowLayout TagAdapter (com.zhy.view.flowlayout.TagAdapter), not served by any
// registry. Holds the tags' data; the subclass makes each tag's view and may preselect tags with setSelected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> data;

    public TagAdapter(T[] data) {
        this.data = data == null ? new ArrayList<T>() : new ArrayList<T>(Arrays.asList(data));
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether the tag starts out selected. */
    public boolean setSelected(int position, T t) {
        return false;
    }
}
