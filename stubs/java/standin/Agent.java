/* Stand-in for a loader's Mixin start-up, run as a Java agent; not the game's or a loader's code. */
package standin;

import java.lang.instrument.*;
import java.util.List;
import org.spongepowered.asm.mixin.*;

/** Premain-Class of the -game jar; touches no game class. */
public class Agent {
    private static Instrumentation instrumentation;
    /** With a loader name as its argument (as the tests start it), the agent applies that loader's mixins for a client at once. */
    public static void premain(String args, Instrumentation inst) throws java.io.IOException {
        instrumentation = inst;
        if (args != null && !args.isEmpty()) applyMixins(ModMetadata.mixinConfigs(args), true);
    }

    public static void applyMixins(List<String> configs, boolean client) {
        if (instrumentation == null) throw new IllegalStateException("Run with -javaagent:<the -game jar>");
        MixinService.side = client ? "CLIENT" : "SERVER";
        org.spongepowered.asm.launch.MixinBootstrap.init();
        configs.forEach(Mixins::addConfiguration);
        try {
            java.lang.reflect.Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> old, java.security.ProtectionDomain pd, byte[] bytes) {
                if (loader == null || old != null || name == null) return null;
                try {
                    return MixinService.transformer.transformClassBytes(name = name.replace('/', '.'), name, bytes);
                } catch (Throwable t) {
                    t.printStackTrace(); // else the JVM loads it unmixed
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
    }
}
