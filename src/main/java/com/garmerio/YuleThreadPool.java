/*
 * Provides one lazily created executor that callers share through getInstance.
 */
package com.garmerio;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池<br>
 * 单例
 */
public class YuleThreadPool {
    private ExecutorService threadPoolExecutor;

    private static YuleThreadPool instance = null;

    private YuleThreadPool() {
        // Uses three worker threads; tasks submitted while all three are busy wait in the pool's
        // unbounded queue.
        threadPoolExecutor = Executors.newFixedThreadPool(3);
    }

    public static YuleThreadPool getInstance() {
        if (null == instance) {
            instance = new YuleThreadPool();
        }
        return instance;
    }

    public void execute(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }
}
