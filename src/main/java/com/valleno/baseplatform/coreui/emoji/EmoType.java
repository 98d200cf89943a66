/*
 * Kinds of emoji content: normal, custom and favorite.
 */
package com.valleno.baseplatform.coreui.emoji;

public enum EmoType {

    normal,
    custom,
    favorite

}
