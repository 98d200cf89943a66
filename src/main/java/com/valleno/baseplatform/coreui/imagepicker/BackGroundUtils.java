package com.valleno.baseplatform.coreui.imagepicker;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.RequiresApi;

public class BackGroundUtils {


    /**
     * These equal GradientDrawable's own shape constants, so they are passed straight to setShape.
     */
    public static final int RECTANGLE = 0;
    public static final int OVAL = 1;
    public static final int LINE = 2;
    public static final int RING = 3;


    /**
     * Mirrors GradientDrawable.Orientation one to one; the mapping is in
     * setLinearGradientShapeBgWithShapeType.
     */
    public enum Orientation {
        TOP_BOTTOM,    // top Bottom
        TR_BL,        // topRight BottomLeft
        RIGHT_LEFT,    // right left
        BR_TL,        // bottomRight topLeft
        BOTTOM_TOP,    // bottom top
        BL_TR,        // bottomLeft topRight
        LEFT_RIGHT,    // left   right
        TL_BR        // topLeft  bottomRight
    }

    /**
     * 利用代码实现 带实心和带边框的形状背景
     *
     * @param radius      角度
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     * @return GradientDrawable
     */
    public static GradientDrawable setSolidStrokeShapeBackGround(float radius, int strokeWidth, String strokeColor) {
        // Rectangle with a solid stroke; no fill color is set.
        return setSolidStrokeShapeBgWithShapeType(RECTANGLE, radius, strokeWidth, strokeColor);
    }


    /**
     * 利用代码实现带 带虚线边框的形状背景
     *
     * @param radius      角度
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     * @param dashWidth   虚线的宽度
     * @param dashGap     虚线的间隔
     * @return GradientDrawable
     */
    public static GradientDrawable setDashStrokeShapeBackGround(float radius, int strokeWidth, String strokeColor, float dashWidth, float dashGap) {
        return setStrokeShapeBgWithShapeType(RECTANGLE, radius, strokeWidth, strokeColor, dashWidth, dashGap);
    }


    /**
     * 利用代码实现 带实心和带边框的形状背景
     *
     * @param shapeType   GradientDrawable.RECTANGLE 矩形
     *                    GradientDrawable.OVAL椭圆
     *                    GradientDrawable.LINE 线段
     *                    GradientDrawable.RING 实心环形
     * @param radius      角度
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     * @return GradientDrawable
     */
    public static GradientDrawable setSolidStrokeShapeBgWithShapeType(int shapeType, float radius, int strokeWidth, String strokeColor) {
        // A dash width of 0 selects the solid-stroke branch below.
        return setStrokeShapeBgWithShapeType(shapeType, radius, strokeWidth, strokeColor, 0, 0);
    }

