/*
 * CheckRunnable calls results on the UI thread after its request.
 */
package com.jh.http;

/**
 * Receives the answer of a request as text; null when the server could not be reached.
 */
public interface CallBackString {
    void results(String result);
}
