/*
 * Holds the mobile API prefix and the relative paths of the student app's account, lesson,
 * homework, payment, message, address and points endpoints. setNetInterfacePrefix maps a
 * ConstantsNetInterface host id to one of three prefixes. getNetInterfacePrefix reads that prefix
 * and falls back to DEBUG_PREFIX whenever StringUtils.isEmpty reports it empty. A few get...URL
 * helpers join the prefix with a path on each call, while most paths are exposed only as bare
 * relative constants. The structure matches ConstantsNetInterfaceChat, with the api host in place
 * of the chat host.
 */
package com.zenvevio.lib.common.constants;

import com.zenvevio.lib.core.utils.StringUtils;

/**
 * mobile接口 定义
 */
public class ConstantsNetInterfaceMobile {
    /**
     * Each of these three equals the app prefix that ConstantsNetInterface.init sets for the same
     * host, so after init both classes hold the same string.
     */
    public static final String RELEASE_PREFIX = "https://api.example/";
    public static final String RELEASE_UAT = "http://api-uat.example/";
    public static final String DEBUG_PREFIX = "http://api-test.example/";
    /**
     * volatile so that a value written by init on one thread is read correctly on others; it is
     * null until setNetInterfacePrefix runs.
     */
    private static volatile String mobileUrl;

    public static String getNetInterfacePrefix() {

        return StringUtils.isEmpty(mobileUrl) ? DEBUG_PREFIX
                : mobileUrl;
    }

    /**
     * ConstantsNetInterface.init calls this with the same id it stores in HOST_NOW, which keeps
     * the two classes in step.
     */
    public static void setNetInterfacePrefix(int host) {
        switch (host) {
            case ConstantsNetInterface.HOST_RELEASE:
                mobileUrl = RELEASE_PREFIX;
                break;
            case ConstantsNetInterface.HOST_UAT:
                mobileUrl = RELEASE_UAT;
                break;
            case ConstantsNetInterface.HOST_DEBUG:
                mobileUrl = DEBUG_PREFIX;
                break;
            // Any other id, including 0, also selects DEBUG_PREFIX, although
            // ConstantsNetInterface.init itself never calls this for an unknown id.
            default:
                mobileUrl = DEBUG_PREFIX;
                break;
        }
    }

    /**
     * Despite its name, this returns the mobile prefix and is identical to getNetInterfacePrefix.
     */
    public static String getChatUrl() {
        return getNetInterfacePrefix();
    }
    /**
     *帮助回馈-帮助应用详情
     */
    public static final String HELP_DETAIL = "api/student/helpDetail";
    /**
     *成就等级
     */
    public static final String CERTIFICATE = "app/data/api/certificate";

    /**
     * Paths under app/data/api, as here and in the member, message and register helpers, use the
     * same prefix as the api/ paths.
     */
    public static String getCertificateURL() {
        return getNetInterfacePrefix() + "app/data/api/certificate";
    }

    /*-*
     * 会员选择
     */
    public static final String MEMBER = "app/data/api/member";

    public static String getMemberURL() {
        return getNetInterfacePrefix() + "app/data/api/member";
    }

    /**
     * 消息中心
     */
    public static final String MSGCENTER = "app/data/api/msgcenter";

    public static String getMessageURL() {
        return getNetInterfacePrefix() + "app/data/api/msgcenter";
    }

    /**
     * 获取第一次登陆时的套餐白名单
     */
    public static final String SETMEALPACK = "api/content/products";

    /**
     * Resolved on every call, so a later setNetInterfacePrefix changes the address returned next
     * time.
     */
    public static String getSetmealpackURL() {
        return getNetInterfacePrefix() + "api/content/products";
    }

    /*-*
     * 获取电话来源
     */
    public static final String ZMLEARNPHONE = "api/content/info";

    /**
     * Follows the same pattern: the current prefix plus api/content/info, computed on each call.
     */
    public static String getZmlearnphoneURL() {
        return getNetInterfacePrefix() + "api/content/info";
    }

    public static final String REGIST = "app/data/api/register";

    /**
     * Uses the app/data/api register path. REGISTER and INDEX_REGISTER are separate api/user paths
     * and have no helper here.
     */
    public static String getRegistURL() {
        return getNetInterfacePrefix() + "app/data/api/register";
    }

    public static final String LOGIN = "api/user/login";

    /**
     * The chat class also has a LOGIN and a getLoginURL, but its path is api/user/get-basic-info
     * on the chat prefix, while this one is api/user/login on the mobile prefix.
     */
    public static String getLoginURL() {
        return getNetInterfacePrefix() + "api/user/login";
    }



