package com.applovin.impl;

/**
 * Merged lambdas (R8) that a close button may run on click (CloseClickListener's default kind).
 */
public abstract class na_2 implements Runnable {
}
