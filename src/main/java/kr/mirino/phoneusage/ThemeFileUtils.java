/*
 * Manages theme packages kept as zip archives on external storage. It clears target folders,
 * extracts archives with zip4j, and renames each extracted download folder after the package
 * attribute in its AndroidManifest.xml. unzip is the shared step: it always wipes and recreates
 * the destination before extracting, and turns any failure into a RuntimeException. The public
 * entry points catch that exception and report a boolean or ignore it. Most path constants are
 * relative; only the last two are built from the external storage directory.
 */
package kr.mirino.phoneusage;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.lingala.zip4j.core.ZipFile;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ThemeFileUtils {
    /**
     * These paths are relative and are not joined to any storage root in this class.
     */
    public static String THEME_PATH_PTS_LOCK = "iconnect/ptslock/.theme";
    public static String THEME_PATH_PTS_FLASH = "iconnect/flashlight/.theme";
    public static String THEME_PATH_PTS_THEMEDDAY = "iconnect/themedday/.theme";
    public static String THEME_PATH_PTS_KEYBOARD = "Android/data/com.wzdworks.themekeyboard/.theme";
    public static String THEME_PATH_PTS_STAMP = "iconnect/emoticon/.theme";
    public static String THEME_PATH_PTS_CLOCK = "iconnect/clock/.theme";
    public static String THEME_PATH_PTS_CLEAN = "iconnect/.bc";

    public static String THEME_PATH_THEME_MP3 = "iconnect/theme_mp3/.theme";
    public static String THEME_PATH_MIRINO_PHONE = "iconnect/dodolphone/.theme";

    public static String DRAWABLE_XHDPI_1280 = "/theme/res/drawable-xhdpi-1280x720/";
    public static String DRAWABLE_XHDPI = "/theme/res/drawable-xhdpi/";
    public static String DRAWABLE_HDPI = "/theme/res/drawable-hdpi/";

    /**
     * Built once when the class loads, so a later change of the storage directory is not picked
     * up.
     */
    public static String THEME_PATH_CUSTOM_THEME = Environment.getExternalStorageDirectory() + "/iconnect/customtheme/.theme";

    public static String THEME_PATH_PHONE_CASE_THEME = Environment.getExternalStorageDirectory() + "/iconnect/phonecase/.temp/package";

    /**
     * Always leaves an empty directory at path. Whatever was there before, including a plain file,
     * is deleted.
     */
    public static void deleateAndMakePath(String path) {
        File deleteDirectory = new File(path);

        if (deleteDirectory.exists()) {
            deleteRecursive(deleteDirectory);
        }

        deleteDirectory.mkdirs();
    }

    public static boolean unZipPhoneCaseTheme(String zipPath) {
        // The folder is wiped here and again inside unzip. A previously extracted theme is gone
        // even when the zip turns out to be missing.
        deleateAndMakePath(THEME_PATH_PHONE_CASE_THEME);

        File themePath = new File(THEME_PATH_PHONE_CASE_THEME);
        themePath.mkdirs();

        File themeZip = new File(zipPath);

        boolean result = false;

        // A missing zip leaves result false. Extraction errors are swallowed and also give false.
        if (themeZip.exists()) {
            try {
                unzip(themeZip, themePath);
                result = true;
            } catch (Exception e) {
            }

        }

        return result;
    }

    /**
     * Same steps as unZipPhoneCaseTheme but for the custom theme folder. result starts true and is
     * cleared when the zip is missing or extraction throws.
     */
    public static boolean unZipCustomTheme(String fileName, String zipPath) {
        deleateAndMakePath(THEME_PATH_CUSTOM_THEME);

        File themePath = new File(THEME_PATH_CUSTOM_THEME);
        themePath.mkdirs();

        File themeZip = new File(zipPath);

        boolean result = true;

        if (!themeZip.exists()) {
            result = false;
        } else {
            try {
                unzip(themeZip, themePath);
            } catch (Exception e) {
                result = false;
            }
        }

        return result;
    }

    /**
     * path only points at its parent folder, and nothing happens unless path exists. Every
     * non-directory in that folder whose path contains ".zip" is extracted next to it, into a
     * folder named after the archive without its extension; for example "blue.zip" goes to "blue".
     * An archive is deleted once extraction succeeds. A failure skips to the next archive and
     * leaves the failed one in place.
     */
    public static void unZipTheme(String fileName, String path) {
        File toFile = new File(path);

        if (toFile.exists()) {
            String parentPath = toFile.getParent();
            File parentFile = new File(parentPath);
            for (File file : parentFile.listFiles()) {
                if (!file.isDirectory()
                        && file.getAbsolutePath().contains(".zip")) {
                    String defaultUnzippath = parentPath + "/"
                            + removeExtension(file.getName());
                    File destDir = new File(defaultUnzippath);

                    try {
                        unzip(file, destDir);
                        // When the manifest names a package, the extracted folder is renamed to
                        // that name, and an existing folder of that name is removed first.
                        String pakcageName = getPackageNameFromManifest(defaultUnzippath);
                        if (pakcageName != null) {
                            String packageDirPath = parentPath + "/"
                                    + pakcageName;
                            File packageDir = new File(packageDirPath);
                            // The target must resolve inside the parent folder, so a package value
                            // with ".." or separators that points elsewhere is skipped. It must
                            // also differ from destDir, or the delete would remove the fresh
                            // extraction.
                            if (isInsideDirectory(parentFile, packageDir)
                                    && !packageDir.getCanonicalPath().equals(destDir.getCanonicalPath())) {
                                if (packageDir.exists()) {
                                    deleteRecursive(packageDir);
                                }
                                destDir.renameTo(packageDir);
                            }
                        }

                        file.delete();
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Adding the separator keeps a sibling such as "themes2" from matching a base of "themes".
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    /**
     * Requires a dot in fileName. Without one, lastIndexOf gives -1 and substring throws.
     */
    private static String removeExtension(String fileName) {
        int pos = fileName.lastIndexOf(".");
        fileName = fileName.substring(0, pos);
        return fileName;
    }

    /**
     * Strips the directories and the last extension, so "/a/b/theme.zip" gives "theme". A name
     * without "." makes substring throw.
     */
    public static String getOnlyFileName(String filePathName) {
        int lastPosition = filePathName.lastIndexOf("/");
        if (lastPosition < 0)
            lastPosition = 0;
        else
            lastPosition++;
        return filePathName.substring(lastPosition,
                filePathName.lastIndexOf("."));
    }

    /**
     * Entry names are decoded with the EUC-KR charset rather than the library default.
     */
    public static void unzip(File zipFile, File targetDirectory) {
        try {
            ZipFile zfile = new ZipFile(zipFile);
            if (!targetDirectory.exists()) { // 대상 폴더가 없으면...
                targetDirectory.mkdirs(); // 폴더 생성
            } else {
                // Old contents are removed first so files from an earlier extraction never mix
                // with the new ones.
                deleteRecursive(targetDirectory);
                targetDirectory.mkdirs();
            }
            zfile.setFileNameCharset("euc-kr");

            zfile.extractAll(targetDirectory.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            // Rethrown unchecked after the stack trace is printed, so callers need only one catch.
            throw new RuntimeException(e);
        }
    }

    /**
     * Depth-first: children go before their directory, because delete does not remove a non-empty
     * directory.
     */
    public static void deleteRecursive(File file) {
        if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            for (File child : childFile)
                deleteRecursive(child);
        }
        file.delete();
    }

    /**
     * Reads the package attribute of the first manifest element. It returns null when the file is
     * missing, cannot be parsed, has no manifest element or has no such attribute, because every
     * exception is swallowed.
     */
    private static String getPackageNameFromManifest(String baseFilePath) {
        File manifest = new File((baseFilePath + "/AndroidManifest.xml")
                .toString());
        String pakcageName = null;
        if (manifest.exists()) {
            try {
                InputStream fis = new FileInputStream(manifest);
                DocumentBuilderFactory dbf = DocumentBuilderFactory
                        .newInstance();
                try {
                    // Manifests come from theme archives; refuse DTDs and external entities.
                    dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                } catch (ParserConfigurationException e) {
                }
                DocumentBuilder db = dbf.newDocumentBuilder();
                Document doc = db.parse(fis);
                NodeList nodes = doc.getElementsByTagName("manifest");
                NamedNodeMap nodeMap = nodes.item(0).getAttributes();
                Node packageNode = nodeMap.getNamedItem("package");
                if (packageNode != null) {
                    pakcageName = packageNode.getTextContent();
                }
            } catch (Exception e) {
            }
        }

        return pakcageName;
    }

}
