package sdk.ml.fsp.ui.view.Liveness.view;

/**
 * for implementations of different time view.
 */
public interface ITimeViewBase {
    /**
     * 返回当前定时器所设置的时长
     * @return 定时器时长
     */
    public int getMaxTime();

    /**
     * 设置当前的定时器进度
     * @param currentTime 当前时间
     */
    public void setProgress(float currentTime);

    /**
     * 隐藏定时器
     */
    public void hide();

    /**
     * 显示定时器
     */
    public void show();

}
