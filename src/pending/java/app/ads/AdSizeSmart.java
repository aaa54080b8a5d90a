/*
 * Final MetadataParser subclass that only forwards its int to the parent constructor.
 */
package app.ads;

import app.metadata.MetadataParser;

public final class AdSizeSmart extends MetadataParser {
    public AdSizeSmart(int value) {
        super(value);
    }
}
