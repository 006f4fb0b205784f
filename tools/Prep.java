/*
 * Prepares the Android inputs for a build that has no Android Gradle plugin. main reads key=value
 * options, lists the AARs in name order and extracts their resources and classes unless a stamp
 * file shows the same AAR list as the last run. It then collects the resource directories and
 * library packages into one aapt command and, unless the apk option is given, points Robolectric
 * at the outputs. copy and unjar are the only helpers; unjar writes through copy.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step run by Maven in generate-sources (a single-file Java program).
 * 1. Unpacks each AAR copied to target/aar: the classes of classes.jar and libs/*.jar go into
 *    target/classes (on the compiler's and the tests' class path), res/ into target/aar-res/NAME.
 * 2. Runs Debian's aapt once over the app's res and every AAR's res: R.java for the app's packages and
 *    for each library package with resources, and the resource apk Robolectric reads.
 * 3. Writes com/android/tools/test_config.properties for Robolectric.
 * Arguments: key=value pairs (base, aapt, frameworkRes; rOut and apk move the outputs elsewhere).
 */
public class Prep {
    /**
     * Each argument is split at its first '=', so values may contain '='; an argument without '='
     * makes substring throw, and a repeated key keeps its last value.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> opt = new HashMap<>();
        for (String a : args) {
            int i = a.indexOf('=');
            opt.put(a.substring(0, i), a.substring(i + 1));
        }
        Path base = Paths.get(opt.getOrDefault("base", "."));
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aar");
        Path classes = target.resolve("classes");
        Path resRoot = target.resolve("aar-res");
        Path rOut = Paths.get(opt.getOrDefault("rOut", target.resolve("generated-sources/r").toString()));
        Files.createDirectories(classes);
        List<String> resDirs = new ArrayList<>();
        // A TreeSet keeps the --extra-packages list sorted and free of duplicates, so two AARs
        // with the same package add it once.
        TreeSet<String> packages = new TreeSet<>(Arrays.asList("com.velroza.kkmy.merchants", "com.sollavex.kkmy"));
        List<Path> aars = new ArrayList<>();
        if (Files.isDirectory(aarDir)) {
            try (Stream<Path> s = Files.list(aarDir)) {
                // Sorting fixes the order, so the stamp text compares equal across runs regardless
                // of directory listing order.
                s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(aars::add);
            }
        }
        Path stamp = target.resolve("aar.stamp");
        // Freshness depends only on the list of AAR paths; an AAR replaced under the same name
        // still counts as fresh.
        boolean fresh = Files.exists(stamp) && Files.readString(stamp).equals(aars.toString());
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path res = resRoot.resolve(name);
            String pkg = null;
            boolean hasRes = false;
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("AndroidManifest.xml")) {
                        String xml = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(xml);
                        if (m.find()) pkg = m.group(1);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        hasRes = true;
                        // Dropping the "res/" prefix maps res/values/values.xml to
                        // target/aar-res/NAME/values/values.xml.
                        if (!fresh) copy(zip.getInputStream(e), res.resolve(n.substring(4)));
                    } else if (!fresh && (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) {
                        unjar(zip.getInputStream(e), classes);
                    }
                }
            }
            // Even on a fresh run the manifest and res entries are still scanned, so resDirs and
            // packages are rebuilt every time; an AAR without resources adds neither.
            if (hasRes) {
                resDirs.add(res.toString());
                if (pkg != null) packages.add(pkg);
            }
        }
        // The stamp is only written after every AAR was read, so a failure earlier leaves the old
        // stamp and forces extraction next run.
        Files.writeString(stamp, aars.toString());
        // Removed after the AAR loop, so this package stays out of --extra-packages even if an AAR
        // declares it.
        packages.remove("com.sollavex.myclinic");

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path apk = Paths.get(opt.getOrDefault("apk", target.resolve("resources.ap_").toString()));
        Files.createDirectories(rOut);
        List<String> cmd = new ArrayList<>(Arrays.asList(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors", "-M", manifest.toString(),
                "-I", opt.getOrDefault("frameworkRes", "/usr/share/android-framework-res/framework-res.apk"),
                "-S", base.resolve("src/main/res").toString()));
        // The app's res comes first, and --auto-add-overlay lets the later AAR directories add
        // resources the app lacks.
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(Arrays.asList("-J", rOut.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A nonzero aapt exit stops the build and reports the whole command line.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + String.join(" ", cmd));

        // With the apk option set, the Robolectric config is not written.
        if (opt.containsKey("apk")) return;
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + apk.toAbsolutePath() + "\n");
    }

    static void copy(InputStream in, Path to) throws IOException {
        Files.createDirectories(to.getParent());
        Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
    }

    static void unjar(InputStream in, Path classes) throws IOException {
        ZipInputStream zin = new ZipInputStream(in);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory() || !n.endsWith(".class") || n.startsWith("META-INF/")) continue;
            Path to = classes.resolve(n);
            // The first copy of a class wins: a file already in target/classes, from an earlier
            // AAR in sorted order or an earlier run, is kept.
            if (!Files.exists(to)) copy(zin, to);
        }
    }
}
