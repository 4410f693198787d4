/*
 * Holds the home page response as one object with a nested type per area; each area's getter hands
 * back the parsed part or null. There are only getters, so the fields can be filled only by code
 * that writes private fields directly, such as a JSON parser. Nothing here checks or converts a
 * value. Primitive fields read as 0 or false when the response leaves them out, while objects,
 * strings, lists and arrays read as null.
 */
package com.zenvevio.course.am.homepage.bean;

import java.util.ArrayList;

/**
 * Data of api/index/indexInfo: everything the home page shows. Each part may be absent (null),
 * which hides its area. Times are milliseconds.
 */
public class HomeBean {
    /**
     * The getter returns this list itself, not a copy, so a caller that changes it changes the
     * bean; the same holds for every list and array getter below.
     */
    private ArrayList<BannersBean> banners;
    private AuditionInfoBean auditionInfo;
    private LesInfoBean lesInfo;
    private EndedInfoBean endedInfo;
    private OpenClassInfoBean openClassInfo;
    private HomeworkInfoBean homeworkInfo;
    private TestReportInfoBean testReportInfo;
    private GiftInfoBean giftInfo;
    /**
     * The field is makeTuitionInfo while its type is MakeTuitionBean; the getter follows the field
     * name.
     */
    private MakeTuitionBean makeTuitionInfo;
    private TopicModuleBean topicModule;
    private KnowCyvozoBean knowCyvozo;
    private ExcellentStudentBean excellentStudent;

    public ArrayList<BannersBean> getBanners() {
        return banners;
    }

    public AuditionInfoBean getAuditionInfo() {
        return auditionInfo;
    }

    public LesInfoBean getLesInfo() {
        return lesInfo;
    }

    public EndedInfoBean getEndedInfo() {
        return endedInfo;
    }

    public OpenClassInfoBean getOpenClassInfo() {
        return openClassInfo;
    }

    public HomeworkInfoBean getHomeworkInfo() {
        return homeworkInfo;
    }

    public TestReportInfoBean getTestReportInfo() {
        return testReportInfo;
    }

    public GiftInfoBean getGiftInfo() {
        return giftInfo;
    }

    public MakeTuitionBean getMakeTuitionInfo() {
        return makeTuitionInfo;
    }

    public TopicModuleBean getTopicModule() {
        return topicModule;
    }

    public KnowCyvozoBean getKnowCyvozo() {
        return knowCyvozo;
    }

    public ExcellentStudentBean getExcellentStudent() {
        return excellentStudent;
    }

    /**
     * A banner picture; linkUrl is a cid://, lesId://, http… link or a route preference key.
     */
    public static class BannersBean {
        /**
         * picUrl and linkUrl are null when absent, and neither is checked here.
         */
        private String picUrl;
        private String linkUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    /**
     * The trial card: state 1/2 a free-audition picture opening linkUrl, 3 a card with text that
     * calls the course advisor (sellerMobile) or else the service line.
     */
    public static class AuditionInfoBean {
        /**
         * Reads as 0 when absent, which is none of the states 1, 2 or 3.
         */
        private int state;
        private String picUrl;
        private String linkUrl;
        private String text;
        private String remark;
        private String sellerMobile;
        private String servicePhone;

        public int getState() {
            return state;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getText() {
            return text;
        }

        public String getRemark() {
            return remark;
        }

        public String getSellerMobile() {
            return sellerMobile;
        }

        public String getServicePhone() {
            return servicePhone;
        }
    }

    /**
     * The next 1-on-1 lesson for the countdown bar: state 1 an assessment lesson, 2 a regular one.
     */
    public static class LesInfoBean {
        /**
         * Reads as 0 when absent, which matches neither state 1 nor state 2.
         */
        private int state;
        private String subject;
        /**
         * Milliseconds. The time left before the lesson is lesStartTime minus the current time, so
         * a start 5,400,000 ms ahead is 90 minutes away.
         */
        private long lesStartTime;
        /**
         * End minus start gives the lesson's length: 1,800,000 ms apart is 30 minutes.
         */
        private long lesEndTime;

        public int getState() {
            return state;
        }

        public String getSubject() {
            return subject;
        }

