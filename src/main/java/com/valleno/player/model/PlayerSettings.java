/*
 * Holds player tuning constants in separate VOD and LIVE groups: buffer size, buffer time, and
 * prepare and read timeouts in seconds. The two groups hold equal values, and only VOD defines a
 * looping flag.
 */
package com.valleno.player.model;

public class PlayerSettings {
    public interface VOD {
        /**
         * 是否循环，默认不循环
         */
        boolean IS_LOOPING = false;
        int BUFFER_SIZE = 15;
        int BUFFER_TIME = 2;
        /**
         * 设置播放器准备最大超时时间：5s
         */
        int PREPARE_TIMEOUT = 5;
        /**
         * 设置读取超时时间：30s
         */
        int READ_TIMEOUT = 30;
    }
    public interface LIVE{
        int BUFFER_SIZE = 15;
        int BUFFER_TIME = 2;
        /**
         * 设置播放器准备最大超时时间：5s
         */
        int PREPARE_TIMEOUT = 5;
        /**
         * 设置读取超时时间：30s
         */
        int READ_TIMEOUT = 30;
    }
}
