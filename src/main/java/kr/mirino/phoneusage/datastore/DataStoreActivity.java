/*
 * Hosts the data-store screens as fragments in one container below an ad banner, and runs the
 * Kakao login chain. A session-opened callback triggers requestMe, then a profile update. On
 * success, that update stores the user code and id, notifies the current fragment and starts a
 * recommend request. The recommend result saves the referral id and points, then reloads the
 * current fragment class after two seconds. Fragment changes go through changeFragment, which
 * records mCurrentFragment and pushes a tag per back-stack entry. fragmentBackStack pops both in
 * step and finishes the activity once no tag is left. Login state is taken from the stored user
 * id.
 */
package kr.mirino.phoneusage.datastore;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.kakao.APIErrorResult;
import com.kakao.MeResponseCallback;
import com.kakao.Session;
import com.kakao.SessionCallback;
import com.kakao.UpdateProfileResponseCallback;
import com.kakao.UserManagement;
import com.kakao.UserProfile;
import com.kakao.exception.KakaoException;

import demo.galmoori.datausage.R;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import kr.mirino.phoneusage.activity.ui.fragment.BaseFragment;
import kr.mirino.phoneusage.ads.AdContainer;
import kr.mirino.phoneusage.popup.PopupHelper;
import kr.mirino.phoneusage.datastore.request.RequestKaKaoRecommand;
import kr.mirino.phoneusage.PrefStore;

public class DataStoreActivity extends FragmentActivity
{
    private SessionCallback callback;
    /**
     * Static, so it is shared by every instance and keeps counting for the whole process. Each tag
     * is the class name plus the next number, e.g. "…PointChangeFragment0", then
     * "…AdListFragment1".
     */
    private static int numberForUniqueTag = 0;
    private FrameLayout mAdLayout;
    private int mCurrentPosition = 0;

    /**
     * Holds one tag per back-stack entry added by changeFragment with stackAllow true; its
     * emptiness decides whether back pops or finishes.
     */
    private Stack<String> mFragTagStack = new Stack<String>();
    private boolean mLoadedKakaoSession = false;

