package com.sollavex.myclinic;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.databinding.ActivityAccountBalanceBinding;
import com.sollavex.myclinic.databinding.ActivityConfirmGoodsNumberBindingImpl;
import com.sollavex.myclinic.databinding.ActivityGoodRerurnSearchBindingImpl;
import com.sollavex.myclinic.databinding.ActivityGoodsRerurnBindingImpl;
import com.sollavex.myclinic.databinding.ActivityNoticeCenterBindingImpl;
import com.sollavex.myclinic.databinding.ActivityOrderManagerListBindingImpl;
import com.sollavex.myclinic.databinding.ActivityPurchaseRelationSerachBindingImpl;
import com.sollavex.myclinic.databinding.ActivityQuickPurchaseBindingImpl;
import com.sollavex.myclinic.databinding.ActivityReturnGoodsRequestBindingImpl;
import com.sollavex.myclinic.databinding.FragmentCartBindingImpl;
import com.sollavex.myclinic.databinding.FragmentFlagShipStoreDrugBindingImpl;
import com.sollavex.myclinic.databinding.FragmentPurchaseRelationBindingImpl;
import com.sollavex.myclinic.databinding.FragmentSpecialAreaDrugListBindingImpl;
import com.sollavex.myclinic.databinding.FragmentVoucherListBindingImpl;
import com.sollavex.myclinic.databinding.ActivityBindPhoneBinding;
import com.sollavex.myclinic.databinding.ActivityCashierDeskBinding;
import com.sollavex.myclinic.databinding.ActivityClinicContentDetailBinding;
import com.sollavex.myclinic.databinding.ActivityClinicContentBinding;
import com.sollavex.myclinic.databinding.ActivityClinicStudyBinding;
import com.sollavex.myclinic.databinding.ActivityClinicLeaseBinding;
import com.sollavex.myclinic.databinding.ActivityClinicLeaseDetailBinding;
import com.sollavex.myclinic.databinding.ActivityClinicLeaseFreeBinding;
import com.sollavex.myclinic.databinding.ActivityCommonProcurementBinding;
import com.sollavex.myclinic.databinding.ActivityConfirmGoodsNumberHeaderTipBinding;
import com.sollavex.myclinic.databinding.ActivityConfirmOrderBinding;
import com.sollavex.myclinic.databinding.ActivityDeliveryInfosBinding;
import com.sollavex.myclinic.databinding.AboutItemBinding;
import com.sollavex.myclinic.databinding.ActivityDiagnoseBinding;
import com.sollavex.myclinic.databinding.ActivityDoctorsDetailsCommonStyleBinding;
import com.sollavex.myclinic.databinding.ActivityDoctorsDetailsTcmStyleBinding;
import com.sollavex.myclinic.databinding.ActivityDrugDetailBinding;
import com.sollavex.myclinic.databinding.ActivityEnterpriceQualificationAccountBinding;
import com.sollavex.myclinic.databinding.ActivityEnterpriceQualificationBinding;
import com.sollavex.myclinic.databinding.ActivityEnterpriceQualificationInfoBinding;
import com.sollavex.myclinic.databinding.ActivityEnterpriceQualificationSelectChianHeadBinding;
import com.sollavex.myclinic.databinding.ActivityEnterpriceQualificationUploadBinding;
import com.sollavex.myclinic.databinding.ActivityEnterpriceUploadBinding;
import com.sollavex.myclinic.databinding.ActivityFeedbackBinding;
import com.sollavex.myclinic.databinding.ActivityFindNewProductBinding;
import com.sollavex.myclinic.databinding.ActivityFlagShipActBinding;
import com.sollavex.myclinic.databinding.ActivityFlagShipSearchBinding;
import com.sollavex.myclinic.databinding.ActivityFlagShipStoreNewBinding;
import com.sollavex.myclinic.databinding.ActivityFlagStoreBusinessBinding;
import com.sollavex.myclinic.databinding.ActivityFlagStoreEnterpriseBinding;
import com.sollavex.myclinic.databinding.ActivityFlagshipVoucherBinding;
import com.sollavex.myclinic.databinding.ActivityGoodListBinding;
import com.sollavex.myclinic.databinding.ActivityGoodRerurnDetailBinding;
import com.sollavex.myclinic.databinding.ActivityGuideClinicBinding;
import com.sollavex.myclinic.databinding.ActivityHeadquarterOrderManagerBinding;
import com.sollavex.myclinic.databinding.ActivityIndentityVerifyBinding;
import com.sollavex.myclinic.databinding.ActivityInvoiceFillBinding;
import com.sollavex.myclinic.databinding.ActivityJicaiDetailsBinding;
import com.sollavex.myclinic.databinding.ActivityJicaiPaySuccessBinding;
import com.sollavex.myclinic.databinding.ActivityLoginPcBinding;
import com.sollavex.myclinic.databinding.ActivityMessageDetailBinding;
import com.sollavex.myclinic.databinding.ActivityMessageHandresBinding;
import com.sollavex.myclinic.databinding.ActivityModifyAccountBinding;
import com.sollavex.myclinic.databinding.ActivityModifyBindphoneBinding;
import com.sollavex.myclinic.databinding.ActivityModifyLoginAccountBinding;
import com.sollavex.myclinic.databinding.ActivityModifyLoginPasswordBinding;
import com.sollavex.myclinic.databinding.ActivityModifyPayPasswordBinding;
import com.sollavex.myclinic.databinding.ActivityModifyPswordBinding;
import com.sollavex.myclinic.databinding.ActivityOrderDetailBinding;
import com.sollavex.myclinic.databinding.ActivityOrderFollowBinding;
import com.sollavex.myclinic.databinding.ActivityOrderManagerBinding;
import com.sollavex.myclinic.databinding.ActivityOrderMoreBinding;
import com.sollavex.myclinic.databinding.ActivityOrderQcodeBinding;
import com.sollavex.myclinic.databinding.ActivityOrderScanByHandBinding;
import com.sollavex.myclinic.databinding.ActivityOrderMessageBinding;
import com.sollavex.myclinic.databinding.ActivityOrdersCancelBinding;
import com.sollavex.myclinic.databinding.ActivityOrderSearchBinding;
import com.sollavex.myclinic.databinding.ActivityPasswordVerifyBinding;
import com.sollavex.myclinic.databinding.ActivityPaySuccessBinding;
import com.sollavex.myclinic.databinding.ActivityProcureAttactDetailBinding;
import com.sollavex.myclinic.databinding.ActivityProcurementNewBinding;
import com.sollavex.myclinic.databinding.ActivityPromptValidateBinding;
import com.sollavex.myclinic.databinding.ActivityProvincialCityBinding;
import com.sollavex.myclinic.databinding.ActivityAccountCenterBinding;
import com.sollavex.myclinic.databinding.ActivityPurchaseOrderDetailsBinding;
import com.sollavex.myclinic.databinding.ActivityPurchaseRelationBinding;
import com.sollavex.myclinic.databinding.ActivityPurchaseRelationCompanyBinding;
import com.sollavex.myclinic.databinding.ActivityPurchaseRelationCompanyDetailBinding;
import com.sollavex.myclinic.databinding.ActivityPurchaseRelationReqDetailBinding;
import com.sollavex.myclinic.databinding.ActivityPurchaseOrdersListBinding;
import com.sollavex.myclinic.databinding.ActivityQrCodeBinding;
import com.sollavex.myclinic.databinding.ActivityReceiveAddressBinding;
import com.sollavex.myclinic.databinding.ActivityReturnGoodsRequestListItemBinding;
import com.sollavex.myclinic.databinding.ActivityScanQrBinding;
import com.sollavex.myclinic.databinding.ActivitySearchBinding;
import com.sollavex.myclinic.databinding.ActivitySearchHeadquarterOrderBinding;
import com.sollavex.myclinic.databinding.ActivitySearchPharmacyBinding;
import com.sollavex.myclinic.databinding.ActivitySearchResultBinding;
import com.sollavex.myclinic.databinding.ActivitySearchResultGridItemBinding;
import com.sollavex.myclinic.databinding.ActivitySearchResultListItemBinding;
import com.sollavex.myclinic.databinding.ActivitySelectSiteBinding;
import com.sollavex.myclinic.databinding.ActivitySelectVoucherBinding;
import com.sollavex.myclinic.databinding.ActivitySetPaySuccessBinding;
import com.sollavex.myclinic.databinding.ActivityShoppingCartBinding;
import com.sollavex.myclinic.databinding.ActivitySmsVerifyBinding;
import com.sollavex.myclinic.databinding.ActivitySubmitSuccessBinding;
import com.sollavex.myclinic.databinding.ActivityToCommentBinding;
import com.sollavex.myclinic.databinding.ActivityUnautherizedBinding;
import com.sollavex.myclinic.databinding.ActivityVipBinding;
import com.sollavex.myclinic.databinding.ActivityAccountTypeBinding;
import com.sollavex.myclinic.databinding.ActivityVoucherDetailBinding;
import com.sollavex.myclinic.databinding.ActivityVoucherListBinding;
import com.sollavex.myclinic.databinding.ActivityWebviewBinding;
import com.sollavex.myclinic.databinding.AddressListItemsBinding;
import com.sollavex.myclinic.databinding.DialogProgressBinding;
import com.sollavex.myclinic.databinding.FargmentFlagshipHomeBinding;
import com.sollavex.myclinic.databinding.FragmentSearchResultFilterListItemBinding;
import com.sollavex.myclinic.databinding.FragmentSearchResultFilterHeadBinding;
import com.sollavex.myclinic.databinding.FlagShipStoreFilterAllCategoryGridItemBinding;
import com.sollavex.myclinic.databinding.FlagShipStoreFilterAllCategoryListItemBinding;
import com.sollavex.myclinic.databinding.FooterviewConfirmOrderBinding;
import com.sollavex.myclinic.databinding.FragmentAccountBalanceBinding;
import com.sollavex.myclinic.databinding.FragmentActiveGoodsBinding;
import com.sollavex.myclinic.databinding.FragmentAllVarietiesBinding;
import com.sollavex.myclinic.databinding.FragmentCooperativeMerchantBinding;
import com.sollavex.myclinic.databinding.FragmentDrugDetailBinding;
import com.sollavex.myclinic.databinding.FragmentFilterConditionBinding;
import com.sollavex.myclinic.databinding.FragmentFilterConditionListItemBinding;
import com.sollavex.myclinic.databinding.FragmentFlagShipSearchResultBinding;
import com.sollavex.myclinic.databinding.FragmentFlagShipStoreSpecialAreaBinding;
import com.sollavex.myclinic.databinding.FragmentFlagshipStoreFilterAllCategoryBinding;
import com.sollavex.myclinic.databinding.FragmentHeadOrderSearchBinding;
import com.sollavex.myclinic.databinding.FragmentHistoryOrderBinding;
import com.sollavex.myclinic.databinding.FragmentHistoryProBinding;
import com.sollavex.myclinic.databinding.FragmentJicaiOrderlistBinding;
import com.sollavex.myclinic.databinding.ActivityActivatePaymentBinding;
import com.sollavex.myclinic.databinding.FragmentLeaseDescBinding;
import com.sollavex.myclinic.databinding.FragmentLeaseProductDescBinding;
import com.sollavex.myclinic.databinding.FragmentMineClinicBinding;
import com.sollavex.myclinic.databinding.FragmentOrderManagerBinding;
import com.sollavex.myclinic.databinding.FragmentProcureFloorBinding;
import com.sollavex.myclinic.databinding.FragmentProcurementListBinding;
import com.sollavex.myclinic.databinding.FragmentProcurementSupplierBinding;
import com.sollavex.myclinic.databinding.FragmentPurchaseOrderlistBinding;
import com.sollavex.myclinic.databinding.FragmentSearchFilterAllCategoryGridItemBinding;
import com.sollavex.myclinic.databinding.FragmentSearchResultFilterBinding;
import com.sollavex.myclinic.databinding.FragmentSearchResultFilterGridItemBinding;
import com.sollavex.myclinic.databinding.FragmentSellerHomeBinding;
import com.sollavex.myclinic.databinding.FragmentStoreSearchBinding;
import com.sollavex.myclinic.databinding.HeadViewCooperativeBinding;
import com.sollavex.myclinic.databinding.HeaderFlagHomeBinding;
import com.sollavex.myclinic.databinding.HeadviewCashierDeskBinding;
import com.sollavex.myclinic.databinding.HeadviewConfirmOrderBinding;
import com.sollavex.myclinic.databinding.InvitationDetailBinding;
import com.sollavex.myclinic.databinding.ItemAddressManagerBinding;
import com.sollavex.myclinic.databinding.ItemBalanceDetailBinding;
import com.sollavex.myclinic.databinding.ItemClinicLeaseBinding;
import com.sollavex.myclinic.databinding.ItemClinicStudyBinding;
import com.sollavex.myclinic.databinding.ItemClinicStudyHotBinding;
import com.sollavex.myclinic.databinding.ItemClinicStudyVideoBinding;
import com.sollavex.myclinic.databinding.ActivityActiveGoodsBinding;
import com.sollavex.myclinic.databinding.ItemFlagShipActBinding;
import com.sollavex.myclinic.databinding.ItemGridEnterprisePicBinding;
import com.sollavex.myclinic.databinding.ItemGuidePagerBinding;
import com.sollavex.myclinic.databinding.ItemHistoryProBinding;
import com.sollavex.myclinic.databinding.ItemImgUploadListBinding;
import com.sollavex.myclinic.databinding.ItemInvestmentGoodBinding;
import com.sollavex.myclinic.databinding.ItemInvoiceTypeBinding;
import com.sollavex.myclinic.databinding.ItemOrderDetailDrugBinding;
import com.sollavex.myclinic.databinding.ItemOrderDetailInfoBinding;
import com.sollavex.myclinic.databinding.ItemOrderDetailSuitBinding;
import com.sollavex.myclinic.databinding.ItemOrderDetailSuitDrugBinding;
import com.sollavex.myclinic.databinding.ItemPictureListBinding;
import com.sollavex.myclinic.databinding.ItemProcureMedicineGridBinding;
import com.sollavex.myclinic.databinding.ItemPurchaseRelationBinding;
import com.sollavex.myclinic.databinding.ItemPurchaseReqDetailPaymethodListBinding;
import com.sollavex.myclinic.databinding.ItemReturnedGoodDetailBinding;
import com.sollavex.myclinic.databinding.ItemSaleControlInfoBinding;
import com.sollavex.myclinic.databinding.ItemsActiveGoodsBinding;
import com.sollavex.myclinic.databinding.ItemsBalanceInfoBinding;
import com.sollavex.myclinic.databinding.ItemsBankinfoListBinding;
import com.sollavex.myclinic.databinding.ItemsDeliveryInfosBinding;
import com.sollavex.myclinic.databinding.ItemsHeadOrderListBinding;
import com.sollavex.myclinic.databinding.ItemsHistoryOrderListBinding;
import com.sollavex.myclinic.databinding.ItemsHorizontalDrugListBinding;
import com.sollavex.myclinic.databinding.ItemsHorizontalJicaiListBinding;
import com.sollavex.myclinic.databinding.ItemsJicaiOrderlistBinding;
import com.sollavex.myclinic.databinding.ActivityAddressManagerBinding;
import com.sollavex.myclinic.databinding.ItemsMphDrugListBinding;
import com.sollavex.myclinic.databinding.ItemsOrderManagerBinding;
import com.sollavex.myclinic.databinding.ItemsOrderPaytypeListBinding;
import com.sollavex.myclinic.databinding.ItemsOrderTimeListBinding;
import com.sollavex.myclinic.databinding.ItemsPurchaseDetailMoneyListBinding;
import com.sollavex.myclinic.databinding.ItemsPurchaseOrderDetailsDrugListBinding;
import com.sollavex.myclinic.databinding.ItemsPurchaseOrderGiftListBinding;
import com.sollavex.myclinic.databinding.ItemsPurchaseOrderListBinding;
import com.sollavex.myclinic.databinding.ItemsSearchPharmacyBinding;
import com.sollavex.myclinic.databinding.LayoutSearchTitleBinding;
import com.sollavex.myclinic.databinding.LayoutShopcartEmptyBinding;
import com.sollavex.myclinic.databinding.LayoutTitleBinding;
import com.sollavex.myclinic.databinding.LayoutTitleClinicBinding;
import com.sollavex.myclinic.databinding.NoticeCenterItemBinding;
import com.sollavex.myclinic.databinding.PageProcureContentBinding;
import com.sollavex.myclinic.databinding.PageProcureDetailBinding;
import com.sollavex.myclinic.databinding.PicturePreviewBinding;
import com.sollavex.myclinic.databinding.QuickPurchaseFilterItemBinding;
import com.sollavex.myclinic.databinding.RecentSearchItemsBinding;
import com.sollavex.myclinic.databinding.SaleControlDialogBinding;
import com.sollavex.myclinic.databinding.FragmentSearchResultFilterAllCategoryBinding;
import com.sollavex.myclinic.databinding.SearchResultFilterAllCategoryListItemBinding;
import com.sollavex.myclinic.databinding.SpecialAreaNameListItemBinding;
import com.sollavex.myclinic.databinding.TopSortLayoutBinding;
import com.sollavex.myclinic.databinding.ViewWebviewErrorBinding;
import com.sollavex.myclinic.databinding.WholeCategoryFirstLevelItemClinicBinding;
import com.sollavex.myclinic.databinding.ActivityBalanceDetailBinding;
import com.sollavex.myclinic.databinding.WholeCategoryRecommendDrugListItemBinding;
import com.sollavex.myclinic.databinding.ActivityBalanceUnopenBinding;
import com.sollavex.myclinic.databinding.ActivityBankInfoBinding;
import com.sollavex.myclinic.databinding.ActivityBankListBinding;
import com.sollavex.myclinic.databinding.ActivityBigImgBinding;
import com.sollavex.myclinic.databinding.ActivityApplyInfoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout ids and root-view tags to binding classes for the 215 layouts listed here. Three
 * tables must agree for each layout: viewIdToIndex (layout id to an index from 1 to 215), the
 * switch case with that index (expected tag and binding class), and InnerLayoutIdLookup.sKeys (tag
 * back to layout id). A layout left out of viewIdToIndex is treated as unknown (null from
 * getDataBinder). A tag left out of sKeys gives 0 from getLayoutId. A case whose string differs
 * from the view's tag throws IllegalArgumentException.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keyed by layout id, the value getDataBinder receives and getLayoutId returns. Valued by a
     * dense index from 1 to 215 that selects the switch case building the binding. The capacity of
     * 215 equals the number of puts below, so filling it needs no growth.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray(215);
    static {
        // Indices start at 1, never 0, because SparseIntArray.get answers 0 for a missing key and
        // getDataBinder reads 0 as "unknown". Keys are put in ascending order. SparseIntArray
        // keeps its keys sorted, so each put here lands at the end and never shifts earlier
        // entries.
        viewIdToIndex.put(2131427355, 1);
        viewIdToIndex.put(2131427356, 2);
        viewIdToIndex.put(2131427357, 3);
        viewIdToIndex.put(2131427358, 4);
        viewIdToIndex.put(2131427359, 5);
        viewIdToIndex.put(2131427360, 6);
        viewIdToIndex.put(2131427361, 7);
        // Rule for every entry: the index here must equal the case number that builds this layout,
        // and that case must compare the same tag that sKeys maps to this id. Round trip for this
        // entry: "layout/activity_apply_info_0" maps to 2131427364 in sKeys, 2131427364 maps to 8
        // here, and case 8 checks that same tag. The ids skip from 2131427361 to 2131427364, but
        // the indices go straight from 7 to 8.
        viewIdToIndex.put(2131427364, 8);
        viewIdToIndex.put(2131427366, 9);
        viewIdToIndex.put(2131427367, 10);
        viewIdToIndex.put(2131427368, 11);
        viewIdToIndex.put(2131427369, 12);
        viewIdToIndex.put(2131427370, 13);
        viewIdToIndex.put(2131427371, 14);
        viewIdToIndex.put(2131427373, 15);
        viewIdToIndex.put(2131427377, 16);
        viewIdToIndex.put(2131427378, 17);
        viewIdToIndex.put(2131427379, 18);
        viewIdToIndex.put(2131427381, 19);
        viewIdToIndex.put(2131427382, 20);
        viewIdToIndex.put(2131427383, 21);
        viewIdToIndex.put(2131427385, 22);
        viewIdToIndex.put(2131427387, 23);
        viewIdToIndex.put(2131427390, 24);
        viewIdToIndex.put(2131427391, 25);
        viewIdToIndex.put(2131427393, 26);
        viewIdToIndex.put(2131427394, 27);
        viewIdToIndex.put(2131427398, 28);
        viewIdToIndex.put(2131427399, 29);
        viewIdToIndex.put(2131427400, 30);
        viewIdToIndex.put(2131427401, 31);
        viewIdToIndex.put(2131427402, 32);
        viewIdToIndex.put(2131427403, 33);
        viewIdToIndex.put(2131427404, 34);
        viewIdToIndex.put(2131427405, 35);
        viewIdToIndex.put(2131427406, 36);
        viewIdToIndex.put(2131427409, 37);
        viewIdToIndex.put(2131427410, 38);
        viewIdToIndex.put(2131427411, 39);
        viewIdToIndex.put(2131427412, 40);
        viewIdToIndex.put(2131427413, 41);
        viewIdToIndex.put(2131427414, 42);
        viewIdToIndex.put(2131427415, 43);
        viewIdToIndex.put(2131427416, 44);
        viewIdToIndex.put(2131427417, 45);
        viewIdToIndex.put(2131427418, 46);
        viewIdToIndex.put(2131427419, 47);
        viewIdToIndex.put(2131427420, 48);
        viewIdToIndex.put(2131427421, 49);
        // Index 50 closes the first group; the next put, index 51, is the first layout handled by
        // createBindings51To100. Indices here, case numbers and group boundaries move together, so
        // inserting a layout in the middle shifts every later index and can carry a case across a
        // group boundary.
        viewIdToIndex.put(2131427422, 50);
        viewIdToIndex.put(2131427424, 51);
        viewIdToIndex.put(2131427425, 52);
        viewIdToIndex.put(2131427426, 53);
        viewIdToIndex.put(2131427427, 54);
        viewIdToIndex.put(2131427429, 55);
        viewIdToIndex.put(2131427432, 56);
        viewIdToIndex.put(2131427433, 57);
        viewIdToIndex.put(2131427434, 58);
        viewIdToIndex.put(2131427435, 59);
        viewIdToIndex.put(2131427436, 60);
        viewIdToIndex.put(2131427437, 61);
        viewIdToIndex.put(2131427438, 62);
        viewIdToIndex.put(2131427439, 63);
        viewIdToIndex.put(2131427444, 64);
        viewIdToIndex.put(2131427447, 65);
        viewIdToIndex.put(2131427448, 66);
        viewIdToIndex.put(2131427449, 67);
        viewIdToIndex.put(2131427450, 68);
        viewIdToIndex.put(2131427451, 69);
        viewIdToIndex.put(2131427452, 70);
        viewIdToIndex.put(2131427453, 71);
        viewIdToIndex.put(2131427454, 72);
        viewIdToIndex.put(2131427455, 73);
        viewIdToIndex.put(2131427456, 74);
        viewIdToIndex.put(2131427457, 75);
        viewIdToIndex.put(2131427458, 76);
        viewIdToIndex.put(2131427460, 77);
        viewIdToIndex.put(2131427463, 78);
        viewIdToIndex.put(2131427464, 79);
        viewIdToIndex.put(2131427465, 80);
        viewIdToIndex.put(2131427467, 81);
        viewIdToIndex.put(2131427468, 82);
        viewIdToIndex.put(2131427469, 83);
        viewIdToIndex.put(2131427470, 84);
        viewIdToIndex.put(2131427471, 85);
        viewIdToIndex.put(2131427472, 86);
        viewIdToIndex.put(2131427473, 87);
        viewIdToIndex.put(2131427474, 88);
        viewIdToIndex.put(2131427475, 89);
        viewIdToIndex.put(2131427476, 90);
        viewIdToIndex.put(2131427477, 91);
        viewIdToIndex.put(2131427478, 92);
        viewIdToIndex.put(2131427479, 93);
        viewIdToIndex.put(2131427480, 94);
        viewIdToIndex.put(2131427481, 95);
        viewIdToIndex.put(2131427482, 96);
        viewIdToIndex.put(2131427483, 97);
        viewIdToIndex.put(2131427484, 98);
        viewIdToIndex.put(2131427485, 99);
        viewIdToIndex.put(2131427486, 100);
        viewIdToIndex.put(2131427487, 101);
        viewIdToIndex.put(2131427490, 102);
        viewIdToIndex.put(2131427491, 103);
        viewIdToIndex.put(2131427492, 104);
        viewIdToIndex.put(2131427493, 105);
        viewIdToIndex.put(2131427495, 106);
        viewIdToIndex.put(2131427496, 107);
        viewIdToIndex.put(2131427497, 108);
        viewIdToIndex.put(2131427498, 109);
        viewIdToIndex.put(2131427499, 110);
        viewIdToIndex.put(2131427500, 111);
        viewIdToIndex.put(2131427501, 112);
        // The layout id jumps from 2131427501 to 2131427554, while the index only goes from 112 to
        // 113. Because the index comes from this table rather than from an offset subtracted from
        // the id, gaps between ids cost nothing.
        viewIdToIndex.put(2131427554, 113);
        viewIdToIndex.put(2131427569, 114);
        viewIdToIndex.put(2131427570, 115);
        viewIdToIndex.put(2131427571, 116);
        viewIdToIndex.put(2131427572, 117);
        viewIdToIndex.put(2131427575, 118);
        viewIdToIndex.put(2131427576, 119);
        viewIdToIndex.put(2131427577, 120);
        viewIdToIndex.put(2131427578, 121);
        viewIdToIndex.put(2131427582, 122);
        viewIdToIndex.put(2131427585, 123);
        viewIdToIndex.put(2131427587, 124);
        viewIdToIndex.put(2131427588, 125);
        viewIdToIndex.put(2131427589, 126);
        viewIdToIndex.put(2131427590, 127);
        viewIdToIndex.put(2131427591, 128);
        viewIdToIndex.put(2131427592, 129);
        viewIdToIndex.put(2131427593, 130);
        viewIdToIndex.put(2131427594, 131);
        viewIdToIndex.put(2131427595, 132);
        viewIdToIndex.put(2131427596, 133);
        viewIdToIndex.put(2131427597, 134);
        viewIdToIndex.put(2131427598, 135);
        viewIdToIndex.put(2131427599, 136);
        viewIdToIndex.put(2131427600, 137);
        viewIdToIndex.put(2131427602, 138);
        viewIdToIndex.put(2131427604, 139);
        viewIdToIndex.put(2131427605, 140);
        viewIdToIndex.put(2131427607, 141);
        viewIdToIndex.put(2131427608, 142);
        viewIdToIndex.put(2131427610, 143);
        viewIdToIndex.put(2131427611, 144);
        viewIdToIndex.put(2131427612, 145);
        viewIdToIndex.put(2131427613, 146);
        viewIdToIndex.put(2131427614, 147);
        viewIdToIndex.put(2131427615, 148);
        viewIdToIndex.put(2131427617, 149);
        viewIdToIndex.put(2131427618, 150);
        viewIdToIndex.put(2131427619, 151);
        viewIdToIndex.put(2131427622, 152);
        viewIdToIndex.put(2131427627, 153);
        viewIdToIndex.put(2131427629, 154);
        viewIdToIndex.put(2131427632, 155);
        viewIdToIndex.put(2131427634, 156);
        viewIdToIndex.put(2131427638, 157);
        viewIdToIndex.put(2131427640, 158);
        viewIdToIndex.put(2131427644, 159);
        viewIdToIndex.put(2131427649, 160);
        viewIdToIndex.put(2131427650, 161);
        viewIdToIndex.put(2131427651, 162);
        viewIdToIndex.put(2131427652, 163);
        viewIdToIndex.put(2131427664, 164);
        viewIdToIndex.put(2131427669, 165);
        viewIdToIndex.put(2131427670, 166);
        viewIdToIndex.put(2131427673, 167);
        viewIdToIndex.put(2131427677, 168);
        viewIdToIndex.put(2131427678, 169);
        viewIdToIndex.put(2131427679, 170);
        viewIdToIndex.put(2131427689, 171);
        viewIdToIndex.put(2131427690, 172);
        viewIdToIndex.put(2131427691, 173);
        viewIdToIndex.put(2131427692, 174);
        viewIdToIndex.put(2131427696, 175);
        viewIdToIndex.put(2131427699, 176);
        viewIdToIndex.put(2131427702, 177);
        viewIdToIndex.put(2131427705, 178);
        viewIdToIndex.put(2131427708, 179);
        viewIdToIndex.put(2131427709, 180);
        viewIdToIndex.put(2131427718, 181);
        viewIdToIndex.put(2131427721, 182);
        viewIdToIndex.put(2131427722, 183);
        viewIdToIndex.put(2131427724, 184);
        viewIdToIndex.put(2131427727, 185);
        viewIdToIndex.put(2131427729, 186);
        viewIdToIndex.put(2131427730, 187);
        viewIdToIndex.put(2131427731, 188);
        viewIdToIndex.put(2131427732, 189);
        viewIdToIndex.put(2131427734, 190);
        viewIdToIndex.put(2131427737, 191);
        viewIdToIndex.put(2131427738, 192);
        viewIdToIndex.put(2131427740, 193);
        viewIdToIndex.put(2131427743, 194);
        viewIdToIndex.put(2131427744, 195);
        viewIdToIndex.put(2131427745, 196);
        viewIdToIndex.put(2131427746, 197);
        viewIdToIndex.put(2131427748, 198);
        viewIdToIndex.put(2131427762, 199);
        viewIdToIndex.put(2131427763, 200);
        viewIdToIndex.put(2131427765, 201);
        viewIdToIndex.put(2131427766, 202);
        viewIdToIndex.put(2131427782, 203);
        viewIdToIndex.put(2131427803, 204);
        viewIdToIndex.put(2131427804, 205);
        viewIdToIndex.put(2131427812, 206);
        viewIdToIndex.put(2131427817, 207);
        viewIdToIndex.put(2131427819, 208);
        viewIdToIndex.put(2131427823, 209);
        viewIdToIndex.put(2131427824, 210);
        viewIdToIndex.put(2131427837, 211);
        viewIdToIndex.put(2131427840, 212);
        viewIdToIndex.put(2131427847, 213);
        viewIdToIndex.put(2131427853, 214);
        // Index 215 is the highest. It must match the last case in createBindings201To215 and the
        // capacity passed to the SparseIntArray above. A 216th layout would still fall in group 4,
        // since (216 - 1) / 50 = 4, so its case would belong in that same last method.
        viewIdToIndex.put(2131427854, 215);
    }

    /**
     * Lists the other mappers this one depends on. Here that is only the mapper from the
     * baseAdapters library package, and a new instance is created on every call. The list capacity
     * of 1 matches that single entry.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps a root tag such as "layout/about_item_0" back to its layout id, the reverse of what the
     * cases check. The first call loads InnerLayoutIdLookup and fills its 215 entries; later calls
     * only read the map.
     */
    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A tag absent from the map gives 0, and so does null, which is never put as a key. The
        // Integer is unboxed only after the null test, so an unknown tag cannot raise
        // NullPointerException. The 0 is the same "unknown" value viewIdToIndex uses, so passing
        // it on to getDataBinder yields null rather than an exception.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Builds the binding for a view inflated from one of the listed layouts. It returns null for a
     * layout id not in viewIdToIndex. It throws RuntimeException when the view carries no tag, and
     * IllegalArgumentException when the tag differs from the one expected for that layout id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // viewIdToIndex.get answers 0 for a layout id that was never put, and every stored index
        // is 1 or more, so 0 means "not a layout this mapper knows". The layout ids jump
        // (2131427361 is followed by 2131427364), but their indices are dense (7 and 8), which is
        // what lets the switch below pick a group by division.
        int localizedLayoutId = viewIdToIndex.get(layoutId);
        // Only a positive index reaches the tag check. An unknown layout id returns null without
        // reading the view's tag at all, so an untagged view of an unlisted layout yields null
        // rather than an exception.
        if(localizedLayoutId > 0) {
            // The tag is read once and passed to the group method, so the case that compares it
            // sees the same object that was checked for null here.
            final Object tag = view.getTag();
            // A missing tag is rejected here with RuntimeException before any group is chosen. A
            // tag that is present but different is reported later, by the matching case, as
            // IllegalArgumentException. The two exception types thus separate "no tag" from "wrong
            // tag".
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in groups of 50 per method
            switch((localizedLayoutId - 1) / 50) {
                // Worked numbers for the division: index 1 gives 0 / 50 = 0, index 50 gives 49 /
                // 50 = 0, index 51 gives 50 / 50 = 1, and index 215 gives 214 / 50 = 4.
                // Subtracting 1 first keeps 50, 100, 150 and 200 in the lower group. Without it,
                // index 50 would be sent to the second method, which has no case for it, and would
                // come back as null.
                case 0: {
                    return createBindings1To50(bindingComponent, view, localizedLayoutId, tag);
                }
                case 1: {
                    return createBindings51To100(bindingComponent, view, localizedLayoutId, tag);
                }
                case 2: {
                    return createBindings101To150(bindingComponent, view, localizedLayoutId, tag);
                }
                case 3: {
                    return createBindings151To200(bindingComponent, view, localizedLayoutId, tag);
                }
                // By the arithmetic, group 4 covers indices 201 to 250, but only 201 to 215 are in
                // viewIdToIndex. Any index from 216 upward would leave the last group method's
                // switch unmatched and come back as null from there.
                case 4: {
                    return createBindings201To215(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached only when the layout id is absent from viewIdToIndex, or when the group number
        // falls outside 0 to 4. For indices 1 to 215, every group method either returns a binding
        // or throws, so a listed layout with a correct tag never gets here.
        return null;
    }
    /**
     * Handles indices 1 to 50, the ones for which (index - 1) / 50 is 0. internalId must already
     * be an index taken from viewIdToIndex, not a layout id. A raw layout id matches no case here
     * and returns null.
     */
    private final ViewDataBinding createBindings1To50(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            // Pattern shared by every case: the tag must equal the literal exactly, including the
            // "layout/" prefix and the "_0" suffix. The literal sits on the left of equals, so a
            // tag of any other type or spelling simply fails the test and reaches the throw below.
            // Null never gets here, because getDataBinder rejects it first.
            case 1 : {
                if ("layout/about_item_0".equals(tag)) {
                    return new AboutItemBinding(bindingComponent, view);
                }
                // The message names the layout without its "layout/" prefix and "_0" suffix, then
                // appends the received tag, so a mismatch shows both the expected layout and what
                // the view carried.
                throw new IllegalArgumentException("The tag for about_item is invalid. Received: " + tag);
            }
            case 2 : {
                if ("layout/activity_account_balance_0".equals(tag)) {
                    return new ActivityAccountBalanceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_balance is invalid. Received: " + tag);
            }
            case 3 : {
                if ("layout/activity_account_center_0".equals(tag)) {
                    return new ActivityAccountCenterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_center is invalid. Received: " + tag);
            }
            case 4 : {
                if ("layout/activity_account_type_0".equals(tag)) {
                    return new ActivityAccountTypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_type is invalid. Received: " + tag);
            }
            case 5 : {
                if ("layout/activity_activate_payment_0".equals(tag)) {
                    return new ActivityActivatePaymentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_activate_payment is invalid. Received: " + tag);
            }
            case 6 : {
                if ("layout/activity_active_goods_0".equals(tag)) {
                    return new ActivityActiveGoodsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_active_goods is invalid. Received: " + tag);
            }
            case 7 : {
                if ("layout/activity_address_manager_0".equals(tag)) {
                    return new ActivityAddressManagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_address_manager is invalid. Received: " + tag);
            }
            case 8 : {
                if ("layout/activity_apply_info_0".equals(tag)) {
                    return new ActivityApplyInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_apply_info is invalid. Received: " + tag);
            }
            case 9 : {
                if ("layout/activity_balance_detail_0".equals(tag)) {
                    return new ActivityBalanceDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_balance_detail is invalid. Received: " + tag);
            }
            case 10 : {
                if ("layout/activity_balance_unopen_0".equals(tag)) {
                    return new ActivityBalanceUnopenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_balance_unopen is invalid. Received: " + tag);
            }
            case 11 : {
                if ("layout/activity_bank_info_0".equals(tag)) {
                    return new ActivityBankInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bank_info is invalid. Received: " + tag);
            }
            case 12 : {
                if ("layout/activity_bank_list_0".equals(tag)) {
                    return new ActivityBankListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bank_list is invalid. Received: " + tag);
            }
            // The tag is activity_bigimg, all lower case and joined, while the class is
            // ActivityBigImgBinding. Only the tag must match the sKeys key.
            case 13 : {
                if ("layout/activity_bigimg_0".equals(tag)) {
                    return new ActivityBigImgBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bigimg is invalid. Received: " + tag);
            }
            case 14 : {
                if ("layout/activity_bind_phone_0".equals(tag)) {
                    return new ActivityBindPhoneBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
            }
            case 15 : {
                if ("layout/activity_cashier_desk_0".equals(tag)) {
                    return new ActivityCashierDeskBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cashier_desk is invalid. Received: " + tag);
            }
            // The tag and the message keep the spelling activity_clinic_content_deatil, while the
            // class is ActivityClinicContentDetailBinding. The string must match the sKeys key
            // letter for letter; the class name plays no part in the comparison.
            case 16 : {
                if ("layout/activity_clinic_content_deatil_0".equals(tag)) {
                    return new ActivityClinicContentDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_clinic_content_deatil is invalid. Received: " + tag);
            }
            // The tag is spelled activity_clinic_contnet while the class is
            // ActivityClinicContentBinding. Only the tag string decides whether this case accepts
            // the view.
            case 17 : {
                if ("layout/activity_clinic_contnet_0".equals(tag)) {
                    return new ActivityClinicContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_clinic_contnet is invalid. Received: " + tag);
            }
            case 18 : {
                if ("layout/activity_clinic_study_0".equals(tag)) {
                    return new ActivityClinicStudyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_clinic_study is invalid. Received: " + tag);
            }
            // The tag is activity_cliniclease while the class is ActivityClinicLeaseBinding. The
            // next two cases follow the same pattern with clinicleasedetail and clinicleasefree.
            case 19 : {
                if ("layout/activity_cliniclease_0".equals(tag)) {
                    return new ActivityClinicLeaseBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cliniclease is invalid. Received: " + tag);
            }
            case 20 : {
                if ("layout/activity_clinicleasedetail_0".equals(tag)) {
                    return new ActivityClinicLeaseDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_clinicleasedetail is invalid. Received: " + tag);
            }
            case 21 : {
                if ("layout/activity_clinicleasefree_0".equals(tag)) {
                    return new ActivityClinicLeaseFreeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_clinicleasefree is invalid. Received: " + tag);
            }
            case 22 : {
                if ("layout/activity_common_procurement_0".equals(tag)) {
                    return new ActivityCommonProcurementBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_common_procurement is invalid. Received: " + tag);
            }
            // This is one of the cases that constructs a class ending in Impl rather than one
            // named after the tag alone. The case, its import and the index in viewIdToIndex have
            // to stay in agreement for this layout.
            case 23 : {
                if ("layout/activity_confirm_goods_number_0".equals(tag)) {
                    return new ActivityConfirmGoodsNumberBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_goods_number is invalid. Received: " + tag);
            }
            // Index 24 belongs to a separate layout with its own tag. Because equals is exact, the
            // tag of case 23 is not accepted here, even though it is the start of this one.
            case 24 : {
                if ("layout/activity_confirm_goods_number_header_tip_0".equals(tag)) {
                    return new ActivityConfirmGoodsNumberHeaderTipBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_goods_number_header_tip is invalid. Received: " + tag);
            }
            case 25 : {
                if ("layout/activity_confirm_order_0".equals(tag)) {
                    return new ActivityConfirmOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
            }
            case 26 : {
                if ("layout/activity_delivery_infos_0".equals(tag)) {
                    return new ActivityDeliveryInfosBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_delivery_infos is invalid. Received: " + tag);
            }
            case 27 : {
                if ("layout/activity_diagnose_0".equals(tag)) {
                    return new ActivityDiagnoseBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_diagnose is invalid. Received: " + tag);
            }
            case 28 : {
                if ("layout/activity_doctors_details_common_style_0".equals(tag)) {
                    return new ActivityDoctorsDetailsCommonStyleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_doctors_details_common_style is invalid. Received: " + tag);
            }
            case 29 : {
                if ("layout/activity_doctors_details_tcm_style_0".equals(tag)) {
                    return new ActivityDoctorsDetailsTcmStyleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_doctors_details_tcm_style is invalid. Received: " + tag);
            }
            case 30 : {
                if ("layout/activity_drug_detail_0".equals(tag)) {
                    return new ActivityDrugDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_drug_detail is invalid. Received: " + tag);
            }
            case 31 : {
                if ("layout/activity_enterprice_qualification_0".equals(tag)) {
                    return new ActivityEnterpriceQualificationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_qualification is invalid. Received: " + tag);
            }
            case 32 : {
                if ("layout/activity_enterprice_qualification_account_0".equals(tag)) {
                    return new ActivityEnterpriceQualificationAccountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_qualification_account is invalid. Received: " + tag);
            }
            case 33 : {
                if ("layout/activity_enterprice_qualification_info_0".equals(tag)) {
                    return new ActivityEnterpriceQualificationInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_qualification_info is invalid. Received: " + tag);
            }
            case 34 : {
                if ("layout/activity_enterprice_qualification_select_chian_head_0".equals(tag)) {
                    return new ActivityEnterpriceQualificationSelectChianHeadBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_qualification_select_chian_head is invalid. Received: " + tag);
            }
            case 35 : {
                if ("layout/activity_enterprice_qualification_upload_0".equals(tag)) {
                    return new ActivityEnterpriceQualificationUploadBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_qualification_upload is invalid. Received: " + tag);
            }
            case 36 : {
                if ("layout/activity_enterprice_upload_0".equals(tag)) {
                    return new ActivityEnterpriceUploadBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_upload is invalid. Received: " + tag);
            }
            case 37 : {
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new ActivityFeedbackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case 38 : {
                if ("layout/activity_find_new_product_0".equals(tag)) {
                    return new ActivityFindNewProductBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_find_new_product is invalid. Received: " + tag);
            }
            case 39 : {
                if ("layout/activity_flag_ship_act_0".equals(tag)) {
                    return new ActivityFlagShipActBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flag_ship_act is invalid. Received: " + tag);
            }
            case 40 : {
                if ("layout/activity_flag_ship_search_0".equals(tag)) {
                    return new ActivityFlagShipSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flag_ship_search is invalid. Received: " + tag);
            }
            case 41 : {
                if ("layout/activity_flag_ship_store_new_0".equals(tag)) {
                    return new ActivityFlagShipStoreNewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flag_ship_store_new is invalid. Received: " + tag);
            }
            case 42 : {
                if ("layout/activity_flag_store_business_0".equals(tag)) {
                    return new ActivityFlagStoreBusinessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flag_store_business is invalid. Received: " + tag);
            }
            case 43 : {
                if ("layout/activity_flag_store_enterprise_0".equals(tag)) {
                    return new ActivityFlagStoreEnterpriseBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flag_store_enterprise is invalid. Received: " + tag);
            }
            case 44 : {
                if ("layout/activity_flagship_voucher_0".equals(tag)) {
                    return new ActivityFlagshipVoucherBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flagship_voucher is invalid. Received: " + tag);
            }
            case 45 : {
                if ("layout/activity_good_list_0".equals(tag)) {
                    return new ActivityGoodListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_good_list is invalid. Received: " + tag);
            }
            // The tag spells "rerurn". This case constructs a plain Binding class, while the next
            // two cases, with the same spelling, construct Impl classes.
            case 46 : {
                if ("layout/activity_good_rerurn_detail_0".equals(tag)) {
                    return new ActivityGoodRerurnDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_good_rerurn_detail is invalid. Received: " + tag);
            }
            // Constructs ActivityGoodRerurnSearchBindingImpl. The tag keeps the spelling "rerurn",
            // and so does the sKeys key for this layout.
            case 47 : {
                if ("layout/activity_good_rerurn_search_0".equals(tag)) {
                    return new ActivityGoodRerurnSearchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_good_rerurn_search is invalid. Received: " + tag);
            }
            // Constructs ActivityGoodsRerurnBindingImpl. The string "goods_rerurn" differs from
            // "good_rerurn" in the two cases above, so each tag is accepted only by its own case.
            case 48 : {
                if ("layout/activity_goods_rerurn_0".equals(tag)) {
                    return new ActivityGoodsRerurnBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_goods_rerurn is invalid. Received: " + tag);
            }
            case 49 : {
                if ("layout/activity_guide_clinic_0".equals(tag)) {
                    return new ActivityGuideClinicBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_guide_clinic is invalid. Received: " + tag);
            }
            // Index 50 is the last case of this group, because (50 - 1) / 50 = 0. Inserting a new
            // layout anywhere before it would renumber this entry to 51, and its case would then
            // have to move into createBindings51To100.
            case 50 : {
                if ("layout/activity_headquarter_order_manager_0".equals(tag)) {
                    return new ActivityHeadquarterOrderManagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_headquarter_order_manager is invalid. Received: " + tag);
            }
        }
        // Reached only for an internalId outside 1 to 50, which getDataBinder never sends to this
        // method.
        return null;
    }
    /**
     * Handles indices 51 to 100, chosen when (index - 1) / 50 is 1. Like the other group methods,
     * it returns null for an index outside its range instead of throwing.
     */
    private final ViewDataBinding createBindings51To100(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            // First case of the second group: (51 - 1) / 50 = 1. Its entry in viewIdToIndex maps
            // 2131427424 to 51, and its sKeys entry maps this tag back to 2131427424.
            case 51 : {
                if ("layout/activity_indentity_verify_0".equals(tag)) {
                    return new ActivityIndentityVerifyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_indentity_verify is invalid. Received: " + tag);
            }
            case 52 : {
                if ("layout/activity_invoice_fill_0".equals(tag)) {
                    return new ActivityInvoiceFillBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_invoice_fill is invalid. Received: " + tag);
            }
            case 53 : {
                if ("layout/activity_jicai_details_0".equals(tag)) {
                    return new ActivityJicaiDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_jicai_details is invalid. Received: " + tag);
            }
            case 54 : {
                if ("layout/activity_jicai_pay_success_0".equals(tag)) {
                    return new ActivityJicaiPaySuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_jicai_pay_success is invalid. Received: " + tag);
            }
            case 55 : {
                if ("layout/activity_login_pc_0".equals(tag)) {
                    return new ActivityLoginPcBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_pc is invalid. Received: " + tag);
            }
            case 56 : {
                if ("layout/activity_message_detail_0".equals(tag)) {
                    return new ActivityMessageDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
            }
            case 57 : {
                if ("layout/activity_message_handres_0".equals(tag)) {
                    return new ActivityMessageHandresBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_handres is invalid. Received: " + tag);
            }
            case 58 : {
                if ("layout/activity_modify_account_0".equals(tag)) {
                    return new ActivityModifyAccountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_account is invalid. Received: " + tag);
            }
            case 59 : {
                if ("layout/activity_modify_bindphone_0".equals(tag)) {
                    return new ActivityModifyBindphoneBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_bindphone is invalid. Received: " + tag);
            }
            case 60 : {
                if ("layout/activity_modify_login_account_0".equals(tag)) {
                    return new ActivityModifyLoginAccountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_login_account is invalid. Received: " + tag);
            }
            case 61 : {
                if ("layout/activity_modify_login_password_0".equals(tag)) {
                    return new ActivityModifyLoginPasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_login_password is invalid. Received: " + tag);
            }
            case 62 : {
                if ("layout/activity_modify_pay_password_0".equals(tag)) {
                    return new ActivityModifyPayPasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_pay_password is invalid. Received: " + tag);
            }
            case 63 : {
                if ("layout/activity_modify_psword_0".equals(tag)) {
                    return new ActivityModifyPswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_psword is invalid. Received: " + tag);
            }
            // Constructs ActivityNoticeCenterBindingImpl. The layout id 2131427444 comes five
            // above the previous one, but the index rises by only one.
            case 64 : {
                if ("layout/activity_notice_center_0".equals(tag)) {
                    return new ActivityNoticeCenterBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_notice_center is invalid. Received: " + tag);
            }
            case 65 : {
                if ("layout/activity_order_detail_0".equals(tag)) {
                    return new ActivityOrderDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
            }
            case 66 : {
                if ("layout/activity_order_follow_0".equals(tag)) {
                    return new ActivityOrderFollowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_follow is invalid. Received: " + tag);
            }
            case 67 : {
                if ("layout/activity_order_manager_0".equals(tag)) {
                    return new ActivityOrderManagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_manager is invalid. Received: " + tag);
            }
            // Constructs ActivityOrderManagerListBindingImpl. Because equals is exact, the tag of
            // activity_order_manager in case 67 is not accepted here, and this tag is not accepted
            // there.
            case 68 : {
                if ("layout/activity_order_manager_list_0".equals(tag)) {
                    return new ActivityOrderManagerListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_manager_list is invalid. Received: " + tag);
            }
            case 69 : {
                if ("layout/activity_order_more_0".equals(tag)) {
                    return new ActivityOrderMoreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_more is invalid. Received: " + tag);
            }
            case 70 : {
                if ("layout/activity_order_qcode_0".equals(tag)) {
                    return new ActivityOrderQcodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_qcode is invalid. Received: " + tag);
            }
            case 71 : {
                if ("layout/activity_order_scan_by_hand_0".equals(tag)) {
                    return new ActivityOrderScanByHandBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_scan_by_hand is invalid. Received: " + tag);
            }
            // The tag is activity_ordermessage, joined, while the class is
            // ActivityOrderMessageBinding.
            case 72 : {
                if ("layout/activity_ordermessage_0".equals(tag)) {
                    return new ActivityOrderMessageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ordermessage is invalid. Received: " + tag);
            }
            case 73 : {
                if ("layout/activity_orders_cancel_0".equals(tag)) {
                    return new ActivityOrdersCancelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_orders_cancel is invalid. Received: " + tag);
            }
            // The tag is activity_ordersearch, joined, while the class is
            // ActivityOrderSearchBinding.
            case 74 : {
                if ("layout/activity_ordersearch_0".equals(tag)) {
                    return new ActivityOrderSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ordersearch is invalid. Received: " + tag);
            }
            case 75 : {
                if ("layout/activity_password_verify_0".equals(tag)) {
                    return new ActivityPasswordVerifyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_password_verify is invalid. Received: " + tag);
            }
            case 76 : {
                if ("layout/activity_pay_success_0".equals(tag)) {
                    return new ActivityPaySuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
            }
            case 77 : {
                if ("layout/activity_procure_attact_detail_0".equals(tag)) {
                    return new ActivityProcureAttactDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_procure_attact_detail is invalid. Received: " + tag);
            }
            case 78 : {
                if ("layout/activity_procurement_new_0".equals(tag)) {
                    return new ActivityProcurementNewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_procurement_new is invalid. Received: " + tag);
            }
            case 79 : {
                if ("layout/activity_prompt_validate_0".equals(tag)) {
                    return new ActivityPromptValidateBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_prompt_validate is invalid. Received: " + tag);
            }
            // The tag is activity_provincialcity, joined, while the class is
            // ActivityProvincialCityBinding.
            case 80 : {
                if ("layout/activity_provincialcity_0".equals(tag)) {
                    return new ActivityProvincialCityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_provincialcity is invalid. Received: " + tag);
            }
            case 81 : {
                if ("layout/activity_purchase_order_details_0".equals(tag)) {
                    return new ActivityPurchaseOrderDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_order_details is invalid. Received: " + tag);
            }
            case 82 : {
                if ("layout/activity_purchase_relation_0".equals(tag)) {
                    return new ActivityPurchaseRelationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_relation is invalid. Received: " + tag);
            }
            case 83 : {
                if ("layout/activity_purchase_relation_company_0".equals(tag)) {
                    return new ActivityPurchaseRelationCompanyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_relation_company is invalid. Received: " + tag);
            }
            case 84 : {
                if ("layout/activity_purchase_relation_company_detail_0".equals(tag)) {
                    return new ActivityPurchaseRelationCompanyDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_relation_company_detail is invalid. Received: " + tag);
            }
            case 85 : {
                if ("layout/activity_purchase_relation_req_detail_0".equals(tag)) {
                    return new ActivityPurchaseRelationReqDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_relation_req_detail is invalid. Received: " + tag);
            }
            // Constructs ActivityPurchaseRelationSerachBindingImpl. The tag and the class both
            // keep the spelling "serach", and so does the sKeys key.
            case 86 : {
                if ("layout/activity_purchase_relation_serach_0".equals(tag)) {
                    return new ActivityPurchaseRelationSerachBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_relation_serach is invalid. Received: " + tag);
            }
            // The tag is activity_purchaseorders_list while the class is
            // ActivityPurchaseOrdersListBinding.
            case 87 : {
                if ("layout/activity_purchaseorders_list_0".equals(tag)) {
                    return new ActivityPurchaseOrdersListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchaseorders_list is invalid. Received: " + tag);
            }
            case 88 : {
                if ("layout/activity_qr_code_0".equals(tag)) {
                    return new ActivityQrCodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
            }
            // Constructs ActivityQuickPurchaseBindingImpl for this tag.
            case 89 : {
                if ("layout/activity_quick_purchase_0".equals(tag)) {
                    return new ActivityQuickPurchaseBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_purchase is invalid. Received: " + tag);
            }
            case 90 : {
                if ("layout/activity_receive_address_0".equals(tag)) {
                    return new ActivityReceiveAddressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_receive_address is invalid. Received: " + tag);
            }
            // Constructs ActivityReturnGoodsRequestBindingImpl. The next case's tag extends this
            // one with "_list_item" and constructs a plain Binding class; exact equality keeps the
            // two apart.
            case 91 : {
                if ("layout/activity_return_goods_request_0".equals(tag)) {
                    return new ActivityReturnGoodsRequestBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_return_goods_request is invalid. Received: " + tag);
            }
            case 92 : {
                if ("layout/activity_return_goods_request_list_item_0".equals(tag)) {
                    return new ActivityReturnGoodsRequestListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_return_goods_request_list_item is invalid. Received: " + tag);
            }
            case 93 : {
                if ("layout/activity_scan_qr_0".equals(tag)) {
                    return new ActivityScanQrBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_scan_qr is invalid. Received: " + tag);
            }
            // "layout/activity_search_0" is the start of several later tags
            // (activity_search_result and others). Exact equality means only this literal is
            // accepted here.
            case 94 : {
                if ("layout/activity_search_0".equals(tag)) {
                    return new ActivitySearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            case 95 : {
                if ("layout/activity_search_headquarter_order_0".equals(tag)) {
                    return new ActivitySearchHeadquarterOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_headquarter_order is invalid. Received: " + tag);
            }
            case 96 : {
                if ("layout/activity_search_pharmacy_0".equals(tag)) {
                    return new ActivitySearchPharmacyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_pharmacy is invalid. Received: " + tag);
            }
            case 97 : {
                if ("layout/activity_search_result_0".equals(tag)) {
                    return new ActivitySearchResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
            }
            case 98 : {
                if ("layout/activity_search_result_grid_item_0".equals(tag)) {
                    return new ActivitySearchResultGridItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_result_grid_item is invalid. Received: " + tag);
            }
            case 99 : {
                if ("layout/activity_search_result_list_item_0".equals(tag)) {
                    return new ActivitySearchResultListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_result_list_item is invalid. Received: " + tag);
            }
            // Index 100 is the last case of the second group, because (100 - 1) / 50 = 1. Index
            // 101 goes to createBindings101To150.
            case 100 : {
                if ("layout/activity_select_site_0".equals(tag)) {
                    return new ActivitySelectSiteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_site is invalid. Received: " + tag);
            }
        }
        // Reached only for an internalId outside 51 to 100, which getDataBinder never sends to
        // this method.
        return null;
    }
    /**
     * Handles indices 101 to 150, chosen when (index - 1) / 50 is 2.
     */
    private final ViewDataBinding createBindings101To150(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            case 101 : {
                if ("layout/activity_select_voucher_0".equals(tag)) {
                    return new ActivitySelectVoucherBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_voucher is invalid. Received: " + tag);
            }
            case 102 : {
                if ("layout/activity_set_pay_success_0".equals(tag)) {
                    return new ActivitySetPaySuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_pay_success is invalid. Received: " + tag);
            }
            case 103 : {
                if ("layout/activity_shopping_cart_0".equals(tag)) {
                    return new ActivityShoppingCartBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shopping_cart is invalid. Received: " + tag);
            }
            case 104 : {
                if ("layout/activity_sms_verify_0".equals(tag)) {
                    return new ActivitySmsVerifyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sms_verify is invalid. Received: " + tag);
            }
            case 105 : {
                if ("layout/activity_submit_success_0".equals(tag)) {
                    return new ActivitySubmitSuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_submit_success is invalid. Received: " + tag);
            }
            case 106 : {
                if ("layout/activity_to_comment_0".equals(tag)) {
                    return new ActivityToCommentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_to_comment is invalid. Received: " + tag);
            }
            case 107 : {
                if ("layout/activity_unautherized_0".equals(tag)) {
                    return new ActivityUnautherizedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_unautherized is invalid. Received: " + tag);
            }
            case 108 : {
                if ("layout/activity_vip_0".equals(tag)) {
                    return new ActivityVipBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
            }
            case 109 : {
                if ("layout/activity_voucher_detail_0".equals(tag)) {
                    return new ActivityVoucherDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_voucher_detail is invalid. Received: " + tag);
            }
            case 110 : {
                if ("layout/activity_voucher_list_0".equals(tag)) {
                    return new ActivityVoucherListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_voucher_list is invalid. Received: " + tag);
            }
            case 111 : {
                if ("layout/activity_webview_0".equals(tag)) {
                    return new ActivityWebviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
            }
            case 112 : {
                if ("layout/address_list_items_0".equals(tag)) {
                    return new AddressListItemsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for address_list_items is invalid. Received: " + tag);
            }
            // Index 113 follows 112 directly, although its layout id, 2131427554, is far above the
            // previous one.
            case 113 : {
                if ("layout/dialog_progress_0".equals(tag)) {
                    return new DialogProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
            }
            // The tag is spelled "fargment" while the class is FargmentFlagshipHomeBinding. Both
            // keep the same spelling, and so does the sKeys key.
            case 114 : {
                if ("layout/fargment_flagship_home_0".equals(tag)) {
                    return new FargmentFlagshipHomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fargment_flagship_home is invalid. Received: " + tag);
            }
            case 115 : {
                if ("layout/flag_ship_store_filter_all_category_grid_item_0".equals(tag)) {
                    return new FlagShipStoreFilterAllCategoryGridItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for flag_ship_store_filter_all_category_grid_item is invalid. Received: " + tag);
            }
            case 116 : {
                if ("layout/flag_ship_store_filter_all_category_list_item_0".equals(tag)) {
                    return new FlagShipStoreFilterAllCategoryListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for flag_ship_store_filter_all_category_list_item is invalid. Received: " + tag);
            }
            case 117 : {
                if ("layout/footerview_confirm_order_0".equals(tag)) {
                    return new FooterviewConfirmOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for footerview_confirm_order is invalid. Received: " + tag);
            }
            case 118 : {
                if ("layout/fragment_account_balance_0".equals(tag)) {
                    return new FragmentAccountBalanceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_balance is invalid. Received: " + tag);
            }
            case 119 : {
                if ("layout/fragment_active_goods_0".equals(tag)) {
                    return new FragmentActiveGoodsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_active_goods is invalid. Received: " + tag);
            }
            // The tag spells "variteies" while the class is FragmentAllVarietiesBinding. Only the
            // tag must match.
            case 120 : {
                if ("layout/fragment_all_variteies_0".equals(tag)) {
                    return new FragmentAllVarietiesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_all_variteies is invalid. Received: " + tag);
            }
            // Constructs FragmentCartBindingImpl for this tag.
            case 121 : {
                if ("layout/fragment_cart_0".equals(tag)) {
                    return new FragmentCartBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
            }
            case 122 : {
                if ("layout/fragment_cooperative_merchant_0".equals(tag)) {
                    return new FragmentCooperativeMerchantBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cooperative_merchant is invalid. Received: " + tag);
            }
            case 123 : {
                if ("layout/fragment_drug_detail_0".equals(tag)) {
                    return new FragmentDrugDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_drug_detail is invalid. Received: " + tag);
            }
            case 124 : {
                if ("layout/fragment_filter_condition_0".equals(tag)) {
                    return new FragmentFilterConditionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_condition is invalid. Received: " + tag);
            }
            case 125 : {
                if ("layout/fragment_filter_condition_list_item_0".equals(tag)) {
                    return new FragmentFilterConditionListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_condition_list_item is invalid. Received: " + tag);
            }
            case 126 : {
                if ("layout/fragment_flag_ship_search_result_0".equals(tag)) {
                    return new FragmentFlagShipSearchResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flag_ship_search_result is invalid. Received: " + tag);
            }
            // Constructs FragmentFlagShipStoreDrugBindingImpl. Its neighbour,
            // fragment_flag_ship_store_special_area, constructs a plain Binding class.
            case 127 : {
                if ("layout/fragment_flag_ship_store_drug_0".equals(tag)) {
                    return new FragmentFlagShipStoreDrugBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flag_ship_store_drug is invalid. Received: " + tag);
            }
            case 128 : {
                if ("layout/fragment_flag_ship_store_special_area_0".equals(tag)) {
                    return new FragmentFlagShipStoreSpecialAreaBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flag_ship_store_special_area is invalid. Received: " + tag);
            }
            case 129 : {
                if ("layout/fragment_flagshipstore_filter_all_category_0".equals(tag)) {
                    return new FragmentFlagshipStoreFilterAllCategoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flagshipstore_filter_all_category is invalid. Received: " + tag);
            }
            case 130 : {
                if ("layout/fragment_head_order_search_0".equals(tag)) {
                    return new FragmentHeadOrderSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_head_order_search is invalid. Received: " + tag);
            }
            case 131 : {
                if ("layout/fragment_history_order_0".equals(tag)) {
                    return new FragmentHistoryOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_history_order is invalid. Received: " + tag);
            }
            case 132 : {
                if ("layout/fragment_history_pro_0".equals(tag)) {
                    return new FragmentHistoryProBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_history_pro is invalid. Received: " + tag);
            }
            case 133 : {
                if ("layout/fragment_jicai_orderlist_0".equals(tag)) {
                    return new FragmentJicaiOrderlistBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_jicai_orderlist is invalid. Received: " + tag);
            }
            case 134 : {
                if ("layout/fragment_lease_desc_0".equals(tag)) {
                    return new FragmentLeaseDescBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lease_desc is invalid. Received: " + tag);
            }
            // The tag is fragment_lease_productdesc, joined, while the class is
            // FragmentLeaseProductDescBinding.
            case 135 : {
                if ("layout/fragment_lease_productdesc_0".equals(tag)) {
                    return new FragmentLeaseProductDescBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lease_productdesc is invalid. Received: " + tag);
            }
            case 136 : {
                if ("layout/fragment_mine_clinic_0".equals(tag)) {
                    return new FragmentMineClinicBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_clinic is invalid. Received: " + tag);
            }
            case 137 : {
                if ("layout/fragment_order_manager_0".equals(tag)) {
                    return new FragmentOrderManagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_manager is invalid. Received: " + tag);
            }
            case 138 : {
                if ("layout/fragment_procure_floor_0".equals(tag)) {
                    return new FragmentProcureFloorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_procure_floor is invalid. Received: " + tag);
            }
            case 139 : {
                if ("layout/fragment_procurement_list_0".equals(tag)) {
                    return new FragmentProcurementListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_procurement_list is invalid. Received: " + tag);
            }
            case 140 : {
                if ("layout/fragment_procurement_supplier_0".equals(tag)) {
                    return new FragmentProcurementSupplierBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_procurement_supplier is invalid. Received: " + tag);
            }
            case 141 : {
                if ("layout/fragment_purchase_orderlist_0".equals(tag)) {
                    return new FragmentPurchaseOrderlistBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchase_orderlist is invalid. Received: " + tag);
            }
            // Constructs FragmentPurchaseRelationBindingImpl. The activity_purchase_relation tag
            // of case 82 is a different string and is not accepted here.
            case 142 : {
                if ("layout/fragment_purchase_relation_0".equals(tag)) {
                    return new FragmentPurchaseRelationBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchase_relation is invalid. Received: " + tag);
            }
            case 143 : {
                if ("layout/fragment_search_filter_all_category_grid_item_0".equals(tag)) {
                    return new FragmentSearchFilterAllCategoryGridItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_filter_all_category_grid_item is invalid. Received: " + tag);
            }
            case 144 : {
                if ("layout/fragment_search_result_filter_0".equals(tag)) {
                    return new FragmentSearchResultFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_filter is invalid. Received: " + tag);
            }
            case 145 : {
                if ("layout/fragment_search_result_filter_all_category_0".equals(tag)) {
                    return new FragmentSearchResultFilterAllCategoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_filter_all_category is invalid. Received: " + tag);
            }
            case 146 : {
                if ("layout/fragment_search_result_filter_grid_item_0".equals(tag)) {
                    return new FragmentSearchResultFilterGridItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_filter_grid_item is invalid. Received: " + tag);
            }
            case 147 : {
                if ("layout/fragment_search_result_filter_head_0".equals(tag)) {
                    return new FragmentSearchResultFilterHeadBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_filter_head is invalid. Received: " + tag);
            }
            case 148 : {
                if ("layout/fragment_search_result_filter_list_item_0".equals(tag)) {
                    return new FragmentSearchResultFilterListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_filter_list_item is invalid. Received: " + tag);
            }
            case 149 : {
                if ("layout/fragment_seller_home_0".equals(tag)) {
                    return new FragmentSellerHomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_seller_home is invalid. Received: " + tag);
            }
            // Last case of the third group: (150 - 1) / 50 = 2. Like the other cases that
            // construct an Impl class, it pairs this tag with
            // FragmentSpecialAreaDrugListBindingImpl, and the import list must name that class.
            case 150 : {
                if ("layout/fragment_special_area_drug_list_0".equals(tag)) {
                    return new FragmentSpecialAreaDrugListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_special_area_drug_list is invalid. Received: " + tag);
            }
        }
        // Reached only for an internalId outside 101 to 150.
        return null;
    }
    /**
     * Handles indices 151 to 200, chosen when (index - 1) / 50 is 3.
     */
    private final ViewDataBinding createBindings151To200(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            case 151 : {
                if ("layout/fragment_store_search_0".equals(tag)) {
                    return new FragmentStoreSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_store_search is invalid. Received: " + tag);
            }
            // Constructs FragmentVoucherListBindingImpl, while activity_voucher_list in case 110
            // constructs a plain Binding class.
            case 152 : {
                if ("layout/fragment_voucher_list_0".equals(tag)) {
                    return new FragmentVoucherListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_voucher_list is invalid. Received: " + tag);
            }
            case 153 : {
                if ("layout/head_view_cooperative_0".equals(tag)) {
                    return new HeadViewCooperativeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for head_view_cooperative is invalid. Received: " + tag);
            }
            case 154 : {
                if ("layout/header_flag_home_0".equals(tag)) {
                    return new HeaderFlagHomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for header_flag_home is invalid. Received: " + tag);
            }
            case 155 : {
                if ("layout/headview_cashier_desk_0".equals(tag)) {
                    return new HeadviewCashierDeskBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for headview_cashier_desk is invalid. Received: " + tag);
            }
            case 156 : {
                if ("layout/headview_confirm_order_0".equals(tag)) {
                    return new HeadviewConfirmOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for headview_confirm_order is invalid. Received: " + tag);
            }
            case 157 : {
                if ("layout/invitation_detail_0".equals(tag)) {
                    return new InvitationDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invitation_detail is invalid. Received: " + tag);
            }
            case 158 : {
                if ("layout/item_address_manager_0".equals(tag)) {
                    return new ItemAddressManagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_address_manager is invalid. Received: " + tag);
            }
            case 159 : {
                if ("layout/item_balance_detail_0".equals(tag)) {
                    return new ItemBalanceDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_balance_detail is invalid. Received: " + tag);
            }
            case 160 : {
                if ("layout/item_cliniclease_0".equals(tag)) {
                    return new ItemClinicLeaseBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_cliniclease is invalid. Received: " + tag);
            }
            case 161 : {
                if ("layout/item_clinicstudy_0".equals(tag)) {
                    return new ItemClinicStudyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_clinicstudy is invalid. Received: " + tag);
            }
            case 162 : {
                if ("layout/item_clinicstudyhot_0".equals(tag)) {
                    return new ItemClinicStudyHotBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_clinicstudyhot is invalid. Received: " + tag);
            }
            case 163 : {
                if ("layout/item_clinicstudyvideo_0".equals(tag)) {
                    return new ItemClinicStudyVideoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_clinicstudyvideo is invalid. Received: " + tag);
            }
            case 164 : {
                if ("layout/item_flag_ship_act_0".equals(tag)) {
                    return new ItemFlagShipActBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_flag_ship_act is invalid. Received: " + tag);
            }
            case 165 : {
                if ("layout/item_grid_enterprise_pic_0".equals(tag)) {
                    return new ItemGridEnterprisePicBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_enterprise_pic is invalid. Received: " + tag);
            }
            case 166 : {
                if ("layout/item_guide_pager_0".equals(tag)) {
                    return new ItemGuidePagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_guide_pager is invalid. Received: " + tag);
            }
            case 167 : {
                if ("layout/item_history_pro_0".equals(tag)) {
                    return new ItemHistoryProBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_history_pro is invalid. Received: " + tag);
            }
            // The tag is item_imgupload_list while the class is ItemImgUploadListBinding.
            case 168 : {
                if ("layout/item_imgupload_list_0".equals(tag)) {
                    return new ItemImgUploadListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_imgupload_list is invalid. Received: " + tag);
            }
            case 169 : {
                if ("layout/item_investment_good_0".equals(tag)) {
                    return new ItemInvestmentGoodBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_investment_good is invalid. Received: " + tag);
            }
            case 170 : {
                if ("layout/item_invoice_type_0".equals(tag)) {
                    return new ItemInvoiceTypeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_invoice_type is invalid. Received: " + tag);
            }
            case 171 : {
                if ("layout/item_order_detail_drug_0".equals(tag)) {
                    return new ItemOrderDetailDrugBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_drug is invalid. Received: " + tag);
            }
            case 172 : {
                if ("layout/item_order_detail_info_0".equals(tag)) {
                    return new ItemOrderDetailInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_info is invalid. Received: " + tag);
            }
            case 173 : {
                if ("layout/item_order_detail_suit_0".equals(tag)) {
                    return new ItemOrderDetailSuitBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_suit is invalid. Received: " + tag);
            }
            // The tag is item_order_detail_suitdrug, joined, while the class is
            // ItemOrderDetailSuitDrugBinding. Case 173's tag, item_order_detail_suit, is not
            // accepted here.
            case 174 : {
                if ("layout/item_order_detail_suitdrug_0".equals(tag)) {
                    return new ItemOrderDetailSuitDrugBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_suitdrug is invalid. Received: " + tag);
            }
            case 175 : {
                if ("layout/item_picture_list_0".equals(tag)) {
                    return new ItemPictureListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_picture_list is invalid. Received: " + tag);
            }
            case 176 : {
                if ("layout/item_procure_medicine_grid_0".equals(tag)) {
                    return new ItemProcureMedicineGridBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_procure_medicine_grid is invalid. Received: " + tag);
            }
            case 177 : {
                if ("layout/item_purchase_relation_0".equals(tag)) {
                    return new ItemPurchaseRelationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_purchase_relation is invalid. Received: " + tag);
            }
            case 178 : {
                if ("layout/item_purchase_req_detail_paymethod_list_0".equals(tag)) {
                    return new ItemPurchaseReqDetailPaymethodListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_purchase_req_detail_paymethod_list is invalid. Received: " + tag);
            }
            case 179 : {
                if ("layout/item_returned_good_detail_0".equals(tag)) {
                    return new ItemReturnedGoodDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_returned_good_detail is invalid. Received: " + tag);
            }
            case 180 : {
                if ("layout/item_sale_control_info_0".equals(tag)) {
                    return new ItemSaleControlInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sale_control_info is invalid. Received: " + tag);
            }
            case 181 : {
                if ("layout/items_active_goods_0".equals(tag)) {
                    return new ItemsActiveGoodsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_active_goods is invalid. Received: " + tag);
            }
            case 182 : {
                if ("layout/items_balance_info_0".equals(tag)) {
                    return new ItemsBalanceInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_balance_info is invalid. Received: " + tag);
            }
            case 183 : {
                if ("layout/items_bankinfo_list_0".equals(tag)) {
                    return new ItemsBankinfoListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_bankinfo_list is invalid. Received: " + tag);
            }
            case 184 : {
                if ("layout/items_delivery_infos_0".equals(tag)) {
                    return new ItemsDeliveryInfosBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_delivery_infos is invalid. Received: " + tag);
            }
            case 185 : {
                if ("layout/items_head_order_list_0".equals(tag)) {
                    return new ItemsHeadOrderListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_head_order_list is invalid. Received: " + tag);
            }
            // The tag is items_historyorderlist, joined, while the class is
            // ItemsHistoryOrderListBinding.
            case 186 : {
                if ("layout/items_historyorderlist_0".equals(tag)) {
                    return new ItemsHistoryOrderListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_historyorderlist is invalid. Received: " + tag);
            }
            case 187 : {
                if ("layout/items_horizontal_drug_list_0".equals(tag)) {
                    return new ItemsHorizontalDrugListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_horizontal_drug_list is invalid. Received: " + tag);
            }
            case 188 : {
                if ("layout/items_horizontal_jicai_list_0".equals(tag)) {
                    return new ItemsHorizontalJicaiListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_horizontal_jicai_list is invalid. Received: " + tag);
            }
            // The tag is items_jicaiorderlist, joined, while the class is
            // ItemsJicaiOrderlistBinding.
            case 189 : {
                if ("layout/items_jicaiorderlist_0".equals(tag)) {
                    return new ItemsJicaiOrderlistBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_jicaiorderlist is invalid. Received: " + tag);
            }
            // The tag is items_mphdrug_list while the class is ItemsMphDrugListBinding.
            case 190 : {
                if ("layout/items_mphdrug_list_0".equals(tag)) {
                    return new ItemsMphDrugListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_mphdrug_list is invalid. Received: " + tag);
            }
            case 191 : {
                if ("layout/items_order_manager_0".equals(tag)) {
                    return new ItemsOrderManagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_order_manager is invalid. Received: " + tag);
            }
            case 192 : {
                if ("layout/items_order_paytype_list_0".equals(tag)) {
                    return new ItemsOrderPaytypeListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_order_paytype_list is invalid. Received: " + tag);
            }
            // The tag is items_ordertime_list while the class is ItemsOrderTimeListBinding.
            case 193 : {
                if ("layout/items_ordertime_list_0".equals(tag)) {
                    return new ItemsOrderTimeListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_ordertime_list is invalid. Received: " + tag);
            }
            // The tag is items_purchasedetail_money_list while the class is
            // ItemsPurchaseDetailMoneyListBinding.
            case 194 : {
                if ("layout/items_purchasedetail_money_list_0".equals(tag)) {
                    return new ItemsPurchaseDetailMoneyListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_purchasedetail_money_list is invalid. Received: " + tag);
            }
            // This case and the two after it share the "items_purchaseorder" start and differ only
            // in what follows. Exact equality keeps each tag with its own case.
            case 195 : {
                if ("layout/items_purchaseorder_details_druglist_0".equals(tag)) {
                    return new ItemsPurchaseOrderDetailsDrugListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_purchaseorder_details_druglist is invalid. Received: " + tag);
            }
            case 196 : {
                if ("layout/items_purchaseorder_giftlist_0".equals(tag)) {
                    return new ItemsPurchaseOrderGiftListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_purchaseorder_giftlist is invalid. Received: " + tag);
            }
            // The tag is items_purchaseorderlist, joined with no separator before "list", unlike
            // the three tags just before it.
            case 197 : {
                if ("layout/items_purchaseorderlist_0".equals(tag)) {
                    return new ItemsPurchaseOrderListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_purchaseorderlist is invalid. Received: " + tag);
            }
            case 198 : {
                if ("layout/items_search_pharmacy_0".equals(tag)) {
                    return new ItemsSearchPharmacyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_search_pharmacy is invalid. Received: " + tag);
            }
            case 199 : {
                if ("layout/layout_search_title_0".equals(tag)) {
                    return new LayoutSearchTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_title is invalid. Received: " + tag);
            }
            // Last case of the fourth group: (200 - 1) / 50 = 3, so index 200 stays here, and 201
            // moves on to createBindings201To215.
            case 200 : {
                if ("layout/layout_shopcart_empty_0".equals(tag)) {
                    return new LayoutShopcartEmptyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_shopcart_empty is invalid. Received: " + tag);
            }
        }
        // Reached only for an internalId outside 151 to 200.
        return null;
    }
    /**
     * Handles indices 201 to 215: (201 - 1) / 50 = 4 and (215 - 1) / 50 = 4. The name states the
     * current upper bound; new indices up to 250 would also be sent to this method by the division
     * in getDataBinder.
     */
    private final ViewDataBinding createBindings201To215(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            // First case of the last group: (201 - 1) / 50 = 4. Its sKeys entry maps this tag to
            // 2131427765.
            case 201 : {
                if ("layout/layout_title_0".equals(tag)) {
                    return new LayoutTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
            }
            case 202 : {
                if ("layout/layout_title_clinic_0".equals(tag)) {
                    return new LayoutTitleClinicBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_title_clinic is invalid. Received: " + tag);
            }
            case 203 : {
                if ("layout/notice_center_item_0".equals(tag)) {
                    return new NoticeCenterItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notice_center_item is invalid. Received: " + tag);
            }
            case 204 : {
                if ("layout/page_procure_content_0".equals(tag)) {
                    return new PageProcureContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for page_procure_content is invalid. Received: " + tag);
            }
            case 205 : {
                if ("layout/page_procure_detail_0".equals(tag)) {
                    return new PageProcureDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for page_procure_detail is invalid. Received: " + tag);
            }
            case 206 : {
                if ("layout/picture_preview_0".equals(tag)) {
                    return new PicturePreviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for picture_preview is invalid. Received: " + tag);
            }
            case 207 : {
                if ("layout/quick_purchase_filter_item_0".equals(tag)) {
                    return new QuickPurchaseFilterItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quick_purchase_filter_item is invalid. Received: " + tag);
            }
            case 208 : {
                if ("layout/recent_search_items_0".equals(tag)) {
                    return new RecentSearchItemsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recent_search_items is invalid. Received: " + tag);
            }
            case 209 : {
                if ("layout/sale_control_dialog_0".equals(tag)) {
                    return new SaleControlDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sale_control_dialog is invalid. Received: " + tag);
            }
            case 210 : {
                if ("layout/search_result_filter_all_category_list_item_0".equals(tag)) {
                    return new SearchResultFilterAllCategoryListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_result_filter_all_category_list_item is invalid. Received: " + tag);
            }
            case 211 : {
                if ("layout/special_area_name_list_item_0".equals(tag)) {
                    return new SpecialAreaNameListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for special_area_name_list_item is invalid. Received: " + tag);
            }
            case 212 : {
                if ("layout/top_sort_layout_0".equals(tag)) {
                    return new TopSortLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for top_sort_layout is invalid. Received: " + tag);
            }
            case 213 : {
                if ("layout/view_webview_error_0".equals(tag)) {
                    return new ViewWebviewErrorBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_webview_error is invalid. Received: " + tag);
            }
            case 214 : {
                if ("layout/whole_category_first_level_item_clinic_0".equals(tag)) {
                    return new WholeCategoryFirstLevelItemClinicBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for whole_category_first_level_item_clinic is invalid. Received: " + tag);
            }
            // Highest index in the mapper. Its layout id, 2131427854, is the last entry in
            // viewIdToIndex and the last value put in sKeys.
            case 215 : {
                if ("layout/whole_category_recommend_drug_list_item_0".equals(tag)) {
                    return new WholeCategoryRecommendDrugListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for whole_category_recommend_drug_list_item is invalid. Received: " + tag);
            }
        }
        // Reached only for an internalId outside 201 to 215. Indices 216 to 250 would be sent here
        // by the group arithmetic and would end up as null.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, so views[0] is never read from an
        // empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table and the same rule as the single-view overload: 0 means the layout id is
        // unknown, and the views are then left untouched.
        int localizedLayoutId = viewIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined; the other views in the array are never read.
            final Object tag = views[0].getTag();
            // A listed layout whose first view carries no tag throws RuntimeException, with the
            // same message as the single-view overload.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here. So this overload never builds a binding, and a
        // caller that passes several root views for any layout listed in this class gets null
        // back. Only the single-view overload constructs bindings.
        return null;
    }
    /**
     * Holds the tag-to-layout-id map in its own nested class. Its static block runs on the first
     * access to sKeys, which only getLayoutId makes, not when DataBinderMapperImpl itself loads.
     * JVM class initialisation runs that block once, even if several threads call getLayoutId at
     * the same moment.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Worked capacity: HashMap rounds 215 up to 256 buckets, and with the default load factor
         * of 0.75 its threshold is 192. Putting all 215 entries therefore resizes the table once,
         * to 512 buckets, during the static block. Only lookup cost depends on this; the mapping
         * is the same either way.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(215);
        static {
            // Each value must be the id that viewIdToIndex maps to this layout's index, and each
            // key must be the exact string that index's case compares. The entries follow index
            // order, so the nth put here pairs with index n; this first one pairs with index 1 and
            // case 1.
            sKeys.put("layout/about_item_0", 2131427355);
            sKeys.put("layout/activity_account_balance_0", 2131427356);
            sKeys.put("layout/activity_account_center_0", 2131427357);
            sKeys.put("layout/activity_account_type_0", 2131427358);
            sKeys.put("layout/activity_activate_payment_0", 2131427359);
            sKeys.put("layout/activity_active_goods_0", 2131427360);
            sKeys.put("layout/activity_address_manager_0", 2131427361);
            // The value jumps from 2131427361 to 2131427364 at this entry. Values are written out,
            // not computed from their neighbours, so each must be checked against viewIdToIndex on
            // its own.
            sKeys.put("layout/activity_apply_info_0", 2131427364);
            sKeys.put("layout/activity_balance_detail_0", 2131427366);
            sKeys.put("layout/activity_balance_unopen_0", 2131427367);
            sKeys.put("layout/activity_bank_info_0", 2131427368);
            sKeys.put("layout/activity_bank_list_0", 2131427369);
            sKeys.put("layout/activity_bigimg_0", 2131427370);
            sKeys.put("layout/activity_bind_phone_0", 2131427371);
            sKeys.put("layout/activity_cashier_desk_0", 2131427373);
            // The key keeps the spelling "deatil", the same string that the case for index 16
            // compares. Changing the spelling here alone would leave this map and that case
            // checking different strings, and getLayoutId would return 0 for the tag the case
            // accepts.
            sKeys.put("layout/activity_clinic_content_deatil_0", 2131427377);
            // The key keeps the spelling "contnet", matching the case for index 17, although the
            // class is ActivityClinicContentBinding.
            sKeys.put("layout/activity_clinic_contnet_0", 2131427378);
            sKeys.put("layout/activity_clinic_study_0", 2131427379);
            sKeys.put("layout/activity_cliniclease_0", 2131427381);
            sKeys.put("layout/activity_clinicleasedetail_0", 2131427382);
            sKeys.put("layout/activity_clinicleasefree_0", 2131427383);
            sKeys.put("layout/activity_common_procurement_0", 2131427385);
            sKeys.put("layout/activity_confirm_goods_number_0", 2131427387);
            sKeys.put("layout/activity_confirm_goods_number_header_tip_0", 2131427390);
            sKeys.put("layout/activity_confirm_order_0", 2131427391);
            sKeys.put("layout/activity_delivery_infos_0", 2131427393);
            sKeys.put("layout/activity_diagnose_0", 2131427394);
            sKeys.put("layout/activity_doctors_details_common_style_0", 2131427398);
            sKeys.put("layout/activity_doctors_details_tcm_style_0", 2131427399);
            sKeys.put("layout/activity_drug_detail_0", 2131427400);
            sKeys.put("layout/activity_enterprice_qualification_0", 2131427401);
            sKeys.put("layout/activity_enterprice_qualification_account_0", 2131427402);
            sKeys.put("layout/activity_enterprice_qualification_info_0", 2131427403);
            sKeys.put("layout/activity_enterprice_qualification_select_chian_head_0", 2131427404);
            sKeys.put("layout/activity_enterprice_qualification_upload_0", 2131427405);
            sKeys.put("layout/activity_enterprice_upload_0", 2131427406);
            sKeys.put("layout/activity_feedback_0", 2131427409);
            sKeys.put("layout/activity_find_new_product_0", 2131427410);
            sKeys.put("layout/activity_flag_ship_act_0", 2131427411);
            sKeys.put("layout/activity_flag_ship_search_0", 2131427412);
            sKeys.put("layout/activity_flag_ship_store_new_0", 2131427413);
            sKeys.put("layout/activity_flag_store_business_0", 2131427414);
            sKeys.put("layout/activity_flag_store_enterprise_0", 2131427415);
            sKeys.put("layout/activity_flagship_voucher_0", 2131427416);
            sKeys.put("layout/activity_good_list_0", 2131427417);
            sKeys.put("layout/activity_good_rerurn_detail_0", 2131427418);
            sKeys.put("layout/activity_good_rerurn_search_0", 2131427419);
            sKeys.put("layout/activity_goods_rerurn_0", 2131427420);
            sKeys.put("layout/activity_guide_clinic_0", 2131427421);
            // Entry for index 50, the last layout of the first group method.
            sKeys.put("layout/activity_headquarter_order_manager_0", 2131427422);
            // Entry for index 51, the first layout of the second group method. Its value,
            // 2131427424, is two above the previous one; the gap does not shift any index.
            sKeys.put("layout/activity_indentity_verify_0", 2131427424);
            sKeys.put("layout/activity_invoice_fill_0", 2131427425);
            sKeys.put("layout/activity_jicai_details_0", 2131427426);
            sKeys.put("layout/activity_jicai_pay_success_0", 2131427427);
            sKeys.put("layout/activity_login_pc_0", 2131427429);
            sKeys.put("layout/activity_message_detail_0", 2131427432);
            sKeys.put("layout/activity_message_handres_0", 2131427433);
            sKeys.put("layout/activity_modify_account_0", 2131427434);
            sKeys.put("layout/activity_modify_bindphone_0", 2131427435);
            sKeys.put("layout/activity_modify_login_account_0", 2131427436);
            sKeys.put("layout/activity_modify_login_password_0", 2131427437);
            sKeys.put("layout/activity_modify_pay_password_0", 2131427438);
            sKeys.put("layout/activity_modify_psword_0", 2131427439);
            sKeys.put("layout/activity_notice_center_0", 2131427444);
            sKeys.put("layout/activity_order_detail_0", 2131427447);
            sKeys.put("layout/activity_order_follow_0", 2131427448);
            sKeys.put("layout/activity_order_manager_0", 2131427449);
            sKeys.put("layout/activity_order_manager_list_0", 2131427450);
            sKeys.put("layout/activity_order_more_0", 2131427451);
            sKeys.put("layout/activity_order_qcode_0", 2131427452);
            sKeys.put("layout/activity_order_scan_by_hand_0", 2131427453);
            sKeys.put("layout/activity_ordermessage_0", 2131427454);
            sKeys.put("layout/activity_orders_cancel_0", 2131427455);
            sKeys.put("layout/activity_ordersearch_0", 2131427456);
            sKeys.put("layout/activity_password_verify_0", 2131427457);
            sKeys.put("layout/activity_pay_success_0", 2131427458);
            sKeys.put("layout/activity_procure_attact_detail_0", 2131427460);
            sKeys.put("layout/activity_procurement_new_0", 2131427463);
            sKeys.put("layout/activity_prompt_validate_0", 2131427464);
            sKeys.put("layout/activity_provincialcity_0", 2131427465);
            sKeys.put("layout/activity_purchase_order_details_0", 2131427467);
            sKeys.put("layout/activity_purchase_relation_0", 2131427468);
            sKeys.put("layout/activity_purchase_relation_company_0", 2131427469);
            sKeys.put("layout/activity_purchase_relation_company_detail_0", 2131427470);
            sKeys.put("layout/activity_purchase_relation_req_detail_0", 2131427471);
            sKeys.put("layout/activity_purchase_relation_serach_0", 2131427472);
            sKeys.put("layout/activity_purchaseorders_list_0", 2131427473);
            sKeys.put("layout/activity_qr_code_0", 2131427474);
            sKeys.put("layout/activity_quick_purchase_0", 2131427475);
            sKeys.put("layout/activity_receive_address_0", 2131427476);
            sKeys.put("layout/activity_return_goods_request_0", 2131427477);
            sKeys.put("layout/activity_return_goods_request_list_item_0", 2131427478);
            sKeys.put("layout/activity_scan_qr_0", 2131427479);
            sKeys.put("layout/activity_search_0", 2131427480);
            sKeys.put("layout/activity_search_headquarter_order_0", 2131427481);
            sKeys.put("layout/activity_search_pharmacy_0", 2131427482);
            sKeys.put("layout/activity_search_result_0", 2131427483);
            sKeys.put("layout/activity_search_result_grid_item_0", 2131427484);
            sKeys.put("layout/activity_search_result_list_item_0", 2131427485);
            sKeys.put("layout/activity_select_site_0", 2131427486);
            sKeys.put("layout/activity_select_voucher_0", 2131427487);
            sKeys.put("layout/activity_set_pay_success_0", 2131427490);
            sKeys.put("layout/activity_shopping_cart_0", 2131427491);
            sKeys.put("layout/activity_sms_verify_0", 2131427492);
            sKeys.put("layout/activity_submit_success_0", 2131427493);
            sKeys.put("layout/activity_to_comment_0", 2131427495);
            sKeys.put("layout/activity_unautherized_0", 2131427496);
            sKeys.put("layout/activity_vip_0", 2131427497);
            sKeys.put("layout/activity_voucher_detail_0", 2131427498);
            sKeys.put("layout/activity_voucher_list_0", 2131427499);
            sKeys.put("layout/activity_webview_0", 2131427500);
            sKeys.put("layout/address_list_items_0", 2131427501);
            // The value jumps from 2131427501 to 2131427554 at this entry, matching the gap in
            // viewIdToIndex where index 112 is followed by 113.
            sKeys.put("layout/dialog_progress_0", 2131427554);
            sKeys.put("layout/fargment_flagship_home_0", 2131427569);
            sKeys.put("layout/flag_ship_store_filter_all_category_grid_item_0", 2131427570);
            sKeys.put("layout/flag_ship_store_filter_all_category_list_item_0", 2131427571);
            sKeys.put("layout/footerview_confirm_order_0", 2131427572);
            sKeys.put("layout/fragment_account_balance_0", 2131427575);
            sKeys.put("layout/fragment_active_goods_0", 2131427576);
            // The key keeps the spelling "variteies", which the case for index 120 compares,
            // although the class is FragmentAllVarietiesBinding.
            sKeys.put("layout/fragment_all_variteies_0", 2131427577);
            sKeys.put("layout/fragment_cart_0", 2131427578);
            sKeys.put("layout/fragment_cooperative_merchant_0", 2131427582);
            sKeys.put("layout/fragment_drug_detail_0", 2131427585);
            sKeys.put("layout/fragment_filter_condition_0", 2131427587);
            sKeys.put("layout/fragment_filter_condition_list_item_0", 2131427588);
            sKeys.put("layout/fragment_flag_ship_search_result_0", 2131427589);
            sKeys.put("layout/fragment_flag_ship_store_drug_0", 2131427590);
            sKeys.put("layout/fragment_flag_ship_store_special_area_0", 2131427591);
            sKeys.put("layout/fragment_flagshipstore_filter_all_category_0", 2131427592);
            sKeys.put("layout/fragment_head_order_search_0", 2131427593);
            sKeys.put("layout/fragment_history_order_0", 2131427594);
            sKeys.put("layout/fragment_history_pro_0", 2131427595);
            sKeys.put("layout/fragment_jicai_orderlist_0", 2131427596);
            sKeys.put("layout/fragment_lease_desc_0", 2131427597);
            sKeys.put("layout/fragment_lease_productdesc_0", 2131427598);
            sKeys.put("layout/fragment_mine_clinic_0", 2131427599);
            sKeys.put("layout/fragment_order_manager_0", 2131427600);
            sKeys.put("layout/fragment_procure_floor_0", 2131427602);
            sKeys.put("layout/fragment_procurement_list_0", 2131427604);
            sKeys.put("layout/fragment_procurement_supplier_0", 2131427605);
            sKeys.put("layout/fragment_purchase_orderlist_0", 2131427607);
            sKeys.put("layout/fragment_purchase_relation_0", 2131427608);
            sKeys.put("layout/fragment_search_filter_all_category_grid_item_0", 2131427610);
            sKeys.put("layout/fragment_search_result_filter_0", 2131427611);
            sKeys.put("layout/fragment_search_result_filter_all_category_0", 2131427612);
            sKeys.put("layout/fragment_search_result_filter_grid_item_0", 2131427613);
            sKeys.put("layout/fragment_search_result_filter_head_0", 2131427614);
            sKeys.put("layout/fragment_search_result_filter_list_item_0", 2131427615);
            sKeys.put("layout/fragment_seller_home_0", 2131427617);
            sKeys.put("layout/fragment_special_area_drug_list_0", 2131427618);
            sKeys.put("layout/fragment_store_search_0", 2131427619);
            sKeys.put("layout/fragment_voucher_list_0", 2131427622);
            sKeys.put("layout/head_view_cooperative_0", 2131427627);
            sKeys.put("layout/header_flag_home_0", 2131427629);
            sKeys.put("layout/headview_cashier_desk_0", 2131427632);
            sKeys.put("layout/headview_confirm_order_0", 2131427634);
            sKeys.put("layout/invitation_detail_0", 2131427638);
            sKeys.put("layout/item_address_manager_0", 2131427640);
            sKeys.put("layout/item_balance_detail_0", 2131427644);
            sKeys.put("layout/item_cliniclease_0", 2131427649);
            sKeys.put("layout/item_clinicstudy_0", 2131427650);
            sKeys.put("layout/item_clinicstudyhot_0", 2131427651);
            sKeys.put("layout/item_clinicstudyvideo_0", 2131427652);
            sKeys.put("layout/item_flag_ship_act_0", 2131427664);
            sKeys.put("layout/item_grid_enterprise_pic_0", 2131427669);
            sKeys.put("layout/item_guide_pager_0", 2131427670);
            sKeys.put("layout/item_history_pro_0", 2131427673);
            sKeys.put("layout/item_imgupload_list_0", 2131427677);
            sKeys.put("layout/item_investment_good_0", 2131427678);
            sKeys.put("layout/item_invoice_type_0", 2131427679);
            sKeys.put("layout/item_order_detail_drug_0", 2131427689);
            sKeys.put("layout/item_order_detail_info_0", 2131427690);
            sKeys.put("layout/item_order_detail_suit_0", 2131427691);
            sKeys.put("layout/item_order_detail_suitdrug_0", 2131427692);
            sKeys.put("layout/item_picture_list_0", 2131427696);
            sKeys.put("layout/item_procure_medicine_grid_0", 2131427699);
            sKeys.put("layout/item_purchase_relation_0", 2131427702);
            sKeys.put("layout/item_purchase_req_detail_paymethod_list_0", 2131427705);
            sKeys.put("layout/item_returned_good_detail_0", 2131427708);
            sKeys.put("layout/item_sale_control_info_0", 2131427709);
            sKeys.put("layout/items_active_goods_0", 2131427718);
            sKeys.put("layout/items_balance_info_0", 2131427721);
            sKeys.put("layout/items_bankinfo_list_0", 2131427722);
            sKeys.put("layout/items_delivery_infos_0", 2131427724);
            sKeys.put("layout/items_head_order_list_0", 2131427727);
            sKeys.put("layout/items_historyorderlist_0", 2131427729);
            sKeys.put("layout/items_horizontal_drug_list_0", 2131427730);
            sKeys.put("layout/items_horizontal_jicai_list_0", 2131427731);
            sKeys.put("layout/items_jicaiorderlist_0", 2131427732);
            sKeys.put("layout/items_mphdrug_list_0", 2131427734);
            sKeys.put("layout/items_order_manager_0", 2131427737);
            sKeys.put("layout/items_order_paytype_list_0", 2131427738);
            sKeys.put("layout/items_ordertime_list_0", 2131427740);
            sKeys.put("layout/items_purchasedetail_money_list_0", 2131427743);
            sKeys.put("layout/items_purchaseorder_details_druglist_0", 2131427744);
            sKeys.put("layout/items_purchaseorder_giftlist_0", 2131427745);
            sKeys.put("layout/items_purchaseorderlist_0", 2131427746);
            sKeys.put("layout/items_search_pharmacy_0", 2131427748);
            sKeys.put("layout/layout_search_title_0", 2131427762);
            sKeys.put("layout/layout_shopcart_empty_0", 2131427763);
            sKeys.put("layout/layout_title_0", 2131427765);
            sKeys.put("layout/layout_title_clinic_0", 2131427766);
            sKeys.put("layout/notice_center_item_0", 2131427782);
            sKeys.put("layout/page_procure_content_0", 2131427803);
            sKeys.put("layout/page_procure_detail_0", 2131427804);
            sKeys.put("layout/picture_preview_0", 2131427812);
            sKeys.put("layout/quick_purchase_filter_item_0", 2131427817);
            sKeys.put("layout/recent_search_items_0", 2131427819);
            sKeys.put("layout/sale_control_dialog_0", 2131427823);
            sKeys.put("layout/search_result_filter_all_category_list_item_0", 2131427824);
            sKeys.put("layout/special_area_name_list_item_0", 2131427837);
            sKeys.put("layout/top_sort_layout_0", 2131427840);
            sKeys.put("layout/view_webview_error_0", 2131427847);
            sKeys.put("layout/whole_category_first_level_item_clinic_0", 2131427853);
            // Last of the 215 entries, pairing with index 215. The map ends with the same count as
            // viewIdToIndex, one key per layout listed.
            sKeys.put("layout/whole_category_recommend_drug_list_item_0", 2131427854);
        }
    }
}
