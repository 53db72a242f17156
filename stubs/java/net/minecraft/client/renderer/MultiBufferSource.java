/* Stand-in for Minecraft's MultiBufferSource (1.21.11, Mojang names); not the game's code. */
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.rendertype.RenderType;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /** One buffer a render type; ending a batch "draws" it by counting its vertices. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> building = new LinkedHashMap<>();
        private final Map<RenderType, Integer> drawn = new LinkedHashMap<>();

        BufferSource() {
        }

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return building.computeIfAbsent(type, t -> new BufferBuilder(t.format()));
        }

        public void endBatch(RenderType type) {
            BufferBuilder builder = building.remove(type);
            if (builder != null) drawn.merge(type, builder.build(), Integer::sum);
        }

        public void endBatch() {
            for (RenderType type : List.copyOf(building.keySet())) endBatch(type);
        }

        /** Vertices drawn by render type, in the order first drawn, since the host last cleared it. */
        public Map<RenderType, Integer> drawn() {
            return drawn;
        }
    }
}
