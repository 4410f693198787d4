/*
 * Models an evaluation form reply: a code string and a data object whose answers list holds the
 * form's items. Each AnswersBean has strings that describe an item and booleans such as selected
 * and focus. Every member is a plain getter and setter with no checks. Any field never set stays
 * null for strings and false for booleans.
 */
package com.zenvevio.lib.signal.bean;

import java.util.List;

/**
 * 课评评价项（api/lesson_evaluate/show_frm），code "0" 为成功
 */
public class EvaluateBean {
    /**
     * The code is kept as a String, so callers must compare it with equals rather than == against
     * the success value.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The list stays null until it is set, so a caller must check for null before looping over
         * it.
         */
        private List<AnswersBean> answers;

        public List<AnswersBean> getAnswers() {
            return answers;
        }

        public void setAnswers(List<AnswersBean> answers) {
            this.answers = answers;
        }

        public static class AnswersBean {
            private String ansid;
            private String anstype;
            private String ansquestion;
            private boolean isanstitle;
            private String text;
            private String option;
            private boolean hasTextArea;
            private String textAreastr;
            /**
             * Nothing in this class links selected and focus to each other or to the other fields;
             * keeping them consistent is up to whoever sets them.
             */
            private boolean selected;
            private boolean focus;

            public String getAnsid() {
                return ansid;
            }

            public void setAnsid(String ansid) {
                this.ansid = ansid;
            }

            public String getAnstype() {
                return anstype;
            }

            public void setAnstype(String anstype) {
                this.anstype = anstype;
            }

            public String getAnsquestion() {
                return ansquestion;
            }

            public void setAnsquestion(String ansquestion) {
                this.ansquestion = ansquestion;
            }

            public boolean isanstitle() {
                return isanstitle;
            }

            public void setIsanstitle(boolean isanstitle) {
                this.isanstitle = isanstitle;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public String getOption() {
                return option;
            }

            public void setOption(String option) {
                this.option = option;
            }

            public boolean isHasTextArea() {
                return hasTextArea;
            }

            public void setHasTextArea(boolean hasTextArea) {
                this.hasTextArea = hasTextArea;
            }

            public String getTextAreastr() {
                return textAreastr;
            }

            public void setTextAreastr(String textAreastr) {
                this.textAreastr = textAreastr;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public boolean isFocus() {
                return focus;
            }

            public void setFocus(boolean focus) {
                this.focus = focus;
            }
        }
    }
}
