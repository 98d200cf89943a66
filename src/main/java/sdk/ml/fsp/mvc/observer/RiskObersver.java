/*
 * Receiver contract for the sign, parameters and callback name parsed by RiskLogic.
 */
package sdk.ml.fsp.mvc.observer;

public interface RiskObersver {
    public void onJsReturn(String sign, String[] params, String callBackNam);
}
