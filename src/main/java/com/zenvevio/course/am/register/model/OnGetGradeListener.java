package com.zenvevio.course.am.register.model;

import java.util.ArrayList;

/**
 * Result of the grade list request.
 */
public interface OnGetGradeListener {
    void getGradeSuccess(ArrayList<String> data);

    void getGradeFail(String errMsg);
}
