package app.qibla;

/**
 * Request listener handed to the calibration guide load; it ignores the result.
 */
public final class ImageLoadListener implements N1.f_2<I1.c_2> {

    /**
     * The loaded resource is ignored, so the load's result has no effect here.
     */
    @Override
    public final void a(I1.c_2 resource) {}

}
