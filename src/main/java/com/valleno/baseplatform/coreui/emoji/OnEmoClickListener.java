package com.valleno.baseplatform.coreui.emoji;

/**
 * EmoNormalGrid calls only onNormalEmoClick, passing the face image name as emoCode, and
 * onDeleteButtonClick.
 */
public interface OnEmoClickListener {

    /**
     * 普通表情点击事件
     *
     * @param emoCode
     * @param emoResId
     */
    void onNormalEmoClick(String emoCode, int emoResId);

    /**
     * 自定义表情点击事件
     *
     * @param emoCode
     * @param emoUrl
     */
    void onCustomEmoClick(String emoCode, String emoUrl);

    /**
     * 删除按钮点击事件
     */
    void onDeleteButtonClick();

    /**
     * 添加更多按钮点击事件
     */
    void onEmoAddMoreClick();

}
