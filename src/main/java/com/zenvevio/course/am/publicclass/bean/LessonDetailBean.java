/*
 * Describes one public class as its detail screen needs it: the class with its lessons, its
 * enrolment count and where the learner stopped watching, plus the purchase choice with its SKUs.
 * Each lesson carries its schedule, live status, purchase flag, replay parts and, in
 * EnterChatBean, what is needed to join its chat room and pull its live stream. All types are
 * mutable beans with getters and setters and no logic, so every rule about the values lives in the
 * code that reads them. Object and list fields stay null when not filled.
 */
package com.zenvevio.course.am.publicclass.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of getCommodityInfoForApp: the public class with its lessons and the learner's progress,
 * and the SKU to enrol in (absent when the class is sold out).
 */
public class LessonDetailBean {

    /**
     * The two parts stand apart: a sold-out class still has its lessons here while
     * purchaseSkuChooseInfo is null, so readers must check that field before use.
     */
    private CommodityInfoForAppDtoBean commodityInfoForAppDto;
    private PurchaseSkuChooseInfoBean purchaseSkuChooseInfo;

    public CommodityInfoForAppDtoBean getCommodityInfoForAppDto() {
        return commodityInfoForAppDto;
    }

    public void setCommodityInfoForAppDto(CommodityInfoForAppDtoBean commodityInfoForAppDto) {
        this.commodityInfoForAppDto = commodityInfoForAppDto;
    }

    public PurchaseSkuChooseInfoBean getPurchaseSkuChooseInfo() {
        return purchaseSkuChooseInfo;
    }

    public void setPurchaseSkuChooseInfo(PurchaseSkuChooseInfoBean purchaseSkuChooseInfo) {
        this.purchaseSkuChooseInfo = purchaseSkuChooseInfo;
    }

    /**
     * Class part of the answer. The lessons and the progress are separate objects, linked only by
     * lessonId, so the progress must be matched to a lesson before it can be used.
     */
    public static class CommodityInfoForAppDtoBean {
        private String id;
        private String commodityName;
        private String pics;
        private boolean vip;
        /** 报名人数 */
        private int count;
        /**
         * Lessons in the order received. Each has its own status and purchase flag, so one class
         * can mix playable and locked lessons.
         */
        private ArrayList<LessonsBean> lessons;
        /**
         * Null when there is no saved progress, and last inside it can be null too, so both levels
         * need a check before lessonId is read.
         */
        private LiveVideoProgressVOBean liveVideoProgressVO;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getPics() {
            return pics;
        }

        public void setPics(String pics) {
            this.pics = pics;
        }

        public boolean isVip() {
            return vip;
        }

