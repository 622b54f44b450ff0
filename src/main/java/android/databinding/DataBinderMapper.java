/*
 * Resolves Android data binding lookups for this app's layouts: which layout a tagged root view
 * came from, which binding class serves a layout, and which name a bindable-property id stands
 * for. getLayoutId turns a root tag of the form "layout/<name>_0" into an R.layout id. It uses the
 * tag's hash to jump to one candidate and an equals check to confirm it. getDataBinder then hands
 * the inflated view and the caller's DataBindingComponent to that layout's static bind method. The
 * two switches must list the same layouts, since a tag with no case gives 0 and an id with no case
 * gives null.
 */
package android.databinding;

import android.view.View;

import com.fenbenor.zhimashanghu.R;
import com.fenbenor.zhimashanghu.databinding.ActivityAboutUsBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityAboutXiangyongBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityAccountTypeBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityAddBoxBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityAddCashierBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityAddEquipmentBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityAgreeExplainBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityAliGrantBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityAlipayAccount2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityAlipayAccountBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityAppChnnelBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityApplyCreditBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityBackInfoBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityBaseBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityBaseWhiteBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityBillDetails2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityBillDetailsBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard3Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard4Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard5Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard6Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCard7Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityBindBackCardBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityBoxDetailsBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityCalendar2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityCalendarBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityCashierBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityCashierListBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityCertifiedFlower2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityCertifiedFlowerBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityChoiceBankInfoBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityChoiceQuBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityChoiceShengBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityChoiceShiBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityCollectionAssistantBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityCommonProblemBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityContactKufuBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityContactsBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityCreditIntroBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityDetailsCashierBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityDeviceMangeBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityDuiZhangBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityEquipmentDetailsBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityFailBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityFlowDetailsBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityFlowersBillBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityForgotPaawprdBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityForgotPasswoedBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityHistoricalTransactionBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityIncomeDetailedBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityIncomeInfoBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityInvitationCodeBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityLifeServiceBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityMerchantAbbreviationBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityMerchantInfoBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityModifyBoxBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityModifyEquipmentBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityModifyInfo2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityModifyInfoBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityMoreBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityMoreHangqingBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityMoreMingxiBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityMyCodeBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityNetLoanBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityNewsBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityNewsInfoBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityNocardCollectionBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityNoviceCardBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityOptionBankBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityOrderCollectionBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityPaymentPasswordBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityPossMachineBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityPrintEquipmentBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityRealAuthen2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityRealAuthenBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityRegisterBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityReplacePasswordBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityReplacePhone2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityReplacePhoneBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityReplaceZhifu2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityReplaceZhifuBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityResetAliBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityResultInfo2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityResultInfoBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityScanBoxBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySelectCashierBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySelectStoresBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySelectionAreaBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySelectionQuBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySelectionShiBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityServiceAgreementBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityServiceAuthor2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityServiceAuthorBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySettingBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySettingFeilvBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySettlementInfoBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityShaiXuanBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityShenqingTypeBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityShibaiBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySirenShengBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySirenShiBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySmsVerificationBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityStagesBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityStatisticeChartBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySuccessBinding;
import com.fenbenor.zhimashanghu.databinding.ActivitySuccessfulBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityToChenggongBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityToInfoBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityToShibaiBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityTransactionDetailsBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityTurnBankBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityUnboundBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityWangshangAgreeBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityWebView2Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityWebView3Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityWebView4Binding;
import com.fenbenor.zhimashanghu.databinding.ActivityWebViewBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityWithdrawalsBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityYidongAgreeBinding;
import com.fenbenor.zhimashanghu.databinding.ActivityZhifuPanduanBinding;
import com.fenbenor.zhimashanghu.databinding.LayoutToolbarBinding;
import com.fenbenor.zhimashanghu.databinding.LayoutToolbarWhiteBinding;

/**
 * Package-private, so only code in the android.databinding package can reach it. Its methods read
 * nothing but their arguments, R.layout constants and one static table, so any two instances give
 * the same answers and no call on one depends on an earlier call.
 */
class DataBinderMapper {
  /**
   * A static final int initialised with a literal is a compile-time constant, so Java copies the
   * value 14 into every class that reads it. Changing it here has no effect on those readers until
   * they are recompiled too.
   */
  final static int TARGET_MIN_SDK = 14;

  /**
   * There are no instance fields to prepare, so the constructor has nothing to do and creating an
   * instance has no side effects.
   */
  public DataBinderMapper() {
  }

