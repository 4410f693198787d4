/*
 * Models a report of assessments as a three-level tree. The outer object carries a message, an
 * image address and a list of groups, and each group names a subject and holds a list of
 * individual assessment records. All three classes only store and return values; no grouping,
 * sorting, scoring or ranking happens here, so whoever fills the tree decides how records are
 * split across groups. Lists are stored and returned as the same instances, so changes made
 * through a getter's result show up in the bean.
 */
package com.zenvevio.lib.signal.bean.study;

import java.io.Serializable;
import java.util.ArrayList;

public class AuditionReportBean {

    /**
     * Returned unchanged, and nothing here fills it when assessmentsList is empty. A caller
     * deciding what to display has to check both itself.
     */
    private String emptyMsg;
    private String picUrl;
    /**
     * Stays null until set, so callers iterating it must handle null as well as an empty list.
     */
    private ArrayList<DataBean> assessmentsList;
    public String getEmptyMsg() {
        return emptyMsg;
    }

    public void setEmptyMsg(String emptyMsg) {
        this.emptyMsg = emptyMsg;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public ArrayList<DataBean> getAssessmentsList() {
        return assessmentsList;
    }

    public void setAssessmentsList(ArrayList<DataBean> assessmentsList) {
        this.assessmentsList = assessmentsList;
    }

    /**
     * One group of assessments. lesSubject labels the whole group, while each record also carries
     * its own subject field, and nothing here keeps the two consistent.
     */
    public static class DataBean {

        private String lesSubject;

        private ArrayList<AssessmentsBean> assessments;

        public String getLesSubject() {
            return lesSubject;
        }

        public void setLesSubject(String lesSubject) {
            this.lesSubject = lesSubject;
        }

        public ArrayList<AssessmentsBean> getAssessments() {
            return assessments;
        }

        public void setAssessments(ArrayList<AssessmentsBean> assessments) {
            this.assessments = assessments;
        }

        /**
         * This is the only Serializable class in the tree, so a single record can go through Java
         * serialization while the enclosing group and report cannot. No serialVersionUID is
         * declared, so the runtime derives one from the class shape, and adding or removing a
         * field breaks reading of copies serialized earlier.
         */
        public static class AssessmentsBean implements Serializable {

            private String lessonId;
            private String id;
            private String teacherName;
            /**
             * The timestamps are long and default to 0 when never set, whereas the score and rank
             * fields below are text.
             */
            private long updatedAt;
            private String subject;
            private long createdAt;
            private String lessonUid;
            /**
             * gradeRankExpected sits beside the actual gradeRank below; no method here compares
             * them.
             */
            private String gradeRankExpected;
            private String schoolExpected;
            private String lesStartTime;

            private String courseId;
            /**
             * A plain int with no link to the record's position in its list. It defaults to 0, so
             * an unset index looks the same as a real index of 0.
             */
            private int index;
            private String learningAttitude;
            /**
             * score, fullMark, gradeRank and gradeStudentCount are strings. A ratio such as score
             * over fullMark (e.g. "45" of "50" giving 0.9) therefore needs parsing by the caller,
             * which must cope with null or non-numeric text.
             */
            private String score;
            private String fullMark;
            private String gradeRank;
            private String gradeStudentCount;
            private String learningState;
            private String learningHabit;
            private String teacherStudentRelationship;
            private String classmateRelationship;

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getSubject() {
                return subject;
            }

            public void setSubject(String subject) {
                this.subject = subject;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCourseId() {
                return courseId;
            }

            public void setCourseId(String courseId) {
                this.courseId = courseId;
            }

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public String getLessonUid() {
                return lessonUid;
            }

            public void setLessonUid(String lessonUid) {
                this.lessonUid = lessonUid;
            }

            public String getGradeRankExpected() {
                return gradeRankExpected;
            }

            public void setGradeRankExpected(String gradeRankExpected) {
                this.gradeRankExpected = gradeRankExpected;
            }

            public String getSchoolExpected() {
                return schoolExpected;
            }

            public void setSchoolExpected(String schoolExpected) {
                this.schoolExpected = schoolExpected;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getFullMark() {
                return fullMark;
            }

            public void setFullMark(String fullMark) {
                this.fullMark = fullMark;
            }

            public String getGradeRank() {
                return gradeRank;
            }

            public void setGradeRank(String gradeRank) {
                this.gradeRank = gradeRank;
            }

            public String getGradeStudentCount() {
                return gradeStudentCount;
            }

            public void setGradeStudentCount(String gradeStudentCount) {
                this.gradeStudentCount = gradeStudentCount;
            }

            public String getLearningAttitude() {
                return learningAttitude;
            }

            public void setLearningAttitude(String learningAttitude) {
                this.learningAttitude = learningAttitude;
            }

            public String getLearningHabit() {
                return learningHabit;
            }

            public void setLearningHabit(String learningHabit) {
                this.learningHabit = learningHabit;
            }

            public String getLearningState() {
                return learningState;
            }

            public void setLearningState(String learningState) {
                this.learningState = learningState;
            }

            public String getTeacherStudentRelationship() {
                return teacherStudentRelationship;
            }

            public void setTeacherStudentRelationship(String teacherStudentRelationship) {
                this.teacherStudentRelationship = teacherStudentRelationship;
            }

            public String getClassmateRelationship() {
                return classmateRelationship;
            }

            public void setClassmateRelationship(String classmateRelationship) {
                this.classmateRelationship = classmateRelationship;
            }

            public long getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(long createdAt) {
                this.createdAt = createdAt;
            }

            public long getUpdatedAt() {
                return updatedAt;
            }

            public void setUpdatedAt(long updatedAt) {
                this.updatedAt = updatedAt;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getLesStartTime() {
                return lesStartTime;
            }

            public void setLesStartTime(String lesStartTime) {
                this.lesStartTime = lesStartTime;
            }
        }
    }
}
