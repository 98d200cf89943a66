/*
 * Holds a captcha image reply: a status code, a message and a nested data object carrying the
 * image text.
 */
package com.valleno.accountmanager.modal;

/**
 * 图片验证码返回：data.image 为 base64 编码的图片
 */
public class ImageDataRoot {

    private int code;
    private String message;
    private ImageData data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ImageData getData() {
        return data;
    }

    public void setData(ImageData data) {
        this.data = data;
    }

    /**
     * A reply without a data object leaves getData null, and one without a code leaves it at 0, so
     * callers check both before reading the image.
     */
    public static class ImageData {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
