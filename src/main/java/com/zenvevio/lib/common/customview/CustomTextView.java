/*
 * A text view that switches between a normal look and a "state" look, each made from XML
 * attributes: a GradientDrawable background with color, corner radii and optional border, a text
 * color and a compound icon. The state attribute decides what triggers the switch: PRESS follows
 * touches, SELECTED follows setSelected, and any other value keeps the normal look. set applies
 * one look and records it in mMode, so repeated calls for the same look do nothing. The
 * constructor calls set(NORMAL) once the drawables exist.
 */
package com.zenvevio.lib.common.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.zenvevio.lib.common.R;

public class CustomTextView extends AppCompatTextView {
    /**
     * These are compared against the integer read from the state attribute and also passed to set
     * as modes; there only NORMAL selects the normal look, while PRESS and SELECTED both select
     * the state look.
     */
    private final int NORMAL=1;
    private final int PRESS=2;
    private final int SELECTED=3;
    private int touchSlop;

    /**
     * 0 matches none of the modes, so the constructor's first set call is never skipped.
     */
    private int mMode=0;

    private int backgroundColorNormal;
    private int backgroundColorState;

    /**
     * A positive connerRadius overrides all four per-corner radii; see getRadii.
     */
    private float connerRadius;
    private float connerLeftTopRadius;
    private float connerLeftBottomRadius;
    private float connerRightTopRadius;
    private float connerRightBottomRadius;

    private int borderWidthNormal;
    private int borderWidthState;

    private int borderColorNormal;
    private int borderColorState;

    /**
     * Shared by both looks; a dashed border needs both values to be nonzero.
     */
    private float dashWidth;
    private float dashGap;

    private int textColorNormal;
    private int textColorState;

    private int mState;
    private int direction;
    /**
     * Compared against drawable_direction; a value outside 1 to 4 leaves the compound drawables
     * unchanged.
     */
    private static final int DIR_LEFT=1;
    private static final int DIR_RIGHT=2;
    private static final int DIR_TOP=3;
    private static final int DIR_BOTTOM=4;

    private int iconWidth;
    private int iconHeight;
    private Drawable iconNormalDrawable;
    private Drawable iconStateDrawable;

    private GradientDrawable bgNormalDrawable;
    private GradientDrawable bgStateDrawable;

    /**
     * Changes the normal background drawable at once; if the state look is showing, the new color
     * appears when set(NORMAL) next runs, and that call also re-reads this field.
     */
    public void setBackgroundColorNormal(int backgroundColorNormal) {
        this.backgroundColorNormal = backgroundColorNormal;
        bgNormalDrawable.setColor(backgroundColorNormal);
        invalidate();
    }

