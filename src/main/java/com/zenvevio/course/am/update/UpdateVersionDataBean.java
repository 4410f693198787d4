package com.zenvevio.course.am.update;

/**
 * data of api/autoupdate/checkUpdate: whether a newer version exists, and what UpdateDialogFragment
 * shows and downloads. Read by field.
 */
public class UpdateVersionDataBean {
    public boolean update;
    public String newVersion;
    public String targetSize;
    public String updateLog;
    public String apkUrl;
    /** Versions below this one must update. */
    public String minForceUpdate;
}
