/*
 * Reads the package signature either of an installed app or of an APK file on disk and reduces it
 * to an MD5 string through digest. Both entry points return null when the package, the file or the
 * signature can't be read, so callers check for null instead of catching exceptions.
 */
package com.valleno.baseplatform.core.util.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.valleno.baseplatform.core.util.MD5;

/**
 * 安装包签名：签名的 MD5，读不到时为 null
 */
public class SignUtils {

    /** 已安装应用的签名 */
    @SuppressWarnings("deprecation")
    public static String InstalledApkSignature(Context context, String packageName) {
        try {
            // GET_SIGNATURES makes PackageManager fill info.signatures; without that flag the
            // array stays empty and digest would return null.
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return digest(info.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 未安装的安装包文件的签名 */
    @SuppressWarnings("deprecation")
    public static String getUnInstalledApkSignature(String apkPath) {
        PackageManager pm = com.valleno.baseplatform.core.util.Utils.getContext().getPackageManager();
        // getPackageArchiveInfo gives null when the file is missing or can't be parsed as a
        // package, hence the null check before digest.
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        return info == null ? null : digest(info.signatures);
    }

    /**
     * Only the first signature is hashed; toCharsString gives the hex text of its bytes, and any
     * exception while hashing becomes null.
     */
    private static String digest(Signature[] signatures) {
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        try {
            return MD5.getMD5_32(signatures[0].toCharsString());
        } catch (Exception e) {
            return null;
        }
    }
}
