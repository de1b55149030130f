package app.cast;

/**
 * The options an OptionsProvider hands to the Cast framework. The app's real options are the framework's own
 * (app.dream.com.cast.CastOptionsProvider); nothing reads members from this type.
 */
public class CastOptions {
}
