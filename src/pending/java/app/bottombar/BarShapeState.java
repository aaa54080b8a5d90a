/*
 * Adds four public mutable float measurements to ShapeEdge and marks the class Cloneable.
 */
package app.bottombar;

import app.shape.ShapeEdge;

public final class BarShapeState extends ShapeEdge implements Cloneable {
  public float cornerRadius;
  public float cradleWidth;
  public float edgeMargin;
  public float cradleDepth;
}
