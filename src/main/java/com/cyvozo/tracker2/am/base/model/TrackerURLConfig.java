/*
 * Plain holder for a debug base URL, a release base URL and a path; each value is set and read
 * through its own accessor, with no defaults or checks.
 */
package com.cyvozo.tracker2.am.base.model;

public class TrackerURLConfig {

    private String urlDebug;
    private String urlRelease;
    private String path;

    public void setPath(String path) {
        this.path = path;
    }

    public void setUrlDebug(String urlDebug) {
        this.urlDebug = urlDebug;
    }

    public void setUrlRelease(String urlRelease) {
        this.urlRelease = urlRelease;
    }

    public String getUrlDebug() {
        return urlDebug;
    }

    public String getUrlRelease() {
        return urlRelease;
    }

    public String getPath() {
        return path;
    }
}
