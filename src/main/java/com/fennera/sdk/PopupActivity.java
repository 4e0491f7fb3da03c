/*
 * Shows a dialog-style popup that pages through product banners in a ViewPager, in either an intro
 * or a close mode chosen by an intent extra. onCreate builds the views with the window hidden,
 * then asks TargetingUtils.onLogic for a product. onConnect then takes one of two paths: it
 * fetches a banner list through AdAsyncTask and reveals the window only on success, or it sets up
 * a single page whose fragment reads a product from the database. The fetched list, the page count
 * and the script flag are static fields that SectionsPagerAdapter and DummySectionFragment read
 * while building pages, so they must be set before the adapter is replaced. Page changes move the
 * indicator dot and request a view count for that index, which is skipped once a count for it has
 * succeeded.
 */
package com.fennera.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennera.manager.DateManager;
import com.fennera.manager.ImageLoader;
import com.fennera.manager.LogPrint;
import com.fennera.manager.ResourceManager;
import com.fennera.manager.SpManager;
import com.fennera.manager.Utils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The buttons use their own anonymous listeners; the activity's own onClick from
 * View.OnClickListener does nothing.
 */
@SuppressLint({ "WrongConstant", "InflateParams" })
public class PopupActivity extends FragmentActivity implements View.OnClickListener {

    // Intent extra key read in onCreate; when the extra is absent, getIntExtra falls back to
    // KEY_MODE_INTRO.
    public static final String KEY_MODE = "PopupActivity.KEY_MODE";

    // With any other mode value, no switch case matches, so mCurrentPopupMode stays KEY_MODE_INTRO
    // and both sections keep the visibility the layout gives them.
    public static final int KEY_MODE_INTRO = 0;
    public static final int KEY_MODE_CLOSE = 1;

    // Replaced with a new instance whenever the page data changes, because getCount reads the
    // static mPageTotal and the pager has to pick up the new count.
    SectionsPagerAdapter mSectionsPagerAdapter;
    ViewPager mViewPager;

    // Static reference to the most recently created instance, assigned in onCreate.
    public static Activity sActivity = null;

    // Static list shared with DummySectionFragment, which indexes it by page position; onDestroy
    // empties and nulls it so a later popup starts without it.
    public static ArrayList<ProductModel> mResultList = null;
    // Page count for the adapter and the dots. It is the list size, or the list size plus one when
    // mScriptFlag is true, and it is 1 on the no-script path.
    static int mPageTotal = 1;

    // true이면 스크립트 없는 상품 정보를 노출한다.
    static boolean mScriptFlag = false;

    // Selects the type string passed to getAdMcScriptInfo ("c" for intro, "e" for close) and is
    // copied into each fragment's arguments as KEY_POPUP_TYPE.
    private int mCurrentPopupMode = KEY_MODE_INTRO;

    // Used both as the pager's offscreen limit and as the threshold for showing the dots: with
    // mPageTotal 1 the dots are hidden, with 2 or more they are shown.
    public static final int MAX_BANNER_COUNT = 2;

    // The pending banner request; if it is still running, it is cancelled before a new request
    // replaces it and again in onDestroy.
    private AdAsyncTask mADAsyncTask;
    // One entry per product in mResultList; an entry turns true only in the success callback of
    // connectViewCountDirect, so a later selection of that page sends no second count.
    Boolean[] mCheckViewCountFlags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // setTheme has to run before super.onCreate and setContentView for the dialog style to
        // apply to this window.
        setTheme(R.style.Dialog);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // ColorDrawable(0) is fully transparent, so only the popup's own layout is drawn over the
        // activity underneath.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));

        super.onCreate(savedInstanceState);

        setContentView(R.layout.fennera_activity_popup);

        // The window stays invisible while the banner request is in flight; its callback shows it
        // on success or finishes the activity on failure.
        getWindow().getDecorView().setVisibility(View.GONE);

        sActivity = PopupActivity.this;

        // Create the adapter that returns a fragment for each page.
        if (mSectionsPagerAdapter == null) {
            // A new instance starts with this field null, so the adapter is created here with
            // whatever value the static mPageTotal currently holds (1 if nothing has changed it).
            mSectionsPagerAdapter = new SectionsPagerAdapter(
                    getSupportFragmentManager());
        }

