/*
 * Round-trips the network payload codecs through a FriendlyByteBuf. The checks are that PlaceBlock
 * keeps every field in order, that an over-long property name makes encoding throw, and that an
 * entity list longer than the limit comes back cut to 64.
 */
package io.github.rentavia.illegalplacement.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** The payload codecs: fields in order, strings within their limit, entity lists clamped. */
class PacketsTest {

    @Test
    void codecsKeepFieldOrderAndTheirLimits() {
        // One buffer is reused: decoding PlaceBlock consumes its bytes, so the EntityInfo written
        // later is read starting at its own data.
        FriendlyByteBuf buf = new FriendlyByteBuf();
        Packets.PlaceBlock place = new Packets.PlaceBlock(new BlockPos(1, -2, 3), Direction.WEST, new Vec3(1.5, -1, 3.25), true, false, true);
        Packets.PlaceBlock.CODEC.encode(buf, place);
        Packets.PlaceBlock back = Packets.PlaceBlock.CODEC.decode(buf);
        // Both sides are compared as lists of their fields, with the hit's coordinates taken as
        // plain doubles.
        assertEquals(List.of(place.clickedPos(), Direction.WEST, 1.5, -1.0, 3.25, true, false, true), List.of(back.clickedPos(), back.face(),
                back.hit().x, back.hit().y, back.hit().z, back.offhand(), back.autoLock(), back.autoFreeze()));

        // A 65-character property name is over the string limit, so encoding throws before
        // anything is sent.
        assertThrows(RuntimeException.class, () -> Packets.SetBlockProperty.CODEC.encode(new FriendlyByteBuf(),
                new Packets.SetBlockProperty(BlockPos.ZERO, "p".repeat(65), "v", false)));

        // A hundred entries go in and 64 come out, so the clamp shows up on the decoded side.
        Packets.EntityInfo.CODEC.encode(buf, new Packets.EntityInfo(7, Collections.nCopies(100, new Packets.EntityEntry("Silent", 1, 2, 1))));
        assertEquals(64, Packets.EntityInfo.CODEC.decode(buf).entries().size());
    }
}
