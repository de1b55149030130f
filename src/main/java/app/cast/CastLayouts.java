/*
 * Groups three fixed int constants, one each for the controller, dialog and list-item layouts.
 */
package app.cast;

public final class CastLayouts {
   public static final int controllerLayout = 2131558461;
   public static final int dialogLayout     = 2131558465;
   public static final int listItemLayout   = 2131558466;
}
