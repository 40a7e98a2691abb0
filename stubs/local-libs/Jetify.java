// Turns AARs built on the old android.support library into AndroidX ones with Jetifier
// (com.android.tools.build.jetifier:jetifier-processor, its default configuration), as the Android
// Gradle plugin does with enableJetifier. Usage:
// java -cp <jetifier class path> Jetify.java OUT_DIR IN.aar=NAME.aar ... (writes OUT_DIR/NAME.aar)
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.lang.reflect.Method;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        File out = new File(args[0]);
        out.mkdirs();
        Set<FileMapping> mappings = new LinkedHashSet<>();
        for (int i = 1; i < args.length; i++) {
            String[] inAndName = args[i].split("=");
            mappings.add(new FileMapping(new File(inAndName[0]), new File(out, inAndName[1])));
        }
        // every option but the configuration at its default (Kotlin's $default bridge; mask bit 0 = config given)
        Method create = null;
        for (Method m : Processor.Companion.getClass().getMethods()) {
            if (m.getName().equals("createProcessor3$default")) {
                create = m;
            }
        }
        Processor processor = (Processor) create.invoke(null, Processor.Companion,
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, false, false, false, null, ~1, null);
        for (File f : processor.transform(mappings, false)) {
            System.out.println("[jetify] " + f);
        }
    }
}
