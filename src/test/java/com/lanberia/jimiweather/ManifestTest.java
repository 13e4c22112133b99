/*
 * Scans the app's Java and Kotlin sources for components named by class literal in Intent,
 * ComponentName or setClass calls. It resolves each to a full class name and requires it among the
 * android:name values of the merged manifest in target/manifest. Paths are taken from user.dir,
 * with the main sources one directory up.
 */
package com.lanberia.jimiweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;

/** A device starts only the components that the manifest declares: each one the code starts by class is there. */
public class ManifestTest {
    /**
     * Captures the second argument when it ends in .class or ::class.java, e.g. Intent(this,
     * SelectCityActivity::class.java) yields SelectCityActivity; the first argument may contain no
     * comma or semicolon.
     */
    private static final Pattern STARTED = Pattern.compile("\\b(?:Intent|ComponentName|setClass)\\(\\s*[^,;]+?,\\s*([\\w.]+?)(?:::class\\.java|\\.class)\\s*\\)");

    @Test
    public void everyComponentStartedByClassIsDeclared() throws Exception {
        Path app = Paths.get(System.getProperty("user.dir"));
        String manifest = Files.readString(app.resolve("target/manifest/AndroidManifest.xml"));
        String pkg = matchOne("package=\"([\\w.]+)\"", manifest);
        Set<String> declared = new TreeSet<>();
        Matcher d = Pattern.compile("android:name=\"([\\w.]+)\"").matcher(manifest);
        while (d.find()) declared.add(d.group(1).startsWith(".") ? pkg + d.group(1) : d.group(1));
        List<Path> files;
        try (Stream<Path> s = Files.walk(app.resolve("../src/main/java").normalize())) {
            files = s.filter(p -> p.toString().endsWith(".java") || p.toString().endsWith(".kt")).collect(Collectors.toList());
        }
        Set<String> started = new TreeSet<>(), missing = new TreeSet<>();
        for (Path f : files) {
            String src = Files.readString(f);
            Matcher m = STARTED.matcher(src);
            while (m.find()) {
                String name = m.group(1);
                // A simple name takes the import that ends in it; without one, the file's package
                // is prefixed.
                if (!name.contains(".")) {
                    String imported = matchOne("(?m)^import\\s+([\\w.]+\\." + name + ")\\b", src);
                    name = imported != null ? imported : matchOne("(?m)^package\\s+([\\w.]+)", src) + "." + name;
                }
                started.add(name);
                if (!declared.contains(name)) missing.add(name + " (" + f.getFileName() + ")");
            }
        }
        // The lower bound fails the test when the scan finds almost nothing, which would otherwise
        // pass the empty-missing check.
        assertTrue("components found: " + started.size(), started.size() > 50);
        assertEquals("started by class but not declared in the manifest", Set.of(), missing);
    }

    /**
     * Returns group 1 of the first match, or null when there is none.
     */
    private static String matchOne(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }
}
