/*
 * FutureTask carrying a priority and an order number, compared by priority so that a
 * priority-ordered queue can choose which task runs next.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class PriorityFutureTask<V> extends FutureTask<V> implements Comparable {
    private int priority;
    private int order;

    public PriorityFutureTask(Callable<V> callable, int priority, int order) {
        super(callable);
        // A priority of -1 is replaced by the default 5.
        if (priority == -1) {
            priority = 5;
        }
        this.priority = priority;
        this.order = order;

    }

    public PriorityFutureTask(Runnable runnable, V result, int priority, int order) {
        super(runnable, result);
        if (priority == -1) {
            priority = 5;
        }
        this.priority = priority;
        this.order = order;

    }

    public int getPriority() {

        return priority;
    }

    /**
     * The comparison is reversed: priority 8 against 3 returns -1, so 8 comes first in an
     * ascending order such as a PriorityBlockingQueue head; equal priorities return 0.
     */
    public int comparePriority(PriorityFutureTask another) {
        if (getPriority() < another.getPriority()) { // 任务优先级高的先执行
            return 1;
        } else if (getPriority() > another.getPriority()) {
            return -1;
        }
        return 0;
    }

    @Override
    public int compareTo(Object another) {
        // The cast means comparing against anything other than a PriorityFutureTask throws
        // ClassCastException.
        return comparePriority((PriorityFutureTask) another);
    }
}
