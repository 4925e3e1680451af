// Copies a jar, renaming every class reference that starts with a prefix (ASM ClassRemapper).
// Used to make kotlin-android-extensions loadable by the plain (unshaded) Kotlin compiler.
// Usage: java -cp asm.jar:asm-commons.jar:asm-tree.jar RelocateJar.java in.jar out.jar fromPrefix toPrefix
import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class RelocateJar {
    public static void main(String[] args) throws Exception {
        String from = args[2], to = args[3];
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                return name.startsWith(from) ? to + name.substring(from.length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                byte[] data = in.readAllBytes();
                String name = e.getName();
                if (name.endsWith(".class")) {
                    ClassReader reader = new ClassReader(data);
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                    name = remapper.map(name.substring(0, name.length() - 6)) + ".class";
                } else if (name.startsWith("META-INF/services/")) {
                    data = new String(data, "UTF-8").replace(from.replace('/', '.'), to.replace('/', '.')).getBytes("UTF-8");
                }
                out.putNextEntry(new ZipEntry(name));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
