/*
 * Final MetadataParser subclass that only forwards its int to the parent constructor.
 */
package app.ads;

import app.metadata.MetadataParser;

public final class AdSizeFlexible extends MetadataParser {
    public AdSizeFlexible(int value) {
        super(value);
    }
}
