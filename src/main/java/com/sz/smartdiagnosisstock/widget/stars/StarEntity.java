package com.sz.smartdiagnosisstock.widget.stars;

/**
 * 星星个体渲染所需的一些相关参数
 */
public class StarEntity {
    //文本颜色
    public int textColor;
    //文本大小
    public int textSize;
    //动画速度
    public int animSpeed;
}
