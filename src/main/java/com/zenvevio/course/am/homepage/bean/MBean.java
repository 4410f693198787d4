/*
 * Request bean that fills in the install channel and the push registration id when each instance
 * is created, while the caller sets the user's name, mobile and grade through setters.
 */
package com.zenvevio.course.am.homepage.bean;

import com.mcxiaoke.packer.helper.PackerNg;
import com.umeng.message.PushAgent;
import com.zenvevio.course.am.apiservices.BaseRequestBean;
import com.zenvevio.course.am.application.ZenveVioCourseAmApplication;
import com.zenvevio.lib.core.utils.PackageUtils;

public class MBean extends BaseRequestBean {

    /**
     * 渠道
     */
    private String channelProgram = PackerNg.getMarket(ZenveVioCourseAmApplication.getInstance().getApplicationContext(), PackageUtils.getAppMetaData(ZenveVioCourseAmApplication.getInstance().getApplicationContext(), "UMENG_CHANNEL"));
    /**
     * newUser starts true, and no method here changes it.
     */
    private boolean newUser = true;
    /**
     * Read at construction through the application singleton, so the bean must be built only after
     * that singleton is set.
     */
    private String deviceId = PushAgent.getInstance(ZenveVioCourseAmApplication.getInstance().getApplicationContext()).getRegistrationId();
    private String userName;
    private String mobile;
    private String grade;

    public MBean() {
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

}
