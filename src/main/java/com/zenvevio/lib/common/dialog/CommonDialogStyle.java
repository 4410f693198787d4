/*
 * Holds the text, colors, alignment and highlight settings that WithFoxDialog and WithoutFoxDialog
 * read once, in their constructors, to fill their layouts. The constructor fixes most values. Only
 * the line color, the left-button flag and the highlight list have setters, and a change affects
 * only dialogs built afterwards.
 */
package com.zenvevio.lib.common.dialog;

import java.util.ArrayList;

public class CommonDialogStyle {

    private String contentText;
    private String btnleftText;
    private String btnRightText;
    /**
     * The dialogs unbox this flag and hasTitle directly, so passing null makes their constructors
     * throw a NullPointerException.
     */
    private Boolean hasLeftBtn;//是否有左键点击事件
    /**
     * The color fields hold color resource IDs, not ARGB values. The dialogs resolve them with
     * getResources().getColor and treat 0 as keeping the layout's own color.
     */
    private  int contentColor;//文字颜色
    private int btnLeftColor;
    private int btnRightColor;
    /**
     * Passed straight to TextView.setGravity, so it takes android.view.Gravity flags such as
     * Gravity.LEFT or Gravity.CENTER.
     */
    private int gravity;
    private String title;
    private Boolean hasTitle;//是否有标题
    private int Linecolor;//标题和内容之间分割线
    /**
     * A raw list whose items the dialogs cast to String, so any other element type throws. A null
     * or empty list means no highlighting is applied.
     */
    private ArrayList highTextlists;//放大的文字集合

    public CommonDialogStyle(String contentText, String btnleftText, String btnRightText, Boolean hasLeftBtn, int contentColor, int btnLeftColor,
                             int btnRightColor, int gravity, String title, Boolean hasTitle,int Linecolor) {
        this.contentText = contentText;
        this.btnleftText = btnleftText;
        this.btnRightText = btnRightText;
        this.hasLeftBtn = hasLeftBtn;
        this.contentColor = contentColor;
        this.btnLeftColor = btnLeftColor;
        this.btnRightColor = btnRightColor;
        this.gravity = gravity;
        this.title = title;
        this.hasTitle = hasTitle;
        this.Linecolor=Linecolor;
    }



    public String getTitle() {

        return title;
    }

    public Boolean getHasTitle() {
        return hasTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public String getBtnleftText() {
        return btnleftText;
    }

    public String getBtnRightText() {
        return btnRightText;
    }

    public int getContentColor() {
        return contentColor;
    }

    public int getBtnLeftColor() {
        return btnLeftColor;
    }

    public int getBtnRightColor() {
        return btnRightColor;
    }

    public int getGravity() {//内容显示模式 如左对齐 右对齐等等
        return gravity;
    }

    public int getLinecolor() {
        return Linecolor;
    }

    public void setLinecolor(int linecolor) {
        Linecolor = linecolor;
    }

    public Boolean getHasLeftBtn() {
        return hasLeftBtn;
    }

    public void setHasLeftBtn(Boolean hasLeftBtn) {
        this.hasLeftBtn = hasLeftBtn;
    }

    public ArrayList getHighTextlists() {
        return highTextlists;
    }

    public void setHighTextlists(ArrayList highTextlists) {
        this.highTextlists = highTextlists;
    }
}
