/*
 * Final MetadataParser subclass that only forwards its int to the parent constructor.
 */
package app.ads;

import app.metadata.MetadataParser;

public final class AdSizeInline extends MetadataParser {


    public AdSizeInline(int value) {
        super(value);
    }
}
