/*
 * Holds one user's profile and account values as a plain data holder: fifteen public fields, each
 * with a matching getter and setter, plus a no-argument constructor, an all-fields constructor and
 * a toString that prints every field. Nothing here validates, parses or derives a value, so
 * whatever a caller or mapper writes into a field is returned unchanged.
 */
package com.zenvevio.lib.signal.bean.login;

public class UserDataBean {

    /**
     * The fields are public, so code can read or write them directly without the accessors. The
     * getters and setters add nothing beyond plain access.
     */
    public String id;
    public String userId;
    public String name;
    public String role;
    /**
     * This is the only non-String field. It defaults to false when never set, and callers cannot
     * tell that apart from an explicit false.
     */
    public boolean clientEnabled;
    public String avatar;
    public String qq;
    public String school;
    /**
     * points and the six minute fields below are held as text, not numbers. Any arithmetic or
     * comparison needs the caller to parse them and to handle null or non-numeric values itself.
     */
    public String points;
    public String mins;
    public String extraMins;
    public String specialMins;
    public String specialExtraMins;
    public String qbMins;
    public String qbExtraMins;

    /**
     * Leaves every String field null and clientEnabled false until setters or direct field writes
     * fill them.
     */
    public UserDataBean() {
    }

    /**
     * Parameters come in alphabetical order, not field order, and fourteen of the fifteen are
     * String, so swapping two arguments still compiles. For example, the third argument is
     * extraMins and the fifth is mins.
     */
    public UserDataBean(String avatar, boolean clientEnabled, String extraMins, String id, String mins, String name, String points, String qbExtraMins, String qbMins, String qq, String role, String school, String specialExtraMins, String specialMins, String userId) {
        this.avatar = avatar;
        this.clientEnabled = clientEnabled;
        this.extraMins = extraMins;
        this.id = id;
        this.mins = mins;
        this.name = name;
        this.points = points;
        this.qbExtraMins = qbExtraMins;
        this.qbMins = qbMins;
        this.qq = qq;
        this.role = role;
        this.school = school;
        this.specialExtraMins = specialExtraMins;
        this.specialMins = specialMins;
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public boolean isClientEnabled() {
        return clientEnabled;
    }

    public void setClientEnabled(boolean clientEnabled) {
        this.clientEnabled = clientEnabled;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getMins() {
        return mins;
    }

    public void setMins(String mins) {
        this.mins = mins;
    }

    public String getExtraMins() {
        return extraMins;
    }

    public void setExtraMins(String extraMins) {
        this.extraMins = extraMins;
    }

    public String getSpecialMins() {
        return specialMins;
    }

    public void setSpecialMins(String specialMins) {
        this.specialMins = specialMins;
    }

    public String getSpecialExtraMins() {
        return specialExtraMins;
    }

    public void setSpecialExtraMins(String specialExtraMins) {
        this.specialExtraMins = specialExtraMins;
    }

    public String getQbMins() {
        return qbMins;
    }

    public void setQbMins(String qbMins) {
        this.qbMins = qbMins;
    }

    public String getQbExtraMins() {
        return qbExtraMins;
    }

    public void setQbExtraMins(String qbExtraMins) {
        this.qbExtraMins = qbExtraMins;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order, each String in quotes. A null field appears as
        // 'null' inside the quotes, e.g. name='null', so the output cannot tell null apart from
        // the text null.
        final StringBuffer sb = new StringBuffer("UserDataBean{");
        sb.append("id='").append(id).append('\'');
        sb.append(", userId='").append(userId).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", role='").append(role).append('\'');
        sb.append(", clientEnabled=").append(clientEnabled);
        sb.append(", avatar='").append(avatar).append('\'');
        sb.append(", qq='").append(qq).append('\'');
        sb.append(", school='").append(school).append('\'');
        sb.append(", points='").append(points).append('\'');
        sb.append(", mins='").append(mins).append('\'');
        sb.append(", extraMins='").append(extraMins).append('\'');
        sb.append(", specialMins='").append(specialMins).append('\'');
        sb.append(", specialExtraMins='").append(specialExtraMins).append('\'');
        sb.append(", qbMins='").append(qbMins).append('\'');
        sb.append(", qbExtraMins='").append(qbExtraMins).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
