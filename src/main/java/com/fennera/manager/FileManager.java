package com.fennera.manager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.List;

/**
 * <pre>
 * 파일명	 : FileManager.java
 *
 * 설명
 * 파일 제어 관리 클래스
 *
 * </pre>
 */
public class FileManager {
	
	public final static String PATH_APP = "/Gluon/";
	public final static String PATH_TEMP = "/data/temp/";
	
	/**
	 * 1024*1024*100 = 104,857,600 bytes; all operands are int and the product fits, so no overflow
	 * before widening to long.
	 */
	public static final long limit = 1024*1024*100; // 100MB limit

	/**
	 * FileManager.java
	 * onMediaScannerConnection(Context applicationContext ) 
	 * void 
	 * 단말기 갤러리앱에서 미디어 파일들을 읽을 수 있도록 외부 저장소를 다시 스캔하는 함수. 
	 */
	public static void onMediaScannerConnection(final Context context){
		
		// Rescans the whole external storage root, not only the folder that changed, so cost grows
		// with the card's content.
		String[] paths = new String[]{Environment.getExternalStorageDirectory().toString()};
        final MediaScannerConnection.OnScanCompletedListener callback = new MediaScannerConnection.OnScanCompletedListener() {
			
			@Override
			public void onScanCompleted(final String path, final Uri uri) {
				
				LogPrint.d((String.format("Scanned path %s -> URI = %s", path, String.valueOf(uri))));
			}
		};
		
		MediaScannerConnection.scanFile(context, paths, null, callback);

	}
	
	
	/**
	 * FileManager.java
	 * getStoragePath() 
	 * @return
	 * String 
	 * 단말기 저장소 경로를 얻어옴. 마운트되지 않았으면 빈 문자열.
	 */
	public static String getStoragePath(){
		String path = "";
		// Only MEDIA_MOUNTED counts; read-only or shared states also give an empty path.
		boolean isSDCard = Environment.getExternalStorageState().equals(	android.os.Environment.MEDIA_MOUNTED);
		
		if(isSDCard){
			File sdCardDir = Environment.getExternalStorageDirectory(); 
			path = sdCardDir.getAbsolutePath();
		}
		
		return path;
	}
	
	/**
	 * FileManager.java
	 * getAppPath() 
	 * @return
	 * String 
	 * 앱용 폴더 경로
	 */
	public static String getAppPath(){
		// An unmounted card makes getStoragePath() return "", so this yields the bare
		// root-relative "/Gluon/".
		return getStoragePath()+PATH_APP;
	}

	/**
	 * FileManager.java
	 * getAppPathTemp() 
	 * @return
	 * String 
	 * 앱용 임시 파일 폴더 경로
	 */
	public static String getAppPathTemp(){
		// Same rule as getAppPath(): with storage unmounted the result is just "/data/temp/", not
		// a path under external storage.
		return getStoragePath()+PATH_TEMP;
	}
	
	
	/**
	 * createFolder()
	 * @param pathFolder
	 * @return
	 * void
	 * 폴더 생성
	 */
	public static void createFolder(String pathFolder){					

		File folderPath = new File(pathFolder);
		
		// mkdirs() result is ignored, so a failed create is silent and callers must not assume the
		// folder exists.
		if(!folderPath.exists()){
			folderPath.mkdirs();
		}
		
	}
	
	/**
	 * <pre>
	 * FileManager.java
	 * cacheDirClear(Context context) 
	 * @param context
	 * @return
	 * void 
	 * getCacheDir() 디렉토리의 전체 파일 크기가 100 MB 를 넘으면 해당 디렉토리의 파일을 모두 삭제한다.
	 * </pre>
	 */
	public static void cacheDirClear(Context context) {
		
		// Listed before the size check; a file added in between is neither counted nor deleted.
		File[] files = context.getCacheDir().listFiles();
		
		// Integer division truncates, so 1.9 MB logs as 1MB.
		LogPrint.d("FILE TOTAL SIZE : "+fileSize(context)/(1024*1024)+"MB");
		LogPrint.d("LIMIT TOTAL SIZE : 100MB");
		
		// Strictly greater: exactly 100 MB does not trigger a clear. fileSize() walks the
		// directory a second time here.
		if( FileManager.limit < FileManager.fileSize(context) ){
			
			if (files != null) {
				for (File file : files) {
					// 파일 삭제
					LogPrint.d("> 삭제 된 파일 : "+file.getName());
					// File.delete() fails on non-empty subdirectories, so nested folders survive
					// the clear.
					file.delete();
				}
			}
		}
		
	}
	
