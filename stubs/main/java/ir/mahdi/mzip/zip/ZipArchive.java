// Stand-in for ir.mahdi.mzip.zip.ZipArchive (Mzip-Android, a zip4j wrapper): unzip hands on to
// java.util.zip, so the password goes unused.
package ir.mahdi.mzip.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipArchive {
    public static void unzip(String targetZipFilePath, String destinationFolderPath, String password) {
        try (ZipFile zipFile = new ZipFile(targetZipFilePath)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File file = new File(destinationFolderPath, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                // java.util.zip throws on an encrypted entry, and the outer catch stops the whole
                // unzip. The zip4j-based library would decrypt that entry with the password.
                try (InputStream in = zipFile.getInputStream(entry);
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
