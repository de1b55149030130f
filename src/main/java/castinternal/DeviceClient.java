package castinternal;

/**
 * The Cast device client a PrecacheManager would precache through. PrecacheManager takes it but calls nothing on it.
 */
public class DeviceClient {
}
