package io.github.rentavia.illegalplacement.platform;

/** The running loader's helper, handed in by that loader's entry point before the common init. */
public final class Services {
    public static PlatformHelper PLATFORM;
}
