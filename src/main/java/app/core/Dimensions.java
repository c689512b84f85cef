/*
 * Width and height pair exposed as two int getters.
 */
package app.core;

public interface Dimensions {
    int getWidth();
    int getHeight();
}
