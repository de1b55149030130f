/*
 * Stand-in for the Cast framework's internal device client, a type app/cast's PrecacheManager takes.
 */
package castinternal;

/**
 * The Cast device client a PrecacheManager would precache through. PrecacheManager takes it but calls nothing on it.
 */
public class DeviceClient {
}