        public long getLesStartTime() {
            return lesStartTime;
        }

        public long getLesEndTime() {
            return lesEndTime;
        }
    }

    /**
     * Past lessons to replay.
     */
    public static class EndedInfoBean {
        private String endedTitle;
        /**
         * Null when the response leaves the list out, and it may also arrive empty.
         */
        private ArrayList<EndedListBean> endedList;

        public String getEndedTitle() {
            return endedTitle;
        }

        public ArrayList<EndedListBean> getEndedList() {
            return endedList;
        }

        /**
         * clickType 1 plays the recording (fileType, fileUrl), 2 opens linkUrl.
         */
        public static class EndedListBean {
            private String uid;
            private String keyPoint;
            private String subject;
            /**
             * startTime and endTime are milliseconds; endTime minus startTime of 2,700,000 is a
             * 45-minute lesson.
             */
            private long startTime;
            private long endTime;
            private String courseCoverUrl;
            /**
             * Reads as 0 when absent, which is neither 1 nor 2.
             */
            private int clickType;
            private String linkUrl;
            private int fileType;
            /**
             * Recording addresses as an array, null when absent, so check the array and its length
             * before reading an element.
             */
            private String[] fileUrl;
            /**
             * Defaults to false when the response leaves it out, and is read through
             * isIsRegularLesson.
             */
            private boolean isRegularLesson;
            /**
             * Null when absent, so check it before calling getName.
             */
            private TeacherBean teacher;

            public String getUid() {
                return uid;
            }

            public String getKeyPoint() {
                return keyPoint;
            }

            public String getSubject() {
                return subject;
            }

            public long getStartTime() {
                return startTime;
            }

            public long getEndTime() {
                return endTime;
            }

            public String getCourseCoverUrl() {
                return courseCoverUrl;
            }

            public int getClickType() {
                return clickType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getFileType() {
                return fileType;
            }

            public String[] getFileUrl() {
                return fileUrl;
            }

            public boolean isIsRegularLesson() {
                return isRegularLesson;
            }

            public TeacherBean getTeacher() {
                return teacher;
            }

            public static class TeacherBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }

    /**
     * Recommended open classes; commodityStatus 0 not started (countdown), 1 enterable.
     */
    public static class OpenClassInfoBean {
        private String title;
        private ArrayList<OpenClassListBean> openClassList;

        public String getTitle() {
            return title;
        }

        public ArrayList<OpenClassListBean> getOpenClassList() {
            return openClassList;
        }

        public static class OpenClassListBean {
            private String id;
            private String commodityName;
            /**
             * An Integer, unlike the int states elsewhere, so it is null when absent. Unboxing it
             * or comparing it with == against an int throws NullPointerException on null, so use
             * equals or check for null first.
             */
            private Integer commodityStatus;
            /**
             * Milliseconds; liveBeginTime minus now gives the wait for a class not yet started, so
             * 120,000 ms is 2 minutes.
             */
            private long liveBeginTime;
            private long liveEndTime;
            /**
             * A separate start time that reads as 0 when the response omits it.
             */
            private long nextLiveBeginTime;
            private String teacherName;
            /**
             * pics is one String, unlike the lists around it, and nothing here splits or checks
             * it.
             */
            private String pics;

            public String getId() {
                return id;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public Integer getCommodityStatus() {
                return commodityStatus;
            }

            public long getLiveBeginTime() {
                return liveBeginTime;
            }

            public long getLiveEndTime() {
                return liveEndTime;
            }

            public long getNextLiveBeginTime() {
                return nextLiveBeginTime;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getPics() {
                return pics;
            }
        }
    }

    /**
     * Homework reminder: state 1 to do, 2 report ready.
     */
    public static class HomeworkInfoBean {
        /**
         * Reads as 0 when absent, matching neither 1 nor 2.
         */
        private int state;
        private String stateText;
        private String picUrl;
        /**
         * Null when absent; it identifies the homework the reminder is about.
         */
        private String homeworkId;

        public int getState() {
            return state;
        }

        public String getStateText() {
            return stateText;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getHomeworkId() {
            return homeworkId;
        }
    }

