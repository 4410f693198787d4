/*
 * Contract for a presenter that loads data from a context and a parameter map.
 */
package com.zenvevio.course.am.publicclass.presenter;

import android.content.Context;

import java.util.HashMap;

public interface PublicClassListPresenter {
    void getData(Context context, HashMap<String, Object> maps);
}
