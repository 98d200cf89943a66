/*
 * Builds GradientDrawable backgrounds: solid fills, solid or dashed strokes, and linear or radial
 * gradients. Each rectangle-only method passes RECTANGLE to a matching ...WithShapeType method.
 * That method creates a new drawable, sets its shape, applies the corner radius only when it is
 * non-zero, then sets the stroke, the color or the gradient. Color strings go through
 * Color.parseColor, which throws IllegalArgumentException for text it cannot parse, and nothing
 * here catches it.
 */
package com.valleno.baseplatform.core.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.RequiresApi;

public class BackGroundUtils {

    /**
     * Maps one to one onto GradientDrawable.Orientation, so callers can pick a gradient direction
     * without using that platform type.
     */
    public enum Orientation{
        TOP_BOTTOM,      //上－下
        TR_BL,           //右上-左下
        RIGHT_LEFT,     //右-左
        BR_TL,           //右下-左上
        BOTTOM_TOP,      //底－上
        BL_TR,           //左下-右上
        LEFT_RIGHT,      //左-右
        TL_BR,         //左上-右下
    }

    /**
     * These are the GradientDrawable shape codes, valid as the shapeType argument of every
     * ...WithShapeType method.
     */
    public static final  int RECTANGLE = GradientDrawable.RECTANGLE;
    public static final  int OVAL = GradientDrawable.OVAL;
    public static final  int LINE = GradientDrawable.LINE;
    public static final  int RING = GradientDrawable.RING;


    /**
     * strokeWidth goes straight to setStroke, which takes pixels; no fill color is set here, so
     * only the outline is drawn.
     */
    public static GradientDrawable setSolidStrokeShapeBackGround(float conerRadius,int strokeWidth,String strokeColor){

        return setSolidStrokeShapeBgWithShapeType(RECTANGLE,conerRadius,strokeWidth,strokeColor);
    }


    public static GradientDrawable setDashStrokeShapeBackGround(float conerRadius,int strokeWidth,String strokeColor,float dashWidth,float dashGap){
        return setStrokeShapeBgWithShapeType(RECTANGLE,conerRadius,strokeWidth,strokeColor,dashWidth, dashGap);
    }

    public static GradientDrawable setSolidStrokeShapeBgWithShapeType(int shapeType,float conerRadius,int strokeWidth,String strokeColor){
        // Passing 0f for both dash values sends the call down the solid-stroke branch.
        return setStrokeShapeBgWithShapeType(shapeType,conerRadius,strokeWidth,strokeColor,0f, 0f);//虚线宽度和间隔为0为实线
    }

    public static GradientDrawable setStrokeShapeBgWithShapeType(int shapeType,float conerRadius,int strokeWidth,String strokeColor,float dashWidth,float dashGap){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shapeType);//设置形状
        // A radius of exactly 0 skips the call and leaves the drawable's default square corners.
        if(conerRadius!=0){
            gradientDrawable.setCornerRadius(conerRadius);
        }
        // A dashWidth of exactly 0 draws a solid line and dashGap is ignored. Any other width,
        // e.g. 0.5f, draws a dashed line.
        if(dashWidth==0){//实线
            gradientDrawable.setStroke(strokeWidth,Color.parseColor(strokeColor) );//第一个参数是线的粗细，第二个参数颜色
        }else{
            gradientDrawable.setStroke(strokeWidth, Color.parseColor(strokeColor), dashWidth, dashGap);//第一个参数是线的粗细，第二个参数颜色,第三个虚线的宽度，第四个虚线的空隙
        }
        return gradientDrawable;
    }

    /**
     * Fills the whole shape with one parsed color and draws no stroke; for example, "#FF0000" with
     * radius 8f gives a red rectangle with rounded corners.
     */
    public static GradientDrawable setSolidShapeBackGround(float conerRadius,String solidColor){

        return setSolidShapeBgWithShapeType(RECTANGLE,conerRadius,solidColor);
    }

    public static GradientDrawable setSolidShapeBgWithShapeType(int shapeType,float conerRadius,String solidColor){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(shapeType);//底部图形
        if(conerRadius!=0){
        gradientDrawable.setCornerRadius(conerRadius);
        }
        gradientDrawable.setColor(Color.parseColor(solidColor));//设置背景颜色
        return gradientDrawable;
    }

    public static GradientDrawable setLinearGradientShapeBackGround(Orientation orientation,float conerRadius,@ColorInt int[] colors){
        return setLinearGradientShapeBgWithShapeType(RECTANGLE,orientation,conerRadius,colors);
    }

    public static GradientDrawable setLinearGradientShapeBgWithShapeType(int shapeType,Orientation orientation,float conerRadius,@ColorInt int[] colors){
        // Every enum value has a case, so the drawable is set once the switch finishes; a null
        // orientation throws NullPointerException at the switch itself.
        GradientDrawable gradientDrawable = null;
        switch(orientation)
        {
            case TOP_BOTTOM:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors);
                break;
            case TR_BL:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL,colors);
                break;
            case RIGHT_LEFT:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT,colors);
                break;
            case BR_TL:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL,colors);
                break;
            case BOTTOM_TOP:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,colors);
                break;
            case BL_TR:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR,colors);
                break;
            case LEFT_RIGHT:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,colors);
                break;
            case TL_BR:
                gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,colors);
                break;
        }
        // Shape and radius are set after construction because the gradient constructor takes only
        // the orientation and the colors.
        gradientDrawable.setShape(shapeType);//底部图形
        if(conerRadius!=0){
            gradientDrawable.setCornerRadius(conerRadius);
        }
        return gradientDrawable;
    }




    /**
     * Callers must run on API 16 or later, as the annotation states; this variant fixes the shape
     * to RECTANGLE and delegates.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable setRadialGradientShapeBackGround(float conerRadius,float gradientRadius,@ColorInt int[] colors,float centerX, float centerY){
        return setRadialGradientShapeBgWithShapeType(RECTANGLE,conerRadius, gradientRadius, colors, centerX,centerY);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable setRadialGradientShapeBgWithShapeType(int shapeType,float conerRadius,float gradientRadius,@ColorInt int[] colors,float centerX, float centerY){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // The center coordinates are fractions of the drawable's bounds, so 0.5f, 0.5f puts the
        // gradient's center in the middle.
        gradientDrawable.setGradientCenter(centerX, centerY);
        gradientDrawable.setShape(shapeType);//底部图形
        if(conerRadius!=0){
            gradientDrawable.setCornerRadius(conerRadius);
        }
        gradientDrawable.setColors(colors);
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // gradientRadius is in pixels, so with 100f the colors spread from the center out to 100
        // pixels.
        gradientDrawable.setGradientRadius(gradientRadius);
        return gradientDrawable;
    }

}
