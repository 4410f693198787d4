/*
 * Sends one study code and reports the outcome to the given listener.
 */
package com.zenvevio.course.am.usercenter.model;

public interface StudyCodeModel {
    void studyCode(String code, StudyCodeListener listener);
}
