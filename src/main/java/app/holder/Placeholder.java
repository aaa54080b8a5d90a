/*
 * Declares an empty final class with no members or behavior.
 */
package app.holder;

public final class Placeholder {
}
