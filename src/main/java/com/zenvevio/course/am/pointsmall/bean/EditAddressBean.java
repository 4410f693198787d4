package com.zenvevio.course.am.pointsmall.bean;

import java.io.Serializable;

/**
 * A delivery address of api/address/list. NewAddressListActivity returns the chosen one as the
 * extra "address_info".
 */
public class EditAddressBean implements Serializable {
    private String id;
    private String addressee;
    private String mobile;
    private String province;
    private String city;
    private String district;
    private String addressDetail;
    /** Set by the address list while the row is the chosen one. */
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getAddressee() {
        return addressee;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
