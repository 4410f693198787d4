/*
 * Plain data holder for one homework report: student score and total score, wrong count, teacher
 * comment, correct rate, elapsed time, knowledge points, per-question results, names, the
 * objective-question right count and the answer-sheet structure. Scores and counts are mixed: some
 * are int and some are String, so callers must use the declared type of each field. No value is
 * computed or checked here; each getter returns exactly what its setter stored.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.util.ArrayList;

public class ReportBean {

    //<editor-fold desc="字段">
    //总得分
    private int stuGetScore;
    //总分
    private int totalScore;
    //错题数
    private String wrongNum;
    //教师评语
    private String comment;
    //正确率
    private String rightNum;
    //总耗时
    private String costTime;
    //知识点
    private String [] knowledges;
    /**
     * One SubjectDetail per question, each pairing a question id with its correct result; the list
     * is stored and returned as the same reference.
     */
    private ArrayList<SubjectDetail> subjectListDetail;
    private String homeworkName;
    //整套试卷题数
    private int totalNum;

    /**
     * The subjectName field is declared after its accessors further down; Java lets methods use a
     * field declared later in the class.
     */
    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    private String subjectName;
    //答对的客观题
    private int partRightNum;

    //答题卡结构
    private SheetResultBean sheetInfo;
    //</editor-fold>

    //<editor-fold desc="setter and getter">

    public int getStuGetScore() {
        return stuGetScore;
    }

    public void setStuGetScore(int stuGetScore) {
        this.stuGetScore = stuGetScore;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
    }

    public String getWrongNum() {
        return wrongNum;
    }

    public void setWrongNum(String wrongNum) {
        this.wrongNum = wrongNum;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getRightNum() {
        return rightNum;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    public String getCostTime() {
        return costTime;
    }

    public void setCostTime(String costTime) {
        this.costTime = costTime;
    }

    /**
     * Returns the stored array itself, so a caller that writes into it changes this bean's data.
     */
    public String[] getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(String[] knowledges) {
        this.knowledges = knowledges;
    }

    /**
     * Returns the stored list itself; adding or removing items through it changes the report.
     */
    public ArrayList<SubjectDetail> getSubjectListDetail() {
        return subjectListDetail;
    }

    public void setSubjectListDetail(ArrayList<SubjectDetail> subjectListDetail) {
        this.subjectListDetail = subjectListDetail;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getPartRightNum() {
        return partRightNum;
    }

    public void setPartRightNum(int partRightNum) {
        this.partRightNum = partRightNum;
    }



    /**
     * The answer-sheet structure is a SheetResultBean, which is Serializable, while ReportBean
     * itself is not.
     */
    public SheetResultBean getSheetInfo() {
        return sheetInfo;
    }

    public void setSheetInfo(SheetResultBean sheetInfo) {
        this.sheetInfo = sheetInfo;
    }



    /**
     * Static nested class, so an instance needs no enclosing ReportBean and can be built on its
     * own while the list is filled.
     */
    public static class SubjectDetail {
        private int correctResult;

        public int getCorrectResult() {
            return correctResult;
        }

        public void setCorrectResult(int correctResult) {
            this.correctResult = correctResult;
        }

        public int getQuestionId() {
            return questionId;
        }

        public void setQuestionId(int questionId) {
            this.questionId = questionId;
        }

        /**
         * Declared after its accessors; field order has no effect on how they work.
         */
        private int questionId;
    }
}
