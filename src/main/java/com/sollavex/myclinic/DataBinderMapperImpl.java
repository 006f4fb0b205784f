/*
 * Maps an inflated layout id and its root view to the data binding object for that layout.
 * getDataBinder turns the layout id into a dense index through viewIdToIndex, picks one of five
 * createBindings methods by dividing that index into blocks of 50, and the chosen case checks the
 * view's tag against one exact string before constructing a binding class. InnerLayoutIdLookup
 * runs the other way, from that tag string back to the layout id, so the two tables and the switch
 * cases must agree for every layout. collectDependencies and convertBrIdToString fill out the rest
 * of the DataBinderMapper contract: one adds the library's base-adapters mapper, the other turns a
 * numeric id into an entry of BR.NAMES.
 */
package com.sollavex.myclinic;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.sollavex.myclinic.databinding.PagerTabsBinding;
import com.sollavex.myclinic.databinding.ActivityConfirmGoodsNumberBinding;
import com.sollavex.myclinic.databinding.ActivityGoodRerurnSearchBinding;
import com.sollavex.myclinic.databinding.ActivityGoodsRerurnBinding;
import com.sollavex.myclinic.databinding.ActivityNoticeCenterBinding;
import com.sollavex.myclinic.databinding.ActivityOrderManagerListBinding;
import com.sollavex.myclinic.databinding.ActivityPurchaseRelationSerachBinding;
import com.sollavex.myclinic.databinding.ActivityQuickPurchaseBinding;
import com.sollavex.myclinic.databinding.ActivityReturnGoodsRequestBinding;
import com.sollavex.myclinic.databinding.FragmentCartBinding;
import com.sollavex.myclinic.databinding.FragmentFlagShipStoreDrugBinding;
import com.sollavex.myclinic.databinding.FragmentPurchaseRelationBinding;
import com.sollavex.myclinic.databinding.FragmentSpecialAreaDrugListBinding;
import com.sollavex.myclinic.databinding.FragmentVoucherListBinding;
import com.sollavex.myclinic.databinding.PhoneLoginBinding;
import com.sollavex.myclinic.databinding.ClinicListBinding;
import com.sollavex.myclinic.databinding.ClinicContentDetailBinding;
import com.sollavex.myclinic.databinding.ClinicContentListBinding;
import com.sollavex.myclinic.databinding.ClinicStudyBinding;
import com.sollavex.myclinic.databinding.ClinicLeaseBinding;
import com.sollavex.myclinic.databinding.ClinicLeaseDetailBinding;
import com.sollavex.myclinic.databinding.LeaseFreeBinding;
import com.sollavex.myclinic.databinding.ProcurementCommonBinding;
import com.sollavex.myclinic.databinding.SingleVisibilityBinding;
import com.sollavex.myclinic.databinding.OrderPayBinding;
import com.sollavex.myclinic.databinding.ListPageBinding;
import com.sollavex.myclinic.databinding.TitleBinding;
import com.sollavex.myclinic.databinding.LayoutMacBinding;
import com.sollavex.myclinic.databinding.DoctorDetailInfoBinding;
import com.sollavex.myclinic.databinding.DoctorDetailScrollBinding;
import com.sollavex.myclinic.databinding.HomeBinding;
import com.sollavex.myclinic.databinding.EnterpriseAccountBinding;
import com.sollavex.myclinic.databinding.EnterpriseInfoBinding;
import com.sollavex.myclinic.databinding.EnterpriseInfoBinding2;
import com.sollavex.myclinic.databinding.DropdownFieldBinding;
import com.sollavex.myclinic.databinding.TitleBarBinding2;
import com.sollavex.myclinic.databinding.ListPanelBinding;
import com.sollavex.myclinic.databinding.FormBinding;
import com.sollavex.myclinic.databinding.ProductListBinding;
import com.sollavex.myclinic.databinding.SimpleListBinding;
import com.sollavex.myclinic.databinding.SearchTitleBinding;
import com.sollavex.myclinic.databinding.StoreHomeBinding;
import com.sollavex.myclinic.databinding.StoreBinding;
import com.sollavex.myclinic.databinding.ActivityFlagStoreEnterpriseBinding;
import com.sollavex.myclinic.databinding.ActivityFlagshipVoucherBinding;
import com.sollavex.myclinic.databinding.MerchantListBinding;
import com.sollavex.myclinic.databinding.PriceTimeListBinding;
import com.sollavex.myclinic.databinding.GuideBinding;
import com.sollavex.myclinic.databinding.OrderListBinding;
import com.sollavex.myclinic.databinding.SmsCodePopupBinding;
import com.sollavex.myclinic.databinding.PrescriptionFormBinding;
import com.sollavex.myclinic.databinding.OrderDetailBinding;
import com.sollavex.myclinic.databinding.TitleButtonsBinding;
import com.sollavex.myclinic.databinding.LoginTipBinding;
import com.sollavex.myclinic.databinding.TitleSubtitleBinding;
import com.sollavex.myclinic.databinding.TitleButtonBinding;
import com.sollavex.myclinic.databinding.UserEditBinding;
import com.sollavex.myclinic.databinding.WritePhoneNumBinding;
import com.sollavex.myclinic.databinding.ModifyAccountBinding;
import com.sollavex.myclinic.databinding.LoginPasswordBinding;
import com.sollavex.myclinic.databinding.PayPasswordBinding;
import com.sollavex.myclinic.databinding.ChangePasswordBinding;
import com.sollavex.myclinic.databinding.OrderLogisticsBinding;
import com.sollavex.myclinic.databinding.OrderStatusBinding;
import com.sollavex.myclinic.databinding.DeliveryModeBinding;
import com.sollavex.myclinic.databinding.ProcurementOrderMoreBinding;
import com.sollavex.myclinic.databinding.ScanBinding;
import com.sollavex.myclinic.databinding.OrderSearchBinding;
import com.sollavex.myclinic.databinding.SupplierInfoBinding;
import com.sollavex.myclinic.databinding.OrderDetailBinding2;
import com.sollavex.myclinic.databinding.OrderSearchBinding2;
import com.sollavex.myclinic.databinding.LoginPasswordBinding2;
import com.sollavex.myclinic.databinding.PaySuccessBinding;
import com.sollavex.myclinic.databinding.DrugDetailBinding;
import com.sollavex.myclinic.databinding.ProcurementBinding;
import com.sollavex.myclinic.databinding.ButtonTitleBinding;
import com.sollavex.myclinic.databinding.ListTitleBinding;
import com.sollavex.myclinic.databinding.AccountSecurityBinding;
import com.sollavex.myclinic.databinding.OrderDetailBinding3;
import com.sollavex.myclinic.databinding.SearchRadioBinding;
import com.sollavex.myclinic.databinding.ItemDetailBinding;
import com.sollavex.myclinic.databinding.ShopDetailBinding;
import com.sollavex.myclinic.databinding.ScopeSettingBinding;
import com.sollavex.myclinic.databinding.RecyclerContentBinding;
import com.sollavex.myclinic.databinding.ProductHeaderBinding;
import com.sollavex.myclinic.databinding.ReceiverAddressEditBinding;
import com.sollavex.myclinic.databinding.ReturnGoodsItemBinding;
import com.sollavex.myclinic.databinding.ScanCaptureBinding;
import com.sollavex.myclinic.databinding.SearchResultBinding;
import com.sollavex.myclinic.databinding.SearchHeaderBinding;
import com.sollavex.myclinic.databinding.DrugstoreSearchBinding;
import com.sollavex.myclinic.databinding.SearchResultPageBinding;
import com.sollavex.myclinic.databinding.PresaleDrugItemBinding;
import com.sollavex.myclinic.databinding.PurchaseDrugItemBinding;
import com.sollavex.myclinic.databinding.LocationListBinding;
import com.sollavex.myclinic.databinding.VoucherListBinding;
import com.sollavex.myclinic.databinding.TitleButtonBinding2;
import com.sollavex.myclinic.databinding.BackButtonBinding;
import com.sollavex.myclinic.databinding.ModifyAccountSmsBinding;
import com.sollavex.myclinic.databinding.PayOrderBinding;
import com.sollavex.myclinic.databinding.CommentEditBinding;
import com.sollavex.myclinic.databinding.TitleButtonBinding3;
import com.sollavex.myclinic.databinding.VipTitleBinding;
import com.sollavex.myclinic.databinding.TitleLayoutBinding;
import com.sollavex.myclinic.databinding.MerchantSelectBinding;
import com.sollavex.myclinic.databinding.TypeFilterBinding;
import com.sollavex.myclinic.databinding.WebViewBinding;
import com.sollavex.myclinic.databinding.AddressSiteBinding;
import com.sollavex.myclinic.databinding.CountBadgeBinding;
import com.sollavex.myclinic.databinding.EmptyRecycleBinding;
import com.sollavex.myclinic.databinding.FilterGridBinding;
import com.sollavex.myclinic.databinding.FilterItemBinding;
import com.sollavex.myclinic.databinding.CategoryItemBinding;
import com.sollavex.myclinic.databinding.ShopGridBinding;
import com.sollavex.myclinic.databinding.OrderPriceBinding;
import com.sollavex.myclinic.databinding.BalanceListBinding;
import com.sollavex.myclinic.databinding.GoodsListBinding;
import com.sollavex.myclinic.databinding.WholeCategoryBinding;
import com.sollavex.myclinic.databinding.CooperativeMerchantBinding;
import com.sollavex.myclinic.databinding.FlipLayoutBinding;
import com.sollavex.myclinic.databinding.CityListBinding;
import com.sollavex.myclinic.databinding.FilterItemBinding2;
import com.sollavex.myclinic.databinding.ShoppingCartBinding;
import com.sollavex.myclinic.databinding.DrugsViewPagerBinding;
import com.sollavex.myclinic.databinding.FilterConditionBinding;
import com.sollavex.myclinic.databinding.OrderListBinding2;
import com.sollavex.myclinic.databinding.ProcurementHistoryOrderBinding;
import com.sollavex.myclinic.databinding.ProcurementHistoryProBinding;
import com.sollavex.myclinic.databinding.OrderListBinding3;
import com.sollavex.myclinic.databinding.ProcureSearchBinding;
import com.sollavex.myclinic.databinding.LeaseDescFragmentBinding;
import com.sollavex.myclinic.databinding.LeaseProductDescFragmentBinding;
import com.sollavex.myclinic.databinding.MineFragmentBinding;
import com.sollavex.myclinic.databinding.ListRefreshBinding;
import com.sollavex.myclinic.databinding.ProcureGridBinding;
import com.sollavex.myclinic.databinding.ProcurementListFragmentBinding;
import com.sollavex.myclinic.databinding.ProcurementSupplierFragmentBinding;
import com.sollavex.myclinic.databinding.EmptyListBinding;
import com.sollavex.myclinic.databinding.CategoryItemBinding2;
import com.sollavex.myclinic.databinding.AnimatedListBinding;
import com.sollavex.myclinic.databinding.FilterItemBinding3;
import com.sollavex.myclinic.databinding.ScrollListBinding;
import com.sollavex.myclinic.databinding.RefreshListBinding;
import com.sollavex.myclinic.databinding.HeadBannerBinding;
import com.sollavex.myclinic.databinding.CouponGoodsBinding;
import com.sollavex.myclinic.databinding.SimpleTextBinding;
import com.sollavex.myclinic.databinding.MerchantItemBinding;
import com.sollavex.myclinic.databinding.MerchantDetailBinding;
import com.sollavex.myclinic.databinding.AddressItemBinding;
import com.sollavex.myclinic.databinding.ViewModelTextBinding;
import com.sollavex.myclinic.databinding.LeaseItemBinding;
import com.sollavex.myclinic.databinding.StudyImageBinding;
import com.sollavex.myclinic.databinding.StudyHotItemBinding;
import com.sollavex.myclinic.databinding.StudyVideoItemBinding;
import com.sollavex.myclinic.databinding.TabLayoutBinding;
import com.sollavex.myclinic.databinding.ProductItemBinding;
import com.sollavex.myclinic.databinding.ItemCountBinding;
import com.sollavex.myclinic.databinding.GuideItemBinding;
import com.sollavex.myclinic.databinding.PurchaseDrugItemBinding2;
import com.sollavex.myclinic.databinding.ListItemBinding;
import com.sollavex.myclinic.databinding.InvestmentGoodItemBinding;
import com.sollavex.myclinic.databinding.ToggleTextBinding;
import com.sollavex.myclinic.databinding.DrugItemBinding;
import com.sollavex.myclinic.databinding.ItemPriceBinding;
import com.sollavex.myclinic.databinding.SuitInfoBinding;
import com.sollavex.myclinic.databinding.DrugItemBinding2;
import com.sollavex.myclinic.databinding.DrugBadgeBinding;
import com.sollavex.myclinic.databinding.ItemProcureMedicineGridBinding;
import com.sollavex.myclinic.databinding.RelationStyleBinding;
import com.sollavex.myclinic.databinding.PayMethodItemBinding;
import com.sollavex.myclinic.databinding.ProductItemBinding2;
import com.sollavex.myclinic.databinding.SaleControlBinding;
import com.sollavex.myclinic.databinding.GoodsItemBinding;
import com.sollavex.myclinic.databinding.ItemInfoBinding;
import com.sollavex.myclinic.databinding.SingleTextBinding;
import com.sollavex.myclinic.databinding.DeliveryProgressBinding;
import com.sollavex.myclinic.databinding.StoreItemBinding;
import com.sollavex.myclinic.databinding.HistoryDrugsBinding;
import com.sollavex.myclinic.databinding.ProductImageBinding;
import com.sollavex.myclinic.databinding.BannerImageBinding;
import com.sollavex.myclinic.databinding.OrderListItemBinding;
import com.sollavex.myclinic.databinding.ListPanelBinding2;
import com.sollavex.myclinic.databinding.ProductImageBinding2;
import com.sollavex.myclinic.databinding.OrderDetailBinding4;
import com.sollavex.myclinic.databinding.PayMethodItemBinding2;
import com.sollavex.myclinic.databinding.ItemsOrderTimeListBinding;
import com.sollavex.myclinic.databinding.MoneyInfoBinding;
import com.sollavex.myclinic.databinding.GiftItemBinding;
import com.sollavex.myclinic.databinding.GiftNameBinding;
import com.sollavex.myclinic.databinding.OrderListBinding4;
import com.sollavex.myclinic.databinding.StoreInfoBinding;
import com.sollavex.myclinic.databinding.LayoutSearchTitleBinding;
import com.sollavex.myclinic.databinding.ShopCartBinding;
import com.sollavex.myclinic.databinding.LayoutTitleBinding;
import com.sollavex.myclinic.databinding.TitleBarBinding3;
import com.sollavex.myclinic.databinding.NoticeItemBinding;
import com.sollavex.myclinic.databinding.TabPagerBinding;
import com.sollavex.myclinic.databinding.DrugDetailBinding2;
import com.sollavex.myclinic.databinding.ImageItemBinding;
import com.sollavex.myclinic.databinding.SupplierItemBinding;
import com.sollavex.myclinic.databinding.HotSearchItemBinding;
import com.sollavex.myclinic.databinding.SaleControlBinding2;
import com.sollavex.myclinic.databinding.FilterConditionBinding2;
import com.sollavex.myclinic.databinding.CategoryGridBinding;
import com.sollavex.myclinic.databinding.CategoryItemBinding3;
import com.sollavex.myclinic.databinding.CategoryActionBarBinding;
import com.sollavex.myclinic.databinding.ErrorTipBinding;
import com.sollavex.myclinic.databinding.CategoryNameBinding;
import com.sollavex.myclinic.databinding.ListWithTitleBinding;
import com.sollavex.myclinic.databinding.ChildCategoryBinding;
import com.sollavex.myclinic.databinding.ChangePasswordBinding2;
import com.sollavex.myclinic.databinding.BankCardBinding;
import com.sollavex.myclinic.databinding.SelectListBinding;
import com.sollavex.myclinic.databinding.ImageDetailBinding;
import com.sollavex.myclinic.databinding.EnterpriseEditBinding;
import com.sollavex.myclinic.databinding.ItemsFlagshipVoucherListBinding;
import com.sollavex.myclinic.databinding.VipDurationItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides five methods of the data binding library's DataBinderMapper. Only getDataBinder(View)
 * constructs bindings; the other four return a list, a string, an id or null. All state is static
 * final and is filled once by static initializers, and no method here writes to it afterwards, so
 * every call sees the same tables. Adding a layout takes three matching edits: a viewIdToIndex
 * entry with the next unused index, a case with that index in the createBindings method whose
 * block of 50 covers it, and an sKeys entry pairing the tag with the same layout id.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout ids and values are 1-based indices into the switch cases below.
     * SparseIntArray.get returns 0 for an absent key, so no layout uses index 0 and getDataBinder
     * treats 0 as not mapped. The argument 215 is only an initial capacity; put grows the backing
     * arrays, so entries 216 and 217 are stored all the same. Keys are kept sorted and found by
     * binary search, so the order of the put calls does not change what a lookup returns. A second
     * put with an existing key replaces its index, so each layout id must appear once.
     */
    private static final SparseIntArray viewIdToIndex = new SparseIntArray(215);
    static {
        // Numbering starts at 1 for the reason given on the field. Each later literal id is larger
        // than the one before and each index is one more than the last, so indices 1 to 215 have
        // no holes even where the ids skip values; every index from 1 to 217 has its own case
        // further down.
        viewIdToIndex.put(2131427355, 1);
        viewIdToIndex.put(2131427356, 2);
        viewIdToIndex.put(2131427357, 3);
        viewIdToIndex.put(2131427358, 4);
        viewIdToIndex.put(2131427359, 5);
        viewIdToIndex.put(2131427360, 6);
        viewIdToIndex.put(2131427361, 7);
        // The id jumps from 2131427361 to 2131427364 here while the index only goes from 7 to 8.
        // Ids 2131427362 and 2131427363 have no entry, so get returns 0 for them and getDataBinder
        // returns null without ever reading the view's tag.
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
        // Index 19 starts three neighbouring layouts, 19 to 21, whose tags begin with the same
        // "activity_clinicleas" text; each case compares the whole tag string, so a view of one of
        // them is never accepted by the others.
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
        viewIdToIndex.put(2131427422, 50);
        // Index 51 opens the second block: (51 - 1) / 50 = 1, so 2131427424 goes to
        // createBindings51To100, whereas index 50 on the line above gives 49 / 50 = 0 and stays in
        // createBindings1To50.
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
        // Index 78 follows index 77 even though the id rises by 3, from 2131427460 to 2131427463.
        // Both indices stay in the second block, since 77 / 50 = 1 and (78 - 1) / 50 = 1.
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
        // A gap of 53, from 2131427501 to 2131427554, still moves the index only from 112 to 113.
        // sKeys pairs this id with "layout/dialog_progress_0", and (113 - 1) / 50 = 2 sends it to
        // createBindings101To150, where case 113 constructs CountBadgeBinding.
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
        // Index 151 opens the fourth block: (151 - 1) / 50 = 3, so the fragment_store_search
        // layout with id 2131427619 is handled by createBindings151To200 and not by the 101-to-150
        // method, whose last case is 150.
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
        // Index 201 opens the fifth block: (201 - 1) / 50 = 4. sKeys pairs 2131427765 with
        // "layout/layout_title_0", and case 201 constructs LayoutTitleBinding.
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
        // Last literal entry. 2131427854 is also the last literal value in sKeys, paired with
        // "layout/whole_category_recommend_drug_list_item_0", and case 215 checks that same string
        // before building ChildCategoryBinding.
        viewIdToIndex.put(2131427854, 215);
        // Two layouts bound by adapters (VipDurationAdapter, FlagShipVoucherAdapter) were missing
        // here and inflated to null; their ids are assigned by aapt.
        viewIdToIndex.put(R.layout.item_vip_duration, 216);
        // Like index 216 on the line above, the key comes from an R.layout field instead of a
        // literal, and sKeys stores the same field for "layout/items_flagship_voucher_list_0", so
        // the two tables agree whatever value the field holds. (217 - 1) / 50 = 4 sends it to
        // createBindings201To215, which has a case 217. If the field's value equalled one of the
        // literal keys above, this put would overwrite that layout's index.
        viewIdToIndex.put(R.layout.items_flagship_voucher_list, 217);
    }

    /**
     * Returns a new list on every call, so the caller can change it without touching any other
     * caller's list. It always holds exactly one mapper, which this mapper declares as its
     * dependency.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the single element added on the next line.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // Written with its full package name because the simple name DataBinderMapperImpl is the
        // same as this class's own; an import of it would clash with the class being declared.
        // This instance comes from the library's baseAdapters package, not from this app.
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Turns a numeric id into the entry at that position of BR.NAMES. The && evaluates left to
     * right, so a negative id returns null before the array is touched. For an array of length 5,
     * ids 0 to 4 return entries, while 5 and -1 both return null instead of throwing
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId >= 0 && localId < BR.NAMES.length ? BR.NAMES[localId] : null;
    }

    /**
     * Reverse of the tag check in the createBindings methods: a tag string goes in, its layout id
     * comes out, or 0 when the tag is unknown. The first read of InnerLayoutIdLookup.sKeys
     * triggers that nested class's static initializer, so its 217 puts run on the first call here
     * rather than when this outer class loads.
     */
    @Override
    public int getLayoutId(String tag) {
        // HashMap.get returns null for a missing key, and HashMap also accepts null as a key, so a
        // null tag simply finds nothing here rather than throwing.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing happens only after the null test, so an unknown tag yields 0 instead of a
        // NullPointerException. Example: "layout/activity_vip_0" gives 2131427497, while
        // "layout/activity_vip" without the _0 suffix gives 0.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Builds the binding for a single root view in three steps: layout id to index, a null check
     * on the view's tag, then a block of 50 cases picked by integer division. An unmapped id gives
     * null; a mapped id with a null tag gives RuntimeException; a tag other than the one expected
     * for that layout gives IllegalArgumentException from the case. Example: layoutId 2131427480
     * gives index 94, block (94 - 1) / 50 = 1, and a view tagged "layout/activity_search_0" yields
     * a SearchResultBinding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // get returns 0 for any id not put in the static block, and 0 is never used as an index.
        int localizedLayoutId = viewIdToIndex.get(layoutId);
        // Besides skipping unmapped ids, this guard keeps index 0 out of the switch: Java integer
        // division truncates toward zero, so (0 - 1) / 50 would be 0 and would pass an unknown id
        // into createBindings1To50.
        if(localizedLayoutId > 0) {
            // The tag is read only for mapped ids, so a view for an unmapped layout never needs
            // one. It is typed Object; every case compares a String literal to it with equals, so
            // a tag of another type, or a String differing in any character, fails that case.
            final Object tag = view.getTag();
            // Checked once here so the case methods can rely on a non-null tag. Without this check
            // a null tag would still fail every case, but as IllegalArgumentException with
            // "Received: null" instead of this RuntimeException.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // layouts are handled in groups of 50 per method
            switch((localizedLayoutId - 1) / 50) {
                // Indices 1 to 50: (1 - 1) / 50 = 0 and (50 - 1) / 50 = 0. Subtracting 1 first
                // keeps 50 in this block; plain 50 / 50 would be 1 and send index 50 to
                // createBindings51To100, which has no case 50.
                case 0: {
                    return createBindings1To50(bindingComponent, view, localizedLayoutId, tag);
                }
                // Indices 51 to 100: index 100 gives 99 / 50 = 1, while 101 gives 100 / 50 = 2 and
                // moves on to the next case.
                case 1: {
                    return createBindings51To100(bindingComponent, view, localizedLayoutId, tag);
                }
                // Indices 101 to 150. Example: index 142 gives 141 / 50 = 2 and reaches case 142
                // in createBindings101To150.
                case 2: {
                    return createBindings101To150(bindingComponent, view, localizedLayoutId, tag);
                }
                // Indices 151 to 200. Example: index 187 gives 186 / 50 = 3 and reaches the
                // items_horizontal_drug_list case in createBindings151To200.
                case 3: {
                    return createBindings151To200(bindingComponent, view, localizedLayoutId, tag);
                }
                // This block spans indices 201 to 250, so 216 and 217 (215 / 50 = 4 and 216 / 50 =
                // 4) land here too, and the called method has cases for both despite the 215 in
                // its name. An index of 251 or more would give 5 or above, match no case here and
                // return null below.
                case 4: {
                    return createBindings201To215(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for any layout id absent from viewIdToIndex: for an unknown id this method
        // returns null rather than throwing, and it does so without reading the view's tag.
        return null;
    }
    /**
     * Handles indices 1 to 50. Each case accepts exactly one tag string, "layout/" plus a layout
     * name plus "_0", and passes the component and the root view to one binding constructor; any
     * other tag makes that case throw. internalId is the index from viewIdToIndex, not the layout
     * id, and tag is the non-null value getDataBinder already read from view.
     */
    private final ViewDataBinding createBindings1To50(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        // No default branch: an id outside 1..50 falls out of the switch to the null return at the
        // end of the method.
        switch(internalId) {
            case 1 : {
                // The literal is the receiver of equals, so the comparison cannot throw on the tag
                // and a non-String tag compares false. Round trip for index 1: sKeys maps this
                // string to 2131427355, viewIdToIndex maps that id to 1, and this case builds
                // TitleBinding from the same view.
                if ("layout/about_item_0".equals(tag)) {
                    return new TitleBinding(bindingComponent, view);
                }
                // The message names the layout that this index belongs to and appends the received
                // tag through string concatenation. A view tagged for another layout, say
                // "layout/activity_vip_0", therefore shows both names, which points to a mismatch
                // between the layoutId argument and the view passed in.
                throw new IllegalArgumentException("The tag for about_item is invalid. Received: " + tag);
            }
            case 2 : {
                // Index 2, layout id 2131427356. The class built here, PagerTabsBinding, cannot be
                // predicted from the layout name; only the tag string links this case to its
                // layout.
                if ("layout/activity_account_balance_0".equals(tag)) {
                    return new PagerTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_balance is invalid. Received: " + tag);
            }
            case 3 : {
                if ("layout/activity_account_center_0".equals(tag)) {
                    return new AccountSecurityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_center is invalid. Received: " + tag);
            }
            case 4 : {
                if ("layout/activity_account_type_0".equals(tag)) {
                    return new TitleLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_type is invalid. Received: " + tag);
            }
            case 5 : {
                if ("layout/activity_activate_payment_0".equals(tag)) {
                    return new ProcureSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_activate_payment is invalid. Received: " + tag);
            }
            case 6 : {
                if ("layout/activity_active_goods_0".equals(tag)) {
                    return new TabLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_active_goods is invalid. Received: " + tag);
            }
            case 7 : {
                // Index 7 constructs ListPanelBinding2, while index 36,
                // activity_enterprice_upload, constructs ListPanelBinding; the numeric suffix
                // tells apart two different classes, and swapping them between the cases would
                // hand each layout the other's binding.
                if ("layout/activity_address_manager_0".equals(tag)) {
                    return new ListPanelBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_address_manager is invalid. Received: " + tag);
            }
            case 8 : {
                if ("layout/activity_apply_info_0".equals(tag)) {
                    return new EnterpriseEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_apply_info is invalid. Received: " + tag);
            }
            case 9 : {
                if ("layout/activity_balance_detail_0".equals(tag)) {
                    return new ListWithTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_balance_detail is invalid. Received: " + tag);
            }
            case 10 : {
                if ("layout/activity_balance_unopen_0".equals(tag)) {
                    return new ChangePasswordBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_balance_unopen is invalid. Received: " + tag);
            }
            case 11 : {
                if ("layout/activity_bank_info_0".equals(tag)) {
                    return new BankCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bank_info is invalid. Received: " + tag);
            }
            case 12 : {
                if ("layout/activity_bank_list_0".equals(tag)) {
                    return new SelectListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bank_list is invalid. Received: " + tag);
            }
            case 13 : {
                if ("layout/activity_bigimg_0".equals(tag)) {
                    return new ImageDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bigimg is invalid. Received: " + tag);
            }
            case 14 : {
                if ("layout/activity_bind_phone_0".equals(tag)) {
                    // Index 14, id 2131427371. The next entry uses 2131427373, so 2131427372 is
                    // unmapped and getDataBinder returns null for it.
                    return new PhoneLoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
            }
            case 15 : {
                if ("layout/activity_cashier_desk_0".equals(tag)) {
                    return new ClinicListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cashier_desk is invalid. Received: " + tag);
            }
            case 16 : {
                if ("layout/activity_clinic_content_deatil_0".equals(tag)) {
                    return new ClinicContentDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_clinic_content_deatil is invalid. Received: " + tag);
            }
            case 17 : {
                if ("layout/activity_clinic_contnet_0".equals(tag)) {
                    return new ClinicContentListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_clinic_contnet is invalid. Received: " + tag);
            }
            case 18 : {
                if ("layout/activity_clinic_study_0".equals(tag)) {
                    return new ClinicStudyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_clinic_study is invalid. Received: " + tag);
            }
            case 19 : {
                // activity_cliniclease, activity_clinicleasedetail and activity_clinicleasefree
                // share their opening text, but equals compares whole strings, so
                // "layout/activity_clinicleasedetail_0" fails here and reaches
                // ClinicLeaseDetailBinding only through index 20.
                if ("layout/activity_cliniclease_0".equals(tag)) {
                    return new ClinicLeaseBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cliniclease is invalid. Received: " + tag);
            }
            case 20 : {
                if ("layout/activity_clinicleasedetail_0".equals(tag)) {
                    return new ClinicLeaseDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_clinicleasedetail is invalid. Received: " + tag);
            }
            case 21 : {
                if ("layout/activity_clinicleasefree_0".equals(tag)) {
                    return new LeaseFreeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_clinicleasefree is invalid. Received: " + tag);
            }
            case 22 : {
                if ("layout/activity_common_procurement_0".equals(tag)) {
                    return new ProcurementCommonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_common_procurement is invalid. Received: " + tag);
            }
            // Constructs ActivityConfirmGoodsNumberBinding. The case, its import and the index in
            // viewIdToIndex have to stay in agreement for this layout.
            case 23 : {
                if ("layout/activity_confirm_goods_number_0".equals(tag)) {
                    return new ActivityConfirmGoodsNumberBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_goods_number is invalid. Received: " + tag);
            }
            case 24 : {
                if ("layout/activity_confirm_goods_number_header_tip_0".equals(tag)) {
                    // This tag extends the case 23 tag with "_header_tip". Each of the two cases
                    // accepts only its own string, so a header-tip view sent with the id mapped to
                    // 23 throws rather than getting ActivityConfirmGoodsNumberBinding.
                    return new SingleVisibilityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_goods_number_header_tip is invalid. Received: " + tag);
            }
            case 25 : {
                if ("layout/activity_confirm_order_0".equals(tag)) {
                    return new OrderPayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
            }
            case 26 : {
                if ("layout/activity_delivery_infos_0".equals(tag)) {
                    return new ListPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_delivery_infos is invalid. Received: " + tag);
            }
            case 27 : {
                if ("layout/activity_diagnose_0".equals(tag)) {
                    return new LayoutMacBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_diagnose is invalid. Received: " + tag);
            }
            case 28 : {
                if ("layout/activity_doctors_details_common_style_0".equals(tag)) {
                    return new DoctorDetailInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_doctors_details_common_style is invalid. Received: " + tag);
            }
            case 29 : {
                if ("layout/activity_doctors_details_tcm_style_0".equals(tag)) {
                    return new DoctorDetailScrollBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_doctors_details_tcm_style is invalid. Received: " + tag);
            }
            case 30 : {
                if ("layout/activity_drug_detail_0".equals(tag)) {
                    // The activity_drug_detail layout yields HomeBinding. Three other drug-detail
                    // layouts use different classes: index 77 builds DrugDetailBinding, index 123
                    // (fragment_drug_detail) builds FlipLayoutBinding and index 205 builds
                    // DrugDetailBinding2.
                    return new HomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_drug_detail is invalid. Received: " + tag);
            }
            case 31 : {
                if ("layout/activity_enterprice_qualification_0".equals(tag)) {
                    // Indices 31 to 35 all begin "activity_enterprice_qualification"; the bare
                    // name here yields EnterpriseInfoBinding, while the "_info" variant at 33
                    // yields EnterpriseInfoBinding2.
                    return new EnterpriseInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_qualification is invalid. Received: " + tag);
            }
            case 32 : {
                if ("layout/activity_enterprice_qualification_account_0".equals(tag)) {
                    return new EnterpriseAccountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_qualification_account is invalid. Received: " + tag);
            }
            case 33 : {
                if ("layout/activity_enterprice_qualification_info_0".equals(tag)) {
                    return new EnterpriseInfoBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_qualification_info is invalid. Received: " + tag);
            }
            case 34 : {
                if ("layout/activity_enterprice_qualification_select_chian_head_0".equals(tag)) {
                    return new DropdownFieldBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_qualification_select_chian_head is invalid. Received: " + tag);
            }
            case 35 : {
                if ("layout/activity_enterprice_qualification_upload_0".equals(tag)) {
                    return new TitleBarBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_qualification_upload is invalid. Received: " + tag);
            }
            case 36 : {
                if ("layout/activity_enterprice_upload_0".equals(tag)) {
                    // Index 36, id 2131427406. The next id, 2131427409, gets index 37, so the two
                    // ids between them are unmapped.
                    return new ListPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enterprice_upload is invalid. Received: " + tag);
            }
            case 37 : {
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new FormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case 38 : {
                if ("layout/activity_find_new_product_0".equals(tag)) {
                    return new ProductListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_find_new_product is invalid. Received: " + tag);
            }
            case 39 : {
                if ("layout/activity_flag_ship_act_0".equals(tag)) {
                    return new SimpleListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flag_ship_act is invalid. Received: " + tag);
            }
            case 40 : {
                if ("layout/activity_flag_ship_search_0".equals(tag)) {
                    return new SearchTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flag_ship_search is invalid. Received: " + tag);
            }
            case 41 : {
                if ("layout/activity_flag_ship_store_new_0".equals(tag)) {
                    return new StoreHomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_flag_ship_store_new is invalid. Received: " + tag);
            }
            case 42 : {
                if ("layout/activity_flag_store_business_0".equals(tag)) {
                    // Index 42, id 2131427414. The two cases that follow keep their own binding
                    // class names, ActivityFlagStoreEnterpriseBinding and
                    // ActivityFlagshipVoucherBinding, while this one builds StoreBinding.
                    return new StoreBinding(bindingComponent, view);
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
                    return new MerchantListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_good_list is invalid. Received: " + tag);
            }
            // The tag spells "rerurn". This case constructs PriceTimeListBinding, while the next
            // two cases, with the same spelling, construct the two Rerurn bindings.
            case 46 : {
                if ("layout/activity_good_rerurn_detail_0".equals(tag)) {
                    return new PriceTimeListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_good_rerurn_detail is invalid. Received: " + tag);
            }
            // Constructs ActivityGoodRerurnSearchBinding. The tag keeps the spelling "rerurn",
            // and so does the sKeys key for this layout.
            case 47 : {
                if ("layout/activity_good_rerurn_search_0".equals(tag)) {
                    return new ActivityGoodRerurnSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_good_rerurn_search is invalid. Received: " + tag);
            }
            // Constructs ActivityGoodsRerurnBinding. The string "goods_rerurn" differs from
            // "good_rerurn" in the two cases above, so each tag is accepted only by its own case.
            case 48 : {
                if ("layout/activity_goods_rerurn_0".equals(tag)) {
                    return new ActivityGoodsRerurnBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_goods_rerurn is invalid. Received: " + tag);
            }
            case 49 : {
                if ("layout/activity_guide_clinic_0".equals(tag)) {
                    return new GuideBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_guide_clinic is invalid. Received: " + tag);
            }
            case 50 : {
                if ("layout/activity_headquarter_order_manager_0".equals(tag)) {
                    // Last case of the first block: index 50 gives (50 - 1) / 50 = 0 in
                    // getDataBinder. The layout id is 2131427422; the next mapped id, 2131427424,
                    // starts index 51 in the next method.
                    return new OrderListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_headquarter_order_manager is invalid. Received: " + tag);
            }
        }
        // Every case from 1 to 50 returns or throws, so this line runs only when internalId lies
        // outside 1..50; getDataBinder's block arithmetic never passes such a value here.
        return null;
    }
    /**
     * Same contract as createBindings1To50, for indices 51 to 100; getDataBinder calls it when
     * (index - 1) / 50 is 1.
     */
    private final ViewDataBinding createBindings51To100(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            case 51 : {
                if ("layout/activity_indentity_verify_0".equals(tag)) {
                    // Index 51, id 2131427424. The layout activity_indentity_verify yields
                    // SmsCodePopupBinding; the tag keeps the spelling "indentity", and the sKeys
                    // key uses the same spelling, so getLayoutId and this case agree.
                    return new SmsCodePopupBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_indentity_verify is invalid. Received: " + tag);
            }
            case 52 : {
                if ("layout/activity_invoice_fill_0".equals(tag)) {
                    return new PrescriptionFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_invoice_fill is invalid. Received: " + tag);
            }
            case 53 : {
                if ("layout/activity_jicai_details_0".equals(tag)) {
                    return new OrderDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_jicai_details is invalid. Received: " + tag);
            }
            case 54 : {
                if ("layout/activity_jicai_pay_success_0".equals(tag)) {
                    return new TitleButtonsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_jicai_pay_success is invalid. Received: " + tag);
            }
            case 55 : {
                if ("layout/activity_login_pc_0".equals(tag)) {
                    return new LoginTipBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login_pc is invalid. Received: " + tag);
            }
            case 56 : {
                if ("layout/activity_message_detail_0".equals(tag)) {
                    return new TitleSubtitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_detail is invalid. Received: " + tag);
            }
            case 57 : {
                if ("layout/activity_message_handres_0".equals(tag)) {
                    // Four title-button classes are spread over separate layouts: index 54 builds
                    // TitleButtonsBinding, this case TitleButtonBinding, 102 TitleButtonBinding2
                    // and 107 TitleButtonBinding3.
                    return new TitleButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_message_handres is invalid. Received: " + tag);
            }
            case 58 : {
                if ("layout/activity_modify_account_0".equals(tag)) {
                    return new UserEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_account is invalid. Received: " + tag);
            }
            case 59 : {
                if ("layout/activity_modify_bindphone_0".equals(tag)) {
                    return new WritePhoneNumBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_bindphone is invalid. Received: " + tag);
            }
            case 60 : {
                if ("layout/activity_modify_login_account_0".equals(tag)) {
                    return new ModifyAccountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_login_account is invalid. Received: " + tag);
            }
            case 61 : {
                if ("layout/activity_modify_login_password_0".equals(tag)) {
                    // Index 61 builds LoginPasswordBinding and index 75 (activity_password_verify)
                    // builds LoginPasswordBinding2; activity_modify_psword at 63 builds
                    // ChangePasswordBinding while activity_balance_unopen at 10 builds
                    // ChangePasswordBinding2.
                    return new LoginPasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_login_password is invalid. Received: " + tag);
            }
            case 62 : {
                if ("layout/activity_modify_pay_password_0".equals(tag)) {
                    return new PayPasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_pay_password is invalid. Received: " + tag);
            }
            case 63 : {
                if ("layout/activity_modify_psword_0".equals(tag)) {
                    return new ChangePasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_modify_psword is invalid. Received: " + tag);
            }
            // Constructs ActivityNoticeCenterBinding. The layout id 2131427444 comes five
            // above the previous one, but the index rises by only one.
            case 64 : {
                if ("layout/activity_notice_center_0".equals(tag)) {
                    return new ActivityNoticeCenterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_notice_center is invalid. Received: " + tag);
            }
            case 65 : {
                if ("layout/activity_order_detail_0".equals(tag)) {
                    return new OrderLogisticsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
            }
            case 66 : {
                if ("layout/activity_order_follow_0".equals(tag)) {
                    return new OrderStatusBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_follow is invalid. Received: " + tag);
            }
            case 67 : {
                if ("layout/activity_order_manager_0".equals(tag)) {
                    return new DeliveryModeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_manager is invalid. Received: " + tag);
            }
            // Constructs ActivityOrderManagerListBinding. Because equals is exact, the tag of
            // activity_order_manager in case 67 is not accepted here, and this tag is not accepted
            // there.
            case 68 : {
                if ("layout/activity_order_manager_list_0".equals(tag)) {
                    return new ActivityOrderManagerListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_manager_list is invalid. Received: " + tag);
            }
            case 69 : {
                if ("layout/activity_order_more_0".equals(tag)) {
                    return new ProcurementOrderMoreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_more is invalid. Received: " + tag);
            }
            case 70 : {
                if ("layout/activity_order_qcode_0".equals(tag)) {
                    return new ScanBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_qcode is invalid. Received: " + tag);
            }
            case 71 : {
                if ("layout/activity_order_scan_by_hand_0".equals(tag)) {
                    // activity_order_scan_by_hand yields OrderSearchBinding; activity_ordersearch
                    // at index 74 yields OrderSearchBinding2, so the two search-related layouts
                    // get different classes.
                    return new OrderSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_order_scan_by_hand is invalid. Received: " + tag);
            }
            case 72 : {
                if ("layout/activity_ordermessage_0".equals(tag)) {
                    return new SupplierInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ordermessage is invalid. Received: " + tag);
            }
            case 73 : {
                if ("layout/activity_orders_cancel_0".equals(tag)) {
                    return new OrderDetailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_orders_cancel is invalid. Received: " + tag);
            }
            case 74 : {
                if ("layout/activity_ordersearch_0".equals(tag)) {
                    return new OrderSearchBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ordersearch is invalid. Received: " + tag);
            }
            case 75 : {
                if ("layout/activity_password_verify_0".equals(tag)) {
                    return new LoginPasswordBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_password_verify is invalid. Received: " + tag);
            }
            case 76 : {
                if ("layout/activity_pay_success_0".equals(tag)) {
                    return new PaySuccessBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_pay_success is invalid. Received: " + tag);
            }
            case 77 : {
                if ("layout/activity_procure_attact_detail_0".equals(tag)) {
                    // Round trip: sKeys gives 2131427460 for this tag, viewIdToIndex gives 77, (77
                    // - 1) / 50 = 1 selects this method, and a view with this tag gets
                    // DrugDetailBinding.
                    return new DrugDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_procure_attact_detail is invalid. Received: " + tag);
            }
            case 78 : {
                if ("layout/activity_procurement_new_0".equals(tag)) {
                    return new ProcurementBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_procurement_new is invalid. Received: " + tag);
            }
            case 79 : {
                if ("layout/activity_prompt_validate_0".equals(tag)) {
                    return new ButtonTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_prompt_validate is invalid. Received: " + tag);
            }
            case 80 : {
                if ("layout/activity_provincialcity_0".equals(tag)) {
                    return new ListTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_provincialcity is invalid. Received: " + tag);
            }
            case 81 : {
                if ("layout/activity_purchase_order_details_0".equals(tag)) {
                    return new OrderDetailBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_order_details is invalid. Received: " + tag);
            }
            case 82 : {
                if ("layout/activity_purchase_relation_0".equals(tag)) {
                    // Index 82, id 2131427468. Indices 83 to 86 extend this name with "_company",
                    // "_company_detail", "_req_detail" and "_serach"; each string differs as a
                    // whole, so each layout reaches only its own case.
                    return new SearchRadioBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_relation is invalid. Received: " + tag);
            }
            case 83 : {
                if ("layout/activity_purchase_relation_company_0".equals(tag)) {
                    return new ItemDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_relation_company is invalid. Received: " + tag);
            }
            case 84 : {
                if ("layout/activity_purchase_relation_company_detail_0".equals(tag)) {
                    return new ShopDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_relation_company_detail is invalid. Received: " + tag);
            }
            case 85 : {
                if ("layout/activity_purchase_relation_req_detail_0".equals(tag)) {
                    return new ScopeSettingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_relation_req_detail is invalid. Received: " + tag);
            }
            // Constructs ActivityPurchaseRelationSerachBinding. The tag and the class both
            // keep the spelling "serach", and so does the sKeys key.
            case 86 : {
                if ("layout/activity_purchase_relation_serach_0".equals(tag)) {
                    return new ActivityPurchaseRelationSerachBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchase_relation_serach is invalid. Received: " + tag);
            }
            case 87 : {
                if ("layout/activity_purchaseorders_list_0".equals(tag)) {
                    // Index 87, id 2131427473. The layout name carries "purchaseorders" as one
                    // word, and only that exact spelling is accepted.
                    return new RecyclerContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_purchaseorders_list is invalid. Received: " + tag);
            }
            case 88 : {
                if ("layout/activity_qr_code_0".equals(tag)) {
                    return new ProductHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_qr_code is invalid. Received: " + tag);
            }
            // Constructs ActivityQuickPurchaseBinding for this tag.
            case 89 : {
                if ("layout/activity_quick_purchase_0".equals(tag)) {
                    return new ActivityQuickPurchaseBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_quick_purchase is invalid. Received: " + tag);
            }
            case 90 : {
                if ("layout/activity_receive_address_0".equals(tag)) {
                    return new ReceiverAddressEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_receive_address is invalid. Received: " + tag);
            }
            // Constructs ActivityReturnGoodsRequestBinding. The next case's tag extends this
            // one with "_list_item" and constructs ReturnGoodsItemBinding; exact equality keeps the
            // two apart.
            case 91 : {
                if ("layout/activity_return_goods_request_0".equals(tag)) {
                    return new ActivityReturnGoodsRequestBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_return_goods_request is invalid. Received: " + tag);
            }
            case 92 : {
                if ("layout/activity_return_goods_request_list_item_0".equals(tag)) {
                    return new ReturnGoodsItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_return_goods_request_list_item is invalid. Received: " + tag);
            }
            case 93 : {
                if ("layout/activity_scan_qr_0".equals(tag)) {
                    // Index 93, id 2131427479, yields ScanCaptureBinding; activity_order_qcode at
                    // 70 yields ScanBinding, a separate class.
                    return new ScanCaptureBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_scan_qr is invalid. Received: " + tag);
            }
            case 94 : {
                if ("layout/activity_search_0".equals(tag)) {
                    // Indices 94 to 99 all start with "activity_search". The bare
                    // "layout/activity_search_0" matches only here, and a view tagged
                    // "layout/activity_search_result_0" sent with this index's id throws instead
                    // of getting SearchResultPageBinding.
                    return new SearchResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            case 95 : {
                if ("layout/activity_search_headquarter_order_0".equals(tag)) {
                    return new SearchHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_headquarter_order is invalid. Received: " + tag);
            }
            case 96 : {
                if ("layout/activity_search_pharmacy_0".equals(tag)) {
                    return new DrugstoreSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_pharmacy is invalid. Received: " + tag);
            }
            case 97 : {
                if ("layout/activity_search_result_0".equals(tag)) {
                    return new SearchResultPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_result is invalid. Received: " + tag);
            }
            case 98 : {
                if ("layout/activity_search_result_grid_item_0".equals(tag)) {
                    // The grid item and the list item of the search result use different classes:
                    // grid gives PresaleDrugItemBinding here, list gives PurchaseDrugItemBinding
                    // at 99; item_history_pro at 167 gives PurchaseDrugItemBinding2.
                    return new PresaleDrugItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_result_grid_item is invalid. Received: " + tag);
            }
            case 99 : {
                if ("layout/activity_search_result_list_item_0".equals(tag)) {
                    return new PurchaseDrugItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_result_list_item is invalid. Received: " + tag);
            }
            case 100 : {
                if ("layout/activity_select_site_0".equals(tag)) {
                    // Last case of the second block: index 100 gives 99 / 50 = 1. Its id is
                    // 2131427486; id 2131427487 is index 101 and is handled by
                    // createBindings101To150.
                    return new LocationListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_site is invalid. Received: " + tag);
            }
        }
        // Only reachable for an internalId outside 51..100, since each case above returns or
        // throws.
        return null;
    }
    /**
     * Same contract for indices 101 to 150; getDataBinder calls it when (index - 1) / 50 is 2. It
     * holds the last activity_ layouts, the headers, footers and fragment layouts up to
     * fragment_special_area_drug_list.
     */
    private final ViewDataBinding createBindings101To150(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            case 101 : {
                if ("layout/activity_select_voucher_0".equals(tag)) {
                    // Three voucher-list layouts use different classes: activity_select_voucher
                    // builds VoucherListBinding here, activity_voucher_list at 110 builds
                    // TypeFilterBinding, and fragment_voucher_list at 152 builds
                    // FragmentVoucherListBinding.
                    return new VoucherListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_voucher is invalid. Received: " + tag);
            }
            case 102 : {
                if ("layout/activity_set_pay_success_0".equals(tag)) {
                    return new TitleButtonBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_set_pay_success is invalid. Received: " + tag);
            }
            case 103 : {
                if ("layout/activity_shopping_cart_0".equals(tag)) {
                    // activity_shopping_cart yields BackButtonBinding; the class named
                    // ShoppingCartBinding belongs instead to fragment_flag_ship_search_result at
                    // index 126.
                    return new BackButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shopping_cart is invalid. Received: " + tag);
            }
            case 104 : {
                if ("layout/activity_sms_verify_0".equals(tag)) {
                    return new ModifyAccountSmsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_sms_verify is invalid. Received: " + tag);
            }
            case 105 : {
                if ("layout/activity_submit_success_0".equals(tag)) {
                    return new PayOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_submit_success is invalid. Received: " + tag);
            }
            case 106 : {
                if ("layout/activity_to_comment_0".equals(tag)) {
                    return new CommentEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_to_comment is invalid. Received: " + tag);
            }
            case 107 : {
                if ("layout/activity_unautherized_0".equals(tag)) {
                    return new TitleButtonBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_unautherized is invalid. Received: " + tag);
            }
            case 108 : {
                if ("layout/activity_vip_0".equals(tag)) {
                    // Index 108, id 2131427497. Round trip: getLayoutId("layout/activity_vip_0")
                    // returns that same id, so feeding it back into getDataBinder with this view
                    // gives VipTitleBinding.
                    return new VipTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_vip is invalid. Received: " + tag);
            }
            case 109 : {
                if ("layout/activity_voucher_detail_0".equals(tag)) {
                    return new MerchantSelectBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_voucher_detail is invalid. Received: " + tag);
            }
            case 110 : {
                if ("layout/activity_voucher_list_0".equals(tag)) {
                    return new TypeFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_voucher_list is invalid. Received: " + tag);
            }
            case 111 : {
                if ("layout/activity_webview_0".equals(tag)) {
                    return new WebViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
            }
            case 112 : {
                if ("layout/address_list_items_0".equals(tag)) {
                    // Index 112, id 2131427501, the last layout before the gap of 53 in the ids;
                    // indices stay consecutive across that gap.
                    return new AddressSiteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for address_list_items is invalid. Received: " + tag);
            }
            case 113 : {
                if ("layout/dialog_progress_0".equals(tag)) {
                    return new CountBadgeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
            }
            case 114 : {
                if ("layout/fargment_flagship_home_0".equals(tag)) {
                    // The tag and the sKeys key both spell "fargment", so they agree with each
                    // other; a view tagged "layout/fragment_flagship_home_0" would fail this case
                    // with IllegalArgumentException.
                    return new EmptyRecycleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fargment_flagship_home is invalid. Received: " + tag);
            }
            case 115 : {
                if ("layout/flag_ship_store_filter_all_category_grid_item_0".equals(tag)) {
                    // The grid item here builds CategoryItemBinding, and the list item at 116
                    // builds ShopGridBinding; the grid and list names do not carry over to the
                    // class names.
                    return new CategoryItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for flag_ship_store_filter_all_category_grid_item is invalid. Received: " + tag);
            }
            case 116 : {
                if ("layout/flag_ship_store_filter_all_category_list_item_0".equals(tag)) {
                    return new ShopGridBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for flag_ship_store_filter_all_category_list_item is invalid. Received: " + tag);
            }
            case 117 : {
                if ("layout/footerview_confirm_order_0".equals(tag)) {
                    return new OrderPriceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for footerview_confirm_order is invalid. Received: " + tag);
            }
            case 118 : {
                if ("layout/fragment_account_balance_0".equals(tag)) {
                    // Index 118, id 2131427575. fragment_account_balance gets BalanceListBinding,
                    // while activity_account_balance at index 2 gets PagerTabsBinding.
                    return new BalanceListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_balance is invalid. Received: " + tag);
            }
            case 119 : {
                if ("layout/fragment_active_goods_0".equals(tag)) {
                    return new GoodsListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_active_goods is invalid. Received: " + tag);
            }
            case 120 : {
                if ("layout/fragment_all_variteies_0".equals(tag)) {
                    return new WholeCategoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_all_variteies is invalid. Received: " + tag);
            }
            // Constructs FragmentCartBinding for this tag.
            case 121 : {
                if ("layout/fragment_cart_0".equals(tag)) {
                    return new FragmentCartBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
            }
            case 122 : {
                if ("layout/fragment_cooperative_merchant_0".equals(tag)) {
                    return new CooperativeMerchantBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_cooperative_merchant is invalid. Received: " + tag);
            }
            case 123 : {
                if ("layout/fragment_drug_detail_0".equals(tag)) {
                    // fragment_drug_detail, index 123, is a different string from
                    // activity_drug_detail at 30, so each layout gets its own class:
                    // FlipLayoutBinding here, HomeBinding there.
                    return new FlipLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_drug_detail is invalid. Received: " + tag);
            }
            case 124 : {
                if ("layout/fragment_filter_condition_0".equals(tag)) {
                    return new CityListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_condition is invalid. Received: " + tag);
            }
            case 125 : {
                if ("layout/fragment_filter_condition_list_item_0".equals(tag)) {
                    return new FilterItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_filter_condition_list_item is invalid. Received: " + tag);
            }
            case 126 : {
                if ("layout/fragment_flag_ship_search_result_0".equals(tag)) {
                    return new ShoppingCartBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flag_ship_search_result is invalid. Received: " + tag);
            }
            // Constructs FragmentFlagShipStoreDrugBinding. Its neighbour,
            // fragment_flag_ship_store_special_area, constructs DrugsViewPagerBinding.
            case 127 : {
                if ("layout/fragment_flag_ship_store_drug_0".equals(tag)) {
                    return new FragmentFlagShipStoreDrugBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flag_ship_store_drug is invalid. Received: " + tag);
            }
            case 128 : {
                if ("layout/fragment_flag_ship_store_special_area_0".equals(tag)) {
                    return new DrugsViewPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flag_ship_store_special_area is invalid. Received: " + tag);
            }
            case 129 : {
                if ("layout/fragment_flagshipstore_filter_all_category_0".equals(tag)) {
                    // fragment_flagshipstore_filter_all_category yields FilterConditionBinding,
                    // while fragment_search_result_filter_all_category at 145 yields
                    // FilterConditionBinding2.
                    return new FilterConditionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_flagshipstore_filter_all_category is invalid. Received: " + tag);
            }
            case 130 : {
                if ("layout/fragment_head_order_search_0".equals(tag)) {
                    return new OrderListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_head_order_search is invalid. Received: " + tag);
            }
            case 131 : {
                if ("layout/fragment_history_order_0".equals(tag)) {
                    return new ProcurementHistoryOrderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_history_order is invalid. Received: " + tag);
            }
            case 132 : {
                if ("layout/fragment_history_pro_0".equals(tag)) {
                    return new ProcurementHistoryProBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_history_pro is invalid. Received: " + tag);
            }
            case 133 : {
                if ("layout/fragment_jicai_orderlist_0".equals(tag)) {
                    return new OrderListBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_jicai_orderlist is invalid. Received: " + tag);
            }
            case 134 : {
                if ("layout/fragment_lease_desc_0".equals(tag)) {
                    // Cases 134 and 135 differ only by "productdesc" against "desc"; exact
                    // equality separates them, giving LeaseDescFragmentBinding or
                    // LeaseProductDescFragmentBinding.
                    return new LeaseDescFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lease_desc is invalid. Received: " + tag);
            }
            case 135 : {
                if ("layout/fragment_lease_productdesc_0".equals(tag)) {
                    return new LeaseProductDescFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_lease_productdesc is invalid. Received: " + tag);
            }
            case 136 : {
                if ("layout/fragment_mine_clinic_0".equals(tag)) {
                    return new MineFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_mine_clinic is invalid. Received: " + tag);
            }
            case 137 : {
                if ("layout/fragment_order_manager_0".equals(tag)) {
                    return new ListRefreshBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_manager is invalid. Received: " + tag);
            }
            case 138 : {
                if ("layout/fragment_procure_floor_0".equals(tag)) {
                    // Index 138, id 2131427602. The next id, 2131427604, is index 139, so
                    // 2131427603 is unmapped.
                    return new ProcureGridBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_procure_floor is invalid. Received: " + tag);
            }
            case 139 : {
                if ("layout/fragment_procurement_list_0".equals(tag)) {
                    return new ProcurementListFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_procurement_list is invalid. Received: " + tag);
            }
            case 140 : {
                if ("layout/fragment_procurement_supplier_0".equals(tag)) {
                    return new ProcurementSupplierFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_procurement_supplier is invalid. Received: " + tag);
            }
            case 141 : {
                if ("layout/fragment_purchase_orderlist_0".equals(tag)) {
                    return new EmptyListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchase_orderlist is invalid. Received: " + tag);
            }
            // Constructs FragmentPurchaseRelationBinding. The activity_purchase_relation tag
            // of case 82 is a different string and is not accepted here.
            case 142 : {
                if ("layout/fragment_purchase_relation_0".equals(tag)) {
                    return new FragmentPurchaseRelationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchase_relation is invalid. Received: " + tag);
            }
            case 143 : {
                if ("layout/fragment_search_filter_all_category_grid_item_0".equals(tag)) {
                    return new CategoryItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_filter_all_category_grid_item is invalid. Received: " + tag);
            }
            case 144 : {
                if ("layout/fragment_search_result_filter_0".equals(tag)) {
                    // Indices 144 to 148 share the prefix "fragment_search_result_filter". This
                    // bare name gives AnimatedListBinding; the suffixed names at 145 to 148 each
                    // need their own case and never fall back to this one.
                    return new AnimatedListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_filter is invalid. Received: " + tag);
            }
            case 145 : {
                if ("layout/fragment_search_result_filter_all_category_0".equals(tag)) {
                    return new FilterConditionBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_filter_all_category is invalid. Received: " + tag);
            }
            case 146 : {
                if ("layout/fragment_search_result_filter_grid_item_0".equals(tag)) {
                    return new FilterItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_filter_grid_item is invalid. Received: " + tag);
            }
            case 147 : {
                if ("layout/fragment_search_result_filter_head_0".equals(tag)) {
                    // The head layout builds FilterItemBinding, while the grid item at 146 builds
                    // FilterItemBinding3 and fragment_filter_condition_list_item at 125 builds
                    // FilterItemBinding2; the list item at 148 builds FilterGridBinding.
                    return new FilterItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_filter_head is invalid. Received: " + tag);
            }
            case 148 : {
                if ("layout/fragment_search_result_filter_list_item_0".equals(tag)) {
                    return new FilterGridBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_result_filter_list_item is invalid. Received: " + tag);
            }
            case 149 : {
                if ("layout/fragment_seller_home_0".equals(tag)) {
                    return new ScrollListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_seller_home is invalid. Received: " + tag);
            }
            // Last case of the third group: (150 - 1) / 50 = 2. It pairs this tag with
            // FragmentSpecialAreaDrugListBinding.
            case 150 : {
                if ("layout/fragment_special_area_drug_list_0".equals(tag)) {
                    return new FragmentSpecialAreaDrugListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_special_area_drug_list is invalid. Received: " + tag);
            }
        }
        // Only reachable for an internalId outside 101..150.
        return null;
    }
    /**
     * Same contract for indices 151 to 200; getDataBinder calls it when (index - 1) / 50 is 3.
     * Most cases here are header and list-item layouts.
     */
    private final ViewDataBinding createBindings151To200(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            case 151 : {
                if ("layout/fragment_store_search_0".equals(tag)) {
                    // First case of the fourth block: index 151 gives 150 / 50 = 3. Its id is
                    // 2131427619.
                    return new RefreshListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_store_search is invalid. Received: " + tag);
            }
            // Constructs FragmentVoucherListBinding, while activity_voucher_list in case 110
            // constructs TypeFilterBinding.
            case 152 : {
                if ("layout/fragment_voucher_list_0".equals(tag)) {
                    return new FragmentVoucherListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_voucher_list is invalid. Received: " + tag);
            }
            case 153 : {
                if ("layout/head_view_cooperative_0".equals(tag)) {
                    // Index 153, id 2131427627. head_view_cooperative yields HeadBannerBinding;
                    // the fragment for cooperative merchants at 122 yields
                    // CooperativeMerchantBinding.
                    return new HeadBannerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for head_view_cooperative is invalid. Received: " + tag);
            }
            case 154 : {
                if ("layout/header_flag_home_0".equals(tag)) {
                    return new CouponGoodsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for header_flag_home is invalid. Received: " + tag);
            }
            case 155 : {
                if ("layout/headview_cashier_desk_0".equals(tag)) {
                    return new SimpleTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for headview_cashier_desk is invalid. Received: " + tag);
            }
            case 156 : {
                if ("layout/headview_confirm_order_0".equals(tag)) {
                    return new MerchantItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for headview_confirm_order is invalid. Received: " + tag);
            }
            case 157 : {
                if ("layout/invitation_detail_0".equals(tag)) {
                    return new MerchantDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for invitation_detail is invalid. Received: " + tag);
            }
            case 158 : {
                if ("layout/item_address_manager_0".equals(tag)) {
                    return new AddressItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_address_manager is invalid. Received: " + tag);
            }
            case 159 : {
                if ("layout/item_balance_detail_0".equals(tag)) {
                    // Index 159, id 2131427644, yields ViewModelTextBinding; the balance detail
                    // activity at index 9 uses ListWithTitleBinding.
                    return new ViewModelTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_balance_detail is invalid. Received: " + tag);
            }
            case 160 : {
                if ("layout/item_cliniclease_0".equals(tag)) {
                    return new LeaseItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_cliniclease is invalid. Received: " + tag);
            }
            case 161 : {
                if ("layout/item_clinicstudy_0".equals(tag)) {
                    return new StudyImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_clinicstudy is invalid. Received: " + tag);
            }
            case 162 : {
                if ("layout/item_clinicstudyhot_0".equals(tag)) {
                    return new StudyHotItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_clinicstudyhot is invalid. Received: " + tag);
            }
            case 163 : {
                if ("layout/item_clinicstudyvideo_0".equals(tag)) {
                    return new StudyVideoItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_clinicstudyvideo is invalid. Received: " + tag);
            }
            case 164 : {
                if ("layout/item_flag_ship_act_0".equals(tag)) {
                    // Index 164, id 2131427664, twelve above the id of index 163, 2131427652.
                    // item_flag_ship_act yields ProductItemBinding, while
                    // item_returned_good_detail at 179 yields ProductItemBinding2.
                    return new ProductItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_flag_ship_act is invalid. Received: " + tag);
            }
            case 165 : {
                if ("layout/item_grid_enterprise_pic_0".equals(tag)) {
                    return new ItemCountBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_grid_enterprise_pic is invalid. Received: " + tag);
            }
            case 166 : {
                if ("layout/item_guide_pager_0".equals(tag)) {
                    return new GuideItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_guide_pager is invalid. Received: " + tag);
            }
            case 167 : {
                if ("layout/item_history_pro_0".equals(tag)) {
                    return new PurchaseDrugItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_history_pro is invalid. Received: " + tag);
            }
            case 168 : {
                if ("layout/item_imgupload_list_0".equals(tag)) {
                    return new ListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_imgupload_list is invalid. Received: " + tag);
            }
            case 169 : {
                if ("layout/item_investment_good_0".equals(tag)) {
                    return new InvestmentGoodItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_investment_good is invalid. Received: " + tag);
            }
            case 170 : {
                if ("layout/item_invoice_type_0".equals(tag)) {
                    return new ToggleTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_invoice_type is invalid. Received: " + tag);
            }
            case 171 : {
                if ("layout/item_order_detail_drug_0".equals(tag)) {
                    // Indices 171 to 174 start with "item_order_detail_"; "suit" at 173 and
                    // "suitdrug" at 174 differ only by a suffix, and each gets its own class:
                    // SuitInfoBinding and DrugItemBinding2.
                    return new DrugItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_drug is invalid. Received: " + tag);
            }
            case 172 : {
                if ("layout/item_order_detail_info_0".equals(tag)) {
                    return new ItemPriceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_info is invalid. Received: " + tag);
            }
            case 173 : {
                if ("layout/item_order_detail_suit_0".equals(tag)) {
                    return new SuitInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_suit is invalid. Received: " + tag);
            }
            case 174 : {
                if ("layout/item_order_detail_suitdrug_0".equals(tag)) {
                    return new DrugItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_detail_suitdrug is invalid. Received: " + tag);
            }
            case 175 : {
                if ("layout/item_picture_list_0".equals(tag)) {
                    return new DrugBadgeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_picture_list is invalid. Received: " + tag);
            }
            case 176 : {
                if ("layout/item_procure_medicine_grid_0".equals(tag)) {
                    // The class name matches the layout name here, ItemProcureMedicineGridBinding
                    // for item_procure_medicine_grid, unlike most cases in this block.
                    return new ItemProcureMedicineGridBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_procure_medicine_grid is invalid. Received: " + tag);
            }
            case 177 : {
                if ("layout/item_purchase_relation_0".equals(tag)) {
                    return new RelationStyleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_purchase_relation is invalid. Received: " + tag);
            }
            case 178 : {
                if ("layout/item_purchase_req_detail_paymethod_list_0".equals(tag)) {
                    return new PayMethodItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_purchase_req_detail_paymethod_list is invalid. Received: " + tag);
            }
            case 179 : {
                if ("layout/item_returned_good_detail_0".equals(tag)) {
                    return new ProductItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_returned_good_detail is invalid. Received: " + tag);
            }
            case 180 : {
                if ("layout/item_sale_control_info_0".equals(tag)) {
                    return new SaleControlBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sale_control_info is invalid. Received: " + tag);
            }
            case 181 : {
                if ("layout/items_active_goods_0".equals(tag)) {
                    // Index 181, id 2131427718, nine above index 180's 2131427709. The plural
                    // "items_" prefix starts here; "layout/item_active_goods_0" would not match.
                    return new GoodsItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_active_goods is invalid. Received: " + tag);
            }
            case 182 : {
                if ("layout/items_balance_info_0".equals(tag)) {
                    return new ItemInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_balance_info is invalid. Received: " + tag);
            }
            case 183 : {
                if ("layout/items_bankinfo_list_0".equals(tag)) {
                    return new SingleTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_bankinfo_list is invalid. Received: " + tag);
            }
            case 184 : {
                if ("layout/items_delivery_infos_0".equals(tag)) {
                    return new DeliveryProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_delivery_infos is invalid. Received: " + tag);
            }
            case 185 : {
                if ("layout/items_head_order_list_0".equals(tag)) {
                    return new StoreItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_head_order_list is invalid. Received: " + tag);
            }
            case 186 : {
                if ("layout/items_historyorderlist_0".equals(tag)) {
                    return new HistoryDrugsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_historyorderlist is invalid. Received: " + tag);
            }
            case 187 : {
                if ("layout/items_horizontal_drug_list_0".equals(tag)) {
                    // Round trip for index 187: sKeys gives 2131427730 for this tag, viewIdToIndex
                    // gives 187, (187 - 1) / 50 = 3 selects this method, and ProductImageBinding
                    // is built; items_mphdrug_list at 190 builds ProductImageBinding2.
                    return new ProductImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_horizontal_drug_list is invalid. Received: " + tag);
            }
            case 188 : {
                if ("layout/items_horizontal_jicai_list_0".equals(tag)) {
                    return new BannerImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_horizontal_jicai_list is invalid. Received: " + tag);
            }
            case 189 : {
                if ("layout/items_jicaiorderlist_0".equals(tag)) {
                    return new OrderListItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_jicaiorderlist is invalid. Received: " + tag);
            }
            case 190 : {
                if ("layout/items_mphdrug_list_0".equals(tag)) {
                    return new ProductImageBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_mphdrug_list is invalid. Received: " + tag);
            }
            case 191 : {
                if ("layout/items_order_manager_0".equals(tag)) {
                    return new OrderDetailBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_order_manager is invalid. Received: " + tag);
            }
            case 192 : {
                if ("layout/items_order_paytype_list_0".equals(tag)) {
                    return new PayMethodItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_order_paytype_list is invalid. Received: " + tag);
            }
            case 193 : {
                if ("layout/items_ordertime_list_0".equals(tag)) {
                    // Index 193, id 2131427740. The class name follows the layout name here.
                    return new ItemsOrderTimeListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_ordertime_list is invalid. Received: " + tag);
            }
            case 194 : {
                if ("layout/items_purchasedetail_money_list_0".equals(tag)) {
                    return new MoneyInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_purchasedetail_money_list is invalid. Received: " + tag);
            }
            case 195 : {
                if ("layout/items_purchaseorder_details_druglist_0".equals(tag)) {
                    return new GiftItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_purchaseorder_details_druglist is invalid. Received: " + tag);
            }
            case 196 : {
                if ("layout/items_purchaseorder_giftlist_0".equals(tag)) {
                    return new GiftNameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_purchaseorder_giftlist is invalid. Received: " + tag);
            }
            case 197 : {
                if ("layout/items_purchaseorderlist_0".equals(tag)) {
                    // Index 197, id 2131427746. items_purchaseorderlist yields OrderListBinding4;
                    // OrderListBinding, 2 and 3 belong to indices 50, 130 and 133.
                    return new OrderListBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_purchaseorderlist is invalid. Received: " + tag);
            }
            case 198 : {
                if ("layout/items_search_pharmacy_0".equals(tag)) {
                    return new StoreInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_search_pharmacy is invalid. Received: " + tag);
            }
            case 199 : {
                if ("layout/layout_search_title_0".equals(tag)) {
                    return new LayoutSearchTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_search_title is invalid. Received: " + tag);
            }
            case 200 : {
                if ("layout/layout_shopcart_empty_0".equals(tag)) {
                    // Last case of the fourth block: index 200 gives 199 / 50 = 3, while 201 gives
                    // 200 / 50 = 4 and goes to createBindings201To215.
                    return new ShopCartBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_shopcart_empty is invalid. Received: " + tag);
            }
        }
        // Only reachable for an internalId outside 151..200.
        return null;
    }
    /**
     * Handles indices 201 to 217, not just 215: getDataBinder sends every index from 201 to 250
     * here, and cases 216 and 217 are at the end of this switch. Same tag contract as the other
     * four methods.
     */
    private final ViewDataBinding createBindings201To215(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            case 201 : {
                if ("layout/layout_title_0".equals(tag)) {
                    // Index 201, id 2131427765. Index 202 below extends this name with "_clinic";
                    // a view tagged "layout/layout_title_clinic_0" fails here and builds
                    // TitleBarBinding3 only through 202.
                    return new LayoutTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_title is invalid. Received: " + tag);
            }
            case 202 : {
                if ("layout/layout_title_clinic_0".equals(tag)) {
                    return new TitleBarBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for layout_title_clinic is invalid. Received: " + tag);
            }
            case 203 : {
                if ("layout/notice_center_item_0".equals(tag)) {
                    return new NoticeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notice_center_item is invalid. Received: " + tag);
            }
            case 204 : {
                if ("layout/page_procure_content_0".equals(tag)) {
                    // Index 204, id 2131427803, 21 above index 203's 2131427782.
                    // page_procure_content builds TabPagerBinding; page_procure_detail at 205
                    // builds DrugDetailBinding2.
                    return new TabPagerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for page_procure_content is invalid. Received: " + tag);
            }
            case 205 : {
                if ("layout/page_procure_detail_0".equals(tag)) {
                    return new DrugDetailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for page_procure_detail is invalid. Received: " + tag);
            }
            case 206 : {
                if ("layout/picture_preview_0".equals(tag)) {
                    return new ImageItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for picture_preview is invalid. Received: " + tag);
            }
            case 207 : {
                if ("layout/quick_purchase_filter_item_0".equals(tag)) {
                    return new SupplierItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for quick_purchase_filter_item is invalid. Received: " + tag);
            }
            case 208 : {
                if ("layout/recent_search_items_0".equals(tag)) {
                    return new HotSearchItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for recent_search_items is invalid. Received: " + tag);
            }
            case 209 : {
                if ("layout/sale_control_dialog_0".equals(tag)) {
                    return new SaleControlBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for sale_control_dialog is invalid. Received: " + tag);
            }
            case 210 : {
                if ("layout/search_result_filter_all_category_list_item_0".equals(tag)) {
                    // Index 210, id 2131427824. This layout's name begins "search_result_filter"
                    // with no "fragment_" prefix, so it is not the same string as any of cases 144
                    // to 148.
                    return new CategoryGridBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for search_result_filter_all_category_list_item is invalid. Received: " + tag);
            }
            case 211 : {
                if ("layout/special_area_name_list_item_0".equals(tag)) {
                    return new CategoryItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for special_area_name_list_item is invalid. Received: " + tag);
            }
            case 212 : {
                if ("layout/top_sort_layout_0".equals(tag)) {
                    return new CategoryActionBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for top_sort_layout is invalid. Received: " + tag);
            }
            case 213 : {
                if ("layout/view_webview_error_0".equals(tag)) {
                    return new ErrorTipBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_webview_error is invalid. Received: " + tag);
            }
            case 214 : {
                if ("layout/whole_category_first_level_item_clinic_0".equals(tag)) {
                    return new CategoryNameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for whole_category_first_level_item_clinic is invalid. Received: " + tag);
            }
            case 215 : {
                if ("layout/whole_category_recommend_drug_list_item_0".equals(tag)) {
                    // Last case with a literal id: index 215, id 2131427854.
                    return new ChildCategoryBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for whole_category_recommend_drug_list_item is invalid. Received: " + tag);
            }
            // Index 216 comes from the R.layout.item_vip_duration entry in viewIdToIndex, and
            // sKeys pairs this tag with the same field, so
            // getLayoutId("layout/item_vip_duration_0") leads back to this case.
            case 216 : {
                if ("layout/item_vip_duration_0".equals(tag)) {
                    return new VipDurationItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_vip_duration is invalid. Received: " + tag);
            }
            // Index 217, also keyed by an R.layout field, is the highest index; (217 - 1) / 50 = 4
            // keeps it in this method.
            case 217 : {
                if ("layout/items_flagship_voucher_list_0".equals(tag)) {
                    return new ItemsFlagshipVoucherListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for items_flagship_voucher_list is invalid. Received: " + tag);
            }
        }
        // Only reachable for an internalId outside 201..217, which getDataBinder does not pass,
        // since no mapped index is above 217.
        return null;
    }

    /**
     * Overload for a layout built from an array of root views. Every path that does not throw ends
     * in null; the only side effect is the tag check on the first view when the layout id is
     * mapped.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returns before views[0] is read, so a null or empty array cannot cause
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same id-to-index lookup as the single-view overload; 0 means the id is unmapped.
        int localizedLayoutId = viewIdToIndex.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked; the other elements of the array are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Reached for unmapped ids and for mapped ids whose first view carries a tag, so callers
        // get null from this overload in both cases.
        return null;
    }
    /**
     * Holds the tag-to-id table in its own class so that the table is built on first use of sKeys,
     * which happens in getLayoutId. Each key is the same string that a createBindings case checks,
     * and each value is a key of viewIdToIndex, so a tag found here always leads back to the case
     * that accepts it.
     */
    private static class InnerLayoutIdLookup {
        /**
         * 215 is an initial capacity, not a limit; HashMap grows as entries are added, so all 217
         * puts are kept. A repeated key would replace the earlier id.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(215);
        static {
            // The keys follow the same layout order as viewIdToIndex: this first entry pairs
            // "layout/about_item_0" with 2131427355, which is index 1 and case 1.
            sKeys.put("layout/about_item_0", 2131427355);
            sKeys.put("layout/activity_account_balance_0", 2131427356);
            sKeys.put("layout/activity_account_center_0", 2131427357);
            sKeys.put("layout/activity_account_type_0", 2131427358);
            sKeys.put("layout/activity_activate_payment_0", 2131427359);
            sKeys.put("layout/activity_active_goods_0", 2131427360);
            sKeys.put("layout/activity_address_manager_0", 2131427361);
            sKeys.put("layout/activity_apply_info_0", 2131427364);
            sKeys.put("layout/activity_balance_detail_0", 2131427366);
            sKeys.put("layout/activity_balance_unopen_0", 2131427367);
            sKeys.put("layout/activity_bank_info_0", 2131427368);
            sKeys.put("layout/activity_bank_list_0", 2131427369);
            sKeys.put("layout/activity_bigimg_0", 2131427370);
            sKeys.put("layout/activity_bind_phone_0", 2131427371);
            sKeys.put("layout/activity_cashier_desk_0", 2131427373);
            sKeys.put("layout/activity_clinic_content_deatil_0", 2131427377);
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
            sKeys.put("layout/activity_headquarter_order_manager_0", 2131427422);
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
            // Index 64: activity_notice_center with 2131427444. Any change to this id must be made
            // in viewIdToIndex as well, or getLayoutId would return an id that getDataBinder maps
            // to null.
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
            // dialog_progress, 2131427554, maps to index 113 and thus to CountBadgeBinding in
            // createBindings101To150.
            sKeys.put("layout/dialog_progress_0", 2131427554);
            sKeys.put("layout/fargment_flagship_home_0", 2131427569);
            sKeys.put("layout/flag_ship_store_filter_all_category_grid_item_0", 2131427570);
            sKeys.put("layout/flag_ship_store_filter_all_category_list_item_0", 2131427571);
            sKeys.put("layout/footerview_confirm_order_0", 2131427572);
            sKeys.put("layout/fragment_account_balance_0", 2131427575);
            sKeys.put("layout/fragment_active_goods_0", 2131427576);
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
            // Last literal entry, paired with index 215 in viewIdToIndex.
            sKeys.put("layout/whole_category_recommend_drug_list_item_0", 2131427854);
            // Uses the same R.layout field as the matching viewIdToIndex entry, so the two tables
            // name one id for this layout whatever its value.
            sKeys.put("layout/item_vip_duration_0", R.layout.item_vip_duration);
            // Pairs with index 217; together with the line above, these are the only sKeys values
            // not written as literals.
            sKeys.put("layout/items_flagship_voucher_list_0", R.layout.items_flagship_voucher_list);
        }
    }
}
