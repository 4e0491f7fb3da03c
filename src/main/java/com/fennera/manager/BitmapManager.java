/*
 * Creates, scales, saves and loads Android bitmaps: it captures a Picture or View into 200x200
 * rounded icons, saves view snapshots to the app temp directory, and turns files, contact photos,
 * resources and URLs into bitmaps or thumbnails. It also stores images in the app's private files
 * or cache directory. saveViewCapture first tries bitmapSave on the view's drawing cache and falls
 * back to viewSave, which redraws the view onto a fresh canvas. Both append to one StringBuffer,
 * which is logged once at the end. The internal-storage methods all derive the file name through
 * urlFileName, so an image saved by one is found by the others. Temp files carry a tmp_ prefix,
 * which removeTempSaveFile matches when deleting.
 */
package com.fennera.manager;

import android.content.ContentUris;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BitmapManager {
	
	/**
	 * Receives the target path once a save attempt ends; both capture methods call it from a
	 * finally block, so it fires whether or not the file was written.
	 */
	public static interface OnFinishedListener {
		public void onFinished(String savePath);
	}
	
	/**
	 * Runs the whole capture on a new background thread and returns at once, so the listener is
	 * called on that thread and not on the caller's. The result is a 200x200 PNG masked to a
	 * rounded rectangle.
	 */
	public static void saveScreenshot(final Picture picture, final String savePath, final OnFinishedListener finishedListener) {
		Thread splashThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// The picture is drawn at its own scale from its top-left corner, so content
				// beyond 200x200 is cut off rather than shrunk.
				Bitmap loadBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
				Bitmap saveBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(loadBitmap);
				picture.draw(canvas);
				
				Canvas screenshotCanvas = new Canvas(saveBitmap);
		        
		        final Paint paint = new Paint();		//둥근 사각형 생성
		        final Rect rect = new Rect(0, 0, 200, 200);
		        final RectF rectF = new RectF(rect);

		        paint.setAntiAlias(true);
		        paint.setColor(-12434878);	//배경색
		        
		        screenshotCanvas.drawARGB(0, 0, 0, 0);	//배경 투명
		        // Corner radius is 20 pixels on both axes of the 200-pixel square; this shape
		        // supplies the destination alpha that the SRC_IN mode below relies on.
		        screenshotCanvas.drawRoundRect(rectF, 20, 20, paint);
		        
		        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		        // With SRC_IN the picture's pixels are kept only where the rounded rectangle has
		        // coverage, so the four corners come out transparent.
		        screenshotCanvas.drawBitmap(loadBitmap, rect, rect, paint);
				
					
					try {
						FileOutputStream fosCapture = new FileOutputStream(savePath);
						if (fosCapture != null) {
							// PNG is lossless, so the platform ignores the quality value of 90
							// here.
							saveBitmap.compress(CompressFormat.PNG, 90, fosCapture);
							fosCapture.flush();
							fosCapture.close();
						}
					} catch (java.io.IOException e) {
						LogPrint.e("saveScreenshot() Exception!", e);
					}
					finally {
						// Reached after an IOException too, so the callback can receive a path
						// whose file was never written.
						if (finishedListener != null)
							finishedListener.onFinished(savePath);
					}
			}
		});
		splashThread.start();
	}
	
	/**
	 * Scales the view's drawing cache to a 200x200 JPEG through saveBitmapToFileCache. When the
	 * cache is unavailable, it treats the view as a WebView and builds a rounded PNG the same way
	 * saveScreenshot does. The listener fires in every case from the finally block.
	 */
	public static void saveViewCaptureIcon(final Context context, final View view, final String savePath, final OnFinishedListener finishedListener){
		Thread splashThread = new Thread(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				
				try {
					LogPrint.d("@@@@@@@@@@@@@@@@@@@@@@@ 00000");
					System.gc();
					view.setDrawingCacheEnabled(true);
					view.buildDrawingCache();
					// getDrawingCache returns null when no cache could be built; the else branch
					// then renders through capturePicture instead.
					bitmap = view.getDrawingCache();
					if (bitmap != null) {
						LogPrint.d("@@@@@@@@@@@@@@@@@@@@@@@ 00000 ---- 0000000000000000000000000000000");
						// Stretching to 200x200 ignores aspect ratio: a 400x100 view gets its
						// width halved and its height doubled.
						Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
						saveBitmapToFileCache(resizedBitmap,savePath);
					} else {
						LogPrint.d("@@@@@@@@@@@@@@@@@@@@@@@ 00000 ---- 11111111111111111111111111111111");
						Bitmap loadBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
						Bitmap saveBitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
						
						Canvas canvas = new Canvas(loadBitmap);
						// This cast throws ClassCastException for any view other than a WebView;
						// the outer catch logs it, and the listener still fires.
						Picture picture = ((WebView)view).capturePicture();
						picture.draw(canvas);
						
						Canvas screenshotCanvas = new Canvas(saveBitmap);
				        
						final Paint paint = new Paint();		//둥근 사각형 생성
				        final Rect rect = new Rect(0, 0, 200, 200);
				        final RectF rectF = new RectF(rect);

				        paint.setAntiAlias(true);
				        paint.setColor(-12434878);	//배경색
				        
				        screenshotCanvas.drawARGB(0, 0, 0, 0);	//배경 투명
				        screenshotCanvas.drawRoundRect(rectF, 20, 20, paint);
				        
				        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
				        screenshotCanvas.drawBitmap(loadBitmap, rect, rect, paint);
						
		            	try {
	    					FileOutputStream fosCapture = new FileOutputStream(savePath);
	    					if (fosCapture != null) {
	    						saveBitmap.compress(CompressFormat.PNG, 90, fosCapture);
	    						fosCapture.flush();
	    						fosCapture.close();
	    					}
	    				} catch (java.io.IOException e) {
	    					LogPrint.e("saveViewCaptureIcon() Exception!", e);
	    				}
					}
				} catch (Exception e) {
        			LogPrint.e("saveViewCaptureIcon() Exception!", e);
				} finally {
					if (finishedListener != null)
						finishedListener.onFinished(savePath);
				}
			}
		});
		// post does not start the Thread. The handler calls its run() as a plain Runnable on the
		// main thread once the message is dequeued. That makes touching the view's drawing cache
		// happen on the UI thread, and the method returns before the capture runs.
		new Handler(Looper.getMainLooper()).post(splashThread);
	}
	
	/**
	 * 임시저장하기
	 */
	public static String saveViewCapture(Context context, View view) {
		// Returns the path of the saved JPEG under the app temp directory, or an empty string when
		// every attempt fails.
		Bitmap bitmap = null;
		String tempPath = "";
		System.gc();
		// Enabling and building the cache here is what lets getDrawingCache below return a bitmap;
		// nothing in this method turns the cache off again.
		view.setDrawingCacheEnabled(true);
		view.buildDrawingCache();
		
		StringBuffer sb = new StringBuffer(">> TempSave Log Print << \n\n");
		// The millisecond timestamp keeps names distinct between calls, and the tmp_ prefix is
		// what removeTempSaveFile looks for.
		String tmpFileName = "tmp_"+String.valueOf(System.currentTimeMillis())+".jpg";
		
		try {
			bitmap = view.getDrawingCache();
			// If writing the cached bitmap throws an exception or runs out of memory, viewSave
			// redraws the view into a new bitmap and writes it under the same file name.
			if (bitmap != null) {
				try {
					tempPath = bitmapSave(bitmap, FileManager.getAppPathTemp(), tmpFileName,sb);
				} catch (Exception e) {
					System.gc();
					tempPath = viewSave(view, FileManager.getAppPathTemp(), tmpFileName, sb);
        			LogPrint.e("saveViewCapture() Exception!", e);
				} catch (OutOfMemoryError e) {
					System.gc();
					tempPath = viewSave(view, FileManager.getAppPathTemp(), tmpFileName, sb);
        			LogPrint.e("saveViewCapture() Exception!", e);
				}
			} else {
				sb.append("> Bitmap이 Null임");
				// With no cache, viewSave is tried once, then retried with the same arguments
				// after a gc if it fails. If the retry also fails, the error escapes to the outer
				// catch and tempPath stays empty.
				try {
					tempPath = viewSave(view, FileManager.getAppPathTemp(), tmpFileName, sb);
				} catch (Exception e) {
					System.gc();
					tempPath = viewSave(view, FileManager.getAppPathTemp(), tmpFileName, sb);
				} catch (OutOfMemoryError e) {
					System.gc();
					tempPath = viewSave(view, FileManager.getAppPathTemp(), tmpFileName, sb);
				}
			}
			sb.append("TempSaveFilePath > "+tempPath);
		} catch (java.lang.Exception e) {
			LogPrint.e("saveViewCapture() Exception!", e);
		} catch (OutOfMemoryError e) {
			System.gc();
        	LogPrint.e("saveViewCapture() OutOfMemoryError!", e);
		}
		
		if (sb != null)
			LogPrint.d(sb.toString());
		
		return tempPath;
	}
	
	/**
	 * Opens the contact's photo through the contacts provider by row id. The result is null when
	 * the contact has no photo, the stream cannot be decoded, or any exception occurs.
	 */
	public static Bitmap contectProfilePhotoLoad(Context context, long contactId) {
		InputStream inputStream = null;
		Bitmap profilePhoto = null;
		
		try {
			Uri uri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId);
			inputStream = ContactsContract.Contacts.openContactPhotoInputStream(context.getContentResolver(), uri);
			if (inputStream != null) {
				profilePhoto = BitmapFactory.decodeStream(inputStream);
				inputStream.close();
			}
		} catch (Exception e) {
			LogPrint.e("contectProfilePhotoLoad() Exception!", e);
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LogPrint.e("contectProfilePhotoLoad() Exception!", e);
				}
			}
		}
	
		return profilePhoto;
	}
	
	public static Bitmap getBitmapImage(String path){
		Bitmap bitmap = null;
		BitmapFactory.Options bitOption = new BitmapFactory.Options();
		// RGB_565 stores 2 bytes per pixel instead of 4 and has no alpha, so a full-size decode
		// takes half the memory. The result is null when the file cannot be decoded.
		bitOption.inPreferredConfig = Bitmap.Config.RGB_565;
		bitmap = BitmapFactory.decodeFile(path, bitOption);
		return bitmap;
	}
	
	/**
	 * Fills a width x height RGB_565 canvas with the drawable stretched to the bounds, then draws
	 * the decoded file at its own size at the top-left corner. An image larger than the canvas is
	 * therefore clipped on the right and bottom. On out-of-memory, the bitmap is returned with
	 * whatever had been drawn so far.
	 */
	public static Bitmap bitmapCompose(String path, Drawable bg, int width, int height){
		Bitmap bit = null;
			
		bit = Bitmap.createBitmap(width, height, Config.RGB_565); 
		
		try {
			Bitmap image = BitmapFactory.decodeFile(path);
			Bitmap overlay = bit;
				
			Canvas canvas = new Canvas(overlay);

			bg.setBounds(0, 0, width, height);
			bg.draw(canvas);
			
			canvas.drawBitmap(image, 0, 0, new Paint());
	    } catch(OutOfMemoryError e){
	    	LogPrint.e("bitmapCompose() Exception!", e);
	    }

		return bit;
	}
	
	/**
	 * Decodes the file at full size, then stretches it to exactly width x height without keeping
	 * its aspect ratio. The file must decode, since createScaledBitmap needs a non-null source.
	 */
	public static Bitmap getBitmapOfResizeImage(String filePath, int width, int height) {
		BitmapFactory.Options options;
		Bitmap original;
		Bitmap bitmap;
		
		options = new BitmapFactory.Options();
		original = BitmapFactory.decodeFile(filePath, options);
		
		bitmap = Bitmap.createScaledBitmap(original, width, height, true);
		
		return bitmap;
	}
	
	/**
	 * Square thumbnail: both limits are set to size.
	 */
	public static Bitmap getBitmapOfThumImage(String filePath, int size) throws IOException {
		return getBitmapOfThumImage(filePath, size, size);
	}
	
	/**
	 * 원본 크기만 먼저 읽어 축소 비율로 디코딩한 뒤 가운데를 잘라 썸네일 Bitmap 생성 (BitmapFactory.decodeFile는 원본 그대로
	 * 읽기 때문에 Out Of Memory가 발생할 수 있음)
	 */
	 public static Bitmap getBitmapOfThumImage(String filePath, int limitW, int limitH) throws IOException {
		 Bitmap bitmap = null;
		 File file = new File(filePath);
		 if (file.exists() == true) {
			 BitmapFactory.Options options = new BitmapFactory.Options();
			 // Bounds-only decoding fills outWidth and outHeight without allocating pixels, so the
			 // scale can be chosen before the real decode.
			 options.inJustDecodeBounds = true;
			 FileInputStream fis = new FileInputStream(file);
			 BitmapFactory.decodeStream(fis, null, options);
		 	 fis.close();
			 int scale = 1;
			 int width = options.outWidth;
			 int height = options.outHeight;
		
			 // Halves the size while both halves still reach the limits, so the decoded image
			 // stays at least limitW x limitH. Example: 4000x3000 with limits 200x200 steps
			 // through 2000x1500, 1000x750 and 500x375. It stops there because 375/2 = 187 is
			 // below 200, giving scale 8.
			 while (true) {
				 if ((width / 2 < limitW) || (height / 2 < limitH)) {
					 break;
				 }
				 width /= 2;
				 height /= 2;
				 scale *= 2;
			 }
		
			 options = new BitmapFactory.Options();
			 // A power-of-two inSampleSize makes the decoder skip pixels, so about 1/scale² of the
			 // full pixel count is allocated: 1/64 for scale 8.
			 options.inSampleSize = scale;
			 Bitmap temp = BitmapFactory.decodeFile(filePath, options);
			 if (temp == null)
				 return bitmap;
				
			 // 디코딩부분
			 try {
				 int startPos = 0;
				 // W가 H보다 큼 즉 W가 길다를 의미하므로 가로기준으로 리사이징
				 if (temp.getWidth() > temp.getHeight()) {
					 // 비율에 맞춰서 길이 작아맨다.
					 int resizeWidth = temp.getWidth() * limitH / temp.getHeight();
					 startPos = (resizeWidth / 2) - (limitW / 2);
					 // A negative startPos means the scaled image is narrower than limitW, so it
					 // is stretched to the limits instead of cropped. Otherwise the 266-wide image
					 // is cropped to columns 33 through 232, which is its centre 200.
					 if (startPos < 0 || (resizeWidth <= (limitW + startPos))) {
						 bitmap = Bitmap.createScaledBitmap(temp, limitW, limitH, true);
					 } else {
						 bitmap = Bitmap.createScaledBitmap(temp, resizeWidth, limitH, true);
						 bitmap = Bitmap.createBitmap(bitmap, startPos, 0, limitW, limitH);
					 }
				 }else if(temp.getWidth() < temp.getHeight()){
					 // Portrait mirror of the landscape case: the image is scaled to limitW wide
					 // and cropped vertically around its middle. A 375x500 image with 200x200
					 // limits gives headerSize 266 and startPos 33.
					 int headerSize = temp.getHeight() * limitW / temp.getWidth();
					 startPos = (headerSize / 2) - (limitH / 2);
					 if (startPos < 0 || (headerSize <= (startPos + limitH))) {
						 bitmap = Bitmap.createScaledBitmap(temp, limitW, limitH, true);
					 }else{
						 bitmap = Bitmap.createScaledBitmap(temp, limitW, headerSize, true);
						 bitmap = Bitmap.createBitmap(bitmap, 0,  (startPos <= 0) ? 0 : startPos , limitW, limitH);
					 }
				 }else {
					 // Square sources are stretched straight to the limits, so non-square limits
					 // distort them.
					 bitmap = Bitmap.createScaledBitmap(temp, limitW, limitH, true);
				 }
			 } catch (Exception e) {
				 LogPrint.e("getBitmapOfThumImage() Exception!", e);
				 // On any exception in cropping, it falls back to a plain stretch to the limits.
				 bitmap = Bitmap.createScaledBitmap(temp, limitW, limitH, true);
			 } finally {
				 // 크기가 같으면 createScaledBitmap이 원본을 그대로 돌려주므로 그때는 재활용하지 않는다
				 if (temp != bitmap)
					 temp.recycle();
			 }
			 if (temp != bitmap)
				 temp.recycle();
		 }
		 // Null when the file is missing or the sampled decode fails.
		 return bitmap;
	 }
	
	
	 public static Bitmap getBitmapOfThumImage(Context context, int resId, int limitW, int limitH) {
		 // The default config is RGB_565, so any transparency in the resource is dropped.
		 return getBitmapOfThumImage(context, resId, limitW, limitH, Bitmap.Config.RGB_565);
	 }
	
	 /**
	  * Draws the drawable resource stretched over a new limitW x limitH bitmap of the given
	  * config, with no cropping and no preserved aspect ratio.
	  */
	 public static Bitmap getBitmapOfThumImage(Context context, int resId, int limitW, int limitH, Bitmap.Config config) {
		 Resources resources = context.getResources();
		 Drawable image = resources.getDrawable(resId);
		 Bitmap bitmap = Bitmap.createBitmap(limitW, limitH, config);
		 Canvas canvas = new Canvas(bitmap);
		 image.setBounds(0, 0, limitW, limitH);
		 image.draw(canvas);
		 return bitmap;
	 }
	
	 /**
	  * Opens the URL and decodes the whole response into a bitmap. Any exception or out-of-memory
	  * gives null, which setDownloadImageInternalStorage checks before writing.
	  */
	 public static Bitmap getConBitmap(String strURL) {
		 Bitmap bitmap = null;
		 try {
			 URL url = new URL(strURL);
			 InputStream is = url.openConnection().getInputStream();
			 bitmap = BitmapFactory.decodeStream(is);
		 } catch (OutOfMemoryError e) {
	    	 LogPrint.e("getBitmapOfThumImage() OutOfMemoryError!", e);
		 } catch (Exception e) {
			 LogPrint.e("getBitmapOfThumImage() Exception!", e);
		 }
		 return bitmap;
	 }
	
	/**
	 * 생성자는 BitmapFactory는 원본 이미지의 가로사이즈를 리턴한다. 원본이미지를 생성하지 않고 알고자 할때...
	 */
	public static int getBitmapOfWidth(String filePath) {
		BitmapFactory.Options options;
		Bitmap original = null;
		int width;
		
		try {
			options = new BitmapFactory.Options();
		
			options.inJustDecodeBounds = true;
			original = BitmapFactory.decodeFile(filePath, options);
			
			// With inJustDecodeBounds set, decodeFile returns no bitmap and only fills outWidth. A
			// decode error sets outWidth to -1, so a missing file yields -1, while 0 comes only
			// from a thrown exception or error.
			width = options.outWidth;
		} catch (java.lang.Exception e) {
			width = 0;
		} catch (OutOfMemoryError e) {
        	LogPrint.e("getBitmapOfWidth() OutOfMemoryError!", e);
			width = 0;
		} finally {
			if (original != null)
				original.recycle();
		}
		
		return width;
	}
	
	public static int getBitmapOfHeight(String filePath) {
		BitmapFactory.Options options;
		Bitmap original = null;
		int height;
		
		try {
			options = new BitmapFactory.Options();
			
			options.inJustDecodeBounds = true;
			original = BitmapFactory.decodeFile(filePath, options);
			
			// Same rule as getBitmapOfWidth: -1 for a decode error, 0 for a thrown exception or
			// out-of-memory.
			height = options.outHeight;
		} catch (java.lang.Exception e) {
			height = 0;
		} catch (OutOfMemoryError e) {
        	LogPrint.e("getBitmapOfHeight() OutOfMemoryError!", e);
			height = 0;
		} finally {
			if (original != null)
				original.recycle();
		}
		
		return height;
	}
	
	
	public static int getMeasureWidth(View view) {
		// View.MeasureSpec.UNSPECIFIED is 0, which as a full spec means size 0 in UNSPECIFIED
		// mode. The view therefore measures to its preferred width with no parent limit, replacing
		// any earlier measured size.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		return view.getMeasuredWidth();
	}

	public static int getMeasureHeight(View view) {
		// Same unconstrained measure as getMeasureWidth; calling both measures the view twice.
		view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		return view.getMeasuredHeight();
	}
	
	public static byte[] bitmapToByteArray(Bitmap bitmap) {
		byte[] bytes = null;
		try {
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			// PNG ignores the quality value, so the bytes are lossless. The result is null only
			// when out-of-memory is caught.
			bitmap.compress(CompressFormat.PNG, 100, stream);
			bytes = stream.toByteArray();
		} catch (OutOfMemoryError e) {
        	LogPrint.e("bitmapToByteArray() OutOfMemoryError!", e);
		}
		return bytes;
	}
	
	/**
	 * 이미지를 내부 저장소에 저장
	 */
	public static boolean setSaveImageInternalStorage(Context c, Bitmap bitmap, String url) throws IOException {
		boolean isComplete = false;
		// The file name is the URL's last path segment, so two URLs ending in the same segment
		// share one file, and the later save replaces the earlier. Any IOException propagates;
		// when the method returns, the result is always true.
		BufferedOutputStream bos = new BufferedOutputStream(c.openFileOutput(urlFileName(url), Context.MODE_PRIVATE));
		bitmap.compress(CompressFormat.PNG, 100, bos);
		bos.flush();
		bos.close();
		isComplete = true;
		
		return isComplete;
	}
	
	/**
	 * 이미지를 인터넷에서 다운받아서 내부 저장소에 저장
	 */
	public static boolean setDownloadImageInternalStorage(Context c, String iconUrl, String url) throws IOException {
		boolean isComplete = false;
		
		// getConBitmap returns null on failure, in which case nothing is written and false is
		// returned.
		Bitmap bitmap = getConBitmap(iconUrl);
		if (bitmap == null)
			return isComplete;
		// Uses the same urlFileName-derived name as the other internal-storage methods, so
		// getSaveImageInternalStorageBitmap can read it back with the same url.
		BufferedOutputStream bos = new BufferedOutputStream(c.openFileOutput(urlFileName(url), Context.MODE_PRIVATE));
		bitmap.compress(CompressFormat.PNG, 100, bos);
		bos.flush();
		bos.close();
		isComplete = true;
		
		return isComplete;
	}
	
	/**
	 * 내부 저장소에 저장 되어 있는 이미지를 Bitmap으로 얻기
	 */
	public static Bitmap getSaveImageInternalStorageBitmap(Context c, String url) {
		Bitmap bitmap = null;
		// Null when no file with that name exists in the private files directory or it cannot be
		// decoded.
		bitmap = BitmapFactory.decodeFile(c.getFileStreamPath(urlFileName(url)).getAbsolutePath());
		return bitmap;
	}
	
	/**
	 * 내부 저장소에 저장 되어 있는 이미지 경로를 얻기
	 */
	public static String getSaveImageInternalStoragePath(Context c, String url) {
		// The path is built whether or not the file exists; isSaveImageInternalStorage tells the
		// two cases apart.
		return c.getFileStreamPath(urlFileName(url)).getAbsolutePath();
	}
	
	/**
	 * 내부 저장소에 이미지 파일이 존재 하는지 여부 확인
	 */
	public static boolean isSaveImageInternalStorage(Context c, String url) {
		boolean isExists = false;
		File file = c.getFileStreamPath(urlFileName(url));
		isExists = file.exists();
		return isExists;
	}
	
	public static void removeSaveImageInternalStorage(Context c, String url) {
		// Deletion only logs its outcome; callers get no result back.
		File file = c.getFileStreamPath(urlFileName(url));
		if (file.exists()) {
			LogPrint.d("Internal Storage에 삭제할 이미지 존재", urlFileName(url));
			if (file.delete()) {
				LogPrint.d("이미지 삭제 완료");
			} else {
				LogPrint.d("이미지 삭제 실패");
			}
		} else {
			LogPrint.d("Internal Storage에 삭제할 이미지 없음");
		}
	}
	
	public static void onInternalStoragePrint(Context context) {
		LogPrint.d("Internal Storage Print >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		File file = context.getFilesDir();
		if (file != null) {
			// Logs regular files directly inside the files directory; subdirectories and their
			// contents are skipped.
			File list[] = file.listFiles();
			for (File f : list) {
				if (f.isFile() == true) {
					LogPrint.d(f.getAbsolutePath());
				}
			}
		}
		LogPrint.d("Internal Storage Print >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
	}
	
	/**
	 * 비트맵 이미지를 캐시에 임시저장
	 * @return 캐시에 저장된 파일 경로
	 * @throws IOException
	 */
	public static String cacheSaveBitmap(Context c, Bitmap bitmap, String fileName) throws IOException {
		// Removes any existing file of this name first, then writes JPEG at quality 100. The
		// returned path is the same file built again from getCacheDir. JPEG has no alpha channel,
		// so transparency is not kept.
		String path = c.getCacheDir().getAbsolutePath()+"/"+fileName;
		File imgFile = new File(path);
		if (imgFile.exists() == true) {
			LogPrint.d("기존 임시 저장 파일 삭제");
			imgFile.delete();
		}
		
		File dirCache = c.getCacheDir();
		String strFileName = fileName;
		File file = new File(dirCache.getAbsolutePath(), strFileName);
		OutputStream out = new FileOutputStream(file.getAbsolutePath());
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		if (out != null)
			out.close();
		out = null;
		return file.getAbsolutePath();
	}
	
	public static String bitmapTempSave(Bitmap bitmap, String fileName) throws IOException {
		File file = null;
		String filePath = "";
		// Creates the temp directory when missing and writes PNG whatever the name's extension.
		// IOException propagates to the caller.
		file = new File(FileManager.getAppPathTemp(), fileName);
		File dir = new File(FileManager.getAppPathTemp());
		if (dir.exists() == false) {
			dir.mkdirs();
		}
		file.createNewFile();
		OutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (out != null)
			out.close();
		out = null;
		
		filePath = file.getAbsolutePath();
		return filePath;
	}
	
	public static String bitmapTempSave(Bitmap bitmap) {
		File file = null;
		String filePath = "";
		// Timestamped tmp_ name, so removeTempSaveFile will later pick it up.
		String fileName = "tmp_"+String.valueOf(System.currentTimeMillis())+".jpg";
		try {
			// Any failure after this point is swallowed and the path is still returned, so the
			// file may be missing or incomplete. An empty string comes back only if building the
			// File itself throws.
			file = new File(FileManager.getAppPathTemp(), fileName);
			File dir = new File(FileManager.getAppPathTemp());
			if (dir.exists() == false) {
				dir.mkdirs();
			}
			file.createNewFile();
			OutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			if (out != null)
				out.close();
			out = null;
		}catch(Exception e) {
		}
		filePath= file != null ? file.getAbsolutePath() : "";
		return filePath;
	}
	
	public static String bitmapSave(Bitmap bitmap, String path, String fileName) throws IOException {
		File file = null;
		String filePath = "";
		
		// Writes JPEG at quality 100 into a caller-chosen directory, creating it first if needed.
		file = new File(path, fileName);
		File dir = new File(path);
		if (dir.exists() == false) {
			dir.mkdirs();
		}
		file.createNewFile();
		OutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		if (out != null)
			out.close();
		out = null;
		
		filePath = file.getAbsolutePath();
		return filePath;
	}
	
	/**
	 * Makes the directory, then writes through a plain FileOutputStream. If that throws, it
	 * retries once through a BufferedOutputStream. A failed retry is wrapped in a new Exception.
	 * Every step appends a getLog line to sb, so sb must not be null.
	 */
	public static String bitmapSave(Bitmap bitmap, String path, String fileName, StringBuffer sb) throws Exception {
		FileOutputStream fosCapture = null;
		BufferedOutputStream bosCapture = null;
		
		try {
			sb.append(getLog(path+" > Bitmap 저장 방식으로 시작.."));
			
			File dir = new File(path);
			if (dir.exists() == false) {
				sb.append(getLog(path+" > 디렉터리 없음 새로 생성 시작"));
				dir.mkdirs();
				if (dir.exists() == true)
					sb.append(getLog(path+" > 디렉터리 생성 완료"));
				else
					sb.append(getLog(path+" > 디렉터리 생성 실패"));
			} else {
				sb.append(getLog(path+" > 디렉터리 있음"));
			}
			sb.append(getLog(""));
			
			try {
				sb.append(getLog("기본 로직으로 저장시작"));
				File file = new File(path, fileName);
				file.createNewFile();
				if (file.exists() == true) {
					sb.append(getLog(file.getAbsolutePath()+" > 저장 공간 확보 완료"));
				} else {
					sb.append(getLog(file.getAbsolutePath()+" > 저장 공간 확보 실패"));
				}
				
				fosCapture = new FileOutputStream(file);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fosCapture);
				// The return value is computed here, but the finally block still runs before
				// control reaches the caller. The stream is therefore flushed and closed before
				// the path is used.
				return file.getAbsolutePath();
				
			} catch (Exception e) {
				sb.append(getLog("기본 로직 Exception 발생"));
				sb.append(getLog(""));
				
				try {
					sb.append(getLog("대체 로직으로 저장시작"));
					File file = new File(path, fileName);
					file.createNewFile();
					if (file.exists() == true) {
						sb.append(getLog(file.getAbsolutePath()+" > 저장 공간 확보 완료"));
					} else {
						sb.append(getLog(file.getAbsolutePath()+" > 저장 공간 확보 실패"));
					}
					
	    			bosCapture = new BufferedOutputStream(new FileOutputStream(file));
	    			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bosCapture);
					
					return file.getAbsolutePath();
					
				} catch (Exception e2) {
					sb.append(getLog("대체 로직 Exception 발생"));
					throw new Exception(e2);
				}
			}
		} finally {
			// Closes whichever stream was opened; if flush or close throws, that exception
			// replaces the pending return or exception.
			if (fosCapture != null) {
				fosCapture.flush();
				fosCapture.close();
				fosCapture = null;
			}
			if (bosCapture != null) {
				bosCapture.flush();
				bosCapture.close();
				bosCapture = null;
			}
		}
	}
	
	/**
	 * Here path is the target file itself, not a directory. mkdirs on a missing path creates its
	 * parent directories, and the FileOutputStream then creates the file.
	 */
	public static String bitmapSave(Bitmap bitmap, File path, StringBuffer sb) throws Exception {
		// Unlike the String overload, the first attempt writes without calling createNewFile; only
		// the fallback calls it.
		FileOutputStream fosCapture = null;
		BufferedOutputStream bosCapture = null;
		
		try {
			sb.append(getLog(path.getAbsolutePath()+" > Bitmap 저장 방식으로 시작.."));
			
			if (path.exists() == false) {
				sb.append(getLog(path.getAbsolutePath()+" > 디렉터리 없음 새로 생성 시작"));
				path.getAbsoluteFile().getParentFile().mkdirs();
				if (path.exists() == true)
					sb.append(getLog(path.getAbsolutePath()+" > 디렉터리 생성 완료"));
				else
					sb.append(getLog(path.getAbsolutePath()+" > 디렉터리 생성 실패"));
			} else {
				sb.append(getLog(path.getAbsolutePath()+" > 디렉터리 있음"));
			}
			sb.append(getLog(""));
			
			try {
				sb.append(getLog("기본 로직으로 저장시작"));
				if (path.exists() == true) {
					sb.append(getLog(path.getAbsolutePath()+" > 저장 공간 확보 완료"));
				} else {
					sb.append(getLog(path.getAbsolutePath()+" > 저장 공간 확보 실패"));
				}
				
				fosCapture = new FileOutputStream(path);
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fosCapture);
				return path.getAbsolutePath();
				
			} catch (Exception e) {
				sb.append(getLog("기본 로직 Exception 발생"));
				sb.append(getLog(""));
				
				try {
					sb.append(getLog("대체 로직으로 저장시작"));
					path.createNewFile();
					if (path.exists() == true) {
						sb.append(getLog(path.getAbsolutePath()+" > 저장 공간 확보 완료"));
					} else {
						sb.append(getLog(path.getAbsolutePath()+" > 저장 공간 확보 실패"));
					}
					
	    			bosCapture = new BufferedOutputStream(new FileOutputStream(path));
	    			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bosCapture);
					
					return path.getAbsolutePath();
					
				} catch (Exception e2) {
					sb.append(getLog("대체 로직 Exception 발생"));
					throw new Exception(e2);
				}
			}
		} finally {
			if (fosCapture != null) {
				fosCapture.flush();
				fosCapture.close();
				fosCapture = null;
			}
			if (bosCapture != null) {
				bosCapture.flush();
				bosCapture.close();
				bosCapture = null;
			}
		}
	}


	public static String viewSave(View view, String path,String fileName) throws Exception {
		// Passes a null log buffer, which the four-argument overload checks before every append.
		return viewSave(view, path, fileName, null);
	}
	
	/**
	 * Redraws the view into a new RGB_565 bitmap at its current laid-out size, writes it as JPEG,
	 * and recycles the bitmap in finally. It returns null for a null view. Failures while writing
	 * are wrapped in a new Exception.
	 */
	public static String viewSave(View view, String path,String fileName, StringBuffer sb) throws Exception {
		FileOutputStream fosCapture = null;
		Bitmap bitmap = null;
		String viewSavePath = null;
		
		if (sb != null)
			sb.append(getLog("Canvas Draw 방식으로 저장 시작.."));
		
		if (view != null) {
			// The view must already be laid out, because createBitmap rejects a zero width or
			// height. That exception is thrown outside the try and is not wrapped.
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			view.draw(canvas);
		} else {
			if (sb != null)
				sb.append(getLog("> view가 null임"));
			return viewSavePath;
		}
	
		File dir = new File(path);
		if (dir.exists() == false) {
			if (sb != null)
				sb.append(getLog(path+" > 디렉터리 없음 새로 생성 시작"));
			dir.mkdirs();
			if (sb != null) {
				if (dir.exists() == true)
					sb.append(getLog(path+" > 디렉터리 생성 완료"));
				else
					sb.append(getLog(path+" > 디렉터리 생성 실패"));
			}
		} else {
			if (sb != null)
				sb.append(getLog(path+" > 디렉터리 있음"));
		}
	
		try {
			File file = new File(path, fileName);
			file.createNewFile();
			if (sb != null) {
				if (file.exists() == true) {
					sb.append(getLog(file.getAbsolutePath()+" > 저장 공간 확보 완료"));
				} else {
					sb.append(getLog(file.getAbsolutePath()+" > 저장 공간 확보 실패"));
				}
			}
			fosCapture = new FileOutputStream(file);
			if (bitmap != null) {
				if (fosCapture != null) {
					bitmap.compress(CompressFormat.JPEG, 100, fosCapture);
				}
			} else {
				if (sb != null)
					sb.append(getLog("> bitmap이 null임..."));
			}
			// Set only after the stream opened and compress ran without throwing.
			viewSavePath = file.getAbsolutePath();
		} catch (Exception e) {
			if (sb != null)
				sb.append(getLog("Cavas Draw 방식 Exception 발생"));
			throw new Exception(e);
		} finally {
			if (fosCapture != null) {
				fosCapture.flush();
				fosCapture.close();
				fosCapture = null;
			}
			// The bitmap never leaves this method, so its pixels are freed as soon as the file is
			// written.
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
		}
		
		return viewSavePath;
	}
	
	/**
	 * file is the target file. If it is missing, mkdirs first creates its parent directories.
	 */
	public static String viewSave(View view, File file,StringBuffer sb) throws Exception {
		// Mirrors the String overload but writes to the given File itself; createNewFile runs on
		// it directly before the stream opens.
		FileOutputStream fosCapture = null;
		Bitmap bitmap = null;
		String viewSavePath = null;
		
		if (sb != null)
			sb.append(getLog("Canvas Draw 방식으로 저장 시작.."));
		
		if (view != null) {
			bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			view.draw(canvas);
		} else {
			if (sb != null)
				sb.append(getLog("> view가 null임"));
			return viewSavePath;
		}
	
		if (file.exists() == false) {
			if (sb != null)
				sb.append(getLog(file.getAbsolutePath()+" > 디렉터리 없음 새로 생성 시작"));
			file.getAbsoluteFile().getParentFile().mkdirs();
			if (sb != null) {
				if (file.exists() == true)
					sb.append(getLog(file.getAbsolutePath()+" > 디렉터리 생성 완료"));
				else
					sb.append(getLog(file.getAbsolutePath()+" > 디렉터리 생성 실패"));
			}
		} else {
			if (sb != null)
				sb.append(getLog(file.getAbsolutePath()+" > 디렉터리 있음"));
		}
	
		try {
			file.createNewFile();
			if (sb != null) {
				if (file.exists() == true) {
					sb.append(getLog(file.getAbsolutePath()+" > 저장 공간 확보 완료"));
				} else {
					sb.append(getLog(file.getAbsolutePath()+" > 저장 공간 확보 실패"));
				}
			}
			fosCapture = new FileOutputStream(file);
			if (bitmap != null) {
				if (fosCapture != null) {
					bitmap.compress(CompressFormat.JPEG, 100, fosCapture);
				}
			} else {
				if (sb != null)
					sb.append(getLog("> bitmap이 null임..."));
			}
			viewSavePath = file.getAbsolutePath();
		} catch (Exception e) {
			if (sb != null)
				sb.append(getLog("Cavas Draw 방식 Exception 발생"));
			throw new Exception(e);
		} finally {
			if (fosCapture != null) {
				fosCapture.flush();
				fosCapture.close();
				fosCapture = null;
			}
			if (bitmap != null) {
				bitmap.recycle();
				bitmap = null;
			}
		}
		
		return viewSavePath;
	}
	
	public static String getLog(String str) {
		// Every entry ends with a newline, so the shared StringBuffer prints one step per line
		// when logged.
		return "BitmapManager Log > "+str+"\n";
	}
	
	public static String urlFileName(String url) {
		// Returns the text after the last '/', or the whole string when there is none; for example
		// "a/b/c.png" gives "c.png". Query text after the segment stays in the name.
		return url.substring(url.lastIndexOf('/') + 1);
	}
	
	public static void recycleBitmap(ImageView imageView) {		
		// Only a BitmapDrawable's bitmap is recycled. The ImageView still holds that drawable, so
		// it needs a new image before it draws again. Clearing the callback detaches the drawable
		// from invalidation requests.
		Drawable drawable = imageView.getDrawable();
		if (drawable == null) return;
		if (drawable instanceof BitmapDrawable) {
			Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
			bitmap.recycle();
		}
		drawable.setCallback(null);
	}
	
	/**
	 * 이미지의 회전 방향을 얻는다.
	 */
	public static synchronized int getExifOrientation(String filePath) {
		// Maps the EXIF orientation tag to clockwise degrees of 90, 180 or 270. A missing tag
		// (-1), any other orientation value, or a file that cannot be read gives 0.
		int degree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(filePath);
		} catch (IOException e) {
        	LogPrint.e("getExifOrientation() OutOfMemoryError!", e);
		}
		if (exif != null) {
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (ori != -1) {
				switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
				}
			}
		}
		return degree;
	}
	
	public static void saveBitmapToFileCache(Bitmap bitmap, String strFilePath) {
		OutputStream out = null;
		
		File imgFile = new File(strFilePath);

		try {
			LogPrint.d("@@@@@@@@@@@@@@@@@@@@@@@ 11111111111");
			// An existing file is deleted and a missing one is created; in both cases the
			// FileOutputStream below creates or truncates the file before the JPEG is written.
			if (imgFile.exists() == true){
				imgFile.delete();
			} else {
				imgFile.createNewFile();
			}

			out = new FileOutputStream(strFilePath);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

		} catch (OutOfMemoryError e) {
			LogPrint.e("saveBitmapToFileCache() OutOfMemoryError!", e);
		} catch (Exception e) {
        	LogPrint.e("saveBitmapToFileCache() Exception!", e);
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
		        	LogPrint.e("saveBitmapToFileCache() IOException!", e);
				}
			}
		}
	}
	
	public static void removeTempSaveFile(Context context) {
		try {
			File file = null;
			File list[] = null;
			
			file = new File(FileManager.getAppPathTemp());
			if (file != null){
				list = file.listFiles();
				
				if (list != null) {
					for (int i = 0; i < list.length; i ++) {
						// Matches tmp_ anywhere in the name, not only as a prefix. A matching
						// directory is removed only if it is empty.
						if (list[i].getName().indexOf("tmp_") != -1) {
							if (list[i].delete() == true) {
								LogPrint.d("파일 "+list[i].getName()+"가 삭제되었음");
							} else {
								LogPrint.d("파일 "+list[i].getName()+" 삭제실패");
							}
						}
					}
				}
				
				// The media scan runs whenever the directory had any entry at all, even if none
				// matched or none could be deleted.
				if ((list != null) && (list.length > 0)) {
					FileManager.onMediaScannerConnection(context);
				}
			}
		} catch (Exception e) {
        	LogPrint.e("removeTempSaveFile() IOException!", e);
		}
	}

}
