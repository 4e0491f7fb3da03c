package com.fennera.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The targeting store: FrequencyCheck rotates SR, KL, UM, then ST/AD, with a limit of 20 exposures each. */
@RunWith(RobolectricTestRunner.class)
public class TargetingStoreTest {

	private static void expose(FrequencyCheck check, String type, int times) {
		for (int i = 0; i < times; i++) {
			check.updateFrequency(type);
		}
	}

	@Test
	public void productTargetsRotateAtTheirLimitThenTheRecommendation() {
		Application app = RuntimeEnvironment.getApplication();
		DBAdapter db = new DBAdapter(app);
		db.insertProductTargetingInfo("http://shop.example/a?goodsno=1", "PA", "uid1", "sc1", "1");
		db.insertProductTargetingInfo("http://shop.example/b?goodsno=2", "PB", "uid2", "sc2", "2");
		FrequencyCheck check = new FrequencyCheck(app);

		ProductModel first = check.checkDataDB();
		assertEquals("SR||SP||KL||UM||ST||AD", first.getTargetingSequence());
		expose(check, "SR", 19);
		assertEquals(first.getSeq(), check.checkDataDB().getSeq());
		expose(check, "SR", 1);
		// the 20th exposure retires the product: the other one follows, counted once
		ProductModel second = check.checkDataDB();
		assertEquals(first.getSeq() == 1 ? 2 : 1, second.getSeq());
		assertEquals(1, db.getProductTargetingInfoList().size());
		assertEquals(1, check.getFrequencyCount());
		// when the last product retires, its pcode is recommended (SP)
		expose(check, "SR", 19);
		ProductModel recommended = check.checkDataDB();
		assertEquals(0, db.getProductTargetingInfoList().size());
		assertEquals("SP||KL||UM||ST||AD", recommended.getTargetingSequence());
		assertEquals(second.getPcode(), recommended.getPcode());
	}

	@Test
	public void keywordThenUrlTargetsRotateAtTheirLimitThenBaseAds() {
		Application app = RuntimeEnvironment.getApplication();
		DBAdapter db = new DBAdapter(app);
		db.insertKeyword("운동화");
		db.insertURLTargetingInfo("http://shop.example/");
		FrequencyCheck check = new FrequencyCheck(app);

		ProductModel keyword = check.checkDataDB();
		assertEquals("KL||UM||ST||AD", keyword.getTargetingSequence());
		assertEquals("운동화", keyword.getKeyword());
		expose(check, "KL", 20);
		ProductModel url = check.checkDataDB();
		assertEquals(0, db.getKeywordTargetingInfo().size());
		assertEquals("UM||ST||AD", url.getTargetingSequence());
		assertEquals("http://shop.example/", url.getUrl());
		expose(check, "UM", 19);
		assertEquals("UM||ST||AD", check.checkDataDB().getTargetingSequence());
		expose(check, "UM", 1);
		String base = check.checkDataDB().getTargetingSequence();
		assertTrue(base, "ST||AD".equals(base) || "AD".equals(base));
		assertEquals(0, db.getURLTargetingInfo().size());
	}

	@Test
	public void fallbackProductResetsTheFrequencyFrequencyCheckReads() {
		Application app = RuntimeEnvironment.getApplication();
		DBAdapter db = new DBAdapter(app);
		db.insertProductTargetingInfo("http://shop.example/a?goodsno=1", "P1", "uid1", "sc1", "1");
		db.insertProductTargetingInfo("http://shop.example/c?goodsno=3", "", "uid3", "sc3", "3");
		FrequencyCheck check = new FrequencyCheck(app);
		expose(check, "KL", 7);
		ProductModel[] chosen = new ProductModel[1];
		TargetingUtils.onExceptionErrorDefence(app, model -> chosen[0] = model);
		// the first stored product without pcode, with the frequency state set back to SR, count 0
		assertEquals("", chosen[0].getPcode());
		assertEquals("http://shop.example/c?goodsno=3", chosen[0].getUrl());
		assertEquals(chosen[0].getSeq(), check.getSharedSeq());
		assertEquals(FrequencyCheck.FREQUENCY_TARGET_GUBUN_SR, check.getFrequencyGubun());
		assertEquals(0, check.getFrequencyCount());
	}

	@Test
	public void productStoredWhileBaseAdsRunIsShownBeforeItRetires() {
		Application app = RuntimeEnvironment.getApplication();
		DBAdapter db = new DBAdapter(app);
		FrequencyCheck check = new FrequencyCheck(app);
		expose(check, "AD", 20);
		db.insertProductTargetingInfo("http://shop.example/a?goodsno=1", "PA", "uid1", "sc1", "1");
		// the base ads' count is not the new product's: it is shown, and kept
		assertEquals("SR||SP||KL||UM||ST||AD", check.checkDataDB().getTargetingSequence());
		assertEquals(1, db.getProductTargetingInfoList().size());
	}
}