    /**
     * 利用代码实现 带虚边框的形状背景
     *
     * @param shapeType   GradientDrawable.RECTANGLE 矩形
     *                    GradientDrawable.OVAL椭圆
     *                    GradientDrawable.LINE 线段
     *                    GradientDrawable.RING 实心环形
     * @param radius      角度
     * @param strokeWidth 边框宽度
     * @param strokeColor 边框颜色
     * @param dashWidth   虚线的宽度
     * @param dashGap     虚线的间隔
     * @return GradientDrawable
     */
    public static GradientDrawable setStrokeShapeBgWithShapeType(int shapeType, float radius, int strokeWidth, String strokeColor, float dashWidth, float dashGap) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeType);
        // A radius of 0 leaves the corners at the drawable's default instead of calling
        // setCornerRadius.
        if (radius != 0) {
            drawable.setCornerRadius(radius);
        }
        // A dashWidth of exactly 0 draws a solid stroke and dashGap is ignored. Any other width,
        // e.g. 0.5, draws a dashed stroke.
        if (dashWidth == 0) {
            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a color name and
            // throws IllegalArgumentException otherwise. The same holds for solidColor below.
            drawable.setStroke(strokeWidth, Color.parseColor(strokeColor));
        } else {
            drawable.setStroke(strokeWidth, Color.parseColor(strokeColor), dashWidth, dashGap);
        }
        return drawable;
    }


    /**
     * 利用代码 创建带纯色背景的图形
     *
     * @param radius      角度
     * @param solidColor  实心背景的颜色
     * @return GradientDrawable
     */
    public static GradientDrawable setSolidShapeBackGround(float radius, String solidColor) {
        return setSolidShapeBgWithShapeType(RECTANGLE, radius, solidColor);
    }


    /**
     * 利用代码 创建带纯色背景的图形
     *
     * @param shapeType   GradientDrawable.RECTANGLE 矩形
     *                    GradientDrawable.OVAL椭圆
     *                    GradientDrawable.LINE 线段
     *                    GradientDrawable.RING 实心环形
     * @param radius      角度
     * @param solidColor     实心线背景的颜色
     * @return GradientDrawable
     */
    public static GradientDrawable setSolidShapeBgWithShapeType(int shapeType, float radius, String solidColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shapeType);
        if (radius != 0) {
            drawable.setCornerRadius(radius);
        }
        drawable.setColor(Color.parseColor(solidColor));
        return drawable;
    }

    /**
     * 设置线性渐变的图片
     * @param orientation   渐变的方向
     * @param radius        设置形状为矩形的弧度
     * @param colors        传入由颜色值组成的int数组
     * @return GradientDrawable
     */
    public static GradientDrawable setLinearGradientShapeBackGround(Orientation orientation, float radius, @ColorInt int[] colors){
        return setLinearGradientShapeBgWithShapeType(RECTANGLE, orientation, radius, colors);
    }

    /**
     *
     * @param shapeType   GradientDrawable.RECTANGLE 矩形
     *                    GradientDrawable.OVAL椭圆
     *                    GradientDrawable.LINE 线段
     *                    GradientDrawable.RING 实心环形
     * @param orientation   渐变的方向
     * @param radius        设置形状为矩形的弧度
     * @param colors        传入由颜色值组成的int数组
     * @return GradientDrawable
     */
    public static GradientDrawable setLinearGradientShapeBgWithShapeType(int shapeType, Orientation orientation, float radius, @ColorInt int[] colors){
        GradientDrawable drawable = null;
        // orientation must not be null, since switching on a null enum throws
        // NullPointerException.
        switch (orientation){
            case TOP_BOTTOM:
                drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                break;
            case TR_BL:
                drawable = new GradientDrawable(GradientDrawable.Orientation.TR_BL, colors);
                break;
            case RIGHT_LEFT:
                drawable = new GradientDrawable(GradientDrawable.Orientation.RIGHT_LEFT, colors );
                break;
            case BR_TL:
                drawable = new GradientDrawable(GradientDrawable.Orientation.BR_TL, colors);
                break;
            case BOTTOM_TOP:
                drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                break;
            case BL_TR:
                drawable = new GradientDrawable(GradientDrawable.Orientation.BL_TR, colors);
                break;
            case LEFT_RIGHT:
                drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                break;
            case TL_BR:
                drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);
                break;
        }
        // The colors go in through the constructor. Shape and radius are applied afterwards to
        // that same drawable.
        drawable.setShape(shapeType);
        if(radius != 0){
            drawable.setCornerRadius(radius);
        }
        return drawable;
    }


    /**
     * 设置径向渐变的图片
     * @param radius        设置形状为矩形的弧度
     * @param gradientRadius   渐变色半径
     * @param colors        渐变的颜色数组
     * @param centerX       渐变中心点X位置
     * @param centerY       渐变中心点Y位置
     * @return GradientDrawable
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable setRadialGradientShapeBackGround(float radius, float gradientRadius, @ColorInt int[] colors, float centerX, float centerY){
        return setRadialGradientShapeBgWithShapeType(RECTANGLE, radius, gradientRadius, colors, centerX, centerY);
    }

    /**
     * 设置径向渐变的图片
     * @param shapeType     GradientDrawable.RECTANGLE 矩形
     *                      GradientDrawable.OVAL椭圆
     *                      GradientDrawable.LINE 线段
     *                      GradientDrawable.RING 实心环形
     * @param radius        设置形状为矩形的弧度
     * @param gradientRadius   渐变色半径
     * @param colors        渐变的颜色数组
     * @param centerX       渐变中心点X位置
     * @param centerY       渐变中心点Y位置
     * @return GradientDrawable
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static GradientDrawable setRadialGradientShapeBgWithShapeType(int shapeType, float radius, float gradientRadius, @ColorInt int[] colors, float centerX, float centerY){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        // Center coordinates are fractions of the bounds, e.g. 0.5, 0.5 for the middle.
        // gradientRadius is in pixels.
        drawable.setGradientCenter(centerX, centerY);
        drawable.setShape(shapeType);
        if(radius != 0){
            drawable.setCornerRadius(radius);
        }
        // Setting colors on an existing drawable needs API 16, hence the RequiresApi annotation on
        // both radial methods.
        drawable.setColors(colors);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        drawable.setGradientRadius(gradientRadius);
        return drawable;
    }

}
