/*
 * Has no fields or methods; its constructor takes a CastContextFactory and stores nothing.
 */
package app.cast;

public class CastContextHolder {
    public CastContextHolder(CastContextFactory castContextFactory) {}
}
