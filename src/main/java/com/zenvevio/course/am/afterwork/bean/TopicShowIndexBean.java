/*
 * Data for the home screen: homework title and status text, banner and exercise images, a default
 * phase name, a wrong-subject value and a list of per-phase info. DoTopicFragment reads homePic,
 * homeWorkStatus, phase and phaseInfo to fill its header and subject grid.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.List;

public class TopicShowIndexBean {

    private String homeWorkTitle;
    private String homePic;
    private String doExercisePic;
    private String homeWorkStatus;
    /**
     * Default phase name; DoTopicFragment compares it with each PhaseInfoBean's phase to choose
     * the first selection when no phase is shown yet.
     */
    private String phase;

    public String getPhase() {
        return phase;
    }

    public void setPhase(String phase) {
        this.phase = phase;
    }

    public String getWrongSubject() {
        return wrongSubject;
    }

    public void setWrongSubject(String wrongSubject) {
        this.wrongSubject = wrongSubject;
    }

    /**
     * Declared after its accessors, which still work because methods can use fields declared
     * later.
     */
    private String wrongSubject;
    /**
     * Order matters: DoTopicFragment uses the index in this list as its selected position and
     * builds its phase-name list in the same order.
     */
    private List<PhaseInfoBean> phaseInfo;

    public String getHomeWorkTitle() {
        return homeWorkTitle;
    }

    public void setHomeWorkTitle(String homeWorkTitle) {
        this.homeWorkTitle = homeWorkTitle;
    }

    public String getHomePic() {
        return homePic;
    }

    public void setHomePic(String homePic) {
        this.homePic = homePic;
    }

    public String getDoExercisePic() {
        return doExercisePic;
    }

    public void setDoExercisePic(String doExercisePic) {
        this.doExercisePic = doExercisePic;
    }

    public String getHomeWorkStatus() {
        return homeWorkStatus;
    }

    public void setHomeWorkStatus(String homeWorkStatus) {
        this.homeWorkStatus = homeWorkStatus;
    }

    public List<PhaseInfoBean> getPhaseInfo() {
        return phaseInfo;
    }

    public void setPhaseInfo(List<PhaseInfoBean> phaseInfo) {
        this.phaseInfo = phaseInfo;
    }

}
