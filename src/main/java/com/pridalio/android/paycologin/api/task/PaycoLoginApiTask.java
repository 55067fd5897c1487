/*
 * Declares a single-method task that is run with a phone string.
 */
package com.pridalio.android.paycologin.api.task;

public interface PaycoLoginApiTask {
    void execute(String phone);
}
