/*
 * Measures the milliseconds elapsed since construction and returns them as a double.
 */
package com.mirivo.fiscalprinter.SDK;

final class StopWatch {
    private long startTime = System.currentTimeMillis();
    
    final double getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }
}
