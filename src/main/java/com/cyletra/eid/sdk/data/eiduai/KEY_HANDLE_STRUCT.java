/*
 * Caller-allocated key handle that starts with index 0 and a null algorithm.
 */
package com.cyletra.eid.sdk.data.eiduai;

public class KEY_HANDLE_STRUCT {
    public KEY_HANDLE_STRUCT(){
        ulKeyIndex = 0 ;
        ulKeyAlg = null ;
    }
    public long ulKeyIndex ;
    public Constants.TEID_SYMMERTIC_ALG ulKeyAlg ;
}
