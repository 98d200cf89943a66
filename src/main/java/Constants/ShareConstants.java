package Constants;

/**
 * 分享设置
 */
public class ShareConstants {
    /**
     * 分享到微博时是否附带图片（需要微博开放平台的图片分享权限）
     */
    public static boolean POWER_IMAGE = false;
}
