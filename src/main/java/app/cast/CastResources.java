/*
 * Holds one public int constant, styleId, fixed at compile time.
 */
package app.cast;

public final class CastResources {
   public static final int styleId = 2130968744;
}