    /*-*
     * 获取验证码
     */
    public static final String VERIFICATIONCODE = "api/user/validateCode";


    /*-*
     *  发送忘记密码验证码（API域）
     */
    public static final String FORGETPASSWORD = "api/user/forgetPassword";


    /**
     * This is the only helper that appends its constant instead of repeating the literal, so
     * editing FORGETPASSWORD changes this URL too; every other helper must be edited together with
     * its constant.
     */
    public static String forgetPasswordURL() {
        return getNetInterfacePrefix() + FORGETPASSWORD;
    }

    public static final String AUTOSCHOOLS = "api/content/schools";

    public static String getAutoschoolsURL() {
        return getNetInterfacePrefix() + "api/content/schools";
    }

    /**
     * 发送注册验证码
     */
    public static final String REGISTER_FETCH = "api/user/sendSmsVerifierByRegister";

    /**
     * Joins the prefix with api/user/validateCode, which is the same path as VERIFICATIONCODE and
     * REVISE_VCODE.
     */
    public static String sendVerificationCodeURL() {
        return getNetInterfacePrefix() + "api/user/validateCode";
    }

    /**
     * 注册
     */
    public static final String INDEX_REGISTER = "api/user/register-student";
    /**
     * 退出登录
     */
    public static final String LOGOUT = "api/student/logout";
    /**
     * 首页 信息显示
     */
    public static final String INDEX_INFO = "api/index/indexInfo";
    /**
     * 首页 邀请
     */
    public static final String INDEX_INVITE = "api/index/inviteFrm";
    /**
     * 是否显示tab图标点
     */
    public static final String HOME_TAB_ICON = "api/index/loadHoliday";
    /**
     * 首页 课程类别选择
     */
    public static final String COURSE_TYPE = "api/lesson/unstartlessons";
    /**
     * 首页 未支付课程
     */
    public static final String COURSE_UNPAY = "api/lesson/unpaylessons";
    /**
     * 首页 课程详情
     */
    public static final String COURSE_DETAIL = "api/lesson/coursedetail";
    /**
     * 首页 课程报告
     */
    public static final String LESSON_REPORT = "api/lesson/summary-detail";
    /**
     * 是否能评价
     */
    public static final String COURSE_EVALUATE = "api/lesson_evaluate/canShowFrm";
    /**
     * 是否可以支付接口
     */
    public static final String VALIDATE_PAY_TYPE = "api/payment/validatePayType";
    /**
     * 作业列表接口
     */
    public static final String HOME_WORK_LIST = "api/homework/list";
    /**
     * 作业详情
     */
    public static final String HOME_WORK_DETAIL = "api/homework/homeworkDetail";
    /**
     * 获取回放文件
     */
    public static final String LESSON_PLAY_BACK = "api/lesson/getPlayBackFile";

    /**
     * This path is distinct from INDEX_REGISTER (api/user/register-student) and from REGIST
     * (app/data/api/register).
     */
    public static final String REGISTER = "api/user/register";

    /**
     * 课程月历
     */
    public static final String COURSE_CALENDAR = "api/lesson/monthlessons";
    /**
     * 确认支付课程
     */
    public static final String COURSE_PAY = "api/lesson/surepay";
    /**
     * 课程上传图片
     */
    public static final String COURSE_UPLOAD_PIC = "api/lesson/upload";


    //个人中心接口
    /**
     * 个人中心首页内容
     */
    public static final String USERCENTER = "api/student/stuCenter";
    /**
     * 充值明细列表
     */
    public static final String RECHARGEDETAIL = "api/content/payments";
    /**
     * 订单明细列表 电子凭证
     */
    public static final String TRADEDETAILS = "api/content/tradeDetails";
    /**
     * 服务协议
     */
    public static final String PROTOCOL = "api/contracts/lookup";
    /**
     * 设置-辅助功能(专注力提升)
     */
    public static final String SIGNINFO = "/api/student/signOn";

