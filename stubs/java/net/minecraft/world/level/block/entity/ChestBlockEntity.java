/* Stand-in for Minecraft's ChestBlockEntity (1.21.11); not the game's code. */
package net.minecraft.world.level.block.entity;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.Clearable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.*;

public class ChestBlockEntity extends BlockEntity implements Clearable {
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(27, ItemStack.EMPTY));
    public ChestBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.CHEST, pos, state); }
    public void clearContent() { Collections.fill(items, ItemStack.EMPTY); }

    protected void saveAdditional(ValueOutput out) {
        ValueOutput.ValueOutputList list = out.childrenList("Items");
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).isEmpty()) continue;
            ValueOutput item = list.addChild();
            item.putByte("Slot", (byte) i);
            item.putString("id", items.get(i).getItem().toString());
            // Only the item id and count are written, unlike Minecraft, which saves each stack
            // with its data components; this stub drops those components.
            item.store("count", Codec.INT, items.get(i).getCount());
        }
    }

    protected void loadAdditional(ValueInput in) {
        clearContent();
        for (ValueInput item : in.childrenListOrEmpty("Items")) {
            int slot = item.getByteOr("Slot", (byte) 0) & 255;
            item.getString("id").map(Identifier::tryParse).flatMap(BuiltInRegistries.ITEM::getOptional).filter(i -> slot < items.size())
                    .ifPresent(i -> items.set(slot, new ItemStack(i, item.read("count", Codec.INT).orElse(1))));
        }
    }
}
