/*
 * Final MetadataParser subclass that only forwards its int to the parent constructor.
 */
package app.ads;

import app.metadata.MetadataParser;

public final class AdSizeAdaptive extends MetadataParser {
    public AdSizeAdaptive(int value) {
        super(value);
    }
}
