package app.cast;

/**
 * What the Cast context is made from, handed to CastContextHolder and PrecacheManager. Neither reads anything from it.
 */
public class CastContextFactory {
}
