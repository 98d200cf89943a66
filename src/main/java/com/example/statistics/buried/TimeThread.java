/*
 * Loops forever: every timeSleep milliseconds (60*60*1000 = 3,600,000, one hour) it posts message
 * 1001 to the handler with no delay; exceptions, including interruption, are printed and the loop
 * continues.
 */
package com.example.statistics.buried;

/**
 * 时间线程定时触发执行
 */

public class TimeThread implements Runnable {
    private long timeSleep=60*60*1000; //默认的定时间隔为1小时
    private UploadHandler handler;

    public TimeThread(UploadHandler handler)
    {
        this.handler=handler;
    }


    @Override
    public void run() {
        while (true)
        {
            try {
                Thread.currentThread().sleep(timeSleep);
                handler.sendEmptyMessageDelayed(1001,0);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
}
