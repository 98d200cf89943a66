package sdk.ml.fsp.interfaces;

/**
 * @Description: 包含client和fsp两个模块的回调方法
 * 目前有四个回调，分别是 ： 1 fsp服务失败，客户端可能会自动退出
 * 回调2 ： 风险评测完成(测试风险评测答案也会回调这个方法)，客户端可能显示一张风险等级图片,一般情况下客户端不会处理风险评测的结果，除非逻辑决定用风险评测结果执行一些操作
 * 回调3 ： 用户真实身份已经认证完成,此时客户端可能显示一张用户风险等级图片，一般情况下，客户端也不会操作这个回调，除非逻辑决定用用户真实等级执行一些操作
 * 回调4：此时用户已经完成购买，客户端此时可显示结果对话框
 */
public interface FpsCallBack {
    /**
     * @param erroCode 错误码
     * @param msg      错误原因
     */
    void onFpsFailed(int erroCode, String msg);

    /**
     * 用户风险评测完成，认证成功，返回用户风险等级 回调主要为客户端使用
     *
     * @param levelName 风险评测后的名字
     * @param auth_sate 风险等级 {0,1,2,3,4} 认证失败：0,保守：1,稳健：2,成长：3,进取：4,
     */
    void riskEvaluationCallBack(String levelName, int auth_sate);

    /**
     * 进行完真实认证，返回最终的风险等级,和最终等级保险购买可以购买的最高等级，目的是为了决定风控后的风险评测结果可以购买的保险，,主要为客户端使用
     *
     * @param auth_sate :{0,1,2,3,4}
     *                  最终等级认证失败 等级：0=未通过；
     *                  最终风控后等级 :1=保守，2=稳健，3=成长，4=进取；
     *  最低风险等级
     */
    void realAuthCallBack(int auth_sate);

    /**
     * 已经完成购买，回调主要为客户端使用
     */
    void onBuyComplete();
}
