package com.zenvevio.course.am.order.presenter;

import java.util.HashMap;

public interface SetMealPackagePresenter {
    /**
     * Loads the package tabs and packages (api/content/products; hourPkgType picks one tab).
     */
    void getSetMealPackageInfo(HashMap<String, Object> params);
}
