/*
 * Holds the number of trial seconds left.
 */
package com.dx.wmx.data.bean;

public class TrialInfo {
    public long remainTrialSecond;//剩余试用时间
}