    /**
     * 设置-客服与反馈
     */
    public static final String CUSTOMER_INFO = "api/student/serviceAndFeedback";
    /**
     * 设置-常见问题列表
     */
    public static final String HELP_LIST = "api/student/helpList";
    /**
     *修改密码-获取验证码
     */
    public static final String REVISE_VCODE = "api/user/validateCode";
    /**
     *修改密码-校验验证码
     */
    public static final String REVISE_CHECK_VCODE = "api/user/checkValidateCode";
    /**
     *修改密码-提交新密码
     */
    public static final String REVISE_CHANGE_PASSWORD = "api/user/changePassword";
    /**
     *修改密码
     */
    public static final String REVISEPASSWORD = "api/student/modifyPassword";
    /**
     *皇家小课堂
     */
    public static final String CURRENTLESSON = "api/lesson/currentlesson";
    /**
     *皇家小课堂锁屏界面
     */
    public static final String SHOW_PAD = "api/lesson/showPadFrm";
    /**
     *皇家小课堂上课前检查
     */
    public static final String TIMEGAP = "api/lesson/lesson-hourstate";
    /**
     * 皇家小课堂 停止陪读时 上传文件名
     */
    public static final String UPLOAD_ONLINE = "api/lesson/update_device_image";
    /**
     * 注销账号-检查学员是否缴费过
     */
    public static final String CANCEL_ISPAY = "api/user/isPayed";
    /**
     * 注销账号-发送注销账号验证吗
     */
    public static final String CANCEL_GET_CODE = "api/user/sendVcode";
    /**
     * 注销账号提交
     */
    public static final String CANCEL_USER = "api/user/cancelUser";
    /**
     * 奖品兑换
     */
    public static final String EXCHANGE_LESSON = "api/openapp/exchangeOpe";
    /**
     * 我的课程
     */
    public static final String MY_LESSON = "api/openapp/getMyCommodities";

    /**
     * 用户成长体系接口
     */
    public static final String USER_GROWTH = "api/growth/growthAdd";

    /**
     * 云课堂的免费课
     */
    public static final String FREE_ADD = "api/openapp/addTryCommodity";

    /**
     * 记录播放课程信息的接口
     */
    public static final String RECORD_PLAY_LESSON = "api/openapp/recordVideoPlayInfo";

    /**
     * These three template paths end with a slash, so whatever is appended becomes the next
     * segment; appending 123 gives api/template/homework/answer/123.
     */
    public static final String HOME_WORK_ANSWER_PAGE = "api/template/homework/answer/";
    public static final String HOME_WORK_CORRECT_PAGE = "api/template/homework/correct/";
    public static final String HOME_WORK_WRONG_BOOK_PAGE = "api/template/homework/wrongBook/";

    /**
     * Both paths share the api/learning-ability-diagnosis/ base and differ only in the last
     * segment.
     */
    public static final String DIAFOSIS_INIT = "api/learning-ability-diagnosis/init";
    public static final String DIAFOSIS_SAVE = "api/learning-ability-diagnosis/save";
    /**
     * json签署合同的接口
     */
    public static final String SERVICE_CONTRACT = "api/service_contract/content";
    /**
     * json获取年级信息
     */
    public static final String GRADE = "api/user/gradeInfo";
    /**
     * json签署合同，修改学员和邀请信息时候修改信息的接口
     */
    public static final String PERFECT_INFO = "api/user/finishAppoint";

    /**
     * Belongs to the api/homework group, together with WRONG_INDEX and WORK_REPORT below.
     */
    public static final String SHOW_INDEX = "api/homework/exerciseIndex";

    //新增公共课
    public static final String PUBLIC_HOME = "api/openapp/getTypeAndGrade";
    //课程列表
    public static final String PUBLIC_HOME_LIST = "api/openapp/getCommodities";
    //课程详情
    public static final String PUBLIC_LESSON_DETAIL = "api/openapp/getCommodityInfoForApp";
    //创建订单
    public static final String CREATEORDER = "api/payment/createOrder";


    //选取套餐（返回立即支付、修改优惠码）
    public static final String PACKAGEORDER = "api/payment/orderConfirm";

    //支付宝支付信息
    public static final String PAY_ALIPAY = "api/alipay/getPayInfo";
    //微信支付信息
    public static final String PAY_TENPAY = "api/tenpay/getPayInfo";

    //优惠券
    public static final String COUPON = "api/payment/coupon";
    //学生优惠券
    public static final String COUPOND = "api/student/coupond";
    //修改学生信息
    public static final String MODIFY_INFO = "api/student/modifyInfo";
    //上传头像
    public static final String UPLOAD_HEAD_IMG = "api/student/uploadAvatar";
    //学生信息
    public static final String STUDENTINFO = "api/student/info";
    //学习时长
    public static final String STUDYTIME = "api/student/hours";
    //兑换学习码
    public static final String STUDY_CODE = "api/studycode/exStudyCode";
    //老师信息
    public static final String TEACHERINFO = "api/content/teacher";
    //修改年级
    public static final String UPDATEGRADE = "api/student/updategrade";
    //修改家长手机号
    public static final String UPDATEPARENTMOBILE = "api/student/updateparentmobile";
    //修改学校
    public static final String UPDATESCHOOL = "api/student/updateschool";
    //检查更新
    public static final String UPDATE_VERSION = "api/autoupdate/checkUpdate";
    //启动页图片
    public static final String WEL_PIC = "api/index/startUpShow";
    //意见反馈
    public static final String FEEDBACK = "api/clientComment/saveStudentComment";
    //评分列表
    public static final String GETSCORLIST = "api/student/scoringList";
    //邀请分享统计
    public static final String INVITE_SHARE = "api/inviteStudent/shareStats";