     /**
      * The fragment last added to the container; read by onResume, the login callbacks and the
      * delayed recommend reload.
      */
     BaseFragment mCurrentFragment;
    private AdContainer mAdContainer;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_storage);
        // Installs a permit-all thread policy before any request runs, so StrictMode flags nothing
        // on the main thread, network calls included.
        setNetworkOnMainThreadException();
        callback = new SessionCallback()
        {
            @Override
            public void onSessionOpened()
            {
                requestUserInfoFromKakao();
            }

            @Override
            public void onSessionOpening()
            {
            }

            @Override
            public void onSessionClosed(KakaoException e)
            {
            }
        };
        Session.initialize(this);
        // The callback is registered before the token check so the check's outcome can reach
        // onSessionOpened.
        Session.getCurrentSession().addCallback(callback);
        Session.getCurrentSession().checkAccessTokenInfo();

        Intent i = getIntent();
        // A missing extra gives 0, which selects PointChangeFragment below.
        mCurrentPosition = i.getIntExtra("tabPosition",0);
        mAdContainer = new AdContainer(this);
        mAdLayout = (FrameLayout)findViewById(R.id.ad_container);
                mAdLayout.addView(mAdContainer);
        if(i!=null)
        {
            // move_mypage takes precedence over tabPosition. For example, move_mypage true with
            // tabPosition 1 still opens the my-page fragment. Positions other than 0–2 add no
            // fragment and leave mCurrentFragment null.
            boolean isAlreadyLogin = i.getExtras().getBoolean("move_mypage",false);
            if(isAlreadyLogin)
            {
                  // The first fragment is added without a back-stack entry, so a back press on it
                  // finds the tag stack empty and finishes.
                  changeFragment(DataStoreMyPageFragment.class, null, false);
            }
            else if(mCurrentPosition==0)
                changeFragment(PointChangeFragment.class, null, false);
            else if(mCurrentPosition==1)
                changeFragment(AdListFragment.class, null, false);
            else if(mCurrentPosition==2)
                changeFragment(DataStoreMyPageFragment.class, null, false);
        }

        if(isFirstConnected())
        {
            Intent intent = new Intent(this, DataStoreTutorialActivity.class);
            // Result code 102 is not among the codes onActivityResult acts on.
            startActivityForResult(intent, 102);
        }
    }
    private void setNetworkOnMainThreadException()
    {
        if (Build.VERSION.SDK_INT > 9)
        {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
    }
    @Override
    protected void onResume()
    {
        // Reloads the ad list each time the activity returns to the foreground while that fragment
        // is current.
        if(mCurrentFragment instanceof AdListFragment)
            ((AdListFragment)mCurrentFragment).onRefreshList();
        super.onResume();
    }
    private boolean isFirstConnected()
    {
        return (Boolean)PrefStore.load(getApplicationContext(),"pref_bool_data_store_first");
    }
    @Override
    public void onBackPressed()
    {
        // Replaces the default back behaviour with the tag-stack check in fragmentBackStack.
        fragmentBackStack();
    }
    // 서명 인증서별 SHA 해시를 Base64로 계산한다. 결과는 사용하지 않는다.
    private void getAppKeyHash() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                String something = new String(Base64.encode(md.digest(), 0));
            }
        } catch (Exception e) {
        }
    }
    /**
     * 사용자 정보 카카오서버에서 가져오기
     */
    final void requestUserInfoFromKakao()
    {

        UserManagement.requestMe(new MeResponseCallback()
        {
            @Override
            public void onSuccess(UserProfile userProfile)
            {
                // Only the profile id is passed on; the other three outcomes take no action.
                sendToMirinoUserInfo(userProfile.getId());
            }
            @Override
            public void onSessionClosedFailure(final APIErrorResult errorResult)
            {

            }

            @Override
            public void onNotSignedUp()
            {

            }

            @Override
            public void onFailure(final APIErrorResult errorResult)
            {

            }
        });
    }

    /**
     * 별도 스레드에서 UI 스레드로 카카오 프로필 업데이트를 요청한다.
     * 전달받은 사용자 id는 사용하지 않는다.
     */
    final void sendToMirinoUserInfo(final long code)
    {
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
               // The thread's only work is to post back, so requestUpdateUserInfoFromKakao starts
               // on the UI thread.
               runOnUiThread(new Runnable()
               {
                   @Override
                   public void run()
                   {
                       requestUpdateUserInfoFromKakao("testt");
                   }
               });

            }
        }).start();
    }

    /**
     * 카카오 사용자 프로필에 code 값을 저장하고 결과를 처리한다.
     */
    final void requestUpdateUserInfoFromKakao(final String code)
    {
        final Map<String, String> properties = new HashMap<String, String>();
        // The same value sent as the "code" property is saved locally on success.
        properties.put("code", code);
        UserManagement.requestUpdateProfile(new UpdateProfileResponseCallback()
        {
            @Override
            protected void onSuccess(long userId)
            {
                // 프로필 업데이트 성공 시 사용자 정보를 저장하고 추천 정보를 요청한다.
                saveUserInfo(userId,code);
                runRequestRecommand();
                // All three outcomes call loginFinished, so each requires mCurrentFragment to be
                // set when the response arrives.
                mCurrentFragment.loginFinished();
                Toast.makeText(DataStoreActivity.this,R.string.finish_login_from_kakao,Toast.LENGTH_SHORT).show();
                PopupHelper.hidePopup();
            }

            @Override
            protected void onSessionClosedFailure(APIErrorResult errorResult)
            {
                mCurrentFragment.loginFinished();
            }

            @Override
            protected void onFailure(APIErrorResult errorResult)
            {
                mCurrentFragment.loginFinished();
            }
        }, properties);
    }
    public void logOut()
    {
        // Overwrites both keys that saveUserInfo writes.
        PrefStore.save(getApplicationContext(), "pref_str_user_code", null);
        PrefStore.save(getApplicationContext(), "pref_str_user_id",null);
    }
    /**
     * 사용자 코드와 id를 환경설정에 저장한다.
     */
    final void saveUserInfo(long userId,String charUrl)
    {
        // The id is stored as a decimal string, e.g. 12345L becomes "12345", which isLogined and
        // getKakaoId read back.
        PrefStore.save(getApplicationContext(), "pref_str_user_code", charUrl);
        PrefStore.save(getApplicationContext(), "pref_str_user_id",String.valueOf(userId));
    }
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Removes the callback registered in onCreate so the session no longer calls into this
        // activity.
        Session.getCurrentSession().removeCallback(callback);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is offered to the session handler; other codes, such as the
        // tutorial's 102, get only the superclass handling.
        if (requestCode == 1)
        {
            if (Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data))
            {
                return;
            }
        }

    }

    /**
     * 프래그먼트 삭제하는 메소드
     */
    public void removeFragment()
    {
        try
        {
            // popBackStack is asynchronous, so executePendingTransactions applies it now. Unlike
            // fragmentBackStack, this leaves mFragTagStack and mCurrentFragment unchanged.
            getSupportFragmentManager().popBackStack();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                getSupportFragmentManager().executePendingTransactions();
            }
            catch (Exception e)
            {
            }
        }
    }

	/**
	 * 프래그먼트 전환시 호출하는 메소드 메인 프래그먼트 밑으로 생성되도록 한다.
	 * @param cls
	 * 전환하고자하는 프래그먼트 클래스 클래스정보
	 * @param bundle
	 * 번들(전환하고자 하는 프래그먼트에 들어갈 보낼 데이터정보가 있는 번들객체)
	 * @param stackAllow
	 * 백스택 허용여부 (백스택이 허용되면 popbackstack으로 이전 프래그먼트 화면으로 돌아가도록 할수 있다)
	 */
    public void changeFragment(Class<?> cls, Bundle bundle, boolean stackAllow)
    {

        try
        {
            // The counter is incremented even if the transaction later fails, so numbers can skip.
            String tag = cls.getName() + numberForUniqueTag++;
            FragmentManager manager = getSupportFragmentManager();
            if (manager == null)
            {
            }
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();

        	/*
        	 * 백스택을 허용하지 않는 경우 현재 프래그먼트를 제거한다.
        	 */
            if (!stackAllow)
            {
                // Without back stack, the old fragment is removed in the same transaction. With
                // back stack, it stays added beneath the new one and reappears on pop.
                if (mCurrentFragment != null)
                {
                    trans.remove(mCurrentFragment);
                }
            }

            // cls must be a BaseFragment subclass with a public no-arg constructor. Otherwise the
            // exception is caught below and nothing is committed; mCurrentFragment is unchanged,
            // because the assignment never happens.
            mCurrentFragment = (BaseFragment) cls.newInstance();
            mCurrentFragment.setArguments(bundle);
            trans.add(R.id.main_fragment, mCurrentFragment, tag);
            if (stackAllow)
            {
                // Each unnamed back-stack entry is paired with the tag pushed just below, keeping
                // both counts equal.
                trans.addToBackStack(null);
                if (mFragTagStack == null)
                    mFragTagStack = new Stack<String>();
                // 백스택을 허용하는 경우 백스택 스택에 백스택 쌓는 레이어별 tag를 저장
                mFragTagStack.push(tag);
            }
            // commit is asynchronous; the fragment is attached on a later pass of the main thread.
            trans.commit();

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void fragmentBackStack()
    {
        // 백스택에 쌓인 프래그먼트가 없으면 되돌아갈 화면이 없다.
        // 따라서 그냥 화면종료를 한다.
        if (mFragTagStack.isEmpty() || mFragTagStack.size() < 1)
        {
            finish();
        }
        else
        {
            getSupportFragmentManager().popBackStackImmediate();
            // The tag is popped together with the manager's back stack entry to keep both counts
            // equal; mCurrentFragment is set to the fragment now shown in the container.
            mFragTagStack.pop();
            mCurrentFragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        }
    }
    public boolean isLogined()
    {
        boolean isLogined=false;
        String id =(String)PrefStore.load(getApplicationContext(),"pref_str_user_id");
        // An id must be longer than one character. "7" counts as not logged in; "12345" counts as
        // logged in.
        if(id!=null&&id.length()>1)
            isLogined=true;
        return isLogined;
    }
    public static String getKakaoId(Context context)
    {
        // Static, so callers holding only a Context can read the stored id.
        return (String)PrefStore.load(context,"pref_str_user_id");
    }

    public void runRequestRecommand()
    {
       new RequestKaKaoRecommand(getApplicationContext(), new RequestKaKaoRecommand.lRecommandId()
       {
            @Override
            public void onSuccess(final String[] result)
            {
                // 받아온 추천 코드와 포인트를 2초 후 저장하고 현재 화면을 다시 불러온다.
                final Handler handler = new Handler();
                // The Handler binds to the looper of the thread that runs onSuccess, and the 2000
                // ms delay is measured from there.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // If no fragment is current, the received values are not saved. result[0]
                        // becomes the referral id that CouponStoreFragment sends, and result[1]
                        // becomes the point value.
                        if(mCurrentFragment!=null)
                        {
                            PopupHelper.hidePopup();
                            PrefStore.save(getApplicationContext(),"pref_str_user_recoomand",result[0].toString());
                            PrefStore.save(getApplicationContext(),"pref_str_user_point",result[1].toString());
                            // Re-adding the same class without back stack swaps in a fresh
                            // instance under a new tag, so it reads the values just saved.
                            changeFragment(mCurrentFragment.getClass(),null,false);
                        }
                    }
                }, 2000);
            }
        }).execute();
    }

}
