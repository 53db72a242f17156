/*
 * Connects client state to the server's replies: init loads the client config and registers
 * handlers for three packet types. Block info first goes to BuildMode, then either refreshes an
 * open block panel for the same position or opens a new panel if BuildMode.pendingBlockPanel is
 * waiting on that position. Entity info does the same through BuildMode.pendingEntityPanel.
 * Notices are shown as translated action-bar text.
 */
package io.github.rentavia.illegalplacement.client;

import io.github.rentavia.illegalplacement.client.screen.BlockPanelScreen;
import io.github.rentavia.illegalplacement.client.screen.EntityPanelScreen;
import io.github.rentavia.illegalplacement.config.ClientConfig;
import io.github.rentavia.illegalplacement.network.Packets;
import io.github.rentavia.illegalplacement.network.Payloads;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * The client-side slice of the mod.
 */
public final class IllegalPlacementClient {

    private IllegalPlacementClient() {
    }

    public static void init() {
        ClientConfig.load();

        Payloads.setClientHandler(Packets.BlockInfo.TYPE, IllegalPlacementClient::onBlockInfo);
        Payloads.setClientHandler(Packets.EntityInfo.TYPE, IllegalPlacementClient::onEntityInfo);
        Payloads.setClientHandler(Packets.Notice.TYPE, IllegalPlacementClient::onNotice);
    }

    private static void onBlockInfo(Packets.BlockInfo info) {
        Minecraft mc = Minecraft.getInstance();
        BuildMode.onBlockInfo(info);
        if (mc.screen instanceof BlockPanelScreen panel && panel.pos().equals(info.pos())) {
            panel.setInfo(info.flags(), info.fragility());
        } else if (info.pos().equals(BuildMode.pendingBlockPanel)) {
            BuildMode.pendingBlockPanel = null;
            mc.setScreen(new BlockPanelScreen(info.pos(), info.flags(), info.fragility()));
        }
    }

    private static void onEntityInfo(Packets.EntityInfo info) {
        Minecraft mc = Minecraft.getInstance();
        // Any open entity panel takes the info, even for a different entity id, because update
        // replaces the panel's id along with its entries.
        if (mc.screen instanceof EntityPanelScreen panel) {
            panel.update(info.entityId(), info.entries());
        } else if (info.entityId() == BuildMode.pendingEntityPanel) {
            // -1 marks that no entity panel is waiting.
            BuildMode.pendingEntityPanel = -1;
            mc.setScreen(new EntityPanelScreen(info.entityId(), info.entries()));
        }
    }

    private static void onNotice(Packets.Notice notice) {
        BuildMode.actionBar(Minecraft.getInstance(), Component.translatable(notice.translationKey()));
    }
}
