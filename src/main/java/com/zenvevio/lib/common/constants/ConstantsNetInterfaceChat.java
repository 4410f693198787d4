/*
 * Holds the chat service prefix and the relative paths of chat-side endpoints.
 * setNetInterfacePrefix maps a ConstantsNetInterface host id to one of three prefixes.
 * getNetInterfacePrefix reads that prefix and falls back to DEBUG_PREFIX whenever
 * StringUtils.isEmpty reports it empty. The get...URL helpers append a fixed path to the prefix on
 * each call. The path constants are relative and rely on the prefix ending in a slash, as all
 * three here do.
 */
package com.zenvevio.lib.common.constants;

import com.zenvevio.lib.core.utils.StringUtils;

public class ConstantsNetInterfaceChat {
    public static final String RELEASE_PREFIX = "https://chat.example/";
    public static final String DEBUG_PREFIX = "http://chat-test.example/";
    public static final String RELEASE_UAT = "http://chat-uat.example/";
    /**
     * volatile so that a prefix written by init on one thread is seen by readers on other threads;
     * it stays null until setNetInterfacePrefix runs.
     */
    private static volatile String chatUrl;

    public static String getNetInterfacePrefix() {
        return StringUtils.isEmpty(chatUrl) ? DEBUG_PREFIX
                : chatUrl;
    }

    public static void setNetInterfacePrefix(int host) {
        switch (host) {
            case ConstantsNetInterface.HOST_RELEASE:
                chatUrl = RELEASE_PREFIX;
                break;
            case ConstantsNetInterface.HOST_UAT:
                chatUrl = RELEASE_UAT;
                break;
            case ConstantsNetInterface.HOST_DEBUG:
                chatUrl = DEBUG_PREFIX;
                break;
            // Any id other than the three hosts also selects the debug prefix.
            // ConstantsNetInterface.init, by contrast, never calls this for an unknown id.
            default:
                chatUrl = DEBUG_PREFIX;
                break;
        }
    }

    /**
     * Gives the same result as getNetInterfacePrefix, including the debug fallback.
     */
    public static String getChatUrl() {
        return getNetInterfacePrefix();
    }

    //******************************************以下是Chat项目调用接口******************************************


    /**
     * 用户登陆接口(供学生端使用)
     */
    public static final String LOGIN = "api/user/get-basic-info";

    public static String getLoginURL() {
        return getNetInterfacePrefix() + "api/user/get-basic-info";
    }

    //文档模块：接口*3
    //新建文件夹 ：
    public static final String DOC_CREAT_DIR = "api/teachDoc/createDir";

    /**
     * Computed on each call, so a later change of host changes the next address returned without
     * rebuilding anything.
     */
    public static String getDocCreatDirURL() {
        return getNetInterfacePrefix() + "api/teachDoc/createDir";
    }

    //delete 文档， 删除文档内容。
    public static final String DOC_CONTENT_DELETE = "api/teachDocContent/delete";

    public static String getDocContentDelete() {
        return getNetInterfacePrefix() + "api/teachDocContent/delete";
    }

    //insert 文档，将任何文件、文件夹 和同步内容 转为文档文件 添加到指定目录下
    public static final String DOC_CONTENT_INSERT = "api/teachDocContent/insert";

    public static String getDocContentInsert() {
        return getNetInterfacePrefix() + "api/teachDocContent/insert";
    }

    //paper答案上传接口
    public static final String PAPER_IMGUPLOAD = "api/paper/paperImgUpload";
    //paper获取资料 接口
    public static final String GETTEXT_BOOK = "api/paper/getTextbooks";
    //paper 获取教材版本 接口
    public static final String GETBOOK_VERSION = "api/paper/getTextbookVersions";
    //paper获取试卷 接口
    public static final String PAPERDETAIL = "api/paper/getPaperDetail";
    //paper 创建试卷 接口
    public static final String STUDENT_PAPER = "api/paper/addOrEditStudentPaper";
    //paper 删除试卷 接口
    public static final String DELETESTUDENT_PAPER = "api/paper/deleteStudentPaper";
    //paper 获取科目 接口
    public static final String SUBJECT_PAPER = "api/paper/getSubjectPapers";

    //获取上课时间表
    public static final String COURSE_PLAN = "api/coursePlan/getLatestCoursePlan";
    //推送音频事件
    public static final String UPLOAD_CURRENTLESSON = "api/audio-event/push";

    //获取数据接口服务(学生所学习科目[课程])
    public static final String LEARN_SUBJECT = "api/lesson/getLearningSubjects";
    //上课前的检测
    public static final String BEFORESTART = "api/lesson/before-start-process";
    //我要陪读接口
    public static final String HeLP_ONLINE = "api/lesson/update_device";
    //提交课后评价
    public static final String ADDEVALUATE = "api/lesson_evaluate/add_student_evaluate";
    //查询课后评价
    public static final String QUERY_EVALUATE = "api/lesson_evaluate/query_student_evaluate";
    //显示评价框
    public static final String SHOWEVALUATE = "api/lesson_evaluate/show_frm";
    //检测连接socket
    public static final String SOCKET_PING = "api/load-balancing/ping";
    //获取socket地址接口
    public static final String SOCKET_CONNECT = "api/load-balancing/fetch-server";
    //撤销当前课程测试接口
    public static final String WITHDRAW = "api/lesson/deprecate-lesson";
    //课程已上传
    public static final String UPLOADED = "api/lesson/uploaded";

    /**
     * Returns false whatever host was chosen; ConstantsNetInterface.isDebug is the method that
     * reads HOST_NOW.
     */
    public static boolean isDebug() {
        return false;
    }
}
