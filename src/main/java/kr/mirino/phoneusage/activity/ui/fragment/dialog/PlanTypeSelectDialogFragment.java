/*
 * Builds a dialog that lists the plans or plan groups for one carrier and, once a row is picked,
 * opens the next dialog in the setup flow. Some carriers (sk7, emart, yesone, cj) take two steps:
 * the first instance lists group keys, and the chosen key becomes subPlanType of a second instance
 * that lists the real plan keys. Every path ends with the chosen plan key stored under "carrier"
 * in the shared data table, which is then handed to PlanDialogFragment. The same Hashtable
 * reference is passed from dialog to dialog, so entries put in one step are visible to later ones.
 */
package kr.mirino.phoneusage.activity.ui.fragment.dialog;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import demo.galmoori.datausage.R;

import java.util.ArrayList;
import java.util.Hashtable;

import kr.mirino.phoneusage.activity.FragmentSupportActivity;
import kr.mirino.phoneusage.activity.ui.KeyValue;
import kr.mirino.phoneusage.activity.ui.SelectListView;

/**
 * One class serves both steps: subPlanType being null or not decides whether it shows top-level
 * choices or the plans inside a group.
 */
public class PlanTypeSelectDialogFragment extends GeneticDialogFragment {

  /**
   * Created in onStart and read by both click handlers, so neither handler may run before onStart
   * has built it.
   */
  SelectListView list;
  /**
   * Carrier code matched with case-sensitive equals against fixed strings such as "sk7" or
   * "T-Broad"; it must not be null, since every branch calls equals on it.
   */
  String companyName;
  /**
   * Key under which the final plan key is written into the shared data table before
   * PlanDialogFragment is opened.
   */
  private final String KEY_CARRIER = "carrier";
  private FragmentActivity activity;

  /**
   * Null for the first step; otherwise the group key chosen in the first step, e.g. "type_lte",
   * which selects the second-step list.
   */
  String subPlanType=null;
  
  /**
   * First-step constructor: the dialog lists a carrier's plans, or its plan groups for the
   * two-step carriers.
   */
  public PlanTypeSelectDialogFragment(Hashtable<String,String> data,String compnayName){
    activity = getActivity();
    this.data=data;
    this.companyName=compnayName;
    this.subPlanType=null;
  }

  /**
   * Second-step constructor, built by the positive button of a first-step dialog with the group
   * key it selected.
   */
  public PlanTypeSelectDialogFragment(Hashtable<String,String> data,String compnayName,String subplan){
      activity = getActivity();
      this.data=data;
      this.companyName=compnayName;
      this.subPlanType=subplan;
  }
  
