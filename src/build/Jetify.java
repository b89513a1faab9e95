// Build step (pom.xml): rewrites the android.support references of prebuilt libraries to androidx, as an Android
// build's Jetifier does. Arguments: the jars to rewrite in place.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) throws Exception {
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        for (String jar : args) {
            File out = new File(jar + ".jetified");
            processor.transform2(Set.of(new FileMapping(new File(jar), out)), true, false);
            Files.move(out.toPath(), new File(jar).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }
}
