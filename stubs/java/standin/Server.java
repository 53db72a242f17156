/* Stand-in for the game's server start, world storage and own commands (host class); not the game's code. */
package standin;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.*;
import com.mojang.serialization.Codec;
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import net.minecraft.commands.*;
import net.minecraft.commands.arguments.blocks.*;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.server.players.NameAndId;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.*;

/**
 * The server on <gameDir>/world: level.snbt (game time, blocks by state, block entities, entities)
 * and data/<id>.snbt (each saved data), as SNBT. A new world is a stone floor at y=0; the player
 * (creative, the owner) starts at 0.5 1 0.5.
 */
public final class Server {
    private Server() {}

    public static MinecraftServer start(Path gameDir, boolean dedicated, LoaderGlue glue) {
        MinecraftServer server = new MinecraftServer(gameDir.resolve("world"), dedicated);
        ServerLevel level = server.overworld();
        if (!dedicated) server.setPlayer(new ServerPlayer(server, level, new NameAndId(UUID.nameUUIDFromBytes("OfflinePlayer:Player".getBytes()), "Player")));
        if (!dedicated) server.player().setGameMode(GameType.CREATIVE);
        if (!dedicated) server.player().setPos(0.5, 1, 0.5);
        Path file = server.getWorldPath().resolve("level.snbt");
        try {
            if (Files.exists(file)) load(level, TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), TagParser.parseCompoundFully(Files.readString(file))));
            else for (LevelChunk c : level.getLoadedChunks()) for (int i = 0; i < 256; i++) c.setBlockState(new BlockPos(c.getPos().getMinBlockX() + i % 16, 0, c.getPos().getMinBlockZ() + i / 16), Blocks.STONE.defaultBlockState());
        } catch (IOException | CommandSyntaxException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
        glue.registerCommands(server.getCommandDispatcher(), new CommandBuildContext() {}, dedicated ? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED);
        return server;
    }

    private static void load(ServerLevel level, ValueInput in) throws CommandSyntaxException {
        level.setGameTime(in.read("Time", Codec.LONG).orElse(0L));
        for (String key : in.read("Palette", Codec.STRING.listOf()).orElse(List.of())) {
            BlockState s = BlockStateParser.parseForBlock(new StringReader(key), false).blockState();
            for (long p : in.childOrEmpty("Blocks").read(key, Codec.LONG.listOf()).orElse(List.of())) {
                LevelChunk c = level.getChunkAt(BlockPos.of(p));
                if (c != null) c.setBlockState(BlockPos.of(p), s);
                if (c != null && s.getBlock() instanceof EntityBlock b) c.setBlockEntity(b.newBlockEntity(BlockPos.of(p), s));
            }
        }
        for (ValueInput data : in.childrenListOrEmpty("BlockEntities")) {
            BlockEntity be = level.getBlockEntity(BlockPos.of(data.read("Pos", Codec.LONG).orElse(0L)));
            if (be != null) be.loadWithComponents(data);
        }
        for (ValueInput data : in.childrenListOrEmpty("Entities")) EntityType.create(data, level, EntitySpawnReason.LOAD).ifPresent(level::addFreshEntity);
    }

    public static void save(MinecraftServer server) throws IOException {
        ServerLevel level = server.overworld();
        TagValueOutput out = TagValueOutput.createWithContext(ProblemReporter.DISCARDING, level.registryAccess());
        out.store("Time", Codec.LONG, level.getGameTime());
        Map<String, List<Long>> blocks = new TreeMap<>();
        ValueOutput.ValueOutputList blockEntities = out.childrenList("BlockEntities"), entities = out.childrenList("Entities");
        for (LevelChunk c : level.getLoadedChunks()) {
            c.getBlockStates().forEach((p, s) -> blocks.computeIfAbsent(s.toString(), k -> new ArrayList<>()).add(p));
            for (BlockEntity be : c.getBlockEntities().values()) {
                ValueOutput data = blockEntities.addChild();
                data.store("Pos", Codec.LONG, be.getBlockPos().asLong());
                be.saveCustomOnly(data);
            }
        }
        out.store("Palette", Codec.STRING.listOf(), List.copyOf(blocks.keySet()));
        ValueOutput byState = out.child("Blocks");
        blocks.forEach((s, positions) -> byState.store(s, Codec.LONG.listOf(), positions));
        for (Entity e : level.getAllEntities()) {
            ValueOutput data = entities.addChild();
            data.putString("id", e.getType().toString());
            e.saveWithoutId(data);
        }
        Files.createDirectories(server.getWorldPath());
        Files.writeString(server.getWorldPath().resolve("level.snbt"), out.buildResult().toString());
        level.getDataStorage().saveAndJoin();
    }

    /**
     * The stand-in's own commands, false for any other line: tp <x y z> [<yaw> <pitch>], gamemode creative|survival,
     * give <item> [<count>], setblock <pos> <block> (with updates), summon <entity> <x y z>.
     */
    public static boolean run(MinecraftServer server, CommandSourceStack source, String line) throws CommandSyntaxException {
        StringReader r = new StringReader(line);
        String command = r.readUnquotedString();
        ServerLevel level = server.overworld();
        ServerPlayer p = source.getPlayer();
        if (p == null && Set.of("tp", "gamemode", "give").contains(command)) throw error("permissions.requires.player", null);
        Component done = switch (command) {
            case "tp" -> {
                p.setPos(number(r), number(r), number(r));
                if (r.canRead()) p.setYRot((float) number(r));
                if (r.canRead()) p.setXRot((float) number(r));
                yield Component.translatable("commands.teleport.success.location.single", p.getName(), p.getX(), p.getY(), p.getZ());
            }
            case "gamemode" -> {
                r.skipWhitespace();
                String mode = r.readUnquotedString();
                p.setGameMode(Arrays.stream(GameType.values()).filter(t -> t.getName().equals(mode)).findFirst().orElseThrow(() -> error("argument.gamemode.invalid", mode)));
                yield Component.translatable("commands.gamemode.success.self", mode);
            }
            case "give" -> {
                // Makes one stack of the asked count, however large; the game's give splits the
                // count into stacks of the item's maximum size.
                ItemStack stack = new ItemStack(known(BuiltInRegistries.ITEM, r), r.canRead() ? (int) number(r) : 1);
                int slot = p.getInventory().getFreeSlot();
                // With no free slot nothing is given and success is still reported, whereas the
                // game drops what does not fit as an item entity.
                if (slot >= 0) p.getInventory().setItem(slot, stack);
                yield Component.translatable("commands.give.success.single", stack.getCount(), stack.getItem(), p.getName());
            }
            case "setblock" -> {
                r.skipWhitespace();
                BlockPos pos = BlockPosArgument.blockPos().parse(r).getBlockPos(source);
                r.skipWhitespace();
                // An unloaded position fails with commands.setblock.failed here, where the game
                // reports argument.pos.unloaded; block data in braces after the state is not
                // applied to the block entity, unlike the game.
                if (!level.isLoaded(pos) || !level.setBlock(pos, BlockStateArgument.block(null).parse(r).getState(), Block.UPDATE_ALL)) throw error("commands.setblock.failed", null);
                yield Component.translatable("commands.setblock.success", pos.getX(), pos.getY(), pos.getZ());
            }
            case "summon" -> {
                Entity e = known(BuiltInRegistries.ENTITY_TYPE, r).create(level, EntitySpawnReason.COMMAND);
                // Coordinates are required here; the game's summon places the entity at the
                // source's position when they are left out.
                e.setPos(number(r), number(r), number(r));
                level.addFreshEntity(e);
                yield Component.translatable("commands.summon.success", e.getDisplayName());
            }
            default -> null;
        };
        if (done != null) source.sendSuccess(() -> done, true);
        return done != null;
    }

    private static double number(StringReader r) throws CommandSyntaxException { r.skipWhitespace(); return r.readDouble(); }

    private static <T> T known(net.minecraft.core.Registry<T> registry, StringReader r) throws CommandSyntaxException {
        r.skipWhitespace();
        Identifier id = Identifier.read(r);
        return registry.getOptional(id).orElseThrow(() -> error("argument.id.unknown", id));
    }

    private static CommandSyntaxException error(String key, Object arg) { return new SimpleCommandExceptionType(Component.translatable(key, arg)).create(); }
}
