/*
 * Holds a test reply in three levels. The top level has code, message and a DataBean. DataBean has
 * the question list plus counters, a status string, a star value and three texts. Each ListBean is
 * one question with an id, its text and a list of AnswersBean options, and each option carries
 * option text, an integer score and an id. Only ListBean and AnswersBean implement Serializable,
 * so a question can go through Java serialization, for example as an Intent extra, provided its
 * answers list is itself serializable; DataBean and the outer class do not implement it.
 */
package com.zenvevio.lib.signal.bean.study;

import java.io.Serializable;
import java.util.List;

/**
 * 学习能力测评（题目、进度与结果）
 */
public class LearningAbilityTestBean {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * current and total are ints that default to 0. Nothing here keeps current within
         * 0..total, so any progress ratio must guard against total being 0.
         */
        private int current;
        private int total;
        private String status;
        /**
         * starVal is a float, so it can hold half steps such as 3.5; no range is enforced on it.
         */
        private float starVal;
        private String summary;
        private String suggest;
        private String introduct;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public float getStarVal() {
            return starVal;
        }

        public void setStarVal(float starVal) {
            this.starVal = starVal;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSuggest() {
            return suggest;
        }

        public void setSuggest(String suggest) {
            this.suggest = suggest;
        }

        public String getIntroduct() {
            return introduct;
        }

        public void setIntroduct(String introduct) {
            this.introduct = introduct;
        }

        /**
         * No serialVersionUID is declared, so Java derives one from the class shape, and changing
         * the fields can stop earlier serialized copies from being read back.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String question;
            private List<AnswersBean> answers;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getQuestion() {
                return question;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public List<AnswersBean> getAnswers() {
                return answers;
            }

            public void setAnswers(List<AnswersBean> answers) {
                this.answers = answers;
            }

            public static class AnswersBean implements Serializable {
                private String option;
                /**
                 * score is an int that defaults to 0, so an option whose score was never set
                 * counts as 0 in any sum.
                 */
                private int score;
                private String id;
                private String question;
                /**
                 * firstitem defaults to false and nothing in this class sets it, so it is true
                 * only when the reply or a caller sets it.
                 */
                private boolean firstitem;

                public String getOption() {
                    return option;
                }

                public void setOption(String option) {
                    this.option = option;
                }

                public int getScore() {
                    return score;
                }

                public void setScore(int score) {
                    this.score = score;
                }

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getQuestion() {
                    return question;
                }

                public void setQuestion(String question) {
                    this.question = question;
                }

                public boolean isFirstitem() {
                    return firstitem;
                }

                public void setFirstitem(boolean firstitem) {
                    this.firstitem = firstitem;
                }
            }
        }
    }
}
