/*
 * Serializable answer-sheet result made of two SheetBean groups plus homework name, subject name
 * and a state code. Each SheetBean holds a list of SheetUnitBean items (question index and answer
 * state) and a finished count that is stored separately rather than computed from the list. The
 * outer class and both nested classes set a fixed serialVersionUID, so serialized instances still
 * deserialize after compatible field changes.
 */
package com.zenvevio.course.am.afterwork.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class SheetResultBean implements Serializable {

    /**
     * Changing this value makes previously serialized SheetResultBean data fail to deserialize.
     */
    private static final long serialVersionUID = 6770652980459582709L;

    /**
     * Both groups share the same SheetBean shape; the code treats them alike and only the field
     * name separates them.
     */
    private SheetBean choiceSet;

    private SheetBean otherSet;

    //作业名称

    private String homeworkName;


    //科目名

    private String subjectName;


    /**
     * 答题卡状态
     */
    private  int state;


    public SheetBean getOtherSet() {
        return otherSet;
    }

    public void setOtherSet(SheetBean otherSet) {
        this.otherSet = otherSet;
    }


    public SheetBean getChoiceSet() {
        return choiceSet;
    }

    public void setChoiceSet(SheetBean choiceSet) {
        this.choiceSet = choiceSet;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    /**
     * Static nested and Serializable so it serializes as part of the outer bean; every field it
     * holds (ArrayList, SheetUnitBean, int) is serializable too.
     */
    public static class SheetBean implements  Serializable {

        private static final long serialVersionUID = 3035442291940890713L;

        /**
         * Units in list order; finishedCount is not kept in step with this list, so callers must
         * set both.
         */
        private ArrayList<SheetUnitBean> set;
        //已完成数

        private int finishedCount;

        public ArrayList<SheetUnitBean> getSet() {
            return set;
        }

        public void setSet(ArrayList<SheetUnitBean> set) {
            this.set = set;
        }

        public int getFinishedCount() {
            return finishedCount;
        }

        public void setFinishedCount(int finishedCount) {
            this.finishedCount = finishedCount;
        }

    }


    /**
     * One cell of the answer sheet; the answerState int is stored as given, and its values are not
     * interpreted in this class.
     */
    public static class SheetUnitBean implements  Serializable{
        /**
         * Fixed so serialized units stay readable after compatible changes; altering it breaks
         * reading older data.
         */
        private static final long serialVersionUID = -3271082447301312523L;
        //题号/题序
        private int index;
        //答案状态
        private int answerState;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getAnswerState() {
            return answerState;
        }

        public void setAnswerState(int answerState) {
            this.answerState = answerState;
        }
    }

}
