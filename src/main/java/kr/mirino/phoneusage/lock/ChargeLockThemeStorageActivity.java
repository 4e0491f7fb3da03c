/*
 * Screen for choosing and deleting charge-lock themes. It shows a header row of three built-in
 * themes and a grid of installed themes, three per row, all queried from a ChargeLockTheme
 * instance. An edit mode hides the "applied" labels, shows check marks for themes whose names are
 * keys of deleteThemeMap, and slides the delete and move buttons in opposite directions.
 * Installed-theme views are indexed by name in themeViews, and their thumbnails are kept as weak
 * references for recycle(). Click listeners and handler callbacks are built with this activity.
 * startHandler fires 20 ms after onCreate, and resultHandler fires 50 ms after any activity
 * result.
 */
package kr.mirino.phoneusage.lock;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.igaworks.util.RecycleUtils;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.DisplayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChargeLockThemeStorageActivity extends Activity {
	
	/**
	 * Read by slideDeleteButton, slideMoveButton, setAppliedState and refreshThemeViews. It is
	 * changed only through the listener on rightButton.
	 */
	boolean editMode = false;
	ImageView rightButton;
	ChargeLockTheme themeManager;
	/**
	 * Only the keys are used: getDeleteThemeList returns them, and the values are never read in
	 * this class.
	 */
	HashMap<String, String> deleteThemeMap = new HashMap<String, String>();
	
	private View baseThemeView;
	private View sub1ThemeView;
	private View sub2ThemeView;
	
	/**
	 * Maps an installed theme name to its cell views. loadInstalledThemes rebuilds it and
	 * refreshThemeViews reads it. The three built-in themes are held in separate fields instead.
	 */
	private HashMap<String, ThemeItemViews> themeViews = new HashMap<String, ThemeItemViews>();
	/**
	 * Holds thumbnails weakly, so this list does not keep detached views alive until recycle()
	 * passes them to RecycleUtils.recursiveRecycle.
	 */
	private List<WeakReference<View>> recycleViews = new ArrayList<WeakReference<View>>();
	
	Handler startHandler = new Handler(new MoveListHandlerCallback(this));
	
	/**
	 * These two values are in dp. Their sum doubled, (12.33 + 6.67) * 2 = 38dp, is taken off the
	 * screen width before it is split among three thumbnails.
	 */
	private float spacingLarge = 12.33f;
	private float spacingSmall = 6.67f;
	
	private Handler resultHandler = new Handler(new RefreshCallback(this));
	
	
	private class ThemeItemViews {
		public ImageView thumb;
		public ImageView img_loading;
		public TextView txt_applied;
		public ImageView img_check;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_charge_lock_theme_storage);
		
		// Must be created before setupThemeList, which asks it for installed themes, sub-theme
		// presence and the applied theme name.
		themeManager = new ChargeLockTheme(getBaseContext());
		
		((TextView) findViewById(R.id.titlebar_title)).setText(R.string.charge_lock_theme_storage);
		findViewById(R.id.titlebar_img).setOnClickListener(new FinishActivityClickListener(this));
		rightButton = (ImageView) findViewById(R.id.titlebar_right_button);
		rightButton.setOnClickListener(new EditModeToggleClickListener(this));
		
		findViewById(R.id.btn_move_theme_list).setOnClickListener(new ThemeStoreClickListener(this));
		findViewById(R.id.btn_delete_theme).setOnClickListener(new DeleteThemeClickListener(this));
		
		// Builds the header first, then the installed grid, so that the applied state is computed
		// after the header views exist.
		this.setupThemeList();
		
		startHandler.sendEmptyMessageDelayed(0, 20);
	}
	
	/**
	 * 삭제 버튼을 슬라이딩 하는 함수
	 * @param duration 애니메이션 동작시간 지정(ms)
	 */
	final void slideDeleteButton(int duration) {
		int margin_a;
		int margin_b;
		
		// In edit mode the delete button moves from 50dp below its place up to its place.
		// Otherwise it moves from its place down 50dp. fillAfter keeps the end offset after the
		// animation ends.
		if (this.editMode) {
			margin_a = DisplayUtils.PxFromDp(getBaseContext(), 50);
			margin_b = 0;
		} else {
			margin_a = 0;
			margin_b = DisplayUtils.PxFromDp(getBaseContext(), 50);
		}
		
		TranslateAnimation slideAnimation = new TranslateAnimation(0, 0, margin_a, margin_b);
		slideAnimation.setDuration(duration);
		slideAnimation.setFillAfter(true);

		// The listener is given margin_b, the vertical offset where the button ends up.
		slideAnimation.setAnimationListener(new DeleteButtonAnimationListener(this, margin_b));

		findViewById(R.id.btn_delete_theme).startAnimation(slideAnimation);
	}
	
	/**
	 * 이동 버튼을 슬라이딩 하는 함수
	 * @param duration 애니메이션 동작시간 지정(ms)
	 */
	final void slideMoveButton(int duration) {
		int margin_a;
		int margin_b;
		
		// This mirrors slideDeleteButton: the move button drops 50dp in edit mode and returns when
		// edit mode ends, so the two buttons trade places.
		if (this.editMode) {
			margin_a = 0;
			margin_b = DisplayUtils.PxFromDp(getBaseContext(), 50);
		} else {
			margin_a = DisplayUtils.PxFromDp(getBaseContext(), 50);
			margin_b = 0;
		}
		
		TranslateAnimation slideAnimation = new TranslateAnimation(0, 0, margin_a, margin_b);
		slideAnimation.setDuration(duration);
		slideAnimation.setFillAfter(true);

		slideAnimation.setAnimationListener(new MoveButtonAnimationListener(this, margin_b));
		
		findViewById(R.id.btn_move_theme_list).startAnimation(slideAnimation);
	}
	
	/**
	 * 테마리스트를 기본 테마와 설치된 테마로 나누어서 셋업해주는 함수
	 */
	private void setupThemeList() {
		/**
		 * 기본 테마 
		 */
		View baseTheme = this.createBaseThemeHeader();
		LinearLayout parent = (LinearLayout) findViewById(R.id.layout_theme_header_container);
		parent.addView(baseTheme);

		/**
		 * 설치된 테마 
		 */
		this.loadInstalledThemes();
		// Run after loading so the new cells get their applied and check-mark state straight away.
		this.refreshThemeViews();
	}
	
	/**
	 * 설치된 테마 리스트를 로드하는 함수
	 */
	final void loadInstalledThemes() {
		// Both the map and the container are cleared, so a reload after deletion leaves no entries
		// or cells for removed themes.
		themeViews.clear();
		
		LinearLayout parent = (LinearLayout) findViewById(R.id.layout_theme_child_container);
		parent.removeAllViews();
		
		String[] installedThemes = this.themeManager.getInstalledThemeName();
		
		// INVISIBLE, not GONE, so the empty body still takes up its layout space.
		if (installedThemes == null || installedThemes.length == 0) {
			findViewById(R.id.layout_theme_child_theme_body).setVisibility(View.INVISIBLE);
		} else {
			findViewById(R.id.layout_theme_child_theme_body).setVisibility(View.VISIBLE);
			
			// Rounds up. For example, 7 themes give 7 / 3 = 2 with remainder 1, so 3 rows, and the
			// last row gets index 6 as name1 and null for name2 and name3.
			int themeRows = installedThemes.length / 3;
			
			if ((installedThemes.length % 3) != 0) {
				themeRows++;
			}
			
			for (int row=0; row<themeRows; row++) {
				String name1, name2, name3;
				
				// Always in range, because row < themeRows means row * 3 < length.
				name1 = installedThemes[(row * 3)];
				
				if ((row * 3) + 1 < installedThemes.length) {
					name2 = installedThemes[(row * 3) + 1];
				} else {
					name2 = null;
				}
				
				if ((row * 3) + 2 < installedThemes.length) {
					name3 = installedThemes[(row * 3) + 2];
				} else {
					name3 = null;
				}
				
				View newRow = this.createThemeRow(name1, name2, name3);
				parent.addView(newRow);
			}
		}
	}
	
	/**
	 * Each call starts a new unpooled thread. Nothing here waits for it or keeps a reference to
	 * it.
	 */
	final void runInBackground(String downLoadUrl, String unZipDir, String newRecipeName) {
		new Thread(new ThemeDownloadRunnable(this, downLoadUrl, unZipDir, newRecipeName)).start();
	}
	
	/**
	 * 기본 테마 만들기
	 */
	private View createBaseThemeHeader() {
		View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.charge_lock_theme_header, null);
		
		ImageView thumb;
		TextView thumbText;
		
		LinearLayout body = (LinearLayout) view.findViewById(R.id.layout_theme_container);
		
		int paddingSmall = DisplayUtils.PxFromDp(getBaseContext(), 3);
		int paddingTop = DisplayUtils.PxFromDp(getBaseContext(), 2);
		// 38dp converted to pixels, the total horizontal gap removed from the screen width.
		int spacing = DisplayUtils.PxFromDp(getBaseContext(), (this.spacingSmall + this.spacingLarge) * 2.0f);
		
		float baseThumbWidth = (DisplayUtils.getDeviceWidth(getBaseContext()) - spacing) / 3;
		// Height is five thirds of width. For example, a 300px width gives a 500px height.
		float baseThumbHeight = (baseThumbWidth / 3.0f) * 5.0f;
		
		ImageView imgDownload;
		
		ThemeSelectClickListener clickListener = new ThemeSelectClickListener(this);
		
		for (int i=0; i<3; i++) {
			View item = LayoutInflater.from(getBaseContext()).inflate(R.layout.charge_lock_theme_item, null);
			
			body.addView(item);

			// The item was inflated without a parent, so it only has LinearLayout params after
			// addView. Width 0 with weight 1 makes the three cells share the row equally.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
			params.width = 0;
			params.weight = 1;
			item.setLayoutParams(params);
			
			thumb = (ImageView) item.findViewById(R.id.thumb);
			thumbText = (TextView) item.findViewById(R.id.thumb_text);
			imgDownload = (ImageView) item.findViewById(R.id.img_base_theme_download);
			
			thumb.setPadding(1, 1, 1, 1);
			
			// The thumb's existing params object is edited in place.
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) thumb.getLayoutParams();
			p.width = (int) baseThumbWidth;
			p.height = (int) baseThumbHeight;

			
			// Built-in thumbnails are tagged with the Integer index 0, 1 or 2. Installed
			// thumbnails are tagged with their theme name String instead.
			thumb.setTag(i);
			
			// Cell 0 is the base theme and never shows a download icon. Cells 1 and 2 show it
			// until themeManager reports that sub-theme as present.
			if (i == 0) {
				thumb.setImageResource(R.drawable.charge_lock_theme_thumb1);
				baseThemeView = item;
				thumb.setOnClickListener(clickListener);
				thumbText.setText(getResources().getText(R.string.charge_lock_base_theme) + "");
				
				p.leftMargin = paddingSmall;
				p.topMargin = paddingTop;
				p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				
				imgDownload.setVisibility(View.GONE);
			} else if (i == 1) {
				sub1ThemeView = item;
				thumb.setImageResource(R.drawable.charge_lock_theme_thumb2);
				if (this.themeManager.isSub1ChargeThemeExist()) {
					imgDownload.setVisibility(View.GONE);
				} else {
					imgDownload.setVisibility(View.VISIBLE);
				}
				
				p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
				thumb.setOnClickListener(clickListener);
				thumbText.setText(getResources().getText(R.string.charge_lock_base_theme) + "");
				
				p.leftMargin = 0;
				p.rightMargin = 0;
				p.topMargin = paddingTop;
			} else if (i == 2) {
				sub2ThemeView = item;
				thumb.setImageResource(R.drawable.charge_lock_theme_thumb3);
				if (this.themeManager.isSub2ChargeThemeExist()) {
					imgDownload.setVisibility(View.GONE);
				} else {
					imgDownload.setVisibility(View.VISIBLE);
				}
				
				p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

				thumbText.setText(getResources().getText(R.string.charge_lock_base_theme) + "");
				thumb.setOnClickListener(clickListener);
				p.rightMargin = paddingSmall;
				p.topMargin = paddingTop;
			}
			
			thumbText.setVisibility(View.VISIBLE);
		}

		// Relies on baseThemeView, sub1ThemeView and sub2ThemeView having been set in the loop
		// above. updateAppliedStates calls findViewById on both sub views without a null check.
		updateAppliedStates();
		
		return view;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Builds one grid row with the same sizing as the header. Each named cell is registered in
	 * themeViews under its name, and each thumbnail, including ones in blank cells, is added to
	 * the recycle list.
	 */
	private View createThemeRow(String themeName1, String themeName2, String themeName3) {
		
		View view = LayoutInflater.from(getBaseContext()).inflate(R.layout.charge_lock_theme_header, null);
		
		LinearLayout body = (LinearLayout) view.findViewById(R.id.layout_theme_container);
		
		ThemeItemViews themeViewSet;
		
		DisplayUtils.PxFromDp(getBaseContext(), 3);
		int paddingTop = DisplayUtils.PxFromDp(getBaseContext(), 2);
		
		int spacing = DisplayUtils.PxFromDp(getBaseContext(), (this.spacingSmall + this.spacingLarge) * 2.0f);
		
		float baseThumbWidth = (DisplayUtils.getDeviceWidth(getBaseContext()) - spacing) / 3;
		float baseThumbHeight = (baseThumbWidth / 3.0f) * 5.0f;

		ThemeItemClickListener clickListener = new ThemeItemClickListener(this);
		
		for (int i=0; i<3; i++) {
			View item = LayoutInflater.from(getBaseContext()).inflate(R.layout.charge_lock_theme_item, null);
			
			body.addView(item);
			
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) item.getLayoutParams();
			params.width = 0;
			params.weight = 1;
			item.setLayoutParams(params);
			
			// A new holder is made for every cell. Blank cells never put theirs into themeViews.
			themeViewSet = new ThemeItemViews();
			
			themeViewSet.thumb = (ImageView) item.findViewById(R.id.thumb);
			themeViewSet.img_loading = (ImageView) item.findViewById(R.id.img_loading);
			themeViewSet.txt_applied = (TextView) item.findViewById(R.id.txt_applied);
			themeViewSet.img_check = (ImageView) item.findViewById(R.id.img_check);
			
			TextView thumbText = (TextView) item.findViewById(R.id.thumb_text);
			
			themeViewSet.thumb.setPadding(1, 1, 1, 1);
			themeViewSet.thumb.setOnClickListener(clickListener);
			
			RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) themeViewSet.thumb.getLayoutParams();
			p.width = (int) baseThumbWidth;
			p.height = (int) baseThumbHeight;
			
			if (i == 0) {
				Bitmap b = themeManager.getThemeThumbNail(themeName1);
				themeViewSet.thumb.setImageBitmap(b);
				p.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
				themeViewSet.thumb.setImageBitmap(b);
				themeViewSet.thumb.setTag(themeName1);
				
				p.topMargin = paddingTop;
				
				// Theme names are map keys, so a repeated name replaces the earlier cell's entry.
				themeViews.put(themeName1, themeViewSet);
				
				thumbText.setText(themeManager.getThemeTitle(themeName1));
			} else if (i == 1) {
				// A null name leaves its cell INVISIBLE, so a short last row keeps the
				// three-column spacing.
				if (themeName2 == null) {
					item.setVisibility(View.INVISIBLE);
				} else {
					themeViewSet.thumb.setImageBitmap(themeManager.getThemeThumbNail(themeName2));
					p.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
					themeViewSet.thumb.setTag(themeName2);
					
					themeViewSet.thumb.setOnClickListener(clickListener);
					
					p.leftMargin = 0;
					p.rightMargin = 0;
					p.topMargin = paddingTop;
					
					thumbText.setText(themeManager.getThemeTitle(themeName2));
					
					themeViews.put(themeName2, themeViewSet);
				}
			} else if (i == 2) {
				if (themeName3 == null) {
					item.setVisibility(View.INVISIBLE);
				} else {
					themeViewSet.thumb.setImageBitmap(themeManager.getThemeThumbNail(themeName3));
					p.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

					themeViewSet.thumb.setOnClickListener(clickListener);
		
					themeViewSet.thumb.setTag(themeName3);
					
					p.topMargin = paddingTop;
					
					thumbText.setText(themeManager.getThemeTitle(themeName3));
					
					themeViews.put(themeName3, themeViewSet);
				}
			}
			
			
			// Unlike the header, the edited params are set back on the thumbnail here.
			themeViewSet.thumb.setLayoutParams(p);
			this.addRecycleView(themeViewSet.thumb);
		}
		
		return view;
	}
	
	/**
	 * Clears the applied label on all three built-in cells, then marks one by the current name:
	 * ".temp" for the base, ".temp2" for sub 1, ".temp3" for sub 2. Any other name marks none of
	 * them. It also refreshes the two sub-theme download icons.
	 */
	final void updateAppliedStates() {
		setAppliedState(baseThemeView, false);
		setAppliedState(sub1ThemeView, false);
		setAppliedState(sub2ThemeView, false);
		
		if (this.themeManager.getCurrentApplyThemeName().equals(".temp")) {
			setAppliedState(baseThemeView, true);
		} else if (this.themeManager.getCurrentApplyThemeName().equals(".temp2")) {
			setAppliedState(sub1ThemeView, true);
		} else if (this.themeManager.getCurrentApplyThemeName().equals(".temp3")) {
			setAppliedState(sub2ThemeView, true);
		}
		
		if (this.themeManager.isSub1ChargeThemeExist()) {
			sub1ThemeView.findViewById(R.id.img_base_theme_download).setVisibility(View.GONE);
		} else {
			sub1ThemeView.findViewById(R.id.img_base_theme_download).setVisibility(View.VISIBLE);
		}
		
		if (this.themeManager.isSub2ChargeThemeExist()) {
			sub2ThemeView.findViewById(R.id.img_base_theme_download).setVisibility(View.GONE);
		} else {
			sub2ThemeView.findViewById(R.id.img_base_theme_download).setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * A null body is ignored. The check mark is always hidden for these cells. The label is shown
	 * only outside edit mode and when isApplied is true.
	 */
	private void setAppliedState(View body, boolean isApplied) {
		if (body != null) {
			ImageView theme_check = (ImageView) body.findViewById(R.id.img_check);
			TextView txt = (TextView) body.findViewById(R.id.txt_applied);

			theme_check.setVisibility(View.INVISIBLE);
			
			if (this.editMode) {
				txt.setVisibility(View.INVISIBLE);
			} else if (isApplied) {
				txt.setVisibility(View.VISIBLE);
			} else {
				txt.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * 사용자가 선택한 삭제 테마 리스트 반환
	 * @return 삭제 선택된 테마 이름 리스트
	 */
	public String[] getDeleteThemeList() {
		// The order follows HashMap iteration, which is not fixed.
		ArrayList<String> deleteThemeList = new ArrayList<String>();
		
		Set<Map.Entry<String, String>> set = this.deleteThemeMap.entrySet();
		  
		Iterator<Map.Entry<String, String>> it = set.iterator();
		
		while (it.hasNext()) {
			Map.Entry<String, String> e = (Map.Entry<String, String>) it.next();
			deleteThemeList.add(e.getKey());
		}
		
		return (String[]) deleteThemeList.toArray(new String[deleteThemeList.size()]);
		
	}
	
	/**
	 * 삭제를 선택한 테마인지 여부를 반환
	 * @param themeName 테마명
	 * @return 삭제 여부(true/false)
	 */
	private boolean isMarkedForDeletion(String themeName) {
		boolean isMarked = false;
		
		// This amounts to checking whether themeName is a key of deleteThemeMap. The array is
		// rebuilt on each call.
		String[] deleteThemes = this.getDeleteThemeList();
		
		for (String theme : deleteThemes) {
			if (theme.equals(themeName)) {
				isMarked = true;
				break;
			}
		}
		
		return isMarked;
	}
	
	/**
	 * 테마 뷰들을 에디트 모드나 삭제 선택에 따라 갱신
	 */
	final void refreshThemeViews() {
		Set<Map.Entry<String, ThemeItemViews>> set = this.themeViews.entrySet();
		  
		Iterator<Map.Entry<String, ThemeItemViews>> it = set.iterator();
		
		Map.Entry<String, ThemeItemViews> e;
		ThemeItemViews viewItem;
		String themeName;
		
		while (it.hasNext()) {
			e = (Map.Entry<String, ThemeItemViews>) it.next();
			
			viewItem = e.getValue();
			
			// The name is read back from the thumbnail tag, which createThemeRow sets to the same
			// name used as the map key.
			themeName = (String) viewItem.thumb.getTag();
	
			// In edit mode, check marks follow the deletion marks and labels are hidden. Outside
			// edit mode, only the applied label is updated and check marks stay as they were.
			if (this.editMode) {
				if (this.isMarkedForDeletion(themeName)) {
					viewItem.img_check.setVisibility(View.VISIBLE);
				} else {
					viewItem.img_check.setVisibility(View.INVISIBLE);
				}
				viewItem.txt_applied.setVisibility(View.INVISIBLE);
			} else {
				// Compared by exact name. This matches only installed themes, not the ".temp"
				// names handled by updateAppliedStates.
				if (this.themeManager.getCurrentApplyThemeName().equals(themeName)) {
					viewItem.txt_applied.setVisibility(View.VISIBLE);
				} else {
					viewItem.txt_applied.setVisibility(View.INVISIBLE);
				}
			}
		}
	}
	
	/**
	 * Any exception while adding is swallowed, so the view is simply not tracked.
	 */
	public void addRecycleView(View view) {
		try {
			this.recycleViews.add(new WeakReference<View>(view));
		} catch (Exception e) {
			
		}
	}

	public void recycle() {
		try {
			WeakReference<View> r;
			
			for (Iterator<WeakReference<View>> iterator = recycleViews.iterator(); iterator.hasNext(); ) {
				r = iterator.next();
				// r.get() returns null once a view has been collected. An exception here ends the
				// loop and skips the clear below.
				RecycleUtils.recursiveRecycle(r.get());
			}
	
			recycleViews.clear();
		} catch (Exception e) {
			
		}
	}
	
	/**
	 * 테마 변경 정보 뿌리기
	 */
	final void sendUpdateBroadcast() {
		// An implicit broadcast with a fixed action and no extras.
		Intent intent = new Intent("com.telredex.app.UPDATE_CHARGE_THEME");
		this.sendBroadcast(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every result, whatever its requestCode or resultCode, posts message 0 to resultHandler
		// after 50 ms.
		super.onActivityResult(requestCode, resultCode, data);
		//메시지 보내기..
		resultHandler.sendEmptyMessageDelayed(0, 50);
		
	}
	
	/**
	 * 버튼을 누르면 PTS테마목록으로 이동 팝업
	 */
	final void showMoveToPtsDialog() {
		// Two-button popup. The right button's listener gets the dialog so it can act on it and
		// close it, and the left one gets it to dismiss it.
		final Dialog dialog = new Dialog(this, R.style.dialog);
		dialog.setContentView(R.layout.popup_two_button_layout);
		
		((TextView) dialog.findViewById(R.id.popup_msg)).setText(R.string.move_to_pts_from_charge_view);
		
		((TextView) dialog.findViewById(R.id.right_btn)).setText(R.string.confirm);
		dialog.findViewById(R.id.right_btn).setOnClickListener(new MarketLinkClickListener(this, dialog));
		
		((TextView) dialog.findViewById(R.id.left_btn)).setText(R.string.cancel);
		dialog.findViewById(R.id.left_btn).setOnClickListener(new DismissDialogClickListener(this, dialog));
		
		dialog.show();
	}
	
	final void showRunChargeLockDialog() {
		final Dialog dialog = new Dialog(this, R.style.dialog);
		// A ColorDrawable of 0 makes the window background fully transparent. The other dialog
		// keeps its style's background.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.popup_two_button_layout);
		
		((TextView) dialog.findViewById(R.id.popup_msg)).setText(R.string.ask_run_charge_lock_screen);
		
		((TextView) dialog.findViewById(R.id.right_btn)).setText(R.string.confirm);
		dialog.findViewById(R.id.right_btn).setOnClickListener(new PreviewServiceClickListener(this, dialog));
		
		((TextView) dialog.findViewById(R.id.left_btn)).setText(R.string.cancel);
		dialog.findViewById(R.id.left_btn).setOnClickListener(new CloseDialogClickListener(this, dialog));
		
		dialog.show();
	}

}