    //收货地址
    public static final String ADD_ADDRESS = "api/address/add";
    /**
     * Together with ADD_ADDRESS, these four address paths share api/address/ and differ only in
     * the action segment.
     */
    public static final String DELETE_ADDRESS = "api/address/delete";
    public static final String EDIT_ADDRESS = "api/address/edit";
    public static final String FETCH_ADDRESS = "api/address/list";

    //发送信息
    public static final String SENDMESSAGE = "api/message/send";
    //未读信息
    public static final String MYMESSAGE = "api/message/my";
    //消息数量
    public static final String INDEX_MESSAGE_COUNT = "api/message/getMsgAmount";
    /**
     * Listed among the message paths, but this one is served under api/course.
     */
    public static final String INDEX_TEST_REPORT = "api/course/setTestLessonReportViewed";
    //新消息列表
    public static final String NEW_MESSAGE_LIST = "api/message/getMyMessages";
    //新消息设为已读
    public static final String NEW_MESSAGE_READ = "api/message/updateMsgToRead";


    //红点信息提示
    public static final String REDMSG = "api/message/readMsg";

    /**
     * The MYTASK path with a /visitor segment added at the end.
     */
    public static final String MYTASK_UNLOGIN = "api/student/myTaskInfo/visitor";

    //查询消息列表
    public static final String MSGLIST = "api/message/list";
    //我的任务
    public static final String MYTASK = "api/student/myTaskInfo";
    // 积分明细
    public static final String POINT_DETAIL = "api/pointsMall/detail";
    // 完成登录前积分任务
    public static final String ACTION_ADD = "api/ocpa/actionAdd";
    // 获取购买信息
    public static final String PRODUCT_INDEX = "api/pointsMall/indexInfo";
    //积分购买 积分够
    public static final String PURCHASE = "api/pointsMall/purchaseOpe";
    //积分购买 积分不够、实物是否有库存
    public static final String PURCHASE_CHECK = "api/pointsMall/purchaseCheck";

    /**
     * A standalone api/gift path, separate from the pointsMall paths above it.
     */
    public static final String GET_GIFT = "api/gift/getGift";
    //订单列表
    public static final String ORDER_LIST = "api/orders/list";

    //获取课程状态
    public static final String LESSON_STATE = "students-api/api/lesson/getLessonStateByIds";

    //我的商城下获取评估报告的接口
    public static final String GLESSON_RECORD = "api/lesson/getLessonAssessmentRecords";

    /**
     * WRONG_INDEX lives under api/homework, while PRACTICE_WRONG_INDEX uses api/doExercise.
     * WRONG_KNOWLEDGE_LIST and PRACTICE_WRONG_KNOWLEDGE_LIST follow the same split.
     */
    public static final String WRONG_INDEX = "api/homework/wrongIndex";

    public static final String PRACTICE_WRONG_INDEX = "api/doExercise/wrongIndex";

    public static final String WORK_REPORT = "api/homework/getHomeworkReport";

    /**
     * Like LESSON_STATE, this path has a students-api/ segment before api/, so the full address is
     * the prefix plus students-api/api/lesson/ended-list.
     */
    public static final String END_LIST = "students-api/api/lesson/ended-list";

    /**
     * The detail counterpart of WORK_REPORT, under the same api/homework base.
     */
    public static final String WORK_REPORT_DETAIL = "api/homework/getHomeworkReportDetail";

    /**
     * 错题知识点列表
     */
    public static final String WRONG_KNOWLEDGE_LIST = "api/homework/findKnowledgeList";

    /**
     * 获取按知识点得到的错题
     */
    public static final String WRONG_DETAIL = "api/homework/getWrongList";

    public static final String PRACTICE_WRONG_KNOWLEDGE_LIST = "api/doExercise/findKnowledgeList";

    public static final String GET_WRONG_NUMBER = "api/homework/getNumByKnowledgeId";

    /**
     * 移除错题
     */
    public static final String WRONG_WORK_REMOVE = "api/homework/wrongRemove";
    /**
     * An exercise subject path under api/doExercise, alongside PRACTICE_WRONG_INDEX and
     * PRACTICE_WRONG_KNOWLEDGE_LIST.
     */
    public static final String EXERCISE_SUBJECT_INDEX = "/api/doExercise/subjectIndex";
}
