/*
 * Cache keyed by String with byte-array values, adding no methods of its own.
 */
package app.core;

public interface ByteArrayCache extends Cache<String, byte[]> {
}
