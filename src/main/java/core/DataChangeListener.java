package core;

/**
 * Told when an effect tab's value changed, so the other tabs can follow.
 */
public interface DataChangeListener<T> {
    void onChange(T data);
}
