/*
 * Groups a phase label, a done count held as a String and a list of SubjectModuleBean entries; the
 * getters hand back the stored references and the setters replace them.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;

public class PhaseInfoBean {

    private String phase;
    private String hasDoneNumStr;
    private ArrayList<SubjectModuleBean> subjects;

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getHasDoneNumStr() {
        return hasDoneNumStr;
    }

    public void setHasDoneNumStr(String hasDoneNumStr) {
        this.hasDoneNumStr = hasDoneNumStr;
    }

    public ArrayList<SubjectModuleBean> getSubjects() {
        return subjects;
    }

    public void setSubjects(ArrayList<SubjectModuleBean> subjects) {
        this.subjects = subjects;
    }

}
