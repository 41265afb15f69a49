/*
 * Runs as one pass in main. It unpacks each AAR in name order and collects the manifest package
 * and res folder of each kept library. It then scans the project's own sources for R and R2
 * imports to add more packages, and passes all of these to a single aapt run. The R2 copies are
 * made only after aapt has written R, because they are rewritten from those files. The test
 * properties point at the same manifest, assets folder and resource package that the aapt command
 * used, and unzip is the one extractor for AARs and their jars.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The Android Gradle plugin's part of the build, run by Maven in generate-sources:
 * unpacks the AARs that the dependency plugin copied to target/aar-files (classes into target/classes,
 * res and manifest under target/aar/NAME), compiles all resources with Debian's aapt into
 * target/resources.ap_, writes R for the app and every package that imports R (R2 beside it where the
 * code imports R2), and the properties that tell Robolectric where the compiled app is.
 */
public class AndroidBuild {
    static final String APP_PACKAGE = "com.ixnevex.cloud.webtv.huancui";
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";

    public static void main(String[] args) throws Exception {
        // args[0] must be the project base directory; every other path is resolved against it.
        Path base = Paths.get(args[0]).toAbsolutePath();
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path aarDir = target.resolve("aar");
        Path genDir = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(genDir);

        Set<String> packages = new TreeSet<>();
        List<String> resDirs = new ArrayList<>();
        // target/aar-files must exist, or listFiles returns null and the sort fails. Sorting keeps
        // the order of the -S folders the same between runs.
        File[] aars = target.resolve("aar-files").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        Arrays.sort(aars);
        for (File aar : aars) {
            // Every ".aar" in the name is removed, so "foo-1.0.aar" becomes the folder name
            // "foo-1.0".
            String name = aar.getName().replace(".aar", "");
            Path out = aarDir.resolve(name);
            unzip(aar.toPath(), out);
            Path jar = out.resolve("classes.jar");
            if (Files.exists(jar)) {
                // All jars unpack into one classes folder, and a later file with the same path
                // replaces an earlier one.
                unzip(jar, classes);
            }
            Path libs = out.resolve("libs");
            if (Files.isDirectory(libs)) {
                try (Stream<Path> s = Files.list(libs)) {
                    for (Path p : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) {
                        unzip(p, classes);
                    }
                }
            }
            // The support library is there for ARouter's classes only; its res would clash with androidx.
            if (name.startsWith("support-") || name.startsWith("runtime-") || name.startsWith("viewmodel-1")) {
                // The skip comes after the jars are unpacked, so these libraries still supply
                // classes but no package or res.
                continue;
            }
            // Every AAR that is not skipped must contain AndroidManifest.xml, or readAllBytes
            // throws. Only the first package attribute is taken.
            String manifest = new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")), "UTF-8");
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
            if (m.find()) {
                packages.add(m.group(1));
            }
            if (Files.isDirectory(out.resolve("res"))) {
                resDirs.add(out.resolve("res").toString());
            }
        }

        // Every own package whose R or R2 the code imports gets its R from the app's resources.
        Set<String> r2Packages = new TreeSet<>();
        for (String src : new String[]{"src/main/java", "stubs"}) {
            Path root = base.resolve(src);
            if (!Files.isDirectory(root)) {
                continue;
            }
            try (Stream<Path> s = Files.walk(root)) {
                for (Path p : s.filter(p -> p.toString().endsWith(".java")).collect(Collectors.toList())) {
                    // For "import a.b.R2;" group 1 is "a.b" and group 2 is "R2". Wildcard imports
                    // and static imports do not match.
                    Matcher m = Pattern.compile("import\\s+([\\w.]+)\\.(R2?)\\s*;")
                            .matcher(new String(Files.readAllBytes(p), "UTF-8"));
                    while (m.find()) {
                        packages.add(m.group(1));
                        if (m.group(2).equals("R2")) {
                            r2Packages.add(m.group(1));
                        }
                    }
                }
            }
        }
        // This keeps the app's own package out of --extra-packages, which then lists only the
        // other packages.
        packages.remove(APP_PACKAGE);

        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String res : resDirs) {
            cmd.add("-S");
            cmd.add(res);
        }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) {
            cmd.add("-A");
            cmd.add(assets.toString());
        }
        cmd.addAll(Arrays.asList("-I", FRAMEWORK, "-J", genDir.toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        // inheritIO sends aapt's output to the build console. Any nonzero exit stops the build
        // before R2 or the properties are written.
        Process process = new ProcessBuilder(cmd).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        for (String pkg : r2Packages) {
            Path r = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
            // R2 is the package's generated R.java with only the class header renamed, so its
            // fields hold the same ids. If aapt wrote no R.java for that package, reading it
            // throws.
            String text = new String(Files.readAllBytes(r), "UTF-8")
                    .replaceFirst("public final class R \\{", "public final class R2 {");
            Files.write(r.resolveSibling("R2.java"), text.getBytes("UTF-8"));
        }

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The assets path is written even when that folder does not exist.
        String props = "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_assets=" + assets + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n";
        Files.write(config, props.getBytes("UTF-8"));
    }

    static void unzip(Path zip, Path to) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path out = to.resolve(e.getName()).normalize();
                // && binds tighter than ||. An entry is dropped if normalizing moves it outside
                // the target, as with "../x". It is also dropped if it is under META-INF and the
                // target folder is named classes.
                if (!out.startsWith(to) || e.getName().startsWith("META-INF/") && to.endsWith("classes")) {
                    continue;
                }
                if (e.isDirectory()) {
                    Files.createDirectories(out);
                } else {
                    Files.createDirectories(out.getParent());
                    // Files.copy reads only up to the end of the current zip entry, so the loop
                    // can go on to the next entry.
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
