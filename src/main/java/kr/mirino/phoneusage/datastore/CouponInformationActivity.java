/*
 * Screen shown after a coupon exchange. It fills its views from the launching intent's extras,
 * wires the title bar's back button, adds a banner ad container, and shows a completion toast.
 * onCreate sets the content view first because every later step looks up views by id.
 */
package kr.mirino.phoneusage.datastore;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import demo.galmoori.datausage.R;

import kr.mirino.phoneusage.ads.AdContainer;

public class CouponInformationActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_information);
        initTitle();

        settingItemContent();
        addBottomAd();

        Toast.makeText(this,"교환이 완료 되었습니다.\n마이페이지 쿠폰함을 확인해주세요.",Toast.LENGTH_LONG).show();
    }

    private void settingItemContent(){
        Intent intent = getIntent();

        if(intent != null){
            // getExtras() is dereferenced directly, so the launching intent must carry extras. A
            // missing key gives null, which leaves that text view empty.
            String goodsNM  = intent.getExtras().getString("goods_nm");
            String goodsValidity = intent.getExtras().getString("goods_validity");
            String goodsCodeNum = intent.getExtras().getString("goods_code_num");
            String goodsCodeID = intent.getExtras().getString("goods_id");
            String goodsDes = intent.getExtras().getString("goods_des");
            // goods_img arrives as a Bitmap extra, read with get and cast.
            Bitmap goodsImg = (Bitmap) intent.getExtras().get("goods_img");

            ((TextView)findViewById(R.id.txt_goods_nm)).setText(goodsNM);
            ((TextView)findViewById(R.id.txt_goods_validity)).setText(goodsValidity);
            ((TextView)findViewById(R.id.txt_goods_pin_num)).setText(goodsCodeNum);
            ((TextView)findViewById(R.id.txt_goods_id)).setText(goodsCodeID);
            ((TextView)findViewById(R.id.txt_goods_description)).setText(goodsDes);
            ((ImageView)findViewById(R.id.img_goods_img)).setImageBitmap(goodsImg);
        }

    }

    private void initTitle() {
        ((TextView) findViewById(R.id.txt_title)).setText("쿠폰함");

        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The on-screen back arrow behaves the same as the system back key.
                onBackPressed();
            }
        });
    }
    private void addBottomAd() {
        // The ad view is created in code and added as a child of the layout's ad_container frame.
        AdContainer adContainer = new AdContainer(this);
        ((FrameLayout)findViewById(R.id.ad_container)).addView(adContainer);
    }

}
