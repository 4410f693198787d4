package com.zenvevio.course.am.usercenter.bean;

import java.util.ArrayList;

/**
 * data of api/student/serviceAndFeedback (the service line: servicePhone, serviceTime) and of
 * api/student/helpList (one page of help questions: list, pageCount). api/student/helpDetail
 * answers one ProblemBean with its content.
 */
public class CustomerFeedBackBean {
    private String servicePhone;
    private String serviceTime;
    private int pageCount;
    private ArrayList<ProblemBean> list;

    public String getServicePhone() {
        return servicePhone;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public int getPageCount() {
        return pageCount;
    }

    public ArrayList<ProblemBean> getList() {
        return list;
    }

    public static class ProblemBean {
        private String id;
        private String title;
        private String content;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
