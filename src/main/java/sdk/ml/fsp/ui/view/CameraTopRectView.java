/*
 * Draws the card-shaped viewfinder over the camera preview. frameRect is a static function of
 * width and height alone, and CameraSurfaceView uses it too, so the saved crop matches the framed
 * area. onDraw shades four bands around the frame and then strokes the white border.
 */
package sdk.ml.fsp.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍证件时盖在预览上的取景框：框外半透明，框为白色边线
 */
public class CameraTopRectView extends View {
    private final Paint mShade = new Paint();
    private final Paint mBorder = new Paint();

    public CameraTopRectView(Context context) {
        this(context, null);
    }

    public CameraTopRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x99 is 153 of 255, about 60 percent opaque black.
        mShade.setColor(0x99000000);
        mBorder.setColor(Color.WHITE);
        mBorder.setStyle(Paint.Style.STROKE);
        mBorder.setStrokeWidth(4);
    }

    /** 取景框：宽为视图宽的八成，高宽比为证件的 54:85.6，居中 */
    public static Rect frameRect(int width, int height) {
        // Example for 1080x1920: w=864, h=(int)(46656/85.6f)=545, left=108, top=687, giving
        // Rect(108, 687, 972, 1232).
        int w = width * 8 / 10;
        int h = (int) (w * 54 / 85.6f);
        int left = (width - w) / 2;
        int top = (height - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect r = frameRect(getWidth(), getHeight());
        // The top and bottom bands span the full width, and the left and right bands span only
        // between them, so no area is shaded twice.
        canvas.drawRect(0, 0, getWidth(), r.top, mShade);
        canvas.drawRect(0, r.bottom, getWidth(), getHeight(), mShade);
        canvas.drawRect(0, r.top, r.left, r.bottom, mShade);
        canvas.drawRect(r.right, r.top, getWidth(), r.bottom, mShade);
        // Stroke style draws only the outline, 4 pixels wide, centred on the frame's edges.
        canvas.drawRect(r, mBorder);
    }
}
