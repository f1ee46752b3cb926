// Host stand-in for Android ending the app's process: there, System.exit ends the app alone;
// here the app shares its JVM with the host (Robolectric), which it would end. run() turns the
// exit into a status that the caller reads.
package com.priberel.vnlivetv.host;

import java.security.Permission;

public final class ProcessExit extends SecurityException {
    private final int status;

    private ProcessExit(int status) {
        this.status = status;
    }

    /** Runs the action; returns the status it ended the process with, or null if it did not. */
    public static Integer run(Runnable action) {
        SecurityManager host = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ProcessExit(status);
            }
        });
        try {
            action.run();
            return null;
        } catch (ProcessExit exit) {
            return exit.status;
        } finally {
            System.setSecurityManager(host);
        }
    }
}
