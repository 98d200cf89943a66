package sdk.ml.fsp.interfaces;

/**
 * @Description:进行高风险操作时的回调
 *为客户端使用,使用者根据回调结果完成自己的逻辑操作
 */
public interface RiskOnDanger {
    /**
     * 用户执行了危险操作之后，执行后续操作
     * @param type
     */
    void onDangerConfirm(int type);

    /**
     * 用户取消执行所有操作
     */
    void onDangerCancle();
}
