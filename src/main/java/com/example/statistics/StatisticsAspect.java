/*
 * Uses AspectJ advice to log Android UI activity: a message before each onResume of any Activity
 * subclass, and, after any OnClickListener.onClick runs, the clicked view's id.
 */
package com.example.statistics;

import android.util.Log;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class StatisticsAspect {

    @Before("execution(* android.app.Activity+.onResume(..))")
    public void onActivityMethodBefore() {
        Log.e("statsdev","执行Activity里面所有以on开头的方法之前，我先打印一下本Log！");
    }

    @Pointcut("execution(void android.view.View.OnClickListener.onClick(..)) && args(view)")
    public void onClick(View view) {
    }

    /**
     * The pointcut's args(view) binds the click argument, so this advice receives that same View
     * after onClick returns or throws.
     */
    @After("onClick(view)")
    public void doClick(JoinPoint joinPoint, View view) {
        Log.e("statsdev","点击事件统计 do"+view.getId());
    }
}
