/*
 * Adds no members to AdSource, so it carries only the platform and ad id.
 */
package com.fentalix.inland.sdk.iad.open;

public class ElementAdSource extends AdSource {
}
