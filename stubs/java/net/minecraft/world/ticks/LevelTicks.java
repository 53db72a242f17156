/* Stand-in for Minecraft's LevelTicks (1.21.11); not the game's code. */
package net.minecraft.world.ticks;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

public class LevelTicks<T> {
    private record Tick<T>(T type, BlockPos pos, long at) {}
    private final LongSupplier time;
    private final List<Tick<T>> ticks = new ArrayList<>();
    public LevelTicks(LongSupplier time) { this.time = time; }
    public boolean hasScheduledTick(BlockPos pos, T type) { return ticks.stream().anyMatch(t -> t.type == type && t.pos.equals(pos)); }
    public void schedule(BlockPos pos, T type, int delay) { if (!hasScheduledTick(pos, type)) ticks.add(new Tick<>(type, pos.immutable(), time.getAsLong() + delay)); }
    public void clearArea(BoundingBox box) { ticks.removeIf(t -> box.isInside(t.pos)); }

    public void tick(BiConsumer<BlockPos, T> ticker) {
        // All due ticks run, by time only; the game also sorts by priority and caps their count.
        List<Tick<T>> due = ticks.stream().filter(t -> t.at <= time.getAsLong()).sorted(Comparator.comparingLong(Tick::at)).toList();
        ticks.removeAll(due);
        due.forEach(t -> ticker.accept(t.pos, t.type));
    }
}
