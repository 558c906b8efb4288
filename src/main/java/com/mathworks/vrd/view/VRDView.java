/*
 * The UI that the model, commands and workers call. It gives localized strings, the client string
 * and an executor, marks a wait state around service calls, and shows error, exception,
 * confirmation and result dialogs.
 */
package com.mathworks.vrd.view;

import com.mathworks.instutil.services.ServiceThread;
import com.mathworks.vrd.license.License;

import java.util.concurrent.ExecutorService;

public interface VRDView {
    /**
     * Only CONFIRM lets the deactivate command go on; CANCEL ends it.
     */
    enum VRDOption { CONFIRM, CANCEL }

    String getRelease();

    String intlString(String key);

    String getClientString();

    ExecutorService getExecutor();

    void serviceCallStarted(ServiceThread serviceThread, String title, String message);

    void serviceCallDone();

    void error(String title, String message);

    void exception(Throwable e, boolean rethrow);

    VRDOption confirm(License license, String title, String message, String positiveOption, String negativeOption,
                      boolean destructive);

    /**
     * errorSource true marks the message as a failure; the deactivate command sets it when the
     * service refused.
     */
    void complete(License license, String title, String message, String initialValue, boolean errorSource,
                  boolean printable);
}