        public void setVip(boolean vip) {
            this.vip = vip;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        /**
         * Returns the stored list itself, not a copy, so sorting or removing through it changes
         * this bean.
         */
        public ArrayList<LessonsBean> getLessons() {
            return lessons;
        }

        public void setLessons(ArrayList<LessonsBean> lessons) {
            this.lessons = lessons;
        }

        public LiveVideoProgressVOBean getLiveVideoProgressVO() {
            return liveVideoProgressVO;
        }

        public void setLiveVideoProgressVO(LiveVideoProgressVOBean liveVideoProgressVO) {
            this.liveVideoProgressVO = liveVideoProgressVO;
        }

        /** Where the learner stopped watching last time. */
        public static class LiveVideoProgressVOBean {
            private LastBean last;

            public LastBean getLast() {
                return last;
            }

            public void setLast(LastBean last) {
                this.last = last;
            }

            /**
             * The saved position. duration is an offset in ms, e.g. 90000 is 1 min 30 s into the
             * lesson named by lessonId.
             */
            public static class LastBean {
                private String lessonId;
                /** ms into the lesson */
                private long duration;

                public String getLessonId() {
                    return lessonId;
                }

                public void setLessonId(String lessonId) {
                    this.lessonId = lessonId;
                }

                public long getDuration() {
                    return duration;
                }

                public void setDuration(long duration) {
                    this.duration = duration;
                }
            }
        }

        /**
         * One lesson of the class. lessonType and isPurchase decide access together: a 试听课 lesson
         * plays without enrolment, and any other lesson needs isPurchase 1.
         */
        public static class LessonsBean {
            private String lessonId;
            /** 第N讲 */
            private String orderStr;
            private String lessonSubject;
            /** "试听课" plays without enrolment */
            private String lessonType;
            /** 0等待直播 1即将直播 2直播中 3直播结束 */
            private int status;
            /**
             * Planned start and end of the live session, as longs. status is a separate field, so
             * the live state is given outright and is not worked out here from these times.
             */
            private long scheduleStartTime;
            private long scheduleEndTime;
            /** 1 = enrolled */
            private int isPurchase;
            /** on-demand parts, played one after the other */
            private List<String> vods;
            private String shareUrl;
            /**
             * Kept per lesson, so each lesson has its own room and stream; null when not given.
             */
            private EnterChatBean enterChatRoomInfoDto;

            public String getLessonId() {
                return lessonId;
            }

            public void setLessonId(String lessonId) {
                this.lessonId = lessonId;
            }

            public String getOrderStr() {
                return orderStr;
            }

            public void setOrderStr(String orderStr) {
                this.orderStr = orderStr;
            }

            public String getLessonSubject() {
                return lessonSubject;
            }

            public void setLessonSubject(String lessonSubject) {
                this.lessonSubject = lessonSubject;
            }

            public String getLessonType() {
                return lessonType;
            }

            public void setLessonType(String lessonType) {
                this.lessonType = lessonType;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public long getScheduleStartTime() {
                return scheduleStartTime;
            }

            public void setScheduleStartTime(long scheduleStartTime) {
                this.scheduleStartTime = scheduleStartTime;
            }

            public long getScheduleEndTime() {
                return scheduleEndTime;
            }

            public void setScheduleEndTime(long scheduleEndTime) {
                this.scheduleEndTime = scheduleEndTime;
            }

            public int getIsPurchase() {
                return isPurchase;
            }

            public void setIsPurchase(int isPurchase) {
                this.isPurchase = isPurchase;
            }

            public List<String> getVods() {
                return vods;
            }

            public void setVods(List<String> vods) {
                this.vods = vods;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public EnterChatBean getEnterChatRoomInfoDto() {
                return enterChatRoomInfoDto;
            }

            public void setEnterChatRoomInfoDto(EnterChatBean enterChatRoomInfoDto) {
                this.enterChatRoomInfoDto = enterChatRoomInfoDto;
            }
        }
    }

    /** How to enter a lesson's chat room (socket address, my id and token, room) and its live stream. */
    public static class EnterChatBean {
        private String chatRoomAdd;
        private String chatId;
        private String chatToken;
        private String newChatroomId;
        /**
         * The live stream's pull address, separate from the chat socket in chatRoomAdd, so the
         * player and the chat use different connections.
         */
        private String httpPullUrl;

        public String getChatRoomAdd() {
            return chatRoomAdd;
        }

        public void setChatRoomAdd(String chatRoomAdd) {
            this.chatRoomAdd = chatRoomAdd;
        }

        public String getChatId() {
            return chatId;
        }

        public void setChatId(String chatId) {
            this.chatId = chatId;
        }

        public String getChatToken() {
            return chatToken;
        }

        public void setChatToken(String chatToken) {
            this.chatToken = chatToken;
        }

        public String getNewChatroomId() {
            return newChatroomId;
        }

        public void setNewChatroomId(String newChatroomId) {
            this.newChatroomId = newChatroomId;
        }

        public String getHttpPullUrl() {
            return httpPullUrl;
        }

        public void setHttpPullUrl(String httpPullUrl) {
            this.httpPullUrl = httpPullUrl;
        }
    }

    /**
     * The SKUs to choose from when enrolling. Each has its own free flag, bought flag and button
     * text, so one list can hold free and paid options side by side.
     */
    public static class PurchaseSkuChooseInfoBean {
        private ArrayList<SkusBean> skus;

        public ArrayList<SkusBean> getSkus() {
            return skus;
        }

        public void setSkus(ArrayList<SkusBean> skus) {
            this.skus = skus;
        }

        public static class SkusBean {
            private String skuId;
            /**
             * freeClass and hadBought are independent: a free SKU not yet taken has freeClass true
             * and hadBought 0.
             */
            private boolean freeClass;
            /** 1 = already enrolled */
            private int hadBought;
            /** text of the enrol button, e.g. the price */
            private String tpQuaClsDesc;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public boolean isFreeClass() {
                return freeClass;
            }

            public void setFreeClass(boolean freeClass) {
                this.freeClass = freeClass;
            }

            public int getHadBought() {
                return hadBought;
            }

            public void setHadBought(int hadBought) {
                this.hadBought = hadBought;
            }

            public String getTpQuaClsDesc() {
                return tpQuaClsDesc;
            }

            public void setTpQuaClsDesc(String tpQuaClsDesc) {
                this.tpQuaClsDesc = tpQuaClsDesc;
            }
        }
    }
}
