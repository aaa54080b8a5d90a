/*
 * Deprecated marker interface with no methods of its own.
 */
package app.ads;

@Deprecated
public interface LegacyAdMarker {
}
