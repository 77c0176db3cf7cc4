package com.baidu.pass.ndid.base.utils;

/**
 * Runs the given work and logs what it throws, so that nothing escapes to the pool's thread.
 */
public class ThreadTask implements Runnable {

    private final Runnable runnable;

    public ThreadTask(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable e) {
            LogUtil.logException(e);
        }
    }
}
