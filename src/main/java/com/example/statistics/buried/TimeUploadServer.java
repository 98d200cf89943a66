/*
 * Starts the periodic TimeThread. getInstance delegates to Singlton.getInstance; startUpload
 * creates the handler, runnable and thread only when each is null, and starts the thread only if
 * it is not alive.
 */
package com.example.statistics.buried;

import com.valleno.baseplatform.core.util.Singlton;

/**
 * 定时上传服务器
 */

public class TimeUploadServer {
    private UploadHandler handler;
    private TimeThread threadRun;
    private Thread thread;
    public static TimeUploadServer getInstance()
    {
        return Singlton.getInstance(TimeUploadServer.class);
    }
    //开始上传
    public void startUpload()
    {
        if (handler==null)
        handler=new UploadHandler();
        if (threadRun==null)
            threadRun=new TimeThread(handler);
             if (thread==null)
                 thread=new Thread(threadRun);
             if (!thread.isAlive())
                 thread.start();
    }

}
