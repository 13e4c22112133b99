/*
 * Finds the R$type.java files under the main sources and keeps the types in PINNED. For each, it
 * loads the generated R class of the same package and type by reflection and compares every int
 * literal in the file with that field's value. Types or fields the generated classes lack are
 * skipped; more than a thousand values must be compared.
 */
package com.lanberia.jimiweather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import org.junit.Test;

/** The numbers pinned in src/main/java's R$type.java files are the ones the generated R classes hold. */
public class PinnedResourceIdsTest {
    /**
     * Group 1 is the field name, group 2 its hex or decimal literal.
     */
    private static final Pattern FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
    private static final List<String> PINNED = List.of("id", "dimen", "string", "mipmap", "plurals", "raw");

    @Test
    public void generatedValuesMatchThePinnedNumbers() throws Exception {
        Path src = Paths.get(System.getProperty("user.dir")).resolve("../src/main/java").normalize();
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) {
            files = s.filter(p -> p.getFileName().toString().matches("R\\$\\w+\\.java")).collect(Collectors.toList());
        }
        int checked = 0;
        for (Path f : files) {
            // "R$id.java" gives "id".
            String type = f.getFileName().toString().replaceAll("^R\\$|\\.java$", "");
            if (!PINNED.contains(type)) continue;
            // The directory path below src, with '/' turned into dots, is the package:
            // com/x/R$id.java gives com.x.
            String pkg = src.relativize(f.getParent()).toString().replace('/', '.');
            Class<?> r;
            try {
                r = Class.forName(pkg + ".R$" + type);
            } catch (ClassNotFoundException noResourceOfThisType) {
                continue;
            }
            Matcher m = FIELD.matcher(Files.readString(f));
            while (m.find()) {
                Field field;
                try {
                    field = r.getField(m.group(1));
                } catch (NoSuchFieldException notDefinedByTheResources) {
                    continue;
                }
                // Decoding as long then narrowing lets a hex literal above Integer.MAX_VALUE parse
                // and wrap as int does, e.g. 0xFFFFFFFF becomes -1.
                assertEquals(pkg + ".R." + type + "." + m.group(1), (int) (long) Long.decode(m.group(2)), field.getInt(null));
                checked++;
            }
        }
        assertTrue("ids checked: " + checked, checked > 1000);
    }
}
