package com.telredex.library.notificationcleaner.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.telredex.library.notificationcleaner.preference.NotiPref;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

public class NotiPriorityCheck {
	
	private static final int VERSION_CODE_PTS = 103;
	private static final String PKG_PTS = "com.telredex.app.pts.a";
	/**
	 * This path is on shared external storage, so every app using this library reads and writes
	 * the same file.
	 */
	private static final String DATA_PATH = Environment.getExternalStorageDirectory() + "/iconnect/lock/";
	private static final String NOTI_PRIORITY_PATH = DATA_PATH + "n.desc";
	
	/**
	 * Only one installed app may use the SDK at a time. The owner is the package named in a shared
	 * external file, and a claim is released once that package is uninstalled.
	 */
	public static boolean isPossibleUseSdk(Context c) {
		// 구버전 PTS 앱이 설치되어 있으면 사용 불가
		if ( isOldPtsAppExist(c) ) {
			return false;
		} else {
			// 파일에 기록된 패키지를 확인
			String pkg = (String) loadDataFromFile(NOTI_PRIORITY_PATH);
			if ( pkg != null ) {
				// 기록된 패키지와 자신의 패키지가 일치하면 true
				if ( pkg.equals(c.getPackageName()) ) {
					return true;
				} else {
					// 기록된 어플리케이션이 설치되어 있으면 false, 그 외의 경우(어플리케이션이 삭제됐거나 등)면 true 반환
					if ( isAppExist(c, pkg) ) {
						return false;
					} else {
						// 기존 어플리케이션은 더이상 존재하지 않음
						return true;
					}
				}
			} else { 
				// 권한체크한 내용이 없으면 자신이 사용하는 것이므로 true
				return true;
			}
		}
	}
	
	/**
	 * The last caller wins: this overwrites any existing owner without checking it.
	 */
	public static void setPriorityFirst(Context c) {
		// 현재 어플리케이션을 NotificationManager 사용 패키지로 기록
		NotiPref.setPriorityCheck(c, true);
		saveDataFromFile(NOTI_PRIORITY_PATH, c.getPackageName());
	}
	
	private static boolean isAppExist(Context context, String packageName) {
		boolean isExist = false;
		if ( packageName != null ) {
			try {
				if ( context.getPackageManager().getPackageInfo(packageName, 0) != null ) {
					isExist = true;
				}
			} catch (PackageManager.NameNotFoundException e) {}
		}
		
		return isExist;
	}
	
	/**
	 * 데이터를 파일로 저장한다.
	 * 
	 * @param path
	 *            path
	 * @param pkg
	 *            저장할 데이터
	 */
	private static void saveDataFromFile(String path, String pkg) {
		File folder = new File(DATA_PATH);

		if (!folder.exists()) {
			folder.mkdirs();
		}

		// 데이터 파일 객체 생성
		File file = new File(path);

		// 파일이 생성되어 있으면 이전 파일 삭제
		if (file != null) {
			// The file is deleted before writing. If the write then fails, no owner is recorded,
			// and isPossibleUseSdk returns true for every app.
			file.delete();
		} 

		//파일쓰기 위한 FileOutputStream 객체 생성
		FileOutputStream out = null;
		try 
		{
		 	// 새 파일로 작성
			out = new FileOutputStream(file);
			  
			// 파일 쓰기
			out.write(pkg.getBytes());
			out.close();
		} 
		catch(Exception e) 
		{

		} 
	}
	
	/**
	 * 파일에 저장된 데이터를 return
	 * @param path
	 * @return
	 */
	private static Object loadDataFromFile(String path) {
		Object result = null;
		
		try {
			// 파일이 존재하지 않으면 null
			File file = new File(path);
			if ( !file.exists() ) {
				return result;
			}

			FileInputStream fis = new FileInputStream(path);
			BufferedReader buffreader = new BufferedReader(new InputStreamReader(fis));
			
			String line = "";
			String param = "";
			// Lines are joined without separators, so a trailing newline in the file does not
			// become part of the package name.
			while((line = buffreader.readLine()) != null){
			  param += line;
			}
			
			fis.close();
			buffreader.close();
			result = param;
		} catch (Exception e) {}
		
		return result;
	}
	
	// versionCode 103 인 PTS 앱이 설치되어 있는지 체크
	private static boolean isOldPtsAppExist(Context context) {
		boolean isExist = false;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(PKG_PTS, 0);
			if ( packageInfo != null ) {
				// 103 일 때, 
				int version = packageInfo.versionCode;
				// Only versionCode 103 exactly blocks use; any other PTS version is allowed.
				if ( version != 0 && version == VERSION_CODE_PTS ) {
					isExist = true;
				}
			}
		} catch (PackageManager.NameNotFoundException e) {}
	
		return isExist;
	}
}
