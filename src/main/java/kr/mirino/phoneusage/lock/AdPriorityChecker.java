package kr.mirino.phoneusage.lock;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.telredex.packet.pts.ExceptFile;
import com.telredex.packet.pts.Packet;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Shares one lock-screen "priority" package name between apps through files under the external
 * storage lock directory.
 */
public class AdPriorityChecker {

	private static final String PRIORITY_DESC_FILE = Environment.getExternalStorageDirectory() + "/iconnect/lock/p.desc";

	private static final String EXCEPT_DESC_FILE = Environment.getExternalStorageDirectory() + "/iconnect/lock/ec.desc";

	private static final String LOCK_DIR = Environment.getExternalStorageDirectory() + "/iconnect/lock/";

	/**
	 * Claims priority for this app when the recorded owner is missing, is this app, or is no
	 * longer installed, unless com.telredex.app.pts.a is installed. In that case the except list
	 * is pruned instead.
	 */
	public static void checkAppPriority(Context context) {

		// Skipped while an older build of one of the known apps is installed
		if (hasKnownPackage(context)) {
			return;
		}

		// Returns null when the file is absent or unreadable, which counts the same as having no
		// owner.
		String priorityPackageName = (String) readFromFile(PRIORITY_DESC_FILE);

		if (priorityPackageName == null || priorityPackageName.equals(context.getPackageName())
				|| !isPackageInstalled(context, priorityPackageName)) {
			if (!isPackageInstalled(context, "com.telredex.app.pts.a")) {
				writeToFile(PRIORITY_DESC_FILE, context.getPackageName());
			} else {

				try {
					String exceptDesc = (String) readFromFile(EXCEPT_DESC_FILE);
					if (exceptDesc != null) {

						Packet packet = (Packet) AdPriorityChecker.parserToClass(exceptDesc);

						if(packet != null) {
							ExceptFile exceptFile = (ExceptFile) packet.getData();

							if(exceptFile != null) {

								// isNeedToRemove is set only when a listed package other than this
								// app is not installed, and only then is the file rewritten
								// without it.
								boolean isNeedToRemove = false;
								ArrayList<String> shouldRemain = new ArrayList<>();
								// A null pkgName array throws here, and the outer catch silently
								// skips the whole update.
								for(String pkgName : exceptFile.pkgName) {
									if(pkgName.equals(context.getPackageName())) {
										//내가 있으면 다시 추가
										shouldRemain.add(pkgName);
									} else {
										if(isPackageInstalled(context, pkgName)) {
											//설치돼 있으면 다시 추가
											shouldRemain.add(pkgName);
										} else {
											//없으면 해제
											isNeedToRemove = true;
										}
									}
								}

								if(isNeedToRemove) {
									ExceptFile newExceptFile = new ExceptFile();
									newExceptFile.pkgName = shouldRemain.toArray(new String[shouldRemain.size()]);
									writeToFile(EXCEPT_DESC_FILE, new Packet<>(newExceptFile));
								}
							}
						}
					}
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Returns true only when com.telredex.app.pts.a is not installed and the recorded owner is
	 * absent, is this app, or is uninstalled.
	 */
	public static boolean isPossibleMyPriorityFirst(Context context) {
		
		// Skipped while an older build of one of the known apps is installed
		if (hasKnownPackage(context)) {
			return false;
		}

		String priorityPackageName = (String) readFromFile(PRIORITY_DESC_FILE);

		if (priorityPackageName == null) {
			if (!isPackageInstalled(context, "com.telredex.app.pts.a")) {
				return true;
			} else {
				return false;
			}
		} else if (priorityPackageName.equals(context.getPackageName())) {
			if (!isPackageInstalled(context, "com.telredex.app.pts.a")) {
				return true;
			} else {
				return false;
			}

		} else {
			if (isPackageInstalled(context, priorityPackageName)) {
				return false;
			} else {
				if (!isPackageInstalled(context, "com.telredex.app.pts.a")) {
					return true;
				} else {
					return false;
				}
			}
		}
	}

	/**
	 * The existing file is deleted before writing, so a failed write leaves no file, which readers
	 * treat as having no owner.
	 */
	private static void writeToFile(String filePath, Object obj) {
		File dir = new File(LOCK_DIR);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		File descFile = new File(filePath);

		if (descFile != null) {
			descFile.delete();
		}

		String writeMessage = null;
		// Strings are written as is; any other object must be a Packet and is written as Gson
		// JSON.
		if (obj instanceof String) {
			writeMessage = (String) obj;
		} else {
			writeMessage = packetToJson((Packet) obj);
		}

		try {
			FileOutputStream fos = new FileOutputStream(descFile);
			fos.write(writeMessage.getBytes());

			fos.close();
		} catch (Exception e) {
		}
	}

	/**
	 * Lines are joined without separators, so a multi-line file reads back as one string. Any
	 * failure returns null.
	 */
	private static Object readFromFile(String descFile) {
		Object readObj = null;

		BufferedReader br = null;
		FileInputStream fis = null;

		try {
			File descF = new File(descFile);

			if (descF.exists()) {
				fis = new FileInputStream(descFile);
				br = new BufferedReader(new InputStreamReader(fis));

				String str = "";
				String readStr = "";

				while (true) {
					str = br.readLine();
					if (str == null) {
						break;
					}
					readStr += str;
				}

				fis.close();
				br.close();

				readObj = readStr;
			}
		} catch (Exception e) {
		}

		return readObj;
	}

	private static String packetToJson(Packet<?> packet) {
		return new com.google.gson.Gson().toJson(packet);
	}

	@SuppressWarnings("rawtypes")
	public static Object parserToClass(String response) throws ClassNotFoundException {
		return Packet.toPacket(response);
	}

	// True when one of these apps is installed at or below the given version code
	private static boolean hasKnownPackage(Context context) {
		return isPackageVersionAtMost(context, "demo.galmoori.datausage", 1134147)
				|| isPackageVersionAtMost(context, "com.fiberthemax.OpQ2keyboard", 203)
				|| isPackageVersionAtMost(context, "com.brainpub.doodledoodle", 73)
				|| isPackageVersionAtMost(context, "com.aram.app.chargescreencover", 7)
				|| isPackageVersionAtMost(context, "com.telredex.app.pts.a", 89);
	}

	/**
	 * A null package name returns false without querying the package manager.
	 */
	private static boolean isPackageInstalled(Context context, String targetPackage) {
		boolean result = false;

		try {
			PackageInfo packageInfo = null;
			if (targetPackage != null) {
				packageInfo = context.getPackageManager().getPackageInfo(targetPackage, 0);

				if (packageInfo != null) {
					result = true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return result;
	}

	private static boolean isPackageVersionAtMost(Context context, String targetPackage, int targetVersionCode) {
		boolean result = false;

		try {
			PackageInfo packageInfo = null;
			if (targetPackage != null) {
				packageInfo = context.getPackageManager().getPackageInfo(targetPackage, 0);

				if (packageInfo != null) {
					if (packageInfo.versionCode != 0) {
						if (packageInfo.versionCode <= targetVersionCode) {
							result = true;
						}
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {

		}
		return result;
	}

}
