/*
 * Builds payload types whose ids all sit in the illegalplacement namespace, so each payload
 * supplies only its path, as in illegalplacement:place_block.
 */
package io.github.rentavia.illegalplacement.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

final class PayloadIds {
    private PayloadIds() {
    }

    static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> type(String path) {
        return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("illegalplacement", path));
    }
}
