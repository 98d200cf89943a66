package com.valleno.baseplatform.coreui.foldinglayout;

/**
 *The listener for folding the view
 */
public interface OnFoldListener {
    /**
     *Called when the folding process starts.
     *@param startPosition Beginning position.
     */
    public void onStartFold(float startPosition);
    
    /**
     *Called when the folding process finishes.
     *@param endPosition Ending position.
     */
    public void onEndFold(float endPosition);
    /**
     *Called while folding is in progress.
     *@param startPosition Beginning position.
     *@param endPosition Ending position.
     */
    public void onFoldingState(float startPosition, float endPosition);
}