        // for dismiss
        ImageButton btnClose = (ImageButton) findViewById(R.id.btn_close);
        // finish() without setResult leaves the caller with the default RESULT_CANCELED, the same
        // as the cancel button.
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        CheckBox checkBox = (CheckBox) findViewById(R.id.checkbox);
        // Only checking the box acts: it stores today's date from DateManager under the close-date
        // key and closes the popup. Unchecking does nothing.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                if (isChecked == true) {
                    // 해당 날짜 값 적용
                    SpManager.setString(getApplicationContext(),
                            "Key.FENNERA_CHECK_CLOSE_POPUP_DATE", DateManager
                                    .getDate());
                    finish();
                }

            }
        });

        // If pager setup throws, the error is logged and onCreate carries on with the dots and
        // buttons.
        try {
            // Set up the ViewPager with the sections adapter.
            mViewPager = (ViewPager) findViewById(R.id.pager);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            // A limit of 2 keeps up to two pages on each side of the current one alive, so
            // neighbouring fragments are created (and their images loaded) before they are swiped
            // to.
            mViewPager.setOffscreenPageLimit(MAX_BANNER_COUNT);
            // On devices matched by Utils.isOptimusVUModel, the pager height is forced to 380dp;
            // setSectionPageVisible and the fragment apply matching 270dp and 300dp adjustments.
            if (Utils.isOptimusVUModel()) {
                try {
                    ViewGroup.LayoutParams mvParams = mViewPager.getLayoutParams();
                    mvParams.height = Utils.convertDpToPx(getApplicationContext(), 380);
                    mViewPager.setLayoutParams(mvParams);
                } catch (Exception e) {
                    LogPrint.e("옵티머스뷰 모델 - 뷰 페이저 영역 높이 조절 Exception 발생!", e);
                }
            }
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int position) {
                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Reports the newly shown product first, then moves the highlighted dot to the
                    // same position.
                    onConnectViewCountAPI(position);
                    setCurrentPageIcon(position);
                }
            });

        } catch (Exception e) {
            LogPrint.e("onCreate() Exception!", e);
        }

        // Initial dots from the current mPageTotal; they are rebuilt once the banner response sets
        // the real count.
        initPageIcon();
        setCurrentPageIcon(0);

        // Marks the popup as in the foreground; onResume and onPause write the same key to keep it
        // current.
        SpManager.setBoolean(getApplicationContext(),
                "Key.FENNERA_APP_LIFE_STATE", true);

        Button btn = (Button) findViewById(R.id.btn_ok);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Only this button returns RESULT_OK to the starting activity.
                PopupActivity.this.setResult(Activity.RESULT_OK);
                finish();
            }
        });

        btn = (Button) findViewById(R.id.btn_cancel);
        btn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                finish();
            }
        });

        RelativeLayout introSection = (RelativeLayout) findViewById(R.id.section_today_close);
        RelativeLayout closeSection = (RelativeLayout) findViewById(R.id.section_close_button);
        // This looks up the same R.id.checkbox view that received the change listener above; here
        // it is only shown or hidden.
        CheckBox checkboxPopup = (CheckBox) findViewById(R.id.checkbox);

        int mode = getIntent().getIntExtra(KEY_MODE, KEY_MODE_INTRO);

        switch (mode) {
            case KEY_MODE_INTRO:
                mCurrentPopupMode = KEY_MODE_INTRO;
                // In intro mode, the "today closed" checkbox appears only when the stored
                // visibility flag is true.
                if (SpManager.getBoolean(
                        getApplicationContext(),
                        "Key.INTRO_POPUP_TODAY_CLOSED_VISIBILITY")) {
                    checkboxPopup.setVisibility(View.VISIBLE);
                } else {
                    checkboxPopup.setVisibility(View.GONE);
                }
                introSection.setVisibility(View.VISIBLE);
                closeSection.setVisibility(View.GONE);
                break;

            case KEY_MODE_CLOSE:
                mCurrentPopupMode = KEY_MODE_CLOSE;
                introSection.setVisibility(View.GONE);
                closeSection.setVisibility(View.VISIBLE);
                break;
        }


        // When targeting produces a product, the intro image is switched in instantly and
        // onConnect decides between the network list and the database product.
        TargetingUtils.onLogic(
                getApplicationContext(),
                new TargetingUtils.OnCallbackTargetingLogicListener() {

                    public void onResponse(ProductModel modelProduct, boolean scriptFlag) {
                        try{
                            onChangedLodingPhoto(PopupActivity.this, true);
                            onConnect(modelProduct, scriptFlag);
                        }catch (Exception e) {
                            LogPrint.e("onLogic() Exception!", e);
                        }

                    }
                });

    }

    @Override
    protected void onDestroy() {
        // clear() empties the list object itself, not just this static reference, before the field
        // is nulled.
        if (mResultList != null) {
            mResultList.clear();
            mResultList = null;
        }
        // Only a task whose status is RUNNING is cancelled here.
        if (mADAsyncTask != null
                && mADAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            mADAsyncTask.cancel(true);
            mADAsyncTask = null;
        }

        if(mViewPager != null){
            // Recycles the pager's view tree when the popup is destroyed.
            ResourceManager.recursiveRecycle(mViewPager);
        }

        mSectionsPagerAdapter = null;

        super.onDestroy();
    }

    // Required by View.OnClickListener; no view registers the activity itself as its listener.
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onResume() {
        SpManager.setBoolean(getApplicationContext(),
                "Key.FENNERA_APP_LIFE_STATE", true);
        super.onResume();

    }

    @Override
    protected void onPause() {
        SpManager.setBoolean(getApplicationContext(),
                "Key.FENNERA_APP_LIFE_STATE", false);
        super.onPause();
    }

    // Static so that fragments can call it with getActivity(). The context must be an Activity
    // because of the cast below. With true, the intro image gets a zero-length fade-in; with
    // false, it gets a 1000 ms fade-out. Both animations keep their end alpha because fillAfter is
    // set.
    static void onChangedLodingPhoto(Context context, boolean flag) {
        if (context != null) {
            AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
            AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0.0f);

            alphaIn.setDuration(0);
            alphaIn.setFillAfter(true);
            alphaOut.setDuration(1000);
            alphaOut.setFillAfter(true);

            ImageView Intro = (ImageView) ((Activity) context)
                    .findViewById(R.id.intro_image);
            Intro.setVisibility(View.GONE);

            if (Intro != null) {
                if (flag) {
                    Intro.setAnimation(alphaIn);
                } else {
                    Intro.setAnimation(alphaOut);
                }
            }
        }
    }

    /**
     * 서버연결
     */
    final void onConnect(ProductModel modelProduct, boolean scriptFlag) {

        // On the network path, the response handler later reads mScriptFlag; on the database path,
        // it is read by fragments created from the new adapter.
        mScriptFlag = scriptFlag;
        LogPrint.d("팝업배너: 서버 연결 시작.");
        if (scriptFlag == false) {

            // Cancels an earlier banner request that is still running before the field is pointed
            // at the new task.
            if (mADAsyncTask != null
                    && mADAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
                mADAsyncTask.cancel(true);
            }

            AdMcInfo adMcInfo = null;
            // Intro mode asks for type "c" and close mode for type "e". With any other mode,
            // adMcInfo stays null and the method returns.
            if (mCurrentPopupMode == KEY_MODE_INTRO) {
                LogPrint.d("DB에서 캠페인/스크립트 정보를 로딩한다. - 인트로 팝업(250x250)이니 'c' 타입이다!");
                adMcInfo = TargetingUtils.getAdMcScriptInfo(
                        getApplicationContext(),
                        "c");
            } else if (mCurrentPopupMode == KEY_MODE_CLOSE) {
                LogPrint.d("DB에서 캠페인/스크립트 정보를 로딩한다. - 종료 팝업(250x250)이니 'e' 타입이다!");
                adMcInfo = TargetingUtils.getAdMcScriptInfo(
                        getApplicationContext(),
                        "e");
            }

            // Returning here leaves the decor view hidden and the activity open, since nothing
            // below runs.
            if (adMcInfo == null) {
                LogPrint.d("PopupActivity :: 캠페인/스크립트 정보가 존재하지 않습니다. (AdMcInfo is Null!)");
                return;
            }


            try {
                int us = adMcInfo.getUs();
                int mc = adMcInfo.getMc();
                String imgType = adMcInfo.getImgType();

                LogPrint.d("PopupActivity", "onConnect() :: mc - " + mc);
                LogPrint.d("PopupActivity", "onConnect() :: us - " + us);
                LogPrint.d("PopupActivity", "onConnect() :: imgType - " + imgType);


                // The campaign values mc, us and imgType from the stored AdMcInfo are sent
                // together with the targeted product.
                mADAsyncTask = new AdAsyncTask(getApplicationContext());
                mADAsyncTask.connectBannerInfo(modelProduct, "",
                        2, mc, us, imgType,
                        new AdAsyncTask.OnCallbackBannerListener() {

                            @Override
                            public void onResponce(
                                    ArrayList<ProductModel> resultList, String errormsg,
                                    boolean isSuccessed) {

                                // finish() does not leave this callback, so after a failure the
                                // list and adapter handling below still runs on the finishing
                                // activity.
                                if (isSuccessed == true) {
                                    getWindow().getDecorView().setVisibility(View.VISIBLE);
                                } else {
                                    getWindow().getDecorView().setVisibility(View.GONE);
                                    finish();
                                }

                                try{
                                    // A null or empty response triggers the fallback request, and
                                    // an empty list is put in place so the size() calls below
                                    // cannot hit null. A response of three products instead
                                    // becomes mResultList directly.
                                    if (resultList == null || resultList.size() == 0) {

                                        LogPrint.d("팝업배너: 데이터 없음");
                                        onExceptionErrorDefence();
                                        if (mResultList == null) {
                                            mResultList = new ArrayList<ProductModel>();
                                        }
                                    } else {
                                        mResultList = resultList;
                                    }

                                    // Example: three products with mScriptFlag false give
                                    // mPageTotal 3, which is at least MAX_BANNER_COUNT, so the
                                    // dots are shown. An empty list gives 0 and hides them.
                                    if (mScriptFlag == true) {
                                        mPageTotal = mResultList.size() + 1;
                                    } else {
                                        mPageTotal = mResultList.size();
                                    }

                                    if (mPageTotal < MAX_BANNER_COUNT) {
                                        setSectionPageVisible(false);
                                    } else {
                                        setSectionPageVisible(true);
                                    }
                                    // A fresh adapter is set so the pager queries getCount again
                                    // and builds pages from the new static data.
                                    mSectionsPagerAdapter = new SectionsPagerAdapter(
                                            getSupportFragmentManager());
                                    mViewPager.setAdapter(mSectionsPagerAdapter);

                                    initPageIcon();
                                    setCurrentPageIcon(0);

                                    // The flags are sized from mResultList, one per
                                    // product, so onConnectViewCountAPI can report each index at
                                    // most once after a successful count.
                                    mCheckViewCountFlags = new Boolean[mResultList.size()];
                                    Arrays.fill(mCheckViewCountFlags, Boolean.valueOf(false));
                                    // setAdapter does not fire onPageSelected for the first page,
                                    // so page 0's view count is requested directly here.
                                    onConnectViewCountAPI(0);
                                    LogPrint.d("팝업배너: 노출 완료! ----------------------------------------------");
                                }catch (Exception e) {
                                    LogPrint.e("connectBannerInfo() Exception!", e);
                                }



                            }

                        });

            } catch (Exception e) {
                LogPrint.e("onConnect() Exception!", e);
            }


        } else {

            LogPrint.d("팝업배너: 스크립트 없는 상품 정보 노출");
            // The database path has exactly one page, built by the fragment from the first stored
            // product, so the dots are hidden.
            mPageTotal = 1;
            mSectionsPagerAdapter = new SectionsPagerAdapter(
                    getSupportFragmentManager());

            // Clearing the adapter first makes the pager drop its current pages before the new
            // adapter is attached.
            mViewPager.setAdapter(null);
            mViewPager.setAdapter(mSectionsPagerAdapter);
            setSectionPageVisible(false);
        }

    }

    // The device-specific top margin is applied on every call, before visibility is set. An
    // exception while adjusting the margin is logged and visibility is still applied.
    final void setSectionPageVisible(boolean flag) {

        LinearLayout sectionPage = (LinearLayout) findViewById(R.id.section_page_icon);
        if (Utils.isOptimusVUModel()) {
            try {
                RelativeLayout.LayoutParams rllp_SP = (RelativeLayout.LayoutParams) sectionPage.getLayoutParams();
                rllp_SP.topMargin = Utils.convertDpToPx(getApplicationContext(), 270);
                sectionPage.setLayoutParams(rllp_SP);
            } catch (Exception e) {
                LogPrint.e("옵티머스뷰 모델 - 뷰 페이저 인디케이터 마진 높이 조절 Exception 발생!", e);
            }
        }

        if (flag == true) {
            sectionPage.setVisibility(View.VISIBLE);
        } else {
            sectionPage.setVisibility(View.GONE);
        }

    }

    // Removes the old dots and adds mPageTotal new white ones, sized and spaced from dimension
    // resources. With mPageTotal 3 the container ends with three children; with 0 it stays empty.
    // An exception is logged and leaves the dots as far as they were built.
    final void initPageIcon() {
        try {
            LinearLayout sectionPage = (LinearLayout) findViewById(R.id.section_page_icon);
            sectionPage.removeAllViews();

            for (int i = 0; i < mPageTotal; i++) {
                ImageView imgView = new ImageView(getApplicationContext());
                imgView.setBackgroundResource(R.drawable.paging_circle_white);

                int iconSize = this.getResources().getDimensionPixelSize(
                        R.dimen.popup_banner_page_icon_size);
                int marginLeft = this
                        .getResources()
                        .getDimensionPixelSize(
                                R.dimen.popup_banner_page_icon_left_margin);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        iconSize, iconSize);
                params.leftMargin = marginLeft;
                imgView.setLayoutParams(params);

                sectionPage.addView(imgView, sectionPage.getChildCount());
            }

        } catch (Exception e) {
            LogPrint.e("initPageIcon() Exception!", e);
        }
    }

    // Turns the child at position yellow and every other child white. A position at or beyond the
    // child count leaves all dots white.
    final void setCurrentPageIcon(int position) {

        try {
            LinearLayout sectionPage = (LinearLayout) findViewById(R.id.section_page_icon);

            ImageView imgView;
            for (int i = 0; i < sectionPage.getChildCount(); i++) {
                imgView = (ImageView) sectionPage.getChildAt(i);
                if (position == i) {
                    imgView.setBackgroundResource(R.drawable.paging_circle_yellow);
                } else {
                    imgView.setBackgroundResource(R.drawable.paging_circle_white);
                }

            }
        } catch (Exception e) {
            LogPrint.e("setCurrentPageIcon() Exception!", e);
        }

    }

    // An inner (non-static) class, so getItem can read the activity's mCurrentPopupMode. The page
    // count comes from the static mPageTotal, which must match mResultList when an adapter is
    // attached.
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Each page gets a new DummySectionFragment; its arguments carry the page index and
            // the popup mode, since the fragment reads nothing else from the adapter.
            Fragment fragment = new DummySectionFragment();
            Bundle args = new Bundle();
            args.putInt(DummySectionFragment.KEY_INDEX, i);
            args.putInt(DummySectionFragment.KEY_POPUP_TYPE, mCurrentPopupMode);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return mPageTotal;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Pages have no titles.
            return null;
        }
    }

    /**
     * A fragment showing one page of the popup banner.
     */
    public static class DummySectionFragment extends Fragment {

        /**
         * Argument keys filled in by SectionsPagerAdapter.getItem and read back in onCreateView.
         */
        public static final String KEY_INDEX = "DummySectionFragment.KEY_INDEX";
        public static final String KEY_POPUP_TYPE = "DummySectionFragment.KEY_POPUP_TYPE";

        /**
         * Limits the frequency update on the database path to one call per fragment instance.
         */
        private boolean mCheckFrequencyChecked = false;

        /**
         * The framework recreates fragments through this no-argument constructor, which is why
         * page data arrives through arguments and static fields rather than constructor
         * parameters.
         */
        public DummySectionFragment() {

        }

        /**
         * Read from the arguments in onCreateView; the click and count code uses it to choose type
         * "c" (intro) or "e" (close).
         */
        int mCurrentPopupType;

        /**
         * Inflates one page and fills it from either mResultList[index] or the first database
         * product, depending on mScriptFlag. Any exception is logged and the view is returned as
         * far as it was built, or null if inflation itself failed.
         */
        @SuppressLint("NewApi")
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            // Two loaders are used: the banner loader gets the listener below that resizes the
            // image and shows the logo, while the logo loader has no listener.
            ImageLoader bannerImgLoader = new ImageLoader(getActivity().getApplicationContext());
            ImageLoader iconImgLoader = new ImageLoader(getActivity().getApplicationContext());

            bannerImgLoader.setPhotoSizeFixed(false);
            iconImgLoader.setPhotoSizeFixed(false);

            View rootView = null;

            try {
                // Opened for each page; it is closed after use on the database path.
                DBAdapter dbAdapter = new DBAdapter(getActivity());
                final int index = getArguments().getInt(DummySectionFragment.KEY_INDEX);
                mCurrentPopupType = getArguments().getInt(DummySectionFragment.KEY_POPUP_TYPE);


                LogPrint.d("DummySectionFragment", "mCurrentPopupType - " + mCurrentPopupType);

                rootView = inflater.inflate(R.layout.fennera_activity_popup_child,
                        container, false);
                // Matches the 380dp pager height used for the same devices in onCreate.
                if (Utils.isOptimusVUModel()) {
                    try {
                        ViewGroup rlPA = (ViewGroup) rootView.findViewById(R.id.section_photo_ad);
                        ViewGroup.LayoutParams rl_rlPA = rlPA.getLayoutParams();
                        rl_rlPA.height = Utils.convertDpToPx(getActivity().getApplicationContext(), 300);
                        rlPA.setLayoutParams(rl_rlPA);
                    } catch (Exception e) {
                        LogPrint.e("옵티머스뷰 모델 - 사진영역 높이 조절 Exception 발생!", e);
                    }
                }
                final ImageView ivADPhoto = (ImageView) rootView.findViewById(R.id.photo_ad);
                final ImageView ivLogoPhoto = (ImageView) rootView.findViewById(R.id.photo_logo);
                final TextView tvTitle = (TextView) rootView.findViewById(R.id.text_title);
                final TextView tvPrice = (TextView) rootView.findViewById(R.id.text_price);


                // The logo stays hidden until the banner image has loaded and passed the aspect
                // check in the listener.
                ivLogoPhoto.setVisibility(View.GONE);


                bannerImgLoader.setOnImageLoaderListener(new com.fennera.manager.ImageLoader.OnImageLoaderListener() {
                    @Override
                    public void onCallback(final ImageView targetView, boolean isLoaded, String url, String path, final int oriWidth, final int oriHeight) {
                        if (isLoaded) {
                            // The listener posts to the main looper with a 500 ms delay. It then
                            // fades out the intro image when the loaded page is index 0, and
                            // adjusts the logo and image size.
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            try {

                                                if (index == 0) {
                                                    onChangedLodingPhoto(
                                                            getActivity(), false);

                                                }
                                                if (targetView != null) {
                                                    // Example (width × height): a 600×600 image gives a
                                                    // gap of 0 and an 800×500 image gives -300, so both
                                                    // are made square. A 500×600 image gives 100 and is
                                                    // left unchanged.
                                                    int oriGap = oriHeight - oriWidth;
                                                    if (oriGap < 10)    // 1998*2000 등 높이값이 크고 너비 값이 적은 사진들 제외.
                                                    {
                                                        if (Utils.isOptimusVUModel()) {
                                                            LogPrint.d("해상도 관련 로고 제거해야 하는 디바이스"
                                                                    , "Build.MODEL - " + Build.MODEL);
                                                            ivLogoPhoto.setVisibility(View.GONE);
                                                        } else {
                                                            ivLogoPhoto.setVisibility(View.VISIBLE);
                                                        }
                                                        // The new params use the view's current width for
                                                        // both dimensions, which makes the banner square.
                                                        // Being freshly created, they carry none of the
                                                        // layout's previous rules or margins.
                                                        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(targetView.getWidth(), targetView.getWidth());
                                                        targetView.setLayoutParams(llp);
                                                    }

                                                }
                                            } catch (Exception e) {
                                                LogPrint.e("onCallback() Exception!", e);
                                            }
                                        }
                                    }, 500);
                        }
                    }
                });

                // The static mScriptFlag decides the source: mResultList when false, the
                // database's first product when true.
                if (PopupActivity.mScriptFlag == false) {
                    // With a null or empty list, the page keeps the layout's default content and
                    // gets no click handler.
                    if (PopupActivity.mResultList != null
                            && PopupActivity.mResultList.size() > 0) {
                        try {
                            // Pages map one-to-one onto list entries here, so page index i shows
                            // mResultList[i].
                            final ProductModel model = PopupActivity.mResultList
                                    .get(index);
                            // A price of "" or "0" switches the title to the product content,
                            // shown on up to two centred lines ending in an ellipsis, and hides
                            // the price.
                            if (!"".equals(model.getPrice())
                                    && !"0".equals(model.getPrice())) {
                                tvTitle.setText(model.getTitle());
                                tvPrice.setText(TargetingUtils.replacePrice(model.getPrice()));
                            } else {
                                tvTitle.setText(model.getContent());
                                tvTitle.setSingleLine(false);
                                tvTitle.setEllipsize(TextUtils.TruncateAt.END);
                                tvTitle.setMaxLines(2);
                                tvTitle.setGravity(Gravity.CENTER_HORIZONTAL);

                                tvPrice.setVisibility(View.GONE);
                            }

                            if (!"".equals(model.getBannerPhotoURL())) {
                                bannerImgLoader.onDisplayImage(model.getBannerPhotoURL(), ivADPhoto);
                            }

                            LogPrint.d("getLogoPhotoURL", model.getLogoPhotoURL());

                            // Except on the matched devices, the logo comes from LogoPhotoURL2
                            // when it is non-empty. Otherwise it falls back to the icon stored in
                            // the database for the product URL.
                            if (Utils.isOptimusVUModel() == false) {
                                if (!"".equals(model.getLogoPhotoURL2())) {
                                    iconImgLoader.onDisplayImage(model.getLogoPhotoURL2(), ivLogoPhoto);
                                } else {
                                    String iconLogoURL = dbAdapter.getAdICon(model.getUrl());
                                    if (!"".equals(iconLogoURL)) {
                                        iconImgLoader.onDisplayImage(iconLogoURL, ivLogoPhoto);
                                    }
                                }
                            }


                            // A tap opens the product with the script flag false, tagged "c" for
                            // intro or "e" for close, and then closes the popup.
                            ivADPhoto.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    LogPrint.d("DummySectionFragment", "ivADPhoto :: onClick() - (!mScriptFlag) :: (mResultList != null && mResultList.size() > 0)");

                                    String adImgType;
                                    if (mCurrentPopupType == KEY_MODE_INTRO) {
                                        adImgType = "c";
                                    } else {
                                        adImgType = "e";
                                    }

                                    LogPrint.d("DummySectionFragment", "ivADPhoto :: onClick() - (!mScriptFlag) : adImgType - " + adImgType);

                                    TargetingUtils.onWebSiteOpen(getActivity(),
                                            model, false,
                                            adImgType);
                                    getActivity().finish();
                                }
                            });
                        } catch (Exception e) {
                            LogPrint.e("DummySectionFragment :: onCreateView() Exception!", e);
                        } catch (OutOfMemoryError e) {
                            LogPrint.e("DummySectionFragment :: onCreateView() OutOfMemoryError!", e);
                        }
                    }
                } else {
                    // If the database list is empty, get(0) throws; the outer catch logs it, and
                    // the inflated but unfilled view is returned.
                    ProductModel model = dbAdapter
                            .getProductTargetingInfoList().get(0);
                    final String iconLogoURL = dbAdapter
                            .getAdICon(model.getUrl());

                    tvTitle.setText(model.getTitle());

                    // Unlike the list path, the title is always shown here, and the price is
                    // visible only when it is neither "" nor "0".
                    if (!"".equals(model.getPrice())
                            && !"0".equals(model.getPrice())) {
                        tvPrice.setText(TargetingUtils.replacePrice(model.getPrice()));
                        tvPrice.setVisibility(View.VISIBLE);
                    } else {
                        tvPrice.setVisibility(View.GONE);
                    }

                    LogPrint.d("urlLogo", iconLogoURL);

                    if (!"".equals(model.getBannerPhotoURL())) {
                        bannerImgLoader.onDisplayImage(model.getBannerPhotoURL(), ivADPhoto);
                    }

                    if (Utils.isOptimusVUModel() == false) {
                        if (!"".equals(iconLogoURL)) {
                            iconImgLoader.onDisplayImage(iconLogoURL, ivLogoPhoto);
                        }
                    }

                    // Closed only after both icon lookups on this path have been made.
                    dbAdapter.close();

                    final ProductModel modelProduct = model;
                    ivADPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            LogPrint.d("DummySectionFragment", "ivADPhoto :: onClick() - (mScriptFlag)");
                            String adImgType;
                            if (mCurrentPopupType == KEY_MODE_INTRO) {
                                adImgType = "c";
                            } else {
                                adImgType = "e";
                            }

                            LogPrint.d("DummySectionFragment", "ivADPhoto :: onClick() - (mScriptFlag) : adImgType - " + adImgType);

                            // The same open-and-close behaviour as the list path, but with the
                            // script flag passed as true.
                            TargetingUtils.onWebSiteOpen(getActivity(),
                                    modelProduct, true,
                                    adImgType);
                            getActivity().finish();
                        }
                    });

                    // A view count is sent from the fragment only when the product's pcode is
                    // empty; a non-empty pcode skips the count.
                    if ("".equals(model.getPcode())) {

                        LogPrint.d("팝업배너: 스크립트 없는 상품 리타게팅 노출 카운트 API 연결");
                        AdMcInfo adMcInfo = null;

                        String adImgType;
                        if (mCurrentPopupType == KEY_MODE_INTRO) {
                            adImgType = "c";
                        } else {
                            adImgType = "e";
                        }

                        adMcInfo = TargetingUtils.getAdMcScriptInfo(
                                getActivity().getApplicationContext(),
                                adImgType);

                        LogPrint.d("DummySectionFragment", "스크립트 없는 상품 : adMcInfo MC - " + (adMcInfo != null ? adMcInfo.getMc() : ""));
                        LogPrint.d("DummySectionFragment", "스크립트 없는 상품 : adMcInfo US - " + (adMcInfo != null ? adMcInfo.getUs() : ""));
                        LogPrint.d("DummySectionFragment", "스크립트 없는 상품 : adMcInfo ImageType - " + (adMcInfo != null ? adMcInfo.getImgType() : ""));
                        LogPrint.d("DummySectionFragment", "스크립트 없는 상품 : modelProduct UID - " + (model != null ? model.getId() : ""));
                        LogPrint.d("DummySectionFragment", "스크립트 없는 상품 : modelProduct SITECODE - " + (model != null ? model.getSiteCode() : ""));

                        // The frequency is updated only for page 0, and only once per fragment
                        // instance, guarded by mCheckFrequencyChecked.
                        if (model != null && index == 0 && !mCheckFrequencyChecked) {
                            mCheckFrequencyChecked = true;
                            FrequencyCheck freCheck = new FrequencyCheck(getActivity());
                            freCheck.updateFrequency(model.getGubun());
                        }

                        AdAsyncTask adTask = new AdAsyncTask(getActivity());
                        // Sends the count with action "V" and the campaign's mc for the database
                        // product.
                        adTask.connectClickOrViewCount(model, adMcInfo.getMc(),
                                "V");
                    } else {
                        LogPrint.d("팝업배너: 스크립트 있는 상품 리타게팅임으로 별도로 노출 카운트API는 콜 안함.");
                    }
                }
            } catch (Exception e) {
                // Catches anything thrown above, including the empty-list case on the database
                // path; rootView is null only if inflation failed.
                LogPrint.e("DummySectionFragment :: onCreateView() OutOfMemoryError!", e);
            }
            return rootView;
        }

    }

    // Sends one view count for mResultList[index]. It returns early when the list is null, when
    // the index is out of range, when the index's flag is already true, or when no campaign info
    // exists for the current mode. Example: with a list of size 3, index 3 logs the size and index
    // and returns. Page 0 also updates the frequency with the product's gubun before the request
    // is sent.
    final void onConnectViewCountAPI(final int index) {

        LogPrint.d("팝업배너: onConnectViewCountAPI() 호출");

        try {


            if (mResultList == null) {
                LogPrint.d("팝업배너: ResultList NULL임");
                return;
            }
            if (mResultList.size() <= index) {
                LogPrint.d("팝업배너: ResultList 사이즈보다 index가 큼");
                LogPrint.d("팝업배너: 리스트 사이즈", mResultList.size());
                LogPrint.d("팝업배너: index", index);
                return;
            }


            // mCheckViewCountFlags is sized from mResultList in the banner response, one entry per
            // product, so an index that passed the size check above has an entry.
            if (mCheckViewCountFlags[index] == true) {
                LogPrint.d("팝업배너: [" + index + "] 번 상품은 이미 viewCount 올렸음.");
                return;
            }

            AdMcInfo adMcInfo = null;
            if (mCurrentPopupMode == KEY_MODE_CLOSE) {
                adMcInfo = TargetingUtils.getAdMcScriptInfo(getApplicationContext(), "e");

            } else if (mCurrentPopupMode == KEY_MODE_INTRO) {
                adMcInfo = TargetingUtils.getAdMcScriptInfo(getApplicationContext(), "c");
            }

            if (adMcInfo != null) {
                LogPrint.d("onConnectViewCountAPI()"
                        , "팝업 :: 캠페인 - 스크립트 API 데이터 존재함!");
            } else {
                LogPrint.d("onConnectViewCountAPI()"
                        , "팝업 :: 캠페인 - 스크립트 API 데이터 존재하지 않음!");
                return;
            }


            final ProductModel modelProduct = mResultList.get(index);


            LogPrint.d("onConnectViewCountAPI()", "adMcInfo.getMc() - " + (adMcInfo != null ? adMcInfo.getMc() : ""));
            LogPrint.d("onConnectViewCountAPI()", "model.getId() - " + (modelProduct != null ? modelProduct.getId() : ""));
            LogPrint.d("onConnectViewCountAPI()", "model.getSiteCode() - " + (modelProduct != null ? modelProduct.getSiteCode() : ""));
            LogPrint.d("onConnectViewCountAPI()", "model.getGubun() - " + (modelProduct != null ? modelProduct.getGubun() : ""));

            final FrequencyCheck freCheck = new FrequencyCheck(this);
            // The frequency update has its own try, so a failure there still lets the view count
            // request go out.
            if (modelProduct != null && index == 0)// 첫번째 리스트 일때만 카운트 한다...
            {
                try {
                    freCheck.updateFrequency(modelProduct.getGubun());
                } catch (Exception e) {
                    LogPrint.e("onInit() :: onReceive() Exception!", e);
                }
            }

            AdAsyncTask adTask = new AdAsyncTask(this);
            // The boolean argument is true only for the first product in the list.
            adTask.connectViewCountDirect(modelProduct, adMcInfo.getMc(), (index == 0), new AdAsyncTask.OnCallbackViewCountDirectListener() {
                @Override
                public void onResponce(boolean isSuccessed) {
                    if (isSuccessed) {
                        LogPrint.d("팝업배너: [" + index + "] 번 상품 ViewCount 완료.");
                        // The flag is set only on success, so a page whose count failed is tried
                        // again the next time it is selected.
                        mCheckViewCountFlags[index] = true;
                    } else {
                        LogPrint.d("팝업배너: [" + index + "] 번 상품 ViewCount 실패");
                    }
                }
            });


        } catch (Exception e) {
            LogPrint.e("onConnectViewCountAPI() Exception!", e);
        }

    }

    /***
     * 에러발생시 공통 상품으로 방어 했을때 API 호출을 통해 데이터 얻어오는 메서드
     ***/
    final void onExceptionErrorDefence() {

        // Asks TargetingUtils for a fallback product. Its callback replaces mResultList with a new
        // list holding that product, or with an empty list when the product is null. The adapter,
        // dots and view-count flags are not rebuilt in this method.
        LogPrint.d("팝업배너: 예외 발생하여 스크립트 없는 광고 노출 시도.");

        TargetingUtils.onExceptionErrorDefence(getApplicationContext(),
                new TargetingUtils.OnCallbackExceptionErrorDefanceListener() {

                    @Override
                    public void onResponse(ProductModel modelProduct) {

                        mResultList = new ArrayList<ProductModel>();

                        if (modelProduct != null) {
                            try {
                                mResultList.add(modelProduct);
                            } catch (Exception e) {
                                LogPrint.d("팝업배너: 스크립트 없는 광고 노출중 예외 발생. 광고 노출 안함.");
                                LogPrint.e("onExceptionErrorDefence() OutOfMemoryError!", e);
                            }
                        } else {
                            // 기존 데이터가 없는 상태에서 공통 상품이 널이다!
                            LogPrint.d("팝업배너: 스크립트 없는 광고도 없음. 배너 노출 안함.");
                        }
                    }
                });

    }


}
