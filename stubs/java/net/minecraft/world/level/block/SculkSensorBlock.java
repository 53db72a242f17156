/* Stand-in for Minecraft's SculkSensorBlock (1.21.11); not the game's code. */
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.*;

public class SculkSensorBlock extends Block {
    public static final EnumProperty<SculkSensorPhase> PHASE = EnumProperty.create("sculk_sensor_phase", SculkSensorPhase.class);
}
