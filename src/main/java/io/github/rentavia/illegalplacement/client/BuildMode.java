package io.github.rentavia.illegalplacement.client;

import io.github.rentavia.illegalplacement.client.screen.SettingsScreen;
import io.github.rentavia.illegalplacement.config.ClientConfig;
import io.github.rentavia.illegalplacement.network.Packets;
import io.github.rentavia.illegalplacement.platform.Services;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The client master switch and the full aimed-target computation, shared with the renderer so
 * the preview never disagrees with what a click does.
 */
public final class BuildMode {
    public static final double MIN_REACH = 1.0;
    public static final double MAX_REACH = 64.0;
    /**
     * Client-side gap between repeated right-clicks, in ticks, so holding right click does not
     * place a block every tick.
     */
    private static final int USE_COOLDOWN_TICKS = 4;

    private static boolean active;
    private static double reach = 5.0;
    /**
     * Fractional scroll carried between events; after onScroll it always lies strictly between -1
     * and 1.
     */
    private static double scrollRemainder;
    private static int useCooldown;
    private static int hudTicks;
    /**
     * A click that opens a panel first asks the server what the block or entity is; these hold
     * what was asked for.
     */
    @Nullable
    static BlockPos pendingBlockPanel;
    /**
     * -1 means no entity panel is pending.
     */
    static int pendingEntityPanel = -1;

    @Nullable
    private static BuildTarget lastTarget;
    /** The block under the crosshair, updated continuously while build mode is on. */
    @Nullable
    private static Packets.BlockInfo inspected;
    @Nullable
    private static BlockPos queried;
    /**
     * Ticks since queried was last sent; it drives the re-query throttle in inspect.
     */
    private static int queryAge;

    private BuildMode() {
    }

    public static boolean isActive() {
        Minecraft mc = Minecraft.getInstance();
        // active alone is not enough: callers rely on a player and a level being present once this
        // returns true.
        return active && mc.player != null && mc.level != null;
    }

    public static double reach() {
        return reach;
    }

    /** Last target computed this or a recent frame. */
    @Nullable
    public static BuildTarget lastTarget() {
        return lastTarget;
    }

    public static void clientTick(Minecraft mc) {
        // Leaving the world turns build mode off, so it is always inactive on the next join.
        if (mc.player == null || mc.level == null) {
            active = false;
            return;
        }

        while (KeyBindings.TOGGLE_BUILD_MODE.consumeClick()) toggle(mc);
        while (KeyBindings.OPEN_PANEL.consumeClick()) {
            if (isActive()) openPanel(mc);
        }
        while (KeyBindings.TOGGLE_GUIDE.consumeClick()) {
            if (isActive()) {
                ClientConfig.showAirGrid = !ClientConfig.showAirGrid;
                ClientConfig.save();
                actionBar(mc, Component.translatable(ClientConfig.showAirGrid
                        ? "illegalplacement.guide.on" : "illegalplacement.guide.off"));
            }
        }
        if (isActive() && mc.screen == null) inspect();
        // onUse sets 4 and each tick takes 1 off, so a held right click places at most once every
        // 4 ticks.
        if (useCooldown > 0) useCooldown--;
        hudTicks++;
    }

    /** Keeps asking the server what the block under the crosshair is (throttled). */
    private static void inspect() {
        BuildTarget target = lastTarget;
        if (target == null || !target.onBlock()) return;
        BlockPos pos = target.clickedPos();
        // A newly aimed block is queried at once; the same block is re-queried every 10 ticks.
        // queryAge only advances while the position is unchanged.
        if (!pos.equals(queried) || ++queryAge >= 10) {
            queried = pos;
            queryAge = 0;
            // The flag is true for this background query and false for the panel request in
            // openPanel.
            Services.PLATFORM.sendToServer(new Packets.QueryBlock(pos, true));
        }
    }

    public static void onBlockInfo(Packets.BlockInfo info) {
        // Stored whatever its position; inspected(target) throws away answers for blocks no longer
        // aimed at.
        inspected = info;
    }

    @Nullable
    public static Packets.BlockInfo inspected(@Nullable BuildTarget target) {
        Packets.BlockInfo info = inspected;
        return info != null && target != null && target.onBlock()
                && info.pos().equals(target.clickedPos()) ? info : null;
    }

    private static void toggle(Minecraft mc) {
        if (!active) {
            // Only turning on needs the server to have the mod; turning off always works.
            if (!Services.PLATFORM.serverHasMod()) {
                actionBar(mc, Component.translatable("illegalplacement.notice.server_missing"));
                return;
            }
            // Reach resets to the configured default each time build mode turns on.
            reach = ClientConfig.defaultReach;
            // Scroll left over from an earlier session must not move the fresh reach.
            scrollRemainder = 0;
            active = true;
            actionBar(mc, Component.translatable("illegalplacement.buildmode.on"));
        } else {
            active = false;
            // Cached target and query are cleared so the HUD and the preview show nothing stale on
            // the next activation.
            lastTarget = null;
            inspected = null;
            queried = null;
            actionBar(mc, Component.translatable("illegalplacement.buildmode.off"));
        }
    }

