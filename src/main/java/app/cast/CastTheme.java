/*
 * Holds one public int constant, themeId, fixed at compile time.
 */
package app.cast;

public final class CastTheme {
   public static final int themeId = 2131951851;
}
