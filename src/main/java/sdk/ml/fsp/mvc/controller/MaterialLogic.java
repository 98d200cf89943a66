/*
 * Singleton relay that passes an array of material strings to each registered MaterialObserver
 * through sendMaterial; the params list field is separate, and the sendMaterial parameter of the
 * same name shadows it.
 */
package sdk.ml.fsp.mvc.controller;

import com.valleno.baseplatform.core.mvc.controller.BaseLogic;
import com.valleno.baseplatform.core.util.Singlton;

import java.util.ArrayList;

import sdk.ml.fsp.mvc.observer.MaterialObserver;

public class MaterialLogic extends BaseLogic<MaterialObserver> {
    public static MaterialLogic getInstance(){
        return Singlton.getInstance(MaterialLogic.class);
    }
    public MaterialLogic(){

    }
    public ArrayList<String> params ;

    {
        params = new ArrayList<>();
    }
    public void sendMaterial(String[] params){
        for (MaterialObserver  materialObserver:
             getObservers()) {
            materialObserver.onMaterialSuccess(params);
        }
    }
}