  /**
   * Returns the result of the bind(view, bindingComponent) call on the binding class that belongs
   * to layoutId, passing both arguments through unchanged. The view should be the root inflated
   * from that same layout, because each binding class binds the views of its own layout. Any id
   * without a case skips every branch and yields null, including the 0 that getLayoutId returns
   * for a tag it does not know, so callers have to handle a null result.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // R.layout fields are distinct int constants and Java refuses to compile duplicate case
    // labels, so each listed id reaches exactly one binding class. Because matching is by value,
    // reordering the cases changes nothing.
    switch(layoutId) {
      // Every case has the same shape: the label's layout goes to the binding class named after
      // it, and the return leaves the method at once, so no case can fall through into the one
      // below.
      case  R.layout.activity_about_us: {
        return ActivityAboutUsBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_about_xiangyong: {
        return ActivityAboutXiangyongBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_account_type: {
        return ActivityAccountTypeBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_add_box: {
        return ActivityAddBoxBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_add_cashier: {
        return ActivityAddCashierBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_add_equipment: {
        return ActivityAddEquipmentBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_agree_explain: {
        return ActivityAgreeExplainBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_ali_grant: {
        return ActivityAliGrantBinding.bind(view, bindingComponent);
      }
      // The unnumbered and the numbered layouts are separate resources with separate ids and
      // separate binding classes. Each needs its own case, and each label must stay paired with
      // the class of the same name rather than with its sibling's.
      case  R.layout.activity_alipay_account: {
        return ActivityAlipayAccountBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_alipay_account2: {
        return ActivityAlipayAccount2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_app_chnnel: {
        return ActivityAppChnnelBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_apply_credit: {
        return ActivityApplyCreditBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_back_info: {
        return ActivityBackInfoBinding.bind(view, bindingComponent);
      }
      // Cases here follow the alphabetical order of the layout names, while getLayoutId orders its
      // cases by hash value. When checking that both switches cover the same layouts, compare them
      // by name rather than by position.
      case  R.layout.activity_base: {
        return ActivityBaseBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_base_white: {
        return ActivityBaseWhiteBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_bill_details: {
        return ActivityBillDetailsBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_bill_details2: {
        return ActivityBillDetails2Binding.bind(view, bindingComponent);
      }
      // The card series runs from the unnumbered layout through suffixes 2 to 7. Adding another
      // variant takes a case here and a tag case in getLayoutId. With only one of the two, the
      // view's tag resolves to 0 or the id resolves to null.
      case  R.layout.activity_bind_back_card: {
        return ActivityBindBackCardBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_bind_back_card2: {
        return ActivityBindBackCard2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_bind_back_card3: {
        return ActivityBindBackCard3Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_bind_back_card4: {
        return ActivityBindBackCard4Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_bind_back_card5: {
        return ActivityBindBackCard5Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_bind_back_card6: {
        return ActivityBindBackCard6Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_bind_back_card7: {
        return ActivityBindBackCard7Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_box_details: {
        return ActivityBoxDetailsBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_calendar: {
        return ActivityCalendarBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_calendar2: {
        return ActivityCalendar2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_cashier: {
        return ActivityCashierBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_cashier_list: {
        return ActivityCashierListBinding.bind(view, bindingComponent);
      }
      // As with the other numbered siblings, the 2 suffix names a different resource id, so the
      // two labels never collide and either may be added or removed without touching the other.
      case  R.layout.activity_certified_flower: {
        return ActivityCertifiedFlowerBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_certified_flower2: {
        return ActivityCertifiedFlower2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_choice_bank_info: {
        return ActivityChoiceBankInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_choice_qu: {
        return ActivityChoiceQuBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_choice_sheng: {
        return ActivityChoiceShengBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_choice_shi: {
        return ActivityChoiceShiBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_collection_assistant: {
        return ActivityCollectionAssistantBinding.bind(view, bindingComponent);
      }
      // The bindingComponent argument reaches every bind call unchanged. This method neither
      // checks it nor substitutes a default, so whatever the caller passes, null included, is what
      // the binding class receives.
      case  R.layout.activity_common_problem: {
        return ActivityCommonProblemBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_contact_kufu: {
        return ActivityContactKufuBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_contacts: {
        return ActivityContactsBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_credit_intro: {
        return ActivityCreditIntroBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_details_cashier: {
        return ActivityDetailsCashierBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_device_mange: {
        return ActivityDeviceMangeBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_dui_zhang: {
        return ActivityDuiZhangBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_equipment_details: {
        return ActivityEquipmentDetailsBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_fail: {
        return ActivityFailBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_flow_details: {
        return ActivityFlowDetailsBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_flowers_bill: {
        return ActivityFlowersBillBinding.bind(view, bindingComponent);
      }
      // Two layouts with close names sit side by side here. Each label names its own R.layout
      // field, and a label naming a field that does not exist stops compilation rather than
      // failing at run time.
      case  R.layout.activity_forgot_paawprd: {
        return ActivityForgotPaawprdBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_forgot_passwoed: {
        return ActivityForgotPasswoedBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_historical_transaction: {
        return ActivityHistoricalTransactionBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_income_detailed: {
        return ActivityIncomeDetailedBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_income_info: {
        return ActivityIncomeInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_invitation_code: {
        return ActivityInvitationCodeBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_life_service: {
        return ActivityLifeServiceBinding.bind(view, bindingComponent);
      }
      // No inflating happens in this method; it receives a View that already exists, so inflating
      // the layout must be done before this method is called.
      case  R.layout.activity_merchant_abbreviation: {
        return ActivityMerchantAbbreviationBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_merchant_info: {
        return ActivityMerchantInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_modify_box: {
        return ActivityModifyBoxBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_modify_equipment: {
        return ActivityModifyEquipmentBinding.bind(view, bindingComponent);
      }
      // Case labels refer to R.layout fields by name, not to literal numbers. Resource ids may
      // therefore change from build to build without this switch needing edits; only adding or
      // removing layouts does.
      case  R.layout.activity_modify_info: {
        return ActivityModifyInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_modify_info2: {
        return ActivityModifyInfo2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_more: {
        return ActivityMoreBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_more_hangqing: {
        return ActivityMoreHangqingBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_more_mingxi: {
        return ActivityMoreMingxiBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_my_code: {
        return ActivityMyCodeBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_net_loan: {
        return ActivityNetLoanBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_news: {
        return ActivityNewsBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_news_info: {
        return ActivityNewsInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_nocard_collection: {
        return ActivityNocardCollectionBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_novice_card: {
        return ActivityNoviceCardBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_option_bank: {
        return ActivityOptionBankBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_order_collection: {
        return ActivityOrderCollectionBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_payment_password: {
        return ActivityPaymentPasswordBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_poss_machine: {
        return ActivityPossMachineBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_print_equipment: {
        return ActivityPrintEquipmentBinding.bind(view, bindingComponent);
      }
      // The declared return type is ViewDataBinding even though each branch produces a more
      // specific binding class. A caller that needs the layout's own fields must cast the result
      // to the class for that layout.
      case  R.layout.activity_real_authen: {
        return ActivityRealAuthenBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_real_authen2: {
        return ActivityRealAuthen2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_register: {
        return ActivityRegisterBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_replace_password: {
        return ActivityReplacePasswordBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_replace_phone: {
        return ActivityReplacePhoneBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_replace_phone2: {
        return ActivityReplacePhone2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_replace_zhifu: {
        return ActivityReplaceZhifuBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_replace_zhifu2: {
        return ActivityReplaceZhifu2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_reset_ali: {
        return ActivityResetAliBinding.bind(view, bindingComponent);
      }
      // Each bind method used here is static, so no binding object exists until a case matches;
      // the only instance created comes from the chosen branch.
      case  R.layout.activity_result_info: {
        return ActivityResultInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_result_info2: {
        return ActivityResultInfo2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_scan_box: {
        return ActivityScanBoxBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_select_cashier: {
        return ActivitySelectCashierBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_select_stores: {
        return ActivitySelectStoresBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_selection_area: {
        return ActivitySelectionAreaBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_selection_qu: {
        return ActivitySelectionQuBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_selection_shi: {
        return ActivitySelectionShiBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_service_agreement: {
        return ActivityServiceAgreementBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_service_author: {
        return ActivityServiceAuthorBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_service_author2: {
        return ActivityServiceAuthor2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_setting: {
        return ActivitySettingBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_setting_feilv: {
        return ActivitySettingFeilvBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_settlement_info: {
        return ActivitySettlementInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_shai_xuan: {
        return ActivityShaiXuanBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_shenqing_type: {
        return ActivityShenqingTypeBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_shibai: {
        return ActivityShibaiBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_siren_sheng: {
        return ActivitySirenShengBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_siren_shi: {
        return ActivitySirenShiBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_sms_verification: {
        return ActivitySmsVerificationBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_stages: {
        return ActivityStagesBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_statistice_chart: {
        return ActivityStatisticeChartBinding.bind(view, bindingComponent);
      }
      // activity_success and activity_successful are distinct layouts with distinct ids. A switch
      // compares whole int values, so one name being a prefix of the other plays no part in which
      // case runs.
      case  R.layout.activity_success: {
        return ActivitySuccessBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_successful: {
        return ActivitySuccessfulBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_to_chenggong: {
        return ActivityToChenggongBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_to_info: {
        return ActivityToInfoBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_to_shibai: {
        return ActivityToShibaiBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_transaction_details: {
        return ActivityTransactionDetailsBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_turn_bank: {
        return ActivityTurnBankBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_unbound: {
        return ActivityUnboundBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_wangshang_agree: {
        return ActivityWangshangAgreeBinding.bind(view, bindingComponent);
      }
      // The four web-view layouts each get their own case and binding class. getLayoutId lists
      // their tags as well, and those tags differ only in a single digit, which shows up in how
      // close their hash constants are.
      case  R.layout.activity_web_view: {
        return ActivityWebViewBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_web_view2: {
        return ActivityWebView2Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_web_view3: {
        return ActivityWebView3Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_web_view4: {
        return ActivityWebView4Binding.bind(view, bindingComponent);
      }
      case  R.layout.activity_withdrawals: {
        return ActivityWithdrawalsBinding.bind(view, bindingComponent);
      }
      case  R.layout.activity_yidong_agree: {
        return ActivityYidongAgreeBinding.bind(view, bindingComponent);
      }
      // Last of the activity layouts. The two toolbar layouts below are bound through the same
      // static bind(view, component) pattern.
      case  R.layout.activity_zhifu_panduan: {
        return ActivityZhifuPanduanBinding.bind(view, bindingComponent);
      }
      // Layouts whose names start with layout_ rather than activity_ are resolved the same way;
      // nothing in this switch depends on the name prefix, only on the id value.
      case  R.layout.layout_toolbar: {
        return LayoutToolbarBinding.bind(view, bindingComponent);
      }
      case  R.layout.layout_toolbar_white: {
        return LayoutToolbarWhiteBinding.bind(view, bindingComponent);
      }
    }
    // Reached when no case matched. Returning null rather than throwing means every caller must
    // check the result before using it.
    return null;
  }

  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Maps a root view tag to its layout id in two steps: String.hashCode selects at most one case,
   * and equals then confirms the full text. A tag is accepted only when it matches a listed string
   * exactly. For example "layout/activity_setting_0" returns R.layout.activity_setting, while
   * "layout/activity_setting_1", a null tag or any other unlisted text returns 0.
   */
  int getLayoutId(String tag) {
    // Checked first because calling hashCode on a null reference would throw NullPointerException.
    // A null tag is treated as unknown and gives 0, the same result as an unlisted tag.
    if (tag == null) {
      return 0;
    }
    // String.hashCode sums each char times 31 raised to the number of chars after it, in 32-bit
    // int arithmetic that wraps on overflow. That wrapping is why many case constants below are
    // negative.
    final int code = tag.hashCode();
    // Switching on the hash lets the method jump straight to the one candidate whose hash matches,
    // instead of calling equals against every listed tag. Each case constant must be the exact
    // hash of the string that its case compares.
    switch(code) {
      // Case constants run in ascending order from the most negative hash to the largest positive
      // one. The order has no effect on matching, but keeping it makes a missing or duplicated
      // constant easier to spot.
      case -2119048768: {
        // Needed because different strings can share a hash. An unrelated tag whose hash happens
        // to equal this constant lands in this case, and only this comparison keeps it from being
        // mapped to the wrong layout.
        if(tag.equals("layout/activity_siren_shi_0")) {
          return R.layout.activity_siren_shi;
        }
        // A hash hit with different text breaks out of the switch instead of trying other cases,
        // so it ends at the final return 0. Two real tags with one hash would need a single case
        // comparing both strings, since Java rejects duplicate labels.
        break;
      }
      case -2085837077: {
        if(tag.equals("layout/activity_add_cashier_0")) {
          return R.layout.activity_add_cashier;
        }
        break;
      }
      case -2076876689: {
        if(tag.equals("layout/activity_choice_bank_info_0")) {
          return R.layout.activity_choice_bank_info;
        }
        break;
      }
      case -2006810622: {
        if(tag.equals("layout/activity_print_equipment_0")) {
          return R.layout.activity_print_equipment;
        }
        break;
      }
      case -1976614711: {
        if(tag.equals("layout/activity_success_0")) {
          return R.layout.activity_success;
        }
        break;
      }
      // The suffix _0 is part of every compared string. A tag with any other ending, even one with
      // the right layout name, fails the equals check and yields 0.
      case -1938898142: {
        if(tag.equals("layout/activity_credit_intro_0")) {
          return R.layout.activity_credit_intro;
        }
        break;
      }
      case -1847835858: {
        if(tag.equals("layout/activity_bill_details2_0")) {
          return R.layout.activity_bill_details2;
        }
        break;
      }
      case -1740165120: {
        if(tag.equals("layout/activity_alipay_account2_0")) {
          return R.layout.activity_alipay_account2;
        }
        break;
      }
      case -1680063812: {
        if(tag.equals("layout/activity_select_cashier_0")) {
          return R.layout.activity_select_cashier;
        }
        break;
      }
      case -1639334392: {
        if(tag.equals("layout/activity_account_type_0")) {
          return R.layout.activity_account_type;
        }
        break;
      }
      // activity_setting_0 and activity_setting_feilv_0 share a prefix yet hash far apart, because
      // every extra character multiplies the hash of all earlier characters by 31 again. Shared
      // prefixes therefore give no grouping among these constants.
      case -1398886442: {
        if(tag.equals("layout/activity_setting_0")) {
          return R.layout.activity_setting;
        }
        break;
      }
      case -1318600234: {
        if(tag.equals("layout/activity_successful_0")) {
          return R.layout.activity_successful;
        }
        break;
      }
      case -1316632430: {
        if(tag.equals("layout/activity_shibai_0")) {
          return R.layout.activity_shibai;
        }
        break;
      }
      case -1295598644: {
        if(tag.equals("layout/activity_back_info_0")) {
          return R.layout.activity_back_info;
        }
        break;
      }
      case -1275498389: {
        if(tag.equals("layout/activity_setting_feilv_0")) {
          return R.layout.activity_setting_feilv;
        }
        break;
      }
      case -1234200372: {
        if(tag.equals("layout/activity_details_cashier_0")) {
          return R.layout.activity_details_cashier;
        }
        break;
      }
      case -1176687803: {
        if(tag.equals("layout/activity_scan_box_0")) {
          return R.layout.activity_scan_box;
        }
        break;
      }
      case -1140667701: {
        if(tag.equals("layout/activity_unbound_0")) {
          return R.layout.activity_unbound;
        }
        break;
      }
      case -1108149934: {
        if(tag.equals("layout/activity_choice_shi_0")) {
          return R.layout.activity_choice_shi;
        }
        break;
      }
      case -1004977427: {
        if(tag.equals("layout/activity_flow_details_0")) {
          return R.layout.activity_flow_details;
        }
        break;
      }
      case -982490284: {
        if(tag.equals("layout/activity_box_details_0")) {
          return R.layout.activity_box_details;
        }
        break;
      }
      case -956619706: {
        if(tag.equals("layout/activity_service_agreement_0")) {
          return R.layout.activity_service_agreement;
        }
        break;
      }
      case -937251963: {
        if(tag.equals("layout/activity_modify_equipment_0")) {
          return R.layout.activity_modify_equipment;
        }
        break;
      }
      case -919852746: {
        if(tag.equals("layout/activity_add_equipment_0")) {
          return R.layout.activity_add_equipment;
        }
        break;
      }
      case -905975353: {
        if(tag.equals("layout/activity_common_problem_0")) {
          return R.layout.activity_common_problem;
        }
        break;
      }
      case -893571920: {
        if(tag.equals("layout/activity_statistice_chart_0")) {
          return R.layout.activity_statistice_chart;
        }
        break;
      }
      case -853170896: {
        if(tag.equals("layout/activity_payment_password_0")) {
          return R.layout.activity_payment_password;
        }
        break;
      }
      case -804299186: {
        if(tag.equals("layout/activity_net_loan_0")) {
          return R.layout.activity_net_loan;
        }
        break;
      }
      case -799157412: {
        if(tag.equals("layout/activity_real_authen2_0")) {
          return R.layout.activity_real_authen2;
        }
        break;
      }
      case -783130292: {
        if(tag.equals("layout/activity_option_bank_0")) {
          return R.layout.activity_option_bank;
        }
        break;
      }
      // The toolbar tags carry the layout_ prefix of their resource names, so the compared text
      // begins "layout/layout_". The mapping rule is the same as for the activity layouts.
      case -736563642: {
        if(tag.equals("layout/layout_toolbar_white_0")) {
          return R.layout.layout_toolbar_white;
        }
        break;
      }
      case -691932898: {
        if(tag.equals("layout/activity_result_info2_0")) {
          return R.layout.activity_result_info2;
        }
        break;
      }
      case -647636635: {
        if(tag.equals("layout/activity_certified_flower2_0")) {
          return R.layout.activity_certified_flower2;
        }
        break;
      }
      case -630430830: {
        if(tag.equals("layout/activity_nocard_collection_0")) {
          return R.layout.activity_nocard_collection;
        }
        break;
      }
      case -594559115: {
        if(tag.equals("layout/activity_siren_sheng_0")) {
          return R.layout.activity_siren_sheng;
        }
        break;
      }
      case -587741205: {
        if(tag.equals("layout/activity_merchant_abbreviation_0")) {
          return R.layout.activity_merchant_abbreviation;
        }
        break;
      }
      case -586788314: {
        if(tag.equals("layout/activity_my_code_0")) {
          return R.layout.activity_my_code;
        }
        break;
      }
      case -451436216: {
        if(tag.equals("layout/activity_choice_qu_0")) {
          return R.layout.activity_choice_qu;
        }
        break;
      }
      case -437961066: {
        if(tag.equals("layout/activity_result_info_0")) {
          return R.layout.activity_result_info;
        }
        break;
      }
      case -431381256: {
        if(tag.equals("layout/activity_to_info_0")) {
          return R.layout.activity_to_info;
        }
        break;
      }
      case -377815580: {
        if(tag.equals("layout/activity_withdrawals_0")) {
          return R.layout.activity_withdrawals;
        }
        break;
      }
      case -375435139: {
        if(tag.equals("layout/activity_sms_verification_0")) {
          return R.layout.activity_sms_verification;
        }
        break;
      }
      case -374050061: {
        if(tag.equals("layout/activity_selection_qu_0")) {
          return R.layout.activity_selection_qu;
        }
        break;
      }
      case -373255701: {
        if(tag.equals("layout/activity_order_collection_0")) {
          return R.layout.activity_order_collection;
        }
        break;
      }
      case -348515495: {
        if(tag.equals("layout/activity_modify_info_0")) {
          return R.layout.activity_modify_info;
        }
        break;
      }
      case -329947276: {
        if(tag.equals("layout/activity_reset_ali_0")) {
          return R.layout.activity_reset_ali;
        }
        break;
      }
      case -303013695: {
        if(tag.equals("layout/activity_ali_grant_0")) {
          return R.layout.activity_ali_grant;
        }
        break;
      }
      case -274699951: {
        if(tag.equals("layout/activity_service_author_0")) {
          return R.layout.activity_service_author;
        }
        break;
      }
      case -271977457: {
        if(tag.equals("layout/activity_contacts_0")) {
          return R.layout.activity_contacts;
        }
        break;
      }
      case -260633874: {
        if(tag.equals("layout/activity_life_service_0")) {
          return R.layout.activity_life_service;
        }
        break;
      }
      case -223194646: {
        if(tag.equals("layout/activity_flowers_bill_0")) {
          return R.layout.activity_flowers_bill;
        }
        break;
      }
      case -198153594: {
        if(tag.equals("layout/activity_bill_details_0")) {
          return R.layout.activity_bill_details;
        }
        break;
      }
      case -156207870: {
        if(tag.equals("layout/activity_modify_box_0")) {
          return R.layout.activity_modify_box;
        }
        break;
      }
      case -110074062: {
        if(tag.equals("layout/activity_to_chenggong_0")) {
          return R.layout.activity_to_chenggong;
        }
        break;
      }
      case -91634294: {
        if(tag.equals("layout/activity_settlement_info_0")) {
          return R.layout.activity_settlement_info;
        }
        break;
      }
      // First positive constant. Negative and positive hashes are handled identically, as plain
      // int case labels.
      case 16810042: {
        if(tag.equals("layout/activity_calendar_0")) {
          return R.layout.activity_calendar;
        }
        break;
      }
      case 41195431: {
        if(tag.equals("layout/activity_transaction_details_0")) {
          return R.layout.activity_transaction_details;
        }
        break;
      }
      case 74194371: {
        if(tag.equals("layout/activity_service_author2_0")) {
          return R.layout.activity_service_author2;
        }
        break;
      }
      // Tags for activity_base and activity_base_white start with the same text, but each sits in
      // its own case with its own hash. Because equals compares whole strings, neither can be
      // taken for the other.
      case 109121677: {
        if(tag.equals("layout/activity_base_0")) {
          return R.layout.activity_base;
        }
        break;
      }
      // Worked example of the hash rule. The web-view tags 2, 3 and 4 differ only in the digit
      // that has two chars, "_0", after it, so each step in that digit adds 31 × 31 = 961 to the
      // hash. 135525704 + 961 = 135526665, and 135526665 + 961 = 135527626, the next two
      // constants.
      case 135525704: {
        if(tag.equals("layout/activity_web_view2_0")) {
          return R.layout.activity_web_view2;
        }
        break;
      }
      case 135526665: {
        if(tag.equals("layout/activity_web_view3_0")) {
          return R.layout.activity_web_view3;
        }
        break;
      }
      // By the same step, a tag ending in 5_0 in this series would hash to 135527626 + 961 =
      // 135528587. It would need its own case here and a matching case in getDataBinder.
      case 135527626: {
        if(tag.equals("layout/activity_web_view4_0")) {
          return R.layout.activity_web_view4;
        }
        break;
      }
      case 143292464: {
        if(tag.equals("layout/activity_shenqing_type_0")) {
          return R.layout.activity_shenqing_type;
        }
        break;
      }
      case 216611463: {
        if(tag.equals("layout/activity_choice_sheng_0")) {
          return R.layout.activity_choice_sheng;
        }
        break;
      }
      case 220961652: {
        if(tag.equals("layout/activity_alipay_account_0")) {
          return R.layout.activity_alipay_account;
        }
        break;
      }
      case 223347098: {
        if(tag.equals("layout/activity_fail_0")) {
          return R.layout.activity_fail;
        }
        break;
      }
      case 272483275: {
        if(tag.equals("layout/activity_device_mange_0")) {
          return R.layout.activity_device_mange;
        }
        break;
      }
      case 321871084: {
        if(tag.equals("layout/activity_about_xiangyong_0")) {
          return R.layout.activity_about_xiangyong;
        }
        break;
      }
      case 325473442: {
        if(tag.equals("layout/activity_bind_back_card_0")) {
          return R.layout.activity_bind_back_card;
        }
        break;
      }
      case 347909785: {
        if(tag.equals("layout/activity_invitation_code_0")) {
          return R.layout.activity_invitation_code;
        }
        break;
      }
      case 376671170: {
        if(tag.equals("layout/activity_replace_password_0")) {
          return R.layout.activity_replace_password;
        }
        break;
      }
      case 400371387: {
        if(tag.equals("layout/activity_forgot_paawprd_0")) {
          return R.layout.activity_forgot_paawprd;
        }
        break;
      }
      case 435093739: {
        if(tag.equals("layout/activity_replace_phone2_0")) {
          return R.layout.activity_replace_phone2;
        }
        break;
      }
      case 436941841: {
        if(tag.equals("layout/activity_more_0")) {
          return R.layout.activity_more;
        }
        break;
      }
      case 456498191: {
        if(tag.equals("layout/activity_news_0")) {
          return R.layout.activity_news;
        }
        break;
      }
      case 462987652: {
        if(tag.equals("layout/activity_turn_bank_0")) {
          return R.layout.activity_turn_bank;
        }
        break;
      }
      case 504641487: {
        if(tag.equals("layout/activity_replace_zhifu2_0")) {
          return R.layout.activity_replace_zhifu2;
        }
        break;
      }
      case 519190321: {
        if(tag.equals("layout/activity_stages_0")) {
          return R.layout.activity_stages;
        }
        break;
      }
      // The tags for activity_calendar and activity_calendar2 differ in length by one char, so
      // unlike the single-digit runs, their hashes (16810042 and 521069562) show no fixed step.
      case 521069562: {
        if(tag.equals("layout/activity_calendar2_0")) {
          return R.layout.activity_calendar2;
        }
        break;
      }
      case 523842027: {
        if(tag.equals("layout/activity_dui_zhang_0")) {
          return R.layout.activity_dui_zhang;
        }
        break;
      }
      // The unnumbered web-view tag is two chars shorter than its numbered siblings, so it hashes
      // to 697109804, well away from their run near 135525704. The 961 step only links tags of
      // equal length.
      case 697109804: {
        if(tag.equals("layout/activity_web_view_0")) {
          return R.layout.activity_web_view;
        }
        break;
      }
      case 706773289: {
        if(tag.equals("layout/activity_replace_phone_0")) {
          return R.layout.activity_replace_phone;
        }
        break;
      }
      case 793482293: {
        if(tag.equals("layout/activity_wangshang_agree_0")) {
          return R.layout.activity_wangshang_agree;
        }
        break;
      }
      case 854536092: {
        if(tag.equals("layout/activity_selection_area_0")) {
          return R.layout.activity_selection_area;
        }
        break;
      }
      case 928381798: {
        if(tag.equals("layout/activity_app_chnnel_0")) {
          return R.layout.activity_app_chnnel;
        }
        break;
      }
      case 944053400: {
        if(tag.equals("layout/activity_real_authen_0")) {
          return R.layout.activity_real_authen;
        }
        break;
      }
      case 948941167: {
        if(tag.equals("layout/activity_certified_flower_0")) {
          return R.layout.activity_certified_flower;
        }
        break;
      }
      case 986111429: {
        if(tag.equals("layout/activity_replace_zhifu_0")) {
          return R.layout.activity_replace_zhifu;
        }
        break;
      }
      case 1018757388: {
        if(tag.equals("layout/activity_about_us_0")) {
          return R.layout.activity_about_us;
        }
        break;
      }
      case 1050136458: {
        if(tag.equals("layout/activity_income_info_0")) {
          return R.layout.activity_income_info;
        }
        break;
      }
      case 1224561012: {
        if(tag.equals("layout/activity_contact_kufu_0")) {
          return R.layout.activity_contact_kufu;
        }
        break;
      }
      case 1244526053: {
        if(tag.equals("layout/activity_historical_transaction_0")) {
          return R.layout.activity_historical_transaction;
        }
        break;
      }
      case 1256909610: {
        if(tag.equals("layout/activity_agree_explain_0")) {
          return R.layout.activity_agree_explain;
        }
        break;
      }
      case 1263706007: {
        if(tag.equals("layout/activity_equipment_details_0")) {
          return R.layout.activity_equipment_details;
        }
        break;
      }
      case 1267992631: {
        if(tag.equals("layout/activity_base_white_0")) {
          return R.layout.activity_base_white;
        }
        break;
      }
      case 1290820871: {
        if(tag.equals("layout/activity_selection_shi_0")) {
          return R.layout.activity_selection_shi;
        }
        break;
      }
      case 1292625379: {
        if(tag.equals("layout/activity_poss_machine_0")) {
          return R.layout.activity_poss_machine;
        }
        break;
      }
      case 1346619104: {
        if(tag.equals("layout/activity_to_shibai_0")) {
          return R.layout.activity_to_shibai;
        }
        break;
      }
      case 1392964704: {
        if(tag.equals("layout/activity_news_info_0")) {
          return R.layout.activity_news_info;
        }
        break;
      }
      // The same rule explains this run. The card tags for suffixes 2 to 7 differ in one digit
      // with "_0" after it, so consecutive constants rise by 961, from 1499700370 up to 1499700370
      // + 5 × 961 = 1499705175.
      case 1499700370: {
        if(tag.equals("layout/activity_bind_back_card2_0")) {
          return R.layout.activity_bind_back_card2;
        }
        break;
      }
      case 1499701331: {
        if(tag.equals("layout/activity_bind_back_card3_0")) {
          return R.layout.activity_bind_back_card3;
        }
        break;
      }
      case 1499702292: {
        if(tag.equals("layout/activity_bind_back_card4_0")) {
          return R.layout.activity_bind_back_card4;
        }
        break;
      }
      case 1499703253: {
        if(tag.equals("layout/activity_bind_back_card5_0")) {
          return R.layout.activity_bind_back_card5;
        }
        break;
      }
      case 1499704214: {
        if(tag.equals("layout/activity_bind_back_card6_0")) {
          return R.layout.activity_bind_back_card6;
        }
        break;
      }
      // The unnumbered card tag sits far away at 325473442. Dropping the digit shortens the string
      // and changes the power of 31 applied to every earlier char, not just one term.
      case 1499705175: {
        if(tag.equals("layout/activity_bind_back_card7_0")) {
          return R.layout.activity_bind_back_card7;
        }
        break;
      }
      case 1651820345: {
        if(tag.equals("layout/activity_collection_assistant_0")) {
          return R.layout.activity_collection_assistant;
        }
        break;
      }
      case 1686541643: {
        if(tag.equals("layout/activity_merchant_info_0")) {
          return R.layout.activity_merchant_info;
        }
        break;
      }
      case 1699892083: {
        if(tag.equals("layout/activity_add_box_0")) {
          return R.layout.activity_add_box;
        }
        break;
      }
      case 1705412338: {
        if(tag.equals("layout/activity_shai_xuan_0")) {
          return R.layout.activity_shai_xuan;
        }
        break;
      }
      case 1706459414: {
        if(tag.equals("layout/activity_cashier_list_0")) {
          return R.layout.activity_cashier_list;
        }
        break;
      }
      // This tag and the other forgot-password tag share most of their text, yet their hashes,
      // 1775048234 and 400371387, are unrelated. Each one resolves only through its own case.
      case 1775048234: {
        if(tag.equals("layout/activity_forgot_passwoed_0")) {
          return R.layout.activity_forgot_passwoed;
        }
        break;
      }
      case 1780513164: {
        if(tag.equals("layout/activity_income_detailed_0")) {
          return R.layout.activity_income_detailed;
        }
        break;
      }
      case 1800728886: {
        if(tag.equals("layout/activity_more_mingxi_0")) {
          return R.layout.activity_more_mingxi;
        }
        break;
      }
      case 1820189407: {
        if(tag.equals("layout/activity_novice_card_0")) {
          return R.layout.activity_novice_card;
        }
        break;
      }
      case 1841985894: {
        if(tag.equals("layout/activity_apply_credit_0")) {
          return R.layout.activity_apply_credit;
        }
        break;
      }
      // The plain toolbar tag maps to R.layout.layout_toolbar. Its white sibling sits in a
      // separate case much earlier in the switch because its longer text produces an unrelated,
      // negative hash.
      case 1978887644: {
        if(tag.equals("layout/layout_toolbar_0")) {
          return R.layout.layout_toolbar;
        }
        break;
      }
      case 1986039155: {
        if(tag.equals("layout/activity_more_hangqing_0")) {
          return R.layout.activity_more_hangqing;
        }
        break;
      }
      case 2013163103: {
        if(tag.equals("layout/activity_register_0")) {
          return R.layout.activity_register;
        }
        break;
      }
      case 2045796524: {
        if(tag.equals("layout/activity_zhifu_panduan_0")) {
          return R.layout.activity_zhifu_panduan;
        }
        break;
      }
      case 2053920987: {
        if(tag.equals("layout/activity_select_stores_0")) {
          return R.layout.activity_select_stores;
        }
        break;
      }
      case 2075423741: {
        if(tag.equals("layout/activity_yidong_agree_0")) {
          return R.layout.activity_yidong_agree;
        }
        break;
      }
      case 2080879803: {
        if(tag.equals("layout/activity_modify_info2_0")) {
          return R.layout.activity_modify_info2;
        }
        break;
      }
      // Last case. To add a layout, compute "layout/<name>_0".hashCode() and add a case with that
      // constant. A wrong constant leaves the new tag unreachable, so it returns 0.
      case 2137963401: {
        if(tag.equals("layout/activity_cashier_0")) {
          return R.layout.activity_cashier;
        }
        break;
      }
    }
    // 0 is never a valid Android resource id, so callers can treat it as no layout. Passing it to
    // getDataBinder finds no case and yields null.
    return 0;
  }

  /**
   * Translates a bindable-property id into its name by indexing the sKeys table. Ids outside the
   * table give null instead of an exception.
   */
  String convertBrIdToString(int id) {
    // Bounds check before indexing: with one entry, only id 0 passes. Ids such as -1 or 1 return
    // null rather than raising ArrayIndexOutOfBoundsException.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    // For id 0 this returns "_all", the table's single entry.
    return InnerBrLookup.sKeys[id];
  }

    /**
     * Keeps the table in a nested holder class. The JVM initialises a class on its first active
     * use, so the array is built the first time convertBrIdToString reads sKeys, not when the
     * outer class loads.
     */
    private static class InnerBrLookup {
        /**
         * Position in the array is the id: index 0 holds "_all", so the table length, 1, is the
         * bound that the range check uses.
         */
        static String[] sKeys = new String[]{
            "_all"};
    }
}