    public CustomTextView(Context context) {
        this(context,null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Touch slop is the distance a finger may drift past the edges before a press counts as
        // leaving the view; isOutXY uses it.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        TypedArray typedAttrbute = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // A missing attribute defaults to 0, meaning a transparent color or zero size, and set
        // treats a zero border width or color as no border.
        backgroundColorNormal = typedAttrbute.getColor(R.styleable.CustomTextView_background_normal_color, 0);
        backgroundColorState = typedAttrbute.getColor(R.styleable.CustomTextView_background_state_color, 0);
        connerRadius = typedAttrbute.getDimension(R.styleable.CustomTextView_conner_radius, 0);
        connerLeftTopRadius = typedAttrbute.getDimension(R.styleable.CustomTextView_conner_left_top_radius, 0);
        connerLeftBottomRadius = typedAttrbute.getDimension(R.styleable.CustomTextView_conner_left_bottom_radius, 0);
        connerRightTopRadius = typedAttrbute.getDimension(R.styleable.CustomTextView_conner_right_top_radius, 0);
        connerRightBottomRadius = typedAttrbute.getDimension(R.styleable.CustomTextView_conner_right_bottom_radius, 0);
        borderWidthNormal = typedAttrbute.getDimensionPixelSize(R.styleable.CustomTextView_border_width_normal, 0);
        borderWidthState = typedAttrbute.getDimensionPixelSize(R.styleable.CustomTextView_border_width_state, 0);
        borderColorNormal = typedAttrbute.getColor(R.styleable.CustomTextView_border_color_normal, 0);
        borderColorState = typedAttrbute.getColor(R.styleable.CustomTextView_border_color_state, 0);
        dashWidth = typedAttrbute.getDimensionPixelSize(R.styleable.CustomTextView_border_dash_width, 0);
        dashGap = typedAttrbute.getDimensionPixelSize(R.styleable.CustomTextView_border_dash_gap, 0);
        textColorNormal = typedAttrbute.getColor(R.styleable.CustomTextView_text_color_normal, 0);
        textColorState = typedAttrbute.getColor(R.styleable.CustomTextView_text_color_state, 0);
        // Defaults to NORMAL, so without the attribute the view never changes look.
        mState = typedAttrbute.getInt(R.styleable.CustomTextView_state, NORMAL);
        direction = typedAttrbute.getInt(R.styleable.CustomTextView_drawable_direction, DIR_LEFT);
        iconWidth = typedAttrbute.getDimensionPixelSize(R.styleable.CustomTextView_drawable_width, 0);
        iconHeight = typedAttrbute.getDimensionPixelSize(R.styleable.CustomTextView_drawable_height, 0);
        iconNormalDrawable = typedAttrbute.getDrawable(R.styleable.CustomTextView_drawable_normal);
        iconStateDrawable = typedAttrbute.getDrawable(R.styleable.CustomTextView_drawable_state);
        typedAttrbute.recycle();

        // The drawables must exist before set(NORMAL), because set writes color, radii and stroke
        // into them.
        bgNormalDrawable = new GradientDrawable();
        bgStateDrawable = new GradientDrawable();
        set(NORMAL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Outside PRESS mode, touch handling and the return value are left to the superclass.
        if(mState != PRESS) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                set(PRESS);
                break;

            // Dragging beyond the slop margin restores the normal look, and moving back inside
            // presses it again, so the look follows the finger until release.
            case MotionEvent.ACTION_MOVE:
                set(isOutXY(event.getX(), event.getY()) ? NORMAL : PRESS);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                set(NORMAL);
                break;
        }

        // The superclass still sees every event, but its result is ignored and true is returned,
        // so this view keeps receiving the MOVE and UP events of the gesture.
        super.onTouchEvent(event);
        return true;
    }

    @Override
    public void setSelected(boolean selected) {
        // Only SELECTED mode maps selection to the looks; other modes just forward the call.
        if(mState != SELECTED) {
            super.setSelected(selected);
            return;
        }
        if(selected) {
            set(SELECTED);
        } else {
            set(NORMAL);
        }
        super.setSelected(selected);
    }

    /**
     * Coordinates are relative to the view, so the area is the bounds widened by touchSlop on each
     * side; with width 100 and slop 8, an x of 108 is inside and 109 is outside.
     */
    private boolean isOutXY(float x, float y) {
        return x < -touchSlop || x > getWidth() + touchSlop
                || y < -touchSlop || y > getHeight() + touchSlop;
    }

    private  void set(int mode) {
        // Returns early when the look is already current, which skips redundant background and
        // text color updates on every MOVE event.
        if(mMode == mode) return;

        if(mode == NORMAL){
            //set background
            bgNormalDrawable.setColor(this.backgroundColorNormal);
            bgNormalDrawable.setCornerRadii(getRadii());
            // A border is set only when both width and color are nonzero, so a fully transparent
            // border color (0) counts as no border.
            if (this.borderWidthNormal != 0 && this.borderColorNormal != 0) {
                if (this.dashWidth != 0 && this.dashGap != 0) {
                    bgNormalDrawable.setStroke(this.borderWidthNormal, this.borderColorNormal, dashWidth, dashGap);
                } else {
                    bgNormalDrawable.setStroke(this.borderWidthNormal, this.borderColorNormal);
                }
            }
            // The same GradientDrawable instance is reused, so its color and radii are rewritten
            // on each switch.
            setBackground(bgNormalDrawable);

            //set text color
            setTextColor(this.textColorNormal);
            //set drawable icon
            setIcon(iconNormalDrawable,direction);

        }else{
            //set background
            bgStateDrawable.setColor(this.backgroundColorState);
            bgStateDrawable.setCornerRadii(getRadii());
            if (this.borderWidthState != 0 && this.borderColorState != 0) {
                if (this.dashWidth != 0 && this.dashGap != 0) {
                    bgStateDrawable.setStroke(this.borderWidthState, this.borderColorState, dashWidth, dashGap);
                } else {
                    bgStateDrawable.setStroke(this.borderWidthState, this.borderColorState);
                }
            }
            setBackground(bgStateDrawable);

            //set text color
            setTextColor(this.textColorState);

            //set drawable icon
            setIcon(iconStateDrawable,direction);
        }
        // Recorded after the look is applied, so the next call with the same mode returns early.
        mMode=mode;
    }

    /**
     * The eight values are x and y radius pairs for top-left, top-right, bottom-right and
     * bottom-left, the order GradientDrawable.setCornerRadii expects.
     */
    private float[] getRadii(){
        float[] radiis = new float[8];
        // A connerRadius of 0 or less falls back to the per-corner values, each of which defaults
        // to 0 for a square corner.
        if(this.connerRadius > 0){
            radiis[0] = this.connerRadius;
            radiis[1] = this.connerRadius;
            radiis[2] = this.connerRadius;
            radiis[3] = this.connerRadius;
            radiis[4] = this.connerRadius;
            radiis[5] = this.connerRadius;
            radiis[6] = this.connerRadius;
            radiis[7] = this.connerRadius;
        }else{
            radiis[0] = this.connerLeftTopRadius;
            radiis[1] = this.connerLeftTopRadius;
            radiis[2] = this.connerRightTopRadius;
            radiis[3] = this.connerRightTopRadius;
            radiis[4] = this.connerRightBottomRadius;
            radiis[5] = this.connerRightBottomRadius;
            radiis[6] = this.connerLeftBottomRadius;
            radiis[7] = this.connerLeftBottomRadius;
        }
        return radiis;
    }

    private void setIcon(Drawable drawable, int direction) {
        // A null icon leaves the current compound drawables untouched, so a view that has only a
        // normal icon keeps it in the state look.
        if(drawable == null){
            return;
        }
        // An explicit size is used only when both width and height are given; otherwise the
        // intrinsic size is used. Bounds are needed because setCompoundDrawables does not set them
        // itself.
        if (iconWidth != 0 && iconHeight != 0) {
            drawable.setBounds(0, 0, iconWidth, iconHeight);
        } else {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        // setCompoundDrawables replaces all four sides, so only the chosen side shows an icon.
        switch (direction) {
            case DIR_LEFT:
                setCompoundDrawables(drawable, null, null, null);
                break;

            case DIR_RIGHT:
                setCompoundDrawables(null, null, drawable, null);
                break;

            case DIR_TOP:
                setCompoundDrawables(null, drawable, null, null);
                break;

            case DIR_BOTTOM:
                setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }
}
