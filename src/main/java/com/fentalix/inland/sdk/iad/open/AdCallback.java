package com.fentalix.inland.sdk.iad.open;

/**
 * What an AdBase load is handed along its steps; the double splash's also holds its containers
 * (ContainerHolder).
 */
public interface AdCallback {
}