    /**
     * Block-outline aimed target. Replaceable blocks are targeted in place by placement, so the
     * placement cell is the clicked block itself; otherwise it is the neighbour on the hit face.
     * When the ray hits nothing, the target is the empty cell at the ray's end, anchored on the
     * face nearest the viewer.
     */
    public static BuildTarget computeTarget(float partialTick) {
        Minecraft mc = Minecraft.getInstance();
        Player player = mc.player;
        // Assumes a player and a level; callers check isActive first.
        Vec3 eye = player.getEyePosition(partialTick);
        Vec3 look = player.getViewVector(partialTick);
        Vec3 end = eye.add(look.scale(reach));

        // Fluids are ignored, so the ray passes through water and lava to the block behind.
        BlockHitResult hit = mc.level.clip(new ClipContext(eye, end,
                ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));

        BuildTarget target;
        if (hit.getType() == HitResult.Type.BLOCK) {
            BlockPos clicked = hit.getBlockPos();
            boolean replace = mc.level.getBlockState(clicked).canBeReplaced();
            BlockPos place = replace ? clicked : clicked.relative(hit.getDirection());
            target = new BuildTarget(clicked, hit.getDirection(), hit.getLocation(),
                    place, true);
        } else {
            // "Air": the empty cell where the ray ended, anchored toward the viewer.
            BlockPos cell = BlockPos.containing(end);
            Direction face = nearest(look.scale(-1));
            Vec3 faceCenter = Vec3.atCenterOf(cell).add(
                    face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
            target = new BuildTarget(cell, face, faceCenter, cell, false);
        }
        // Called every frame by the renderer, so the HUD and inspect read the target of the latest
        // frame.
        lastTarget = target;
        return target;
    }

    private static Direction nearest(Vec3 v) {
        double ax = Math.abs(v.x);
        double ay = Math.abs(v.y);
        double az = Math.abs(v.z);
        // Ties go to X, then Y, then Z, and a zero component counts as positive: (1, 1, 0) gives
        // EAST.
        if (ax >= ay && ax >= az) return v.x >= 0 ? Direction.EAST : Direction.WEST;
        if (ay >= az) return v.y >= 0 ? Direction.UP : Direction.DOWN;
        return v.z >= 0 ? Direction.SOUTH : Direction.NORTH;
    }

    /**
     * The editable entity under the crosshair. If a block is also aimed at and is closer,
     * the entity is behind it and not targetable.
     */
    @Nullable
    private static Entity aimedEntity(Minecraft mc, BuildTarget target) {
        Player player = mc.player;
        Vec3 eye = player.getEyePosition(1.0F);
        Vec3 look = player.getViewVector(1.0F);
        // Capped at the distance to the block hit, so an entity behind the aimed block is never
        // chosen; the hit test takes the squared distance.
        double max = target.onBlock() ? eye.distanceTo(target.hit()) : reach;
        Vec3 end = eye.add(look.scale(max));
        // Candidate box swept along the look ray and padded by one block on every side.
        AABB area = player.getBoundingBox().expandTowards(look.scale(max)).inflate(1.0);
        EntityHitResult hit = ProjectileUtil.getEntityHitResult(player, eye, end, area,
                e -> !e.isSpectator() && e.isPickable() && isEditableEntity(e), max * max);
        return hit == null ? null : hit.getEntity();
    }

    /**
     * Players are never editable through here, and neither are other living entities,
     * except armor stands.
     */
    public static boolean isEditableEntity(Entity entity) {
        if (entity instanceof Player) return false;
        // Non-living entities are editable; among living ones, only armor stands.
        return !(entity instanceof LivingEntity) || entity instanceof ArmorStand;
    }

    // === Editing actions ===

    public static void onUse() {
        if (useCooldown > 0) return;
        // The cooldown starts before the hand check, so a click with no block in hand still blocks
        // the next few ticks.
        useCooldown = USE_COOLDOWN_TICKS;

        Minecraft mc = Minecraft.getInstance();
        InteractionHand hand;
        // The main hand wins when both hands hold block items.
        if (mc.player.getMainHandItem().getItem() instanceof BlockItem) {
            hand = InteractionHand.MAIN_HAND;
        } else if (mc.player.getOffhandItem().getItem() instanceof BlockItem) {
            hand = InteractionHand.OFF_HAND;
        } else {
            return; // neither hand holds a placeable block
        }

        BuildTarget target = computeTarget(1.0F);
        // The server is sent the clicked block, face and hit point, not placePos.
        Services.PLATFORM.sendToServer(new Packets.PlaceBlock(target.clickedPos(), target.face(),
                target.hit(), hand == InteractionHand.OFF_HAND,
                ClientConfig.autoLock, ClientConfig.autoFreeze));
        mc.player.swing(hand);
        // Clearing queried makes inspect ask again on the next tick even if the aim has not moved.
        queried = null; // re-ask soon: the click may have changed what's here
    }

    public static void onAttack() {
        Minecraft mc = Minecraft.getInstance();
        BuildTarget target = computeTarget(1.0F);
        // An empty-air target has nothing to break.
        if (!target.onBlock()) return;
        Services.PLATFORM.sendToServer(new Packets.BreakBlock(target.clickedPos()));
        // No client-side destroy prediction; the swing is the whole animation.
        mc.player.swing(InteractionHand.MAIN_HAND);
        queried = null;
    }

    /**
     * Creative pick: copies the aimed block's state into the stack, listed in its lore, and
     * additionally the block entity's data when {@link Modifiers#control} is held.
     */
    public static boolean onPick() {
        Minecraft mc = Minecraft.getInstance();
        BuildTarget target = computeTarget(1.0F);
        // Only in creative; outside it, or on empty air, the pick is reported as not handled.
        if (!mc.player.getAbilities().instabuild || !target.onBlock()) return false;
        BlockPos pos = target.clickedPos();
        BlockState state = mc.level.getBlockState(pos);

        ItemStack stack = Picking.cloneStack(mc.level, pos, state);
        if (stack.isEmpty()) return true; // nothing pickable: swallow the click, stay quiet

        BlockItemStateProperties stored = BlockItemStateProperties.EMPTY;
        List<Component> lore = new ArrayList<>();
        // Every property of the state is stored and listed; a block without properties gets
        // neither component.
        for (Property<?> property : state.getProperties()) {
            stored = stored.with(property, state);
            lore.add(loreLine(property, state));
        }
        if (!stored.isEmpty()) {
            stack.set(DataComponents.BLOCK_STATE, stored);
            stack.set(DataComponents.LORE, new ItemLore(lore));
        }
        BlockEntity be = Modifiers.control() ? mc.level.getBlockEntity(pos) : null;
        if (be != null) Picking.copyBlockEntity(stack, be, mc.level.registryAccess());
        Picking.give(mc, stack);
        return true;
    }

    /** One lore line: "property: value" in gray. */
    private static <T extends Comparable<T>> Component loreLine(
            Property<T> property,
            BlockState state) {
        String name = property.getName();
        // The value's serialized name, such as "north"; the translation falls back to it
        // unchanged.
        String value = property.getName(state.getValue(property));
        return Component.translatableWithFallback(
                        "illegalplacement.panel.pair", "%s: %s",
                        Component.translatableWithFallback(
                                "illegalplacement.property." + name, name),
                        Component.translatableWithFallback(
                                "illegalplacement.value." + value, value))
                .withStyle(style -> style.withColor(ChatFormatting.GRAY)
                .withItalic(false));
    }

    /**
     * Adjusts reach by scroll notches; sub-notch deltas accumulate. Shift scrolls in finer steps.
     */
    public static void onScroll(double delta) {
        double step = Modifiers.shift() ? 0.25 : 1.0;
        scrollRemainder += delta;
        // The cast truncates toward zero, so negative scrolls behave the same way. Example: three
        // 0.4 deltas make 1.2, giving one notch and leaving 0.2; with shift held, reach 5.0
        // becomes 5.25.
        int notches = (int) scrollRemainder;
        if (notches == 0) return;
        scrollRemainder -= notches;
        reach = Mth.clamp(reach + notches * step, MIN_REACH, MAX_REACH);
        // Restarts the HUD flash even when the clamp leaves reach unchanged.
        hudTicks = 0;
    }

    private static void openPanel(Minecraft mc) {
        BuildTarget target = computeTarget(1.0F);
        Entity entity = aimedEntity(mc, target);
        // An entity wins over a block; aimedEntity already drops entities behind the aimed block.
        if (entity != null) {
            // The panel opens only once the server answers; the pending fields record what was
            // asked for.
            pendingEntityPanel = entity.getId();
            Services.PLATFORM.sendToServer(new Packets.QueryEntity(entity.getId()));
        } else if (target.onBlock()) {
            pendingBlockPanel = target.clickedPos();
            Services.PLATFORM.sendToServer(new Packets.QueryBlock(target.clickedPos(), false));
        } else {
            // Empty space: the settings screen opens instantly, no round trip.
            mc.setScreen(new SettingsScreen());
        }
    }

    static void actionBar(Minecraft mc, Component message) {
        mc.gui.setOverlayMessage(message, false);
    }

    public static int hudTicks() {
        return hudTicks;
    }
}
