/* Stand-in for the game's launcher and console; not the game's code. */
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraft.server.MinecraftServer;

/**
 * Starts the stand-in game under one stand-in loader: {@code --loader fabric|forge|neoforge}
 * (fabric by default), {@code --server} for a dedicated server with a console and no client.
 * The game folder (config/, world/) is the working directory, or the system property
 * standin.gameDir. Each typed line is applied, then one game tick runs; {@code tick <n>} runs n
 * ticks; {@code quit} saves and stops.
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) throws IOException {
        String loader = "fabric";
        boolean dedicated = false;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--loader" -> loader = args[++i];
                case "--server" -> dedicated = true;
                default -> throw new IllegalArgumentException("Unknown option " + args[i]);
            }
        }
        // The mixins go in before any game class loads; the game is only touched from Game on.
        Agent.applyMixins(ModMetadata.mixinConfigs(loader), !dedicated);
        Game.run(loader, dedicated, new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** The game's side of the launcher, loaded once the mixins are in place. */
    public static final class Game {
        public final MinecraftServer server;
        private final boolean dedicated;

        /** Starts the mod under the named loader, then the server and, unless dedicated, the client. */
        public Game(String loader, boolean dedicated) {
            this.dedicated = dedicated;
            LoaderGlue glue = LoaderGlue.named(loader);
            glue.startMod(!dedicated);
            server = Server.start(Path.of(System.getProperty("standin.gameDir", ".")), dedicated, glue);
            if (!dedicated) Client.start(server, glue);
        }

        static void run(String loader, boolean dedicated, BufferedReader in) throws IOException {
            Game game = new Game(loader, dedicated);
            for (String line; (line = in.readLine()) != null && !(line = line.trim()).equals("quit"); ) game.type(line);
            game.server.save();
        }

        /** Applies one typed line, then runs its game ticks. */
        public void type(String line) {
            if (line.isEmpty()) return;
            int ticks = 1;
            if (line.startsWith("tick ")) ticks = Integer.parseInt(line.substring(5).trim());
            else if (line.startsWith("/")) server.runCommand(line.substring(1));
            else if (dedicated || !Client.handle(line)) System.out.println("Unknown input: " + line);
            for (int i = 0; i < ticks; i++) {
                server.tick();
                if (!dedicated) Client.tick();
            }
        }
    }
}
