/*
 * Mutable holder for three point coordinates: start, middle and end.
 */
package com.valleno.baseplatform.coreui.chart;

public class Pointer {
     public float mStartX;
     public float mStartY;
     public float mMiddleX;
     public float mMiddleY;
     public float mEndX;
     public float mEndY;
}
