/* Stand-in for muugi shortcut's pending request (com.muugi.shortcut, not served; the code calls it under app.core). */
package app.core;

/** One pin request the library holds; a() sends it to the launcher. */
public interface ShortcutExecutor {
    void a();
}
