package com.baidu.pass.ndid.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One executor shared by the collector's background work.
 */
public class ThreadPool {

    private static final ThreadPool INSTANCE = new ThreadPool();

    /**
     * Cached pool: a new thread starts when all are busy, and idle ones end after 60 seconds.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPool getInstance() {
        return INSTANCE;
    }

    public void submit(ThreadTask task) {
        executor.execute(task);
    }
}