	/**
	 * <pre>
	 * FileManager.java
	 * cacheDirDirectClear(Context context) 
	 * @param context
	 * @return
	 * void 
	 * 크기와 관계없이 캐시 디렉토리의 파일을 모두 삭제한다.
	 * </pre>
	 */
	public static void cacheDirDirectClear(Context context) {
		
		File[] files = context.getCacheDir().listFiles();
		
		LogPrint.d("FILE TOTAL SIZE : "+fileSize(context)/(1024*1024)+"MB");
		LogPrint.d("LIMIT TOTAL SIZE : 100MB");
		
		if (files != null) {
			for (File file : files) {
				// 파일 삭제
				LogPrint.d("> 삭제 된 파일 : "+file.getName());
				file.delete();
			}
		}
		
	}
	
	/**
	 * <pre>
	 * FileManager.java
	 * fileSize(Context context) 
	 * @param context
	 * @return
	 * long 
	 * 캐시 디렉토리의 파일 사이즈 합계를 구하는 함수
	 * </pre>
	 */
	public static long fileSize(Context context) { 

		long cacheSize = 0; 

		File[] files = context.getCacheDir().listFiles();

		if(files!=null)
			
		for (File file: files){ 
			// Only direct children are summed; a subdirectory's length() is not its content size.
			cacheSize += file.length();
		}
		
		return cacheSize;
	}

	
	public static void appList(Context context){
		PackageManager pm = context.getPackageManager();
        //ACTION_MAIN with category CATEGORY_LAUNCHER is the set of activities 
        // that can be the initial entry points of a task
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        
        intent.addCategory(Intent.CATEGORY_LAUNCHER);           
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

        for (int i = 0; i < apps.size(); i++) {
			ResolveInfo app = apps.get(i);

			//log
			final String name = app.activityInfo.name;
			final String packageName = app.activityInfo.packageName;
			final String appName = app.loadLabel(pm).toString();
			
			LogPrint.d(packageName);
		}
	}
	
	
	/**
	 * <pre>
	 * FileManager.java
	 * findAppIsExist(String value) 
	 * @param context
	 * @param value
	 * @return
	 * String 
	 * </pre>
	 */

	public static String findAppIsExist(Context context, String value){
		// Stays "" when no launcher package contains value.
		String resultValue = "";
		PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);           
        List<ResolveInfo> apps = pm.queryIntentActivities(intent, 0);

        for (int i = 0; i < apps.size(); i++) {
			ResolveInfo app = apps.get(i);

			final String packageName = app.activityInfo.packageName;
			
			// Substring match, and the last matching package in query order wins; an earlier match
			// is overwritten. An empty value matches every package.
			resultValue = packageName.indexOf(value)!=-1 ? app.activityInfo.packageName : (resultValue.equals("") ? "":resultValue);
		}
        
		return resultValue;
	}
	
	
	
	/**
	 * <pre>
	 * FileManager.java
	 * removeTempSaveFile(Context context)
	 * @param context
	 * @return
	 * void 
	 * </pre>
	 */

	public static void removeTempSaveFile(Context context){
	
		try
		{
			File folderPath = new File(FileManager.getAppPathTemp());
			
			// new File() never returns null, so this check always passes.
			if(folderPath!=null){
				File[] fileList = folderPath.listFiles();
				
				if (fileList != null) {
					for (int i = 0; i < fileList.length; i++) 
					{
						// tmp_, save_ 파일만 삭제
						if( !fileList[i].getName().contains("tmp_") && !fileList[i].getName().contains("save_") )
							continue;
						
						if (fileList[i].delete())
							LogPrint.d("파일 " + fileList[i].getName() + "가 삭제되었음");
						else
							LogPrint.d("파일 " + fileList[i].getName() + " 삭제실패");	
					}
				}
				// Rescans whenever the folder held any file, even if nothing matched tmp_ or save_
				// or every delete failed.
				if(fileList!=null && fileList.length>0){
					onMediaScannerConnection(context);
				}
		
			}
			
		}catch(Exception e){
			LogPrint.e("removeTempSaveFile() Exception!", e);
		}
	
	}//end - removeTempSaveFile()
	 
}
