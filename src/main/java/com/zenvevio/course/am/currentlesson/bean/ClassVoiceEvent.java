/*
 * Carries a voice on/off choice; the only constructor sets the flag, so its starting value of true
 * is always replaced.
 */
package com.zenvevio.course.am.currentlesson.bean;

public class ClassVoiceEvent {
    private boolean isOpenVoice = true;
    public ClassVoiceEvent(boolean isOpenVoice) {
        this.isOpenVoice = isOpenVoice;
    }

    public boolean isOpenVoice() {
        return isOpenVoice;
    }

    public void setOpenVoice(boolean openVoice) {
        isOpenVoice = openVoice;
    }
}
