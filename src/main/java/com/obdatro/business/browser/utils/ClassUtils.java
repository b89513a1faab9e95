package com.obdatro.business.browser.utils;

import android.content.Context;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import dalvik.system.DexFile;

/** Finds the classes of the app that lie in a package, so the web actions register themselves. */
public class ClassUtils {

    /**
     * The names of the top-level classes in the package and its sub-packages: read from the app's
     * dex file on a device, else from the class path that loaded this class (a folder or a jar).
     */
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        try {
            DexFile dex = new DexFile(context.getPackageCodePath());
            try {
                Enumeration<String> entries = dex.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement();
                    if (name.startsWith(packageName + ".") && !name.contains("$")) {
                        names.add(name);
                    }
                }
            } finally {
                dex.close();
            }
        } catch (Exception | LinkageError notDex) {
            // Not an installed apk: fall through to the class path.
        }
        if (!names.isEmpty()) {
            return names;
        }
        String path = packageName.replace('.', '/');
        Enumeration<URL> roots = ClassUtils.class.getClassLoader().getResources(path);
        while (roots.hasMoreElements()) {
            URL root = roots.nextElement();
            URLConnection connection = root.openConnection();
            if (connection instanceof JarURLConnection) {
                try (JarFile jar = ((JarURLConnection) connection).getJarFile()) {
                    Enumeration<JarEntry> entries = jar.entries();
                    while (entries.hasMoreElements()) {
                        String entry = entries.nextElement().getName();
                        if (entry.startsWith(path + "/")) {
                            addClass(names, entry);
                        }
                    }
                }
            } else if ("file".equals(root.getProtocol())) {
                File dir = new File(URLDecoder.decode(root.getFile(), "UTF-8"));
                collect(names, dir, path);
            }
        }
        return names;
    }

    private static void collect(Set<String> names, File dir, String path) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(names, file, path + "/" + file.getName());
            } else {
                addClass(names, path + "/" + file.getName());
            }
        }
    }

    private static void addClass(Set<String> names, String entry) {
        if (entry.endsWith(".class") && !entry.contains("$")) {
            names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }
}
