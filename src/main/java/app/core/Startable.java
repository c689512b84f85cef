/*
 * Two-method lifecycle contract for components that can be started and stopped.
 */
package app.core;

public interface Startable {
    void start();
    void stop();
}
