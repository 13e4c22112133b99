// Build helper run by Maven (exec-maven-plugin) with the JDK's single-file launcher:
//   java tools/AndroidBuild.java <command> [options]
// Needs only a JDK (11+) and, for "aapt", Debian's aapt (aapt1). Three commands:
//
//   unpack-classes --aars LISTFILE --out DIR
//       LISTFILE is what `dependency:build-classpath` (includeTypes=aar) writes: AAR paths
//       joined by the path separator. Every classes.jar and libs/*.jar inside every AAR is
//       exploded into DIR (maven-dependency-plugin can't: "No such archiver: 'aar'").
//       Reports classes that two AARs both carry (last one wins). Support-library names left in
//       older AARs are mapped to AndroidX (JETIFY), and ARouter's LogisticsCenter registers the
//       route tables (registerRoutes), as Gradle's Jetifier and ARouter's register plugin do.
//
//   jetify-jar --in JAR --out JAR
//       Copies a jar, mapping support-library names in its classes to AndroidX (arouter-compiler
//       looks up android.support.v4.app.Fragment, which an AndroidX build does not have).
//
//   aapt --aars LISTFILE --work DIR --manifest FILE --framework APK --gen DIR --apk FILE
//        [--res DIR]... [--extra-packages a.b:c.d] [--framework-extra RESDIR]
//        [--aar-r rtxt|full] [--aapt EXE] [--assets DIR] [--pin-from SRCDIR] [--arg X]...
//       Extracts res/, AndroidManifest.xml and R.txt of every AAR into DIR, rewrites the few
//       aapt2-only constructs that aapt1 rejects, then runs ONE aapt1 "package" over the
//       project res dirs (first = highest priority) followed by the AAR res dirs (in Maven's
//       dependency order) => one merged resource table, resources.ap_ and R.java for the
//       manifest package and every --extra-packages package (full R, like an app module).
//       AAR packages whose R.txt is non-empty also get an R class (their code references it):
//         --aar-r rtxt (default): only the symbols listed in that AAR's R.txt, with the final
//                                  ids (what AGP does; keeps javac/kotlinc input small)
//         --aar-r full           : aapt --extra-packages (every symbol in every R; simple, big)
//       --framework-extra: a res dir of attrs for package "android" that the API-29
//       framework-res.apk lacks (e.g. android:lStar, used by androidx.core >= 1.7), each pinned
//       with <public> to its real id; compiled with "aapt package -x", added as a second -I.
//       --sources DIR --manifest-out FILE: writes the manifest used by aapt and Robolectric, without
//       the components (and Application) whose class has no source in DIR yet (src/unbuilt waits).
//       --pin-from SRCDIR: the R$<type>.java files under SRCDIR give fixed values; a first aapt
//       pass lists what the merged resources define, then DIR/pins/values/public.xml pins each
//       of those (with <item type="id"> for ids) before the real pass. aapt1 can't pin anim.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class AndroidBuild {

    public static void main(String[] args) throws Exception {
        if (args.length == 0) usage();
        Map<String, List<String>> o = parse(Arrays.copyOfRange(args, 1, args.length));
        switch (args[0]) {
            case "unpack-classes": unpackClasses(o); break;
            case "aapt": aapt(o); break;
            case "jetify-jar": jetifyJar(Paths.get(one(o, "in", null)), Paths.get(one(o, "out", null))); break;
            default: usage();
        }
    }

    static void usage() {
        System.err.println("usage: AndroidBuild unpack-classes|aapt [options] (see the header of this file)");
        System.exit(2);
    }

    // ---------------------------------------------------------------- options
    static Map<String, List<String>> parse(String[] a) {
        Map<String, List<String>> m = new HashMap<>();
        for (int i = 0; i < a.length; i++) {
            if (!a[i].startsWith("--") || i + 1 >= a.length) throw new IllegalArgumentException("bad option " + a[i]);
            m.computeIfAbsent(a[i].substring(2), k -> new ArrayList<>()).add(a[++i]);
        }
        return m;
    }

    static String one(Map<String, List<String>> o, String k, String def) {
        List<String> v = o.get(k);
        if (v == null || v.isEmpty() || v.get(0).isBlank()) {
            if (def == null) throw new IllegalArgumentException("missing --" + k);
            return def;
        }
        return v.get(v.size() - 1);
    }

    static List<String> many(Map<String, List<String>> o, String k) {
        return o.getOrDefault(k, List.of());
    }

    static List<Path> readAarList(String listFile) throws IOException {
        String s = Files.readString(Paths.get(listFile), StandardCharsets.UTF_8).trim();
        List<Path> out = new ArrayList<>();
        if (s.isEmpty()) return out;
        for (String p : s.split(Pattern.quote(File.pathSeparator))) {
            p = p.trim();
            if (p.endsWith(".aar")) out.add(Paths.get(p));
        }
        return out;
    }

    // ---------------------------------------------------------------- unpack-classes
    static void unpackClasses(Map<String, List<String>> o) throws IOException {
        List<Path> aars = readAarList(one(o, "aars", null));
        Path out = Paths.get(one(o, "out", null)).toAbsolutePath();
        Files.createDirectories(out);
        Map<String, String> owner = new HashMap<>();
        int files = 0, dups = 0;
        for (Path aar : aars) {
            String aarName = aar.getFileName().toString();
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    boolean isJar = n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"));
                    if (!isJar) continue;
                    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(z.getInputStream(e)))) {
                        for (ZipEntry ie; (ie = in.getNextEntry()) != null; ) {
                            String name = ie.getName();
                            if (ie.isDirectory() || skipInJar(name)) continue;
                            Path target = out.resolve(name).normalize();
                            if (!target.startsWith(out)) throw new IOException("bad entry " + name + " in " + aar);
                            String prev = owner.put(name, aarName);
                            if (prev != null && !prev.equals(aarName) && name.endsWith(".class")) {
                                if (++dups <= 20) System.out.println("[AndroidBuild] duplicate class " + name + " in " + prev + " and " + aarName);
                            }
                            Files.createDirectories(target.getParent());
                            if (name.equals(LOGISTICS)) Files.write(target, registerRoutes(in.readAllBytes()));
                            else if (name.endsWith(".class")) Files.write(target, jetify(in.readAllBytes()));
                            else Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                            files++;
                        }
                    }
                }
            }
        }
        System.out.println("[AndroidBuild] " + aars.size() + " AARs -> " + files + " files in " + out
                + (dups > 0 ? " (" + dups + " duplicate classes, last one wins)" : ""));
    }

    // What Gradle's Jetifier does for AARs still built on the support library (SmartRefreshLayout 2.1,
    // ARouter 1.5): their class files name support classes that AndroidX has under these names.
    static final String[][] JETIFY = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
        {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
        {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
        {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
        {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
        {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"},
        {"android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager"},
        {"android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
    };
    static final Pattern SUPPORT_NAME = Pattern.compile("android/support/[\\w/]+?(?=[;$<]|$)|android/support/annotation/");

    /** Rewrites the constant pool's UTF-8 entries by JETIFY; other bytes are copied as they are. */
    static byte[] jetify(byte[] b) throws IOException {
        String text = new String(b, StandardCharsets.ISO_8859_1);
        if (!text.contains("android/support/") && !text.contains("android.support.")) return b;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 64);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeLong(in.readLong());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1: {
                    String u = in.readUTF();
                    boolean dotted = u.startsWith("android.support.") && !u.contains("/");
                    if (dotted) u = u.replace('.', '/');
                    Matcher m = SUPPORT_NAME.matcher(u);
                    StringBuilder sb = new StringBuilder();
                    while (m.find()) {
                        String r = m.group();
                        for (String[] j : JETIFY) if (r.startsWith(j[0]) && (j[0].endsWith("/") || r.length() == j[0].length())) { r = j[1] + r.substring(j[0].length()); break; }
                        m.appendReplacement(sb, Matcher.quoteReplacement(r));
                    }
                    String r = m.appendTail(sb).toString();
                    out.writeUTF(dotted ? r.replace('/', '.') : r);
                    break;
                }
                case 5: case 6: out.writeLong(in.readLong()); i++; break;
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: out.writeInt(in.readInt()); break;
                case 15: out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); break;
                default: out.writeShort(in.readUnsignedShort());   // 7, 8, 16, 19, 20
            }
        }
        in.transferTo(out);
        return bo.toByteArray();
    }

    // What ARouter's register plugin does: LogisticsCenter.loadRouterMap() calls register(name) for the
    // tables of arouter-api and those arouter-compiler writes for module "app" (no dex file to scan under Robolectric).
    static final String LOGISTICS = "com/alibaba/android/arouter/core/LogisticsCenter.class";
    static final String[] ROUTE_TABLES = {"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app", "Interceptors$$app"};

    static byte[] registerRoutes(byte[] b) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(b));
        ByteArrayOutputStream pool = new ByteArrayOutputStream();
        DataOutputStream po = new DataOutputStream(pool);
        long head = in.readLong();
        int count = in.readUnsignedShort();
        Map<Integer, String> utf = new HashMap<>();
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            po.writeByte(tag);
            int len = tag == 1 ? -1 : tag == 5 || tag == 6 ? 8 : tag == 15 ? 3 : tag >= 3 && tag <= 18 && tag != 7 && tag != 8 && tag != 16 ? 4 : 2;
            if (len < 0) { String u = in.readUTF(); utf.put(i, u); po.writeUTF(u); }
            else { byte[] x = new byte[len]; in.readFully(x); po.write(x); }
            if (tag == 5 || tag == 6) i++;
        }
        int access = in.readUnsignedShort(), thisClass = in.readUnsignedShort();
        // new pool entries: Utf8 "register", Utf8 "(Ljava/lang/String;)V", NameAndType, Methodref, 3 x (Utf8 + String)
        int n = count;
        po.writeByte(1); po.writeUTF("register");
        po.writeByte(1); po.writeUTF("(Ljava/lang/String;)V");
        po.writeByte(12); po.writeShort(n); po.writeShort(n + 1);
        po.writeByte(10); po.writeShort(thisClass); po.writeShort(n + 2);
        int methodRef = n + 3;
        ByteArrayOutputStream code = new ByteArrayOutputStream();
        for (int k = 0; k < ROUTE_TABLES.length; k++) {
            int u = n + 4 + 2 * k;
            po.writeByte(1); po.writeUTF("com.alibaba.android.arouter.routes.ARouter$$" + ROUTE_TABLES[k]);
            po.writeByte(8); po.writeShort(u);
            code.write(new byte[] {0x13, (byte) ((u + 1) >> 8), (byte) (u + 1), (byte) 0xb8, (byte) (methodRef >> 8), (byte) methodRef});
        }
        code.write(0xb1);   // return
        ByteArrayOutputStream bo = new ByteArrayOutputStream(b.length + 512);
        DataOutputStream out = new DataOutputStream(bo);
        out.writeLong(head);
        out.writeShort(n + 4 + 2 * ROUTE_TABLES.length);
        out.write(pool.toByteArray());
        out.writeShort(access); out.writeShort(thisClass); out.writeShort(in.readUnsignedShort());
        int ifaces = in.readUnsignedShort(); out.writeShort(ifaces);
        for (int i = 0; i < ifaces; i++) out.writeShort(in.readUnsignedShort());
        for (int part = 0; part < 2; part++) {   // fields, then methods
            int members = in.readUnsignedShort(); out.writeShort(members);
            for (int i = 0; i < members; i++) {
                int flags = in.readUnsignedShort(), name = in.readUnsignedShort(), desc = in.readUnsignedShort();
                out.writeShort(flags); out.writeShort(name); out.writeShort(desc);
                boolean target = part == 1 && "loadRouterMap".equals(utf.get(name));
                int attrs = in.readUnsignedShort(); out.writeShort(attrs);
                for (int a = 0; a < attrs; a++) {
                    int an = in.readUnsignedShort(); byte[] body = new byte[in.readInt()]; in.readFully(body);
                    if (target && "Code".equals(utf.get(an))) {
                        ByteArrayOutputStream c = new ByteArrayOutputStream();
                        DataOutputStream co = new DataOutputStream(c);
                        co.writeShort(1); co.writeShort(0); co.writeInt(code.size()); co.write(code.toByteArray());
                        co.writeShort(0); co.writeShort(0);   // no exception table, no attributes
                        body = c.toByteArray();
                    }
                    out.writeShort(an); out.writeInt(body.length); out.write(body);
                }
            }
        }
        in.transferTo(out);
        return bo.toByteArray();
    }

    static void jetifyJar(Path in, Path out) throws IOException {
        Files.createDirectories(out.toAbsolutePath().getParent());
        try (ZipInputStream zi = new ZipInputStream(Files.newInputStream(in));
             ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(out))) {
            for (ZipEntry e; (e = zi.getNextEntry()) != null; ) {
                byte[] b = zi.readAllBytes();
                zo.putNextEntry(new ZipEntry(e.getName()));
                zo.write(e.getName().endsWith(".class") ? jetify(b) : b);
                zo.closeEntry();
            }
        }
    }

    static boolean skipInJar(String name) {
        String u = name.toUpperCase(Locale.ROOT);
        return u.equals("META-INF/MANIFEST.MF") || name.endsWith("module-info.class")
                || (u.startsWith("META-INF/") && (u.endsWith(".SF") || u.endsWith(".RSA") || u.endsWith(".DSA")));
    }

    // ---------------------------------------------------------------- aapt
    static final Pattern PACKAGE = Pattern.compile("<manifest\\b[^>]*?\\spackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL);
    // aapt2 accepts <id name="x"/>; aapt1 only <item type="id" name="x"/>
    static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]*\")\\s*(/>|>\\s*</id>)");
    // aapt2 ignores a format on a reference to a framework attr (<attr format="float" name="android:alpha"/>),
    // aapt1 reads it as a second definition: "Attribute "android:alpha" has already been defined"
    static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]*\"[^>]*>");
    static final Pattern FORMAT_ATTR = Pattern.compile("\\s+format=\"[^\"]*\"");

    static final class Aar {
        final Path file; final String pkg; final Path rTxt;
        Aar(Path file, String pkg, Path rTxt) { this.file = file; this.pkg = pkg; this.rTxt = rTxt; }
    }

    static void aapt(Map<String, List<String>> o) throws Exception {
        List<Path> aars = readAarList(one(o, "aars", null));
        Path work = Paths.get(one(o, "work", null)).toAbsolutePath();
        deleteTree(work);
        Files.createDirectories(work);
        boolean fullR = one(o, "aar-r", "rtxt").equals("full");

        List<String> resDirs = new ArrayList<>();
        for (String r : many(o, "res")) if (Files.isDirectory(Paths.get(r))) resDirs.add(r);
        int ownResDirs = resDirs.size();   // the project's own dirs; the AAR copies follow
        LinkedHashSet<String> packages = new LinkedHashSet<>();
        for (String p : many(o, "extra-packages")) for (String s : p.split(":")) if (!s.isBlank()) packages.add(s.trim());

        List<Aar> rClients = new ArrayList<>();
        int i = 0;
        for (Path aar : aars) {
            String base = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = work.resolve(String.format("%03d-%s", i++, base));
            boolean hasRes = false; String pkg = null; Path rTxt = null;
            try (ZipFile z = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(z.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("AndroidManifest.xml")) {
                        Matcher mm = PACKAGE.matcher(new String(z.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                        if (mm.find()) pkg = mm.group(1);
                    } else if (n.equals("R.txt") && e.getSize() != 0) {
                        rTxt = dir.resolve("R.txt");
                        Files.createDirectories(dir);
                        Files.write(rTxt, z.getInputStream(e).readAllBytes());
                    } else if (n.startsWith("res/")) {
                        hasRes = true;
                        Path t = dir.resolve(n).normalize();
                        if (!t.startsWith(dir)) throw new IOException("bad entry " + n + " in " + aar);
                        Files.createDirectories(t.getParent());
                        byte[] b = z.getInputStream(e).readAllBytes();
                        if (n.startsWith("res/values") && n.endsWith(".xml")) b = fixValues(new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                        // aapt2 resolves forward @id/ references in layouts, aapt1 only @+id/
                        else if (n.startsWith("res/layout") && n.endsWith(".xml")) b = new String(b, StandardCharsets.UTF_8).replace("\"@id/", "\"@+id/").getBytes(StandardCharsets.UTF_8);
                        Files.write(t, b);
                    }
                }
            }
            if (hasRes) resDirs.add(dir.resolve("res").toString());
            // an AAR's classes reference <its package>.R whenever it or its dependencies have resources
            if (pkg != null && rTxt != null) {
                if (fullR) packages.add(pkg); else rClients.add(new Aar(aar, pkg, rTxt));
            }
        }

        dropShadowedFiles(resDirs, ownResDirs);
        Path gen = Paths.get(one(o, "gen", null)).toAbsolutePath();
        Path apk = Paths.get(one(o, "apk", null)).toAbsolutePath();
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());

        String aaptExe = one(o, "aapt", "aapt");
        List<String> cmd = new ArrayList<>(List.of(aaptExe, "package", "-f", "-m", "--auto-add-overlay",
                "-M", buildManifest(o), "-I", one(o, "framework", null),
                "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
        String extra = one(o, "framework-extra", "");
        if (!extra.isEmpty()) {
            Path stubDir = work.resolve("framework-extra");
            Files.createDirectories(stubDir);
            Path stubManifest = stubDir.resolve("AndroidManifest.xml");   // aapt insists on this file name
            Files.writeString(stubManifest, "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
            Path stubApk = stubDir.resolve("framework-extra.apk");
            run(List.of(aaptExe, "package", "-f", "-x", "-M", stubManifest.toString(), "-S", extra, "-F", stubApk.toString()));
            cmd.add("-I"); cmd.add(stubApk.toString());
        }
        String assets = one(o, "assets", "");
        if (!assets.isEmpty() && Files.isDirectory(Paths.get(assets))) { cmd.add("-A"); cmd.add(assets); }
        String pinFrom = one(o, "pin-from", "");
        if (!pinFrom.isEmpty()) {
            List<String> first = new ArrayList<>(cmd);
            Path scratch = work.resolve("pass1");
            Files.createDirectories(scratch);
            for (int k = 0; k < first.size(); k++) {
                if (first.get(k).equals("-F")) first.set(k + 1, scratch.resolve("p.ap_").toString());
                if (first.get(k).equals("-J")) first.set(k + 1, scratch.toString());
            }
            for (String r : resDirs) { first.add("-S"); first.add(r); }
            first.addAll(many(o, "arg"));
            run(first);
            Path pins = work.resolve("pins");
            writePublicXml(Paths.get(pinFrom), work.resolve("R.txt"), pins.resolve("values/public.xml"));
            resDirs.add(0, pins.toString());
        }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(many(o, "arg"));
        if (System.getenv("ANDROID_BUILD_VERBOSE") != null) System.out.println(String.join(" ", cmd));
        run(cmd);

        if (!rClients.isEmpty()) writeAarRClasses(work.resolve("R.txt"), rClients, gen, packages);
        System.out.println("[AndroidBuild] aapt: " + resDirs.size() + " res dirs -> " + apk.getFileName() + "; full R for "
                + (packages.size() + 1) + " packages" + (rClients.isEmpty() ? "" : ", R.txt-sized R for " + rClients.size() + " AAR packages"));
    }

    static final Pattern COMPONENT = Pattern.compile(
            "\\s*<(activity|service|receiver|provider)\\b[^>]*?android:name=\"([^\"]+)\"[^>]*?(/>|>.*?</\\1>)", Pattern.DOTALL);
    static final Pattern APP_NAME = Pattern.compile("(<application\\b[^>]*?)\\s+android:name=\"([^\"]+)\"", Pattern.DOTALL);

    static String buildManifest(Map<String, List<String>> o) throws IOException {
        String in = one(o, "manifest", null), out = one(o, "manifest-out", ""), src = one(o, "sources", "");
        if (out.isEmpty() || src.isEmpty()) return in;
        String xml = Files.readString(Paths.get(in), StandardCharsets.UTF_8);
        Matcher pm = PACKAGE.matcher(xml);
        String pkg = pm.find() ? pm.group(1) : "";
        List<String> left = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        Matcher m = COMPONENT.matcher(xml);
        while (m.find()) {
            boolean keep = built(src, m.group(2).startsWith(".") ? pkg + m.group(2) : m.group(2));
            if (!keep) left.add(m.group(2));
            m.appendReplacement(sb, keep ? Matcher.quoteReplacement(m.group()) : "");
        }
        m.appendTail(sb);
        xml = sb.toString();
        Matcher a = APP_NAME.matcher(xml);
        if (a.find() && !built(src, a.group(2).startsWith(".") ? pkg + a.group(2) : a.group(2))) { left.add(a.group(2)); xml = a.replaceFirst("$1"); }
        Files.createDirectories(Paths.get(out).getParent());
        Files.writeString(Paths.get(out), xml, StandardCharsets.UTF_8);
        if (!left.isEmpty()) System.out.println("[AndroidBuild] manifest: left out (no source in the build yet): " + String.join(", ", left));
        return out;
    }

    static boolean built(String src, String cls) throws IOException {
        if (cls.startsWith("androidx.")) return true;   // a library's component (FileProvider)
        int dot = cls.lastIndexOf('.');
        Path dir = Paths.get(src, cls.substring(0, Math.max(dot, 0)).replace('.', '/'));
        String simple = cls.substring(dot + 1);
        if (Files.exists(dir.resolve(simple + ".java")) || Files.exists(dir.resolve(simple + ".kt"))) return true;
        if (!Files.isDirectory(dir)) return false;
        Pattern decl = Pattern.compile("\\bclass\\s+" + Pattern.quote(simple) + "\\b");
        try (var s = Files.list(dir)) {
            for (Path f : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".kt"))::iterator)
                if (decl.matcher(Files.readString(f, StandardCharsets.UTF_8)).find()) return true;
        }
        return false;
    }

    /** aapt1 rejects one file resource under two extensions (app's x.png over an AAR's x.xml): the earlier dir wins.
     *  Files are deleted only from the AAR copies; the first ownResDirs dirs are the project's own, never touched. */
    static void dropShadowedFiles(List<String> resDirs, int ownResDirs) throws IOException {
        Set<String> seen = new HashSet<>();
        for (String r : resDirs) {
            Path root = Paths.get(r);
            List<Path> files;
            try (var s = Files.walk(root)) { files = s.filter(Files::isRegularFile).toList(); }
            Set<String> mine = new HashSet<>();
            for (Path f : files) {
                Path rel = root.relativize(f);
                if (rel.getNameCount() != 2 || rel.getName(0).toString().startsWith("values")) continue;
                String key = rel.getName(0) + "/" + rel.getFileName().toString().replaceAll("\\..*$", "");
                if (seen.contains(key) && resDirs.indexOf(r) >= ownResDirs) Files.delete(f); else mine.add(key);
            }
            seen.addAll(mine);
        }
    }

    static final Set<String> PINNABLE = Set.of("id", "dimen", "string", "mipmap", "plurals", "raw");
    static final Pattern FIELD = Pattern.compile("int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");

    /** public.xml pinning every entry that an R$type.java under src names and the merged table defines. */
    static void writePublicXml(Path src, Path rTxt, Path out) throws IOException {
        Set<String> defined = new HashSet<>();
        for (String line : Files.readAllLines(rTxt, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length >= 3) defined.add(f[1] + " " + f[2]);
        }
        List<Path> files;
        try (var s = Files.walk(src)) {
            files = s.filter(p -> p.getFileName().toString().matches("R\\$\\w+\\.java")).sorted().toList();
        }
        Map<String, Long> byName = new TreeMap<>();
        Map<Long, String> byValue = new HashMap<>();
        int skipped = 0, clashes = 0;
        for (Path f : files) {
            String type = f.getFileName().toString().replaceAll("^R\\$|\\.java$", "");
            if (!PINNABLE.contains(type)) continue;
            Matcher m = FIELD.matcher(Files.readString(f, StandardCharsets.UTF_8));
            while (m.find()) {
                String key = type + " " + m.group(1);
                long v = m.group(2).startsWith("0x") ? Long.parseLong(m.group(2).substring(2), 16) : Long.parseLong(m.group(2));
                if (!defined.contains(key)) { skipped++; continue; }
                Long had = byName.get(key);
                if (had != null) { if (had != v) clashes++; continue; }
                if (byValue.containsKey(v)) { clashes++; continue; }
                byName.put(key, v);
                byValue.put(v, key);
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated by tools/AndroidBuild.java from the R$*.java files -->\n<resources>\n");
        for (Map.Entry<String, Long> e : byName.entrySet()) {
            String[] tn = e.getKey().split(" ");
            if (tn[0].equals("id")) sb.append("  <item type=\"id\" name=\"").append(tn[1]).append("\"/>\n");
            sb.append("  <public type=\"").append(tn[0]).append("\" name=\"").append(tn[1])
              .append("\" id=\"0x").append(Long.toHexString(e.getValue())).append("\"/>\n");
        }
        Files.createDirectories(out.getParent());
        Files.writeString(out, sb.append("</resources>\n").toString(), StandardCharsets.UTF_8);
        System.out.println("[AndroidBuild] pinned " + byName.size() + " entries from " + files.size() + " R$*.java files ("
                + skipped + " not defined by the resources, " + clashes + " clashing left to aapt)");
    }

    /** Library-style R classes: only the AAR's own symbols (its R.txt), final values from the merged table. */
    static void writeAarRClasses(Path appRTxt, List<Aar> aars, Path gen, Set<String> fullPackages) throws IOException {
        Map<String, String> decl = new HashMap<>();   // "type name" -> Java declaration
        for (String line : Files.readAllLines(appRTxt, StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+", 4);
            if (f.length < 4) continue;
            String value = f[3];
            String jt = f[0].equals("int[]") ? "int[]" : "int";
            decl.put(f[1] + " " + f[2], "public static final " + jt + " " + f[2] + " = " + value + ";");
        }
        Set<String> done = new HashSet<>(fullPackages);
        for (Aar a : aars) {
            if (!done.add(a.pkg)) continue;   // two AARs with one package: first wins
            TreeMap<String, List<String>> byType = new TreeMap<>();
            int missing = 0;
            for (String line : Files.readAllLines(a.rTxt, StandardCharsets.UTF_8)) {
                String[] f = line.trim().split("\\s+", 4);
                if (f.length < 3) continue;
                String d = decl.get(f[1] + " " + f[2]);
                if (d == null) { missing++; continue; }
                byType.computeIfAbsent(f[1], k -> new ArrayList<>()).add(d);
            }
            if (missing > 0) System.out.println("[AndroidBuild] " + a.file.getFileName() + ": " + missing
                    + " symbol(s) of its R.txt are not in the merged table (left out of " + a.pkg + ".R)");
            StringBuilder sb = new StringBuilder("/* Generated by tools/AndroidBuild.java from ").append(a.file.getFileName())
                    .append("'s R.txt. */\npackage ").append(a.pkg).append(";\n\npublic final class R {\n    private R() {}\n");
            for (Map.Entry<String, List<String>> t : byType.entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
                for (String d : t.getValue()) sb.append("        ").append(d).append('\n');
                sb.append("    }\n");
            }
            sb.append("}\n");
            Path out = gen.resolve(a.pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb.toString(), StandardCharsets.UTF_8);
        }
    }

    // aapt warns once per lookup that the API-29 framework has fewer attrs than framework-extra
    static final Pattern NOISE = Pattern.compile(".*(is beyond type entryCount|ResTable_typeSpec entry count inconsistent"
            + "|Entry identifier 0x[0-9a-f]+ is larger than entry count|Package not found for resource #01).*");

    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) if (!NOISE.matcher(line).matches()) System.out.println(line);
        }
        int rc = p.waitFor();
        if (rc != 0) {
            System.err.println("[AndroidBuild] failed (" + rc + "): " + String.join(" ", cmd));
            System.exit(rc);
        }
    }

    static String fixValues(String xml) {
        xml = ID_TAG.matcher(xml).replaceAll("<item type=\"id\"$1/>");
        Matcher m = ANDROID_ATTR_TAG.matcher(xml);
        StringBuilder sb = new StringBuilder();
        while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT_ATTR.matcher(m.group()).replaceAll("")));
        m.appendTail(sb);
        return sb.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var s = Files.walk(p)) {
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
