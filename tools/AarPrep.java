/*
 * main keeps nothing between runs except the aar-work tree, where a .done marker per AAR means its
 * jars and res are expanded only on the first run. On later runs each AAR is still opened to read
 * its manifest package, the class folders are rebuilt from aar-work by relink, and aapt runs
 * again. Data moves from expandJar and filter into aar-work, then into classes and test-classes as
 * hard links and, for main AARs only, into aapt's -S list.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by maven-antrun: Maven puts no AAR on a class path, so this expands each AAR's
 * classes.jar (and libs/*.jar) once under target/aar-work, then lays them anew in
 * target/classes (test-only AARs in target/test-classes), so no stale class of ours stays there,
 * then links the app's resources with every AAR's res/ through aapt, writing R.java for the app
 * and each library package, the resource package that Robolectric loads, and its test_config.
 * Args: project dir, target dir, framework-res.apk.
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]), target = Paths.get(args[1]);
        String framework = args[2];
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        List<Path> mainJars = new ArrayList<>(), testJars = new ArrayList<>();
        Path work = target.resolve("aar-work");
        Set<String> mainAars = new HashSet<>();
        // A missing aars/main gives null here, and then every AAR counts as test-only: its classes
        // go to test-classes and its res and package are not used.
        File[] mains = target.resolve("aars/main").toFile().listFiles();
        if (mains != null) for (File f : mains) mainAars.add(f.getName());
        File[] all = target.resolve("aars/all").toFile().listFiles();
        // Sorting by file name fixes the order of mainJars and testJars, and since relink keeps
        // the first file it links for a path, a class found in two AARs comes from the one whose
        // name sorts first, e.g. a.aar over b.aar.
        Arrays.sort(all);
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        for (File aar : all) {
            boolean main = mainAars.contains(aar.getName());
            // A file core.aar gets aar-work/core; its jars expand into core/classes and its res
            // into core/res.
            Path resOut = work.resolve(aar.getName().replaceAll("\\.aar$", ""));
            Path out = resOut.resolve("classes");
            (main ? mainJars : testJars).add(out);
            Path marker = resOut.resolve(".done");
            try (ZipFile zip = new ZipFile(aar)) {
                // The marker is written only after the loop ends, so a run that stops midway
                // leaves no marker and the next run expands that AAR again.
                if (!Files.exists(marker)) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                            expandJar(zip.getInputStream(e), out);
                        } else if (main && n.startsWith("res/") && !e.isDirectory()) {
                            Path p = resOut.resolve(n);
                            Files.createDirectories(p.getParent());
                            byte[] data = zip.getInputStream(e).readAllBytes();
                            // Only .xml files are read as UTF-8 text and filtered; images and
                            // other binary res are copied byte for byte.
                            if (n.endsWith(".xml")) data = filter(new String(data, "UTF-8")).getBytes("UTF-8");
                            Files.write(p, data);
                        }
                    }
                    // An AAR with no jars and no res would leave resOut absent, and writing the
                    // marker needs the folder.
                    Files.createDirectories(resOut);
                    Files.writeString(marker, "");
                }
                // Read on every run, cached or not, because packages is not saved between runs;
                // the regex takes the first package attribute in the manifest text.
                ZipEntry m = zip.getEntry("AndroidManifest.xml");
                if (main && m != null) {
                    Matcher mm = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(zip.getInputStream(m).readAllBytes(), "UTF-8"));
                    if (mm.find()) packages.add(mm.group(1));
                }
            }
            if (main && Files.isDirectory(resOut.resolve("res"))) resDirs.add(resOut.resolve("res").toString());
        }
        relink(mainJars, classes);
        relink(testJars, testClasses);
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        Path apk = target.resolve("resources.ap_");
        // -m puts each R.java in folders for its package under -J; --auto-add-overlay lets
        // resources found only in the library res dirs be added.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-J", gen.toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        packages.remove("com.alvarix");
        // For packages a.b and c.d this adds --extra-packages a.b:c.d, so aapt also writes an
        // R.java for each; com.alvarix is dropped above and set as android_custom_package below.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        cmd.addAll(List.of("-I", framework, "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // inheritIO shows aapt's output in the build log; a nonzero exit stops main before the
        // test config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // Written under test-classes so the file sits on the test class path, where Robolectric
        // looks for com/android/tools/test_config.properties.
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_merged_resources=" + base.resolve("src/main/res") + "\n"
                + "android_merged_assets=" + base.resolve("src/main/assets") + "\n"
                + "android_resource_apk=" + apk + "\n"
                + "android_custom_package=com.alvarix\n");
    }

    /** Drops what Android 10's framework (the one aapt links against) does not know. */
    static String filter(String xml) {
        // The first three replaces remove uses of the listed attributes, e.g. <item
        // name="android:lStar">1</item> disappears and android:ttcIndex="0" is cut from its tag;
        // the last turns <id name="x"/> into <item type="id" name="x"/>. (?s) lets .*? span lines,
        // and being lazy it stops at the first </item>.
        return xml.replaceAll("(?s)<item name=\"android:(lStar|fontVariationSettings|ttcIndex|dialogCornerRadius|fontProviderSystemFontFamily)\"[^>]*>.*?</item>", "")
                .replaceAll("(?s)<attr name=\"android:(lStar|fontVariationSettings|ttcIndex|fontProviderSystemFontFamily)\"\\s*/>", "")
                .replaceAll("android:(lStar|fontVariationSettings|ttcIndex)=\"[^\"]*\"", "")
                .replaceAll("<id name=", "<item type=\"id\" name=");
    }

    /** Empties dir, then fills it with hard links to the files under each of froms. */
    static void relink(List<Path> froms, Path dir) throws IOException {
        // Reverse order deletes a folder's contents before the folder itself, since File.delete
        // fails on a non-empty directory; its failures are not reported.
        if (Files.exists(dir)) try (var w = Files.walk(dir)) {
            w.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        Files.createDirectories(dir);
        // A from that does not exist is skipped, e.g. an AAR with no jars never creates its
        // classes folder.
        for (Path from : froms) if (Files.exists(from)) try (var w = Files.walk(from)) {
            for (Path p : (Iterable<Path>) w::iterator) {
                Path q = dir.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else if (!Files.exists(q)) Files.createLink(q, p);
            }
        }
    }

    static void expandJar(InputStream in, Path out) throws IOException {
        try (ZipInputStream z = new ZipInputStream(in)) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                Path p = out.resolve(e.getName()).normalize();
                // normalize folds .. segments, so a name like ../x resolves outside out and is
                // skipped.
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                // Copying from z reads only the current entry; REPLACE_EXISTING lets a later jar
                // of the same AAR overwrite a class at the same path, the reverse of relink's
                // first-wins rule.
                Files.copy(z, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
