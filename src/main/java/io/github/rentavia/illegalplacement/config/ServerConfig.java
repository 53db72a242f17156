package io.github.rentavia.illegalplacement.config;

import io.github.rentavia.illegalplacement.IllegalPlacement;
import io.github.rentavia.illegalplacement.platform.Services;

/** Server-side policy, persisted to {@code illegalplacement-server.properties}. */
public final class ServerConfig {

    /** Permission level required to build (0..4). */
    public static int requiredPermissionLevel = 2;
    /** Whether building requires creative mode. */
    public static boolean requireCreative = true;
    /** Whether the singleplayer world owner is allowed to build. */
    public static boolean allowSingleplayerOwner = true;
    public static double maxReach = 64.0;
    public static boolean registerPasteCommands = true;
    /** Upper limit on the volume a single command may fill. */
    public static int maxFillVolume = 32768;
    /** Whether illegal placements made by paste commands are locked automatically. */
    public static boolean autoLockIllegalOnCommandPaste = true;

    private ServerConfig() {}

    public static void load() {
        SimpleProperties p = new SimpleProperties(
                Services.PLATFORM.getConfigDir().resolve("illegalplacement-server.properties"),
                "Illegal Placement server settings. Restart the server after editing.");
        requiredPermissionLevel = p.getInt("requiredPermissionLevel", requiredPermissionLevel, 0, 4);
        requireCreative = p.getBoolean("requireCreative", requireCreative);
        allowSingleplayerOwner = p.getBoolean("allowSingleplayerOwner", allowSingleplayerOwner);
        maxReach = p.getDouble("maxReach", maxReach, 4.0, 256.0);
        registerPasteCommands = p.getBoolean("registerPasteCommands", registerPasteCommands);
        maxFillVolume = p.getInt("maxFillVolume", maxFillVolume, 1, 16_777_216);
        autoLockIllegalOnCommandPaste = p.getBoolean("autoLockIllegalOnCommandPaste", autoLockIllegalOnCommandPaste);
        p.saveIfDirty();
        IllegalPlacement.LOG.debug("Server config: permission {}, creative only {}, reach {}, paste commands {}",
                requiredPermissionLevel, requireCreative, maxReach, registerPasteCommands);
    }
}
