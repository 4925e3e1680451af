// After aapt has written the app's R: makes its inner classes non-final, adds R.navigation as an alias of R.xml,
// and writes, for each library package with resources (an AAR's R.txt) and each extra package named on the
// command line, an R whose inner classes extend the app's. Library bytecode reads R fields with getstatic,
// which the JVM resolves through the superclass.
// Usage: java LibraryR.java <app package> <generated-sources dir> <unzipped aar dir> [extra packages...]
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;

public class LibraryR {
    public static void main(String[] args) throws Exception {
        String appPackage = args[0];
        Path out = Paths.get(args[1]);
        Path appR = out.resolve(appPackage.replace('.', '/')).resolve("R.java");
        String text = new String(Files.readAllBytes(appR), StandardCharsets.UTF_8);
        text = text.replace("public static final class", "public static class");
        int last = text.lastIndexOf('}');
        if (!text.contains("class navigation")) {
            text = text.substring(0, last) + "    public static class navigation extends xml {}\n}\n";
        }
        Files.write(appR, text.getBytes(StandardCharsets.UTF_8));

        Set<String> types = new TreeSet<>();
        Matcher m = Pattern.compile("public static class (\\w+)").matcher(text);
        while (m.find()) types.add(m.group(1));

        Set<String> packages = new TreeSet<>();
        File[] aars = new File(args[2]).listFiles();
        if (aars != null) for (File aar : aars) {
            File rtxt = new File(aar, "R.txt"), manifest = new File(aar, "AndroidManifest.xml");
            if (!rtxt.isFile() || rtxt.length() == 0 || !manifest.isFile()) continue;
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"")
                    .matcher(new String(Files.readAllBytes(manifest.toPath()), StandardCharsets.UTF_8));
            if (pm.find()) packages.add(pm.group(1));
        }
        packages.addAll(Arrays.asList(args).subList(3, args.length));
        packages.remove(appPackage);
        for (String pkg : packages) {
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (String t : types) sb.append("    public static class ").append(t).append(" extends ")
                    .append(appPackage).append(".R.").append(t).append(" {}\n");
            sb.append("}\n");
            Path file = out.resolve(pkg.replace('.', '/')).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.write(file, sb.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
