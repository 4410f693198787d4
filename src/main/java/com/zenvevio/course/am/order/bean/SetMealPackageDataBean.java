package com.zenvevio.course.am.order.bean;

import java.util.ArrayList;

/**
 * data of api/content/products: the package tabs (gradeList) and the packages (productList; those
 * of one tab when hourPkgType is sent).
 */
public class SetMealPackageDataBean {
    private ArrayList<GradeBean> gradeList;
    private ArrayList<SetMealProductListBean> productList;

    public ArrayList<GradeBean> getGradeList() {
        return gradeList;
    }

    public ArrayList<SetMealProductListBean> getProductList() {
        return productList;
    }

    public static class GradeBean {
        private String hourPkgName;
        private String hourPkgType;

        public String getHourPkgName() {
            return hourPkgName;
        }

        public String getHourPkgType() {
            return hourPkgType;
        }
    }
}
