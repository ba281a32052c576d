/*
 * Callback that reports whether an operation succeeded as a single boolean.
 */
package com.obvovia.stellplatz.data;

public interface ISuccessListener {
    void onSuccess(boolean success);
}
