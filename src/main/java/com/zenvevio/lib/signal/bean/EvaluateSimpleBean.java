/*
 * Carries a code string and a list of submitted entries, each a question text with a list of
 * answer texts. Nothing here is checked, so either list stays null when it is never set.
 */
package com.zenvevio.lib.signal.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已提交的课评（api/lesson_evaluate/query_student_evaluate），code "0" 为成功
 */
public class EvaluateSimpleBean {
    private String code;
    /**
     * The field is declared as ArrayList, so setData accepts only an ArrayList, not any List.
     */
    private ArrayList<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String question;
        private List<String> text;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public List<String> getText() {
            return text;
        }

        public void setText(List<String> text) {
            this.text = text;
        }
    }
}