    /**
     * Assessment-lesson report reminder: state 1 shows it.
     */
    public static class TestReportInfoBean {
        /**
         * Reads as 0 when absent, which is not the state 1 that shows the reminder.
         */
        private int state;
        /**
         * The reminder text as sent, or null when absent.
         */
        private String stateText;
        private String picUrl;
        /**
         * lessonId, courseId and lessonUid are separate strings, each null when absent, and
         * nothing here ties them together.
         */
        private String lessonId;
        private String courseId;
        private String lessonUid;
        private String subject;

        public int getState() {
            return state;
        }

        public String getStateText() {
            return stateText;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getLessonUid() {
            return lessonUid;
        }

        public String getSubject() {
            return subject;
        }
    }

    /**
     * Gifts to claim in the period startTime..endTime: free class hours and/or a study card.
     */
    public static class GiftInfoBean {
        /**
         * Milliseconds; endTime minus startTime is the period's length, so 86,400,000 ms is one
         * day.
         */
        private long startTime;
        private long endTime;
        /**
         * Either gift may be null when the response carries only the other.
         */
        private GiftUnitBean classHours;
        private GiftUnitBean studyCard;

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public GiftUnitBean getClassHours() {
            return classHours;
        }

        public GiftUnitBean getStudyCard() {
            return studyCard;
        }

        /**
         * One gift; isGet = already claimed.
         */
        public static class GiftUnitBean {
            /**
             * type, classHoursNum and studyCardType read as 0 when the response leaves them out.
             */
            private int type;
            private String giftName;
            private String giftPictureUrl;
            private String giftBigPictureUrl;
            private int classHoursNum;
            private int studyCardType;
            /**
             * Reads as false when absent, the same value as a gift not yet claimed.
             */
            private boolean isGet;

            public int getType() {
                return type;
            }

            public String getGiftName() {
                return giftName;
            }

            public String getGiftPictureUrl() {
                return giftPictureUrl;
            }

            public String getGiftBigPictureUrl() {
                return giftBigPictureUrl;
            }

            public int getClassHoursNum() {
                return classHoursNum;
            }

            public int getStudyCardType() {
                return studyCardType;
            }

            public boolean isGet() {
                return isGet;
            }
        }
    }

    /**
     * The floating "refer a friend" button: its picture and the invite page.
     */
    public static class MakeTuitionBean {
        /**
         * picUrl and linkUrl are null when absent, and nothing here checks either.
         */
        private String picUrl;
        private String linkUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }

    /**
     * Articles ("课外知识问答").
     */
    public static class TopicModuleBean {
        private String topicTitle;
        /**
         * May be null even when topicTitle is set, so check both.
         */
        private ArrayList<TopicListBean> topicList;

        public String getTopicTitle() {
            return topicTitle;
        }

        public ArrayList<TopicListBean> getTopicList() {
            return topicList;
        }

        public static class TopicListBean {
            /**
             * id is a String, so compare ids with equals, not ==.
             */
            private String id;
            private String title;
            private String picUrl;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }

    /**
     * The intro video ("了解掌门"): linkUrl is the video, picUrl its cover.
     */
    public static class KnowCyvozoBean {
        private String moduleName;
        private String title;
        private String content;
        /**
         * linkUrl and picUrl are separate addresses, each null when absent.
         */
        private String linkUrl;
        private String picUrl;

        public String getModuleName() {
            return moduleName;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }

    /**
     * Excellent students' videos.
     */
    public static class ExcellentStudentBean {
        private String moduleName;
        /**
         * Null when absent; the getter returns the list itself.
         */
        private ArrayList<ColumnBean> columnList;

        public String getModuleName() {
            return moduleName;
        }

        public ArrayList<ColumnBean> getColumnList() {
            return columnList;
        }

        public static class ColumnBean {
            private String title;
            private String stuName;
            private String school;
            /**
             * figure is a plain string, and nothing here parses it.
             */
            private String figure;
            private String linkUrl;
            private String picUrl;

            public String getTitle() {
                return title;
            }

            public String getStuName() {
                return stuName;
            }

            public String getSchool() {
                return school;
            }

            public String getFigure() {
                return figure;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