  @Override
  public void onStart() {
    super.onStart();

    // Read again here because a fragment is attached to its activity by the time onStart runs, and
    // the button labels and views below need it.
    activity = getActivity();
    setTitle(R.string.select_carrier);
    // The button is disabled further down until a row is tapped, so this handler runs only after a
    // choice has been made.
    setPositiveButton(activity.getString(R.string.popup_next), new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The chosen row's value: a group key in a first step for grouped carriers, otherwise a
        // plan key.
        String planType = list.getValue();
        // Carriers with grouped plans open a second selection step before the plan dialog
        if(subPlanType != null){
            // A second step is always final, whatever the carrier: e.g. sk7 with subPlanType
            // "type_lte" and "sk7_innetwork" chosen stores carrier="sk7_innetwork" and opens the
            // plan dialog.
            data.put(KEY_CARRIER, planType);
            PlanDialogFragment dialog = new PlanDialogFragment(data);
            FragmentSupportActivity.showDialog(PlanTypeSelectDialogFragment.this, dialog);
            return;
        }else if(companyName.equals("sk7")){
            PlanTypeSelectDialogFragment dialog = new PlanTypeSelectDialogFragment(data,companyName,planType);
            FragmentSupportActivity.showDialog(PlanTypeSelectDialogFragment.this, dialog);
            return;
        }
        else if(companyName.equals("emart")){
            PlanTypeSelectDialogFragment dialog = new PlanTypeSelectDialogFragment(data,companyName,planType);
            FragmentSupportActivity.showDialog(PlanTypeSelectDialogFragment.this, dialog);
            return;
        }
        else if(companyName.equals("yesone")){
            PlanTypeSelectDialogFragment dialog = new PlanTypeSelectDialogFragment(data,companyName,planType);
            FragmentSupportActivity.showDialog(PlanTypeSelectDialogFragment.this, dialog);
            return;
        }
        else if(companyName.equals("cj")){
            PlanTypeSelectDialogFragment dialog = new PlanTypeSelectDialogFragment(data,companyName,planType);
            FragmentSupportActivity.showDialog(PlanTypeSelectDialogFragment.this, dialog);
            return;
        }else{
            // Single-step carriers store the plan key directly, e.g. "umobi" with "UMOBI_USIM"
            // chosen gives carrier="UMOBI_USIM".
            data.put(KEY_CARRIER, planType);
            PlanDialogFragment dialog = new PlanDialogFragment(data);
            FragmentSupportActivity.showDialog(PlanTypeSelectDialogFragment.this, dialog);
            return;
        } 
      }
    });
    // No listener is attached to the back button here.
    setNegativeButton(activity.getString(R.string.popup_back), null);
    // The button stays off until onItemClick enables it; with an empty list, for an unknown
    // carrier or an unknown group key, no row can be tapped and the dialog cannot advance.
    setEnablePositiveButton(false);

    TextView planTypeTitle = new TextView(activity);
    planTypeTitle.setText("Carrier");

    LinearLayout layout = new LinearLayout(activity);
    layout.setOrientation(LinearLayout.VERTICAL);

    // Each KeyValue pairs the label shown to the user with the key that is passed on; the key
    // strings must match the group checks above and whatever later steps expect.
    ArrayList<KeyValue> items = new ArrayList<KeyValue>();
    // Second-step lists: the group key picked earlier selects which plans appear. A carrier
    // outside these four yields an empty list here.
    if(this.subPlanType != null)
    {
        if(this.companyName.equals("sk7")){
            // These group keys must match, character for character, the keys offered in the
            // first-step lists below, e.g. "tyle_3g".
            if(this.subPlanType.equals("type_lte"))
            {
                items.add(new KeyValue("정액 요금제(LTE)", "sk7_lte"));
                items.add(new KeyValue("망내무제한 요금제(LTE)", "sk7_innetwork"));
            }
            else if(this.subPlanType.equals("tyle_3g")){
                items.add(new KeyValue("정액 요금제(3G)", "SK7_3G_BASE"));
                items.add(new KeyValue("망내무제한 요금제(3G)", "sk7_3g_innetwork"));
            }
        }else if(this.companyName.equals("emart")){
            // emart groups by host network: five plans on the SKT network and three on the LG U+
            // network.
            if(this.subPlanType.equals("type_skt_network"))
            {
                
                items.add(new KeyValue("LTE 통합 요금제", "EMART_SK_LTE"));
                items.add(new KeyValue("3G 통합 요금제", "EMART_SK_3G"));                
                items.add(new KeyValue("청소년 요금제", "EMART_SK_YOUTH"));
                items.add(new KeyValue("USIM 요금제", "EMART_SK_USIM"));
                items.add(new KeyValue("표준 요금제", "EMART_SK_BASE"));
            }
            else if(this.subPlanType.equals("type_lgt_network"))
            {
                
                items.add(new KeyValue("LTE 통합 요금제", "EMART_LG_LTE"));
                items.add(new KeyValue("청소년 요금제", "EMART_LG_YOUTH"));                
                items.add(new KeyValue("USIM 요금제", "EMART_LG_USIM"));
            }
        }
        else if(this.companyName.equals("yesone")){
            // yesone's USIM group offers only a KT-network entry.
            if(this.subPlanType.equals("type_yesone_lte"))
            {
                items.add(new KeyValue("SKT 통신망", "YESONE_SKT_LTE"));
                items.add(new KeyValue("KT 통신망", "YESONE_KT_LTE"));
            }
            else if(this.subPlanType.equals("type_yesone_3g")){
                items.add(new KeyValue("SKT 통신망", "YESONE_SKT_3G"));
                items.add(new KeyValue("KT 통신망", "YESONE_KT_3G"));
            }
            else if(this.subPlanType.equals("type_yesone_usim"))
            {
                items.add(new KeyValue("KT 통신망", "YESONE_KT_USIM"));
            }
        }
        else if(this.companyName.equals("cj")){
            if(this.subPlanType.equals("type_hello_kt_network"))
            {
                items.add(new KeyValue("LTE 요금제", "CJ_HELLO_LTE"));
                items.add(new KeyValue("3G 요금제", "CJ_HELLO_3G"));
                items.add(new KeyValue("USIM 요금제", "CJ_HELLO_USIM"));
            }
            else if(this.subPlanType.equals("type_hello_skt_network")){
                items.add(new KeyValue("LTE 요금제", "CJ_HELLO_SKT_LTE"));
                items.add(new KeyValue("3G 요금제", "CJ_HELLO_SKT_3G"));
                items.add(new KeyValue("USIM 요금제", "CJ_HELLO_SKT_USIM"));
            }
        }
    }
    else if(this.companyName.equals("cj"))
    {
        // The first-step lists for cj, sk7, emart and yesone hold group keys instead of plan keys;
        // their positive-button branches above then open a second step.
        items.add(new KeyValue("SKT 통신망", "type_hello_skt_network"));
        items.add(new KeyValue("KT 통신망", "type_hello_kt_network"));
    }
    else if(this.companyName.equals("sk7")){
    	 items.add(new KeyValue("LTE 요금제", "type_lte"));
         items.add(new KeyValue("3G 요금제", "tyle_3g"));
    }
    else if (companyName.equals("umobi")) {
      // From here on each carrier is single-step: the values are plan keys stored directly under
      // "carrier".
      items.add(new KeyValue("LTE 요금제", "UMOBI_LTE"));
      items.add(new KeyValue("비디오 LTE 요금제", "UMOBI_V_LTE"));
      items.add(new KeyValue("USIM 요금제", "UMOBI_USIM"));
      items.add(new KeyValue("청소년 요금제", "UMOBI_YOUTH"));
    }
    else if (companyName.equals("easymobile")) {
      items.add(new KeyValue("EG LTE 스마트", "EG_LTE_SMART_SELECT"));
      items.add(new KeyValue("EG LTE 데이터 선택", "EG_LTE_DATA_SELECT"));
      items.add(new KeyValue("EG LTE 선택형", "EG_LTE_SELECT"));
      items.add(new KeyValue("EG LTE 무한 요금제", "EG_LTE"));
      items.add(new KeyValue("EG 3G 무한 요금제", "EG_3G"));
      
      items.add(new KeyValue("스마트 제로", "EG_SMART_ZERO"));
      items.add(new KeyValue("알뜰 Biz 요금제", "EG_BIZ"));
      items.add(new KeyValue("EG 복지할인 요금제", "EG_SALE"));
      items.add(new KeyValue("기본료 0원 제로", "EG_BASE_ZERO"));
      items.add(new KeyValue("나눔 제로", "EG_NANUM_ZERO"));
      items.add(new KeyValue("EG NEW 스마트", "EG_SMART_BASE"));
    }
    else if (companyName.equals("ucm")) {
      items.add(new KeyValue("기본 요금제", "UCM_BASE"));
      items.add(new KeyValue("스마트 요금제", "UCM_SMART"));
      items.add(new KeyValue("LTE 요금제", "UCM_LTE"));
      items.add(new KeyValue("망내 무제한 요금제", "UCM_INNETWORK"));
      items.add(new KeyValue("청소년 요금제", "UCM_YOUTH"));
      items.add(new KeyValue("복지 요금제", "UCM_WELFARE"));
      items.add(new KeyValue("데이터 선택 요금제", "UCM_SELECTED"));
    }
    else if (companyName.equals("emart")) {
      items.add(new KeyValue("SKT 통신망", "type_skt_network"));
      items.add(new KeyValue("LG U+ 통신망", "type_lgt_network"));
    }
    else if (companyName.equals("ismobile")) {
      items.add(new KeyValue("LTE 요금제", "IS_LTE"));
      items.add(new KeyValue("망내 무제한 3G/LTE 요금제", "IS_INNETWORK"));
      items.add(new KeyValue("3G/LTE 온국민 무제한 요금제", "IS_3G_UNLIMIT"));
      items.add(new KeyValue("일반 요금제", "IS_BASE"));
    }
    else if (companyName.equals("mmobile")) {
      items.add(new KeyValue("LTE 요금제", "M_LTE"));
      items.add(new KeyValue("3G 요금제", "M_3G"));
    }
    else if (companyName.equals("tplus")) {
      items.add(new KeyValue("단말 요금제", "TP_DEVICE"));
      items.add(new KeyValue("USIM LTE 요금제", "TP_USIM_LTE"));
      items.add(new KeyValue("USIM 3G 요금제", "TP_USIM_3G"));
    }
    else if (companyName.equals("enex")) {
      items.add(new KeyValue("LTE 데이터 요금제", "ENEX_LTE_DATA"));
      items.add(new KeyValue("WHOM 유심요금제(3G)", "ENEX_USIM"));
      items.add(new KeyValue("WHOM LTE 요금제", "ENEX_LTE"));
      items.add(new KeyValue("WHOM 복지 요금제", "ENEX_WELFARE"));
      items.add(new KeyValue("망내/완전무한 요금제", "ENEX_INNET"));
    }
    else if (companyName.equals("entelecom")) {
      items.add(new KeyValue("LTE 요금제", "ENTELECOME_LTE"));
      items.add(new KeyValue("3G 요금제", "ENTELECOME_3G"));
    }
    else if (companyName.equals("flashmobile")) {
      items.add(new KeyValue("LTE USIM 요금제", "FLASH_MOBILE_LTE"));
      items.add(new KeyValue("3G USIM 요금제", "FLASH_MOBILE_3G"));
      items.add(new KeyValue("복지 USIM 요금제", "FLASH_MOBILE_WELFARE"));
      items.add(new KeyValue("단말기 결합 요금제", "FLASH_MOBILE_COMBINED"));
    }
    else if (companyName.equals("freet")) {
      items.add(new KeyValue("일반 요금제", "FREET_BASE"));
      items.add(new KeyValue("스마트 요금제", "FREET_SMART"));
      items.add(new KeyValue("LTE 요금제", "FREET_LTE"));
      items.add(new KeyValue("데이터 중심 요금제", "FREET_DATA"));
      items.add(new KeyValue("무제한 요금제", "FREET_NO_LIMITED"));
      items.add(new KeyValue("청소년 요금제", "FREET_TEEN"));
    }
    else if (companyName.equals("storymobile")) {
      items.add(new KeyValue("스마트 데이터 요금제", "STORY_DATA"));
      items.add(new KeyValue("표준 음성 요금제", "STORY_BASIC"));
      items.add(new KeyValue("스마트 요금제", "STORY_SMART"));
      items.add(new KeyValue("망내 무제한 요금제", "STORY_INNET_NO_LIMITED"));
      items.add(new KeyValue("전국민 무한 요금제", "STORY_NO_LIMITED"));
    }
    else if (companyName.equals("koreamobile")) {
      // koreamobile shows plans on both the LG and KT networks in one flat list; the labels carry
      // the network prefix.
      items.add(new KeyValue("LG - DATA 요금제", "KOREA_LG_DATA"));
      items.add(new KeyValue("LG - LTE 요금제", "KOREA_LG_LTE"));
      items.add(new KeyValue("LG - 음성무한 요금제", "KOREA_LG_CALL"));
      items.add(new KeyValue("LG - 청소년 요금제", "KOREA_LG_TEEN"));
      items.add(new KeyValue("KT - LTE 요금제", "KOREA_KT_LTE"));
      items.add(new KeyValue("KT - LTE 무한 요금제", "KOREA_KT_NOLIMITED"));
      items.add(new KeyValue("KT - LTE 선택 요금제", "KOREA_KT_SELECT_LTE"));
    }
    else if (companyName.equals("winnersmobile")) {
      items.add(new KeyValue("스마트 요금제", "WINNERS_SMART"));
      items.add(new KeyValue("Well 후불", "WINNERS_AFTER_PAYMENT"));
    }
    else if (companyName.equals("yytelecom")) {
      items.add(new KeyValue("음성무한 데이터", "YY_TELECOM_NOLIMITED"));
      items.add(new KeyValue("LTE 요금제", "YY_TELECOM_LTE"));
      items.add(new KeyValue("출시예정 요금제", "YY_TELECOM_WAIT"));
    }
    else if (companyName.equals("snowmobile")) {
      items.add(new KeyValue("데이터 선택(LTE)", "SNOWMAN_LTE"));
      items.add(new KeyValue("무제한", "SNOWMAN_NOLIMITED"));
      items.add(new KeyValue("일반", "SNOWMAN_NORMAL"));
    }
    else if (companyName.equals("postoffice")) {
      // postoffice's entries are named operators, each mapped to its own POSTOFFICE_ key and
      // chosen in one step.
      items.add(new KeyValue("위너스텔", "POSTOFFICE_WINNERS"));
      items.add(new KeyValue("에넥스텔레콤", "POSTOFFICE_ENEX"));
      items.add(new KeyValue("세종텔레콤", "POSTOFFICE_SEJONG"));
      items.add(new KeyValue("이지모바일", "POSTOFFICE_EASY"));
      items.add(new KeyValue("머천드코리아", "POSTOFFICE_KOREA"));
      items.add(new KeyValue("인스코비", "POSTOFFICE_INSCOBEE"));
      items.add(new KeyValue("유니컴즈", "POSTOFFICE_UNICOMS"));
      items.add(new KeyValue("아이즈모바일", "POSTOFFICE_EYES"));
      items.add(new KeyValue("큰사람", "POSTOFFICE_GREATE_HUMAN"));
      items.add(new KeyValue("스마텔", "POSTOFFICE_SMARTEL"));
      items.add(new KeyValue("KCTV모바일", "POSTOFFICE_KCTV"));
      items.add(new KeyValue("(주)서경방송", "POSTOFFICE_SEOGYEONG"));
      items.add(new KeyValue("와이엘랜드","POSTOFFICE_YLLAND"));
    }
    else if(companyName.equals("T-Broad")) {
      items.add(new KeyValue("LTE 요금제","T_BROAD_LTE"));
      items.add(new KeyValue("3G 요금제","T_BROAD_3G"));
      items.add(new KeyValue("USIM 요금제","T_BROAD_USIM"));
    }
    else if(companyName.equals("yesone")) {
      // yesone's first step offers three groups, which are matched again in the second-step branch
      // above.
      items.add(new KeyValue("LTE 요금제","type_yesone_lte"));
      items.add(new KeyValue("3G 요금제","type_yesone_3g"));
      items.add(new KeyValue("USIM 요금제","type_yesone_usim"));
    }

    // A new list is built on every start, so any earlier selection is not carried over when the
    // fragment starts again.
    list = new SelectListView(activity);
    list.setItems(items);
    // Tapping a row is the only place that enables the positive button.
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Turns off focus for views inside the rows so that the next line can move focus to the
        // positive button.
        list.setItemsCanFocus(false);
        // Looks the button up by id in the dialog's main view, which must therefore contain a
        // button_positive view.
        getMainView().findViewById(R.id.button_positive).requestFocus();
        // From here on, the positive handler can read a chosen value from the list.
        setEnablePositiveButton(true);
        ((BaseAdapter) list.getAdapter()).notifyDataSetChanged();
      }
    });
        
        
    // The layout holds only the list; it becomes the dialog's content view.
    layout.addView(list);
    setView(layout);
  }
};
