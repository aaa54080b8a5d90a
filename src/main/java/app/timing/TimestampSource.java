/*
 * Abstracts a time source whose implementations return the current time as a long.
 */
package app.timing;

public interface TimestampSource {
    long getTime();
}
