/*
 * Final MetadataParser subclass that only forwards its int to the parent constructor.
 */
package app.ads;

import app.metadata.MetadataParser;

public final class AdSizeFixed extends MetadataParser {
    public AdSizeFixed(int value) {
        super(value);
    }
}
