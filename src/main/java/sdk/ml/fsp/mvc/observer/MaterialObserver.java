/*
 * Receiver contract for the string arrays that MaterialLogic.sendMaterial broadcasts.
 */
package sdk.ml.fsp.mvc.observer;

public interface MaterialObserver {
    
    public void onMaterialSuccess(String[] params);

}
