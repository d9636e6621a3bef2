// Build step (scripts/android-build.sh): rewrites the old support-library names that the served
// refresh-layout-kernel 2.0.6 classes refer to (it was published against android.support) into the
// androidx names of the libraries on the class path, as Android's Jetifier would.
// Run:  java -cp 'target/build-tools/*' scripts/Jetify.java target/classes/com/scwang
// (rewrites every .class file under the folder in place). design.widget stays: stubs/android/support/design stands in.
import java.nio.file.*;
import java.util.stream.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    static String map(String n) {
        if (n.startsWith("android/support/annotation/")) return "androidx/annotation/" + n.substring(27);
        if (n.startsWith("android/support/v4/view/ViewPager")) return "androidx/viewpager/widget/" + n.substring(24);
        if (n.startsWith("android/support/v4/view/")) return "androidx/core/view/" + n.substring(24);
        if (n.startsWith("android/support/v4/content/")) return "androidx/core/content/" + n.substring(27);
        if (n.startsWith("android/support/v4/widget/")) return "androidx/core/widget/" + n.substring(26);
        if (n.startsWith("android/support/v7/widget/RecyclerView")) return "androidx/recyclerview/widget/" + n.substring(26);
        return n;
    }

    public static void main(String[] args) throws Exception {
        Remapper r = new Remapper() {
            @Override
            public String map(String n) {
                return Jetify.map(n);
            }
        };
        try (Stream<Path> s = Files.walk(Paths.get(args[0]))) {
            for (Path p : s.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                ClassWriter w = new ClassWriter(0);
                new ClassReader(Files.readAllBytes(p)).accept(new ClassRemapper(w, r), 0);
                Files.write(p, w.toByteArray());
            }
        }
    }
}
