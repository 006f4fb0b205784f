package com.velroza.kkmy.merchants.util;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.BalancePayLimitsResponse;
import com.velroza.kkmy.merchants.response.result.BalancePayLimitsResult;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.view.activity.AccountbalanceActivity;
import com.velroza.kkmy.merchants.view.activity.BindPhoneActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseActivity;
import com.velroza.kkmy.merchants.view.activity.EnterpriseWriteActivity;
import com.velroza.kkmy.merchants.view.activity.VerifySmsActivity;
import com.sollavex.kkmy.log.Logger;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.databinding.CountBadgeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 权限检查工具，检查企业门店相关权限
 */
public class PermissionChecker2 {

    /**
     * Used for strings, toasts, dialogs and activity starts throughout; the anonymous handlers and
     * dialog listeners read this same field.
     */
    private Context context;
    /**
     * Every check reads the session fields on each call, so changes to the store show up at once,
     * except the purview list below.
     */
    private MerchantInfoStore userSession;
    private Toast toast;
    private CustomDialog confirmDialog;
    private CustomDialog createDialog;
    /**
     * Snapshot of the purview list taken once in the constructor; later changes to the stored list
     * are not seen until a new checker is built.
     */
    private ArrayList<String> shopIds;
    /**
     * At most one progress dialog is tracked; showProgressDialog returns early while it is
     * showing.
     */
    private ProgressDialog progressDialog;

    /**
     * makeText without show() is deliberate: the one Toast is kept and re-texted by showToast, so
     * repeated failures update one toast instead of stacking new ones.
     */
    @SuppressLint("ShowToast")
    public PermissionChecker2(Context context) {
        this.context = context;
        userSession = new MerchantInfoStore(context);
        shopIds = splitShopIds(userSession.getStaffPurviewList());
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /**
     * Exact, case-sensitive match with no trimming, so a stored entry " 12" does not match "12".
     * The null branch returns false with no toast; callers decide what to show.
     */
    public boolean containsShop(String shopId){
        if (shopIds != null)
            return shopIds.contains(shopId);
        else
            return false;
    }

    /**
     * Empty or null entries are skipped but their separator is still written, so ["a","","b"]
     * gives "a,,b" and ["a",""] gives "a,". A null or empty list gives "".
     */
    public static String joinShopIds(ArrayList<String> shopIds){
        if (shopIds == null || shopIds.size() == 0)
            return "";
        StringBuilder builder = new StringBuilder();
        for (Iterator iterator = shopIds.iterator(); iterator.hasNext();) {
            String shopId = (String)iterator.next();
            if (!TextUtils.isEmpty(shopId)){
                builder.append(shopId);
            }
            if (iterator.hasNext()) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Never returns null; a null or empty input yields a new empty list.
     */
    public static ArrayList<String> splitShopIds(String shopIds){
        ArrayList<String> shopIdList = new ArrayList<>();
        if (TextUtils.isEmpty(shopIds))
            return shopIdList;
        String[] shops = shopIds.split(",");
        // String.split drops trailing empty strings, so an input of "," yields a zero-length array
        // and ends here with an empty list.
        if (shops == null || shops.length ==0){
            return shopIdList;
        }
        // Entries are added as split, with no trimming or de-duplication, so "1, 2" stores "1" and
        // " 2".
        for (int i = 0; i < shops.length; i++) {
            shopIdList.add(shops[i]);
        }
        return shopIdList;
    }

    /**
     * 检查员工状态是否被禁用
     *
     * @return false：被禁用,true:没被禁用
     */
    public boolean checkStaffEnabled(String shopId) {
        // Only purview membership is tested here; the stored staff-disable flag is not consulted.
        // A miss also shows the staff-disabled toast as a side effect.
        boolean isContained = containsShop(shopId);
        if (!isContained)
            showToast(context.getString(R.string.store_user_staffdisable_toast));
        return isContained;
    }

    /**
     * 跳转到完善企业信息
     */
    public void openEnterpriseWithFragment(String shopId,Fragment fragment,int requestCode) {
        // Branch order decides the outcome: purview first, then an unbound user of info type 1,
        // then a disabled type-1 staff member, then merchant existence and user type.
        if (containsShop(shopId)) {
            // The bind flag must be exactly "1"; anything else, null included, sends a type-1 user
            // to navigateApprove with the fragment, so a create dialog can route back through it.
            if (userSession.getUserInfoType() == 1 && !"1".equals(userSession.getIsBind())) {
                navigateApprove(userSession.getMerchantId(),fragment);
            } else if (userSession.getUserInfoType() == 1 && userSession.isStaffDisable()) {
                showToast(context.getString(R.string.store_user_staffdisable_toast));
            } else {
                // A merchant id that is non-empty and not "0" means a merchant record exists. User
                // types 2 and 3 may open EnterpriseActivity only once merchant state is 2; other
                // user types open it at any state.
                if (!TextUtils.isEmpty(userSession.getMerchantId()) && !userSession.getMerchantId().equals("0")) {
                    if ((userSession.getUserType() == 2 || userSession.getUserType() == 3) && userSession.getMerchantState() != 2) {
                        showToast(context.getString(R.string.store_user_business_toast));
                    } else {
                        fragment.startActivity(new Intent(context, EnterpriseActivity.class));
                    }
                } else {
                    // With no merchant record, user types 2 and 3 only get a toast; every other
                    // type goes to the write screen, started from the fragment's activity.
                    if (userSession.getUserType() == 2 || userSession.getUserType() == 3) {
                        showToast(context.getString(R.string.store_user_business_toast));
                    } else {
                        EnterpriseWriteActivity.startFromFragment(fragment.getActivity(),fragment);
                    }
                }
            }
        } else {
            showToast(context.getString(R.string.store_user_staffdisable_toast));
        }
    }

    /**
     * 跳转到完善企业信息
     */
    public void openEnterprise(String shopId,Context packageContext) {
        // Same decision tree as openEnterpriseWithFragment but without the staff-disable branch
        // and without a fragment. EnterpriseActivity is started from packageContext, while the
        // write screen is started from the checker's own context.
        if (containsShop(shopId)) {
            if (userSession.getUserInfoType() == 1 && !"1".equals(userSession.getIsBind())) {
                navigateApprove(userSession.getMerchantId(),null);
            } else {
                if (!TextUtils.isEmpty(userSession.getMerchantId()) && !userSession.getMerchantId().equals("0")) {
                    if ((userSession.getUserType() == 2 || userSession.getUserType() == 3) && userSession.getMerchantState() != 2) {
                        showToast(context.getString(R.string.store_user_business_toast));
                    } else {
                        packageContext.startActivity(new Intent(context, EnterpriseActivity.class));
                    }
                }else {
                    if (userSession.getUserType() == 2 || userSession.getUserType() == 3) {
                        showToast(context.getString(R.string.store_user_business_toast));
                    } else {
                        EnterpriseWriteActivity.startFromPermissionCheck(context);
                    }
                }
            }
        } else {
            showToast(context.getString(R.string.store_user_staffdisable_toast));
        }
    }

    /**
     * 检查权限，需要验证的权限包括：绑定企业的权限，员工是否被禁用，账户的资质
     *
     * @return true:通过检查，false:资质不足，提示用户绑定企业和员工禁用和资质审核中
     */
    public boolean checkBalancePermission(String shopId,boolean allContained,Fragment fragment,int requestCode) {
        // Fails early on a purview miss. With allContained the full checkBindAndAptitude runs
        // (bound, merchant state 2, canPurchase 1); otherwise checkBindShop checks binding and
        // canPurchase only. Example: shop listed, bound, merchant state 1, allContained true gives
        // the aptitude toast and false.
        boolean isContained = containsShop(shopId);
        if (!isContained){
            showToast(context.getString(R.string.store_user_staffdisable_toast));
            return isContained;
        }
        if (allContained) {
            if (!checkBindAndAptitude(fragment,requestCode)) {
                // isContained is true at this point, so this returns false.
                return !isContained;
            }
        } else {
            if (!checkBindShop()) {
                return !isContained;
            }
        }
        return isContained;
    }

    /**
     * 检查企业审核状态和采购权限
     *
     * @return true:通过检查 false:被禁用或资质不足
     */
    public boolean checkAptitude(String shopId ,Fragment fragment,int requestCode) {
        // On a purview hit, checkShopStatus requires merchant state 2 and canPurchase exactly 1; a
        // miss shows the staff-disabled toast and returns false.
        boolean isContained = containsShop(shopId);
        if (isContained){
            if (!checkShopStatus(fragment,requestCode))
                return !isContained;
        }else {
            showToast(context.getString(R.string.store_user_staffdisable_toast));
        }
        return isContained;
    }

    /**
     * 检查企业信息状态
     */
    public boolean checkCertification(String shopId) {
        // Passes only when getStatusCode yields 1, that is bound, not disabled and merchant info
        // complete; each other code produces its own prompt inside checkEnterpriseStatus.
        boolean isContained = containsShop(shopId);
        if (isContained) {
            if (!checkEnterpriseStatus())
                return !isContained;
        } else {
            showToast(context.getString(R.string.store_user_staffdisable_toast));
        }
        return isContained;
    }

    /**
     * 检查商家认证状态
     */
    public boolean checkMerchantStatus(String shopId){
        // Passes only when getAuditCode yields 1, meaning merchant state 2 and complete merchant
        // info.
        boolean isContained = containsShop(shopId);
        if (isContained){
            if (!checkMerchantStateNow()){
                return !isContained;
            }
        }else {
            showToast(context.getString(R.string.store_user_staffdisable_toast));
        }
        return isContained;
    }

    /**
     * 检查认证状态
     */
    private boolean checkMerchantStateNow() {
        // Code 5 means approved but incomplete and only shows a toast; code 6 means not approved
        // and goes through navigateApprove; 1 passes.
        int auditCode = getAuditCode();
        switch (auditCode) {
            case 5:
                showToast(context.getString(R.string.store_user_merchantcomplet_toast));
                return false;
            case 6:
                if (userSession.getUserInfoType() == 1) {
                    // navigateApprove gets no fragment here, so any create dialog it opens starts
                    // the write screen from the checker's context.
                    navigateApprove(userSession.getMerchantId(),null);
                }else {
                    navigateApprove(userSession.getMerchantId(),null);
                }
                return false;
            default:
                return true;
        }
    }

    /**
     * Gate for the balance screen. Info type 0 needs an approved merchant (state 2, id not "0");
     * other types need the bind flag, an id not "0" and state 2. Only when nothing returns early
     * does control reach the network request at the end.
     */
    public void checkAccountAccess(Context context) {
        if (userSession.getUserInfoType() == 0) {
            // The empty branch is the pass case; it falls through to loadBalancePayLimits.
            if (userSession.getMerchantState() == 2 && !"0".equals(userSession.getMerchantId())) {

            } else {
                //弹出提示框提示用户绑定认证信息
                showCertificationDialog(this.context.getString(R.string.text_title_certification),
                        this.context.getString(R.string.text_content_certification));
                return;
            }
        } else {
            // A non-type-0 user who is unbound or has merchant id "0" goes to navigateApprove;
            // bound but unapproved users get the aptitude toast instead.
            if (hasBoundShop() && !"0".equals(userSession.getMerchantId())) {
                //通过绑定检查
                if (userSession.getMerchantState() == 2) {

                } else {
                    showToast(this.context.getString(R.string.store_user_aptitude_toast));
                    return;
                }
            } else {
                //弹出提示框提示用户绑定认证信息
                navigateApprove(userSession.getMerchantId(), null);
                return;
            }
        }
        // Reached only after every check above has passed without returning.
        loadBalancePayLimits();
    }

    private void loadBalancePayLimits() {
        // Shown before the request; onError and onFinished both dismiss it.
        showProgressDialog();
        HashMap<String, Object> urlParams = new HashMap<String, Object>();
        urlParams.put("uId", userSession.getUid());

        // The uId map is turned into the request parameters by ApiRequests; these go to the
        // request through setParams, while the URL carries no query.
        Map<String, String> params = ApiRequests.buildRequestParams(context, urlParams);
        String url = ServerUrls.buildGatewayUrlNoParams(context, "/userInfos/queryUserBlanacePay.html");
        // Logs the query-string form of the same request for reference; the request itself is sent
        // with the base URL.
        Logger.log("test", ServerUrls.buildGatewayUrl(context, "/userInfos/queryUserBlanacePay.html", urlParams));
        ResponseHandler responseHandler = new ResponseHandler(context) {

            @Override
            public void onSuccess(Object response) {
                // The request below declares BalancePayLimitsResponse as its response class, so
                // this cast matches what arrives.
                handleBalanceResponse((BalancePayLimitsResponse) response);
            }

            public void handleBalanceResponse(BalancePayLimitsResponse response) {
                // A missing body or result does nothing at all: no toast and no navigation.
                if (response.getBody() != null && response.getBody().getResult() != null) {
                    BalancePayLimitsResult result = response.getBody().getResult();
                    // When isHas_view_unauthorized() is false the user lacks balance viewing
                    // rights; the toast ends the flow before the open check.
                    if (!result.isHas_view_unauthorized()) {
                        showToast("您没有账户余额权限，如若需要请在示例平台电脑端登录主账户开通");
                        return;
                    }
                    // Info type 0 users with the balance not yet open go to a phone flow with code
                    // 6: SMS verification when a phone is stored and verifyPhone is 1, otherwise
                    // phone binding. Other types just get a toast.
                    if (userSession.getUserInfoType() == 0) {
                        if (!result.is_open()) {
                            if (!TextUtils.isEmpty(userSession.getTel()) && userSession.getVerifyPhone() == 1) {
                                // Qualified with PermissionChecker2.this so the outer field is
                                // used rather than any same-named member of ResponseHandler.
                                VerifySmsActivity.start(PermissionChecker2.this.context, "type", 6);
                            } else {
                                BindPhoneActivity.start(PermissionChecker2.this.context, 6);
                            }
                            return;
                        }
                    } else {
                        if (!result.is_open()) {
                            showToast("您的企业还未开通账户余额，请您登录主账户开通");
                            return;
                        }
                    }
                    // Reached only when viewing is allowed and is_open() is true.
                    PermissionChecker2.this.context.startActivity(new Intent(PermissionChecker2.this.context, AccountbalanceActivity.class));
                }
            }

            @Override
            public void onError(String code, String errorMsg) {
                dismissProgressDialog();
            }

            @Override
            public void onFinished() {
                dismissProgressDialog();
            }
        };
        // POSTs the built params to the base URL; responseHandler is passed in both handler
        // positions, so its callbacks receive the outcome.
        ApiRequests.sendRequest(context, new com.callevik.lee.androidcommon.http.request.ApiRequest(com.android.volley.Request.Method.POST, url,
                BalancePayLimitsResponse.class, responseHandler, responseHandler).setParams(params));
    }

    private void showProgressDialog() {
        try {
            // Guard against stacking a second spinner when a check runs while one is already
            // visible.
            if (progressDialog != null && progressDialog.isShowing()) return;
            progressDialog = new ProgressDialog(context, R.style.CustomDialog);
            // show() comes before setContentView because ProgressDialog, as an AlertDialog,
            // installs its own layout when first shown; setting the content afterwards replaces
            // it.
            progressDialog.show();
            CountBadgeBinding dialogBinding = (CountBadgeBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_progress, null, false);
            progressDialog.setContentView(dialogBinding.getRoot());
            // Not cancelable, so back does not close it; only dismissProgressDialog does.
            progressDialog.setCancelable(false);
            dialogBinding.setVisibilityValue(View.GONE);
        } catch (Exception e) {
            // Any failure while building or showing is printed and swallowed, so the request still
            // goes out without a spinner.
            com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * No-op when no dialog exists or it is already hidden; dismiss errors are printed and
     * swallowed.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * 检查账户余额权限，不通过时返回true
     */
    public boolean checkBalanceResult(Fragment fragment,int requestCode,BalancePayLimitsResult result) {
        // Same session gate as checkAccountAccess, but it judges an already fetched result, uses
        // the fragment for navigateApprove, and returns true on any failure. It returns false only
        // when every check passes and does not open AccountbalanceActivity itself. The result is
        // dereferenced once the session gate passes.
        if (userSession.getUserInfoType() == 0) {
            if (userSession.getMerchantState() == 2 && !"0".equals(userSession.getMerchantId())) {

            } else {
                //弹出提示框提示用户绑定认证信息
                showCertificationDialog(context.getString(R.string.text_title_certification),
                        context.getString(R.string.text_content_certification));
                return true;
            }
        } else {
            if (hasBoundShop() && !"0".equals(userSession.getMerchantId())) {
                //通过绑定检查
                if (userSession.getMerchantState() == 2) {

                } else {
                    showToast(context.getString(R.string.store_user_aptitude_toast));
                    return true;
                }
            } else {
                //弹出提示框提示用户绑定认证信息
                navigateApprove(userSession.getMerchantId(), fragment);
                return true;
            }
        }
        // Same order as the network handler: the viewing right is checked before the open state.
        if (!result.isHas_view_unauthorized()) {
            showToast("您没有账户余额权限，如若需要请在示例平台电脑端登录主账户开通");
            return true;
        }
        if (userSession.getUserInfoType() == 0) {
            if (!result.is_open()) {
                if (!TextUtils.isEmpty(userSession.getTel()) && userSession.getVerifyPhone() == 1) {
                    VerifySmsActivity.start(context, "type", 6);
                } else {
                    BindPhoneActivity.start(context, 6);
                }
                return true;
            }
        } else {
            if (!result.is_open()) {
                showToast("您的企业还未开通账户余额，请您登录主账户开通");
                return true;
            }
        }
        return false;
    }

    /**
     * An unapproved merchant passes the fragment to navigateApprove only for info type 1; other
     * types get the context-based dialogs. canPurchase must be exactly 1.
     */
    private boolean checkShopStatus(Fragment fragment, int requestCode) {
        if (userSession.getMerchantState() != 2) {
            if (userSession.getUserInfoType() == 1) {
                navigateApprove(userSession.getMerchantId(),fragment);
            }
            else
                navigateApprove(userSession.getMerchantId(),null);
            return false;
        }

        if (userSession.getCanPurchase() != 1) {
            showToast(context.getString(R.string.store_user_staffdisable_toast));
            return false;
        }

        return true;
    }

    /**
     * 检查门店是否已绑定
     */
    private boolean checkBindShop() {

        // Binding means the bind flag equals "1"; merchant state is not examined here.
        if (!hasBoundShop()) {
            showToast(context.getString(R.string.store_user_bindshop_toast));
            return false;
        }

        if (userSession.getCanPurchase() != 1) {
            showToast(context.getString(R.string.store_user_staffdisable_toast));
            return false;
        }
        return true;
    }

    /**
     * 检查权限：绑定企业店铺
     */
    private boolean checkBindAndAptitude(Fragment fragment, int requestCode) {

        // Order sets the message: unbound goes to navigateApprove, bound but unapproved gets the
        // aptitude toast, and approved without purchase rights gets the staff-disabled toast.
        if (!hasBoundShop()) {
            navigateApprove(userSession.getMerchantId(),fragment);
            return false;
        } else if (userSession.getMerchantState() != 2) {
            showToast(context.getString(R.string.store_user_aptitude_toast));
            return false;
        } else if (userSession.getCanPurchase() != 1) {
            showToast(context.getString(R.string.store_user_staffdisable_toast));
            return false;
        }

        return true;
    }

    /**
     *检查员工状态是否被禁用
     * */
    public boolean isStaffDisabled(String shopId) {
        // Inverts checkStaffEnabled, so true means the shop is not in the purview list; the toast
        // still appears on a miss.
        return !checkStaffEnabled(shopId);
    }

    /**
     *检查企业信息状态，不通过时返回true
     * */
    public boolean isNotCertified(String shopId) {
        // Inverts checkCertification, so the prompts from checkEnterpriseStatus still appear.
        return !checkCertification(shopId);
    }

    /**
     * 检查员工权限，不通过时返回true
     * */
    public boolean checkStaffAccess(String shopId,Fragment fragment, int requestCode) {
        // Info type 0 users are checked for purview only; all other types go through
        // checkBalancePermission with the full bind, approval and purchase checks. True means
        // blocked.
        if (userSession.getUserInfoType() == 0) {
            if (checkStaffEnabled(shopId))
                return false;
        } else {
            if (checkBalancePermission(shopId,true,fragment,requestCode))
                return false;
        }
        return true;
    }


    /**
     *检查门店权限，不通过时返回true
     * */
    public boolean checkShopAccess(String shopId,Fragment fragment, int requestCode) {
        // Info type 0 users get checkAptitude (approval and purchase rights); others get the same
        // full checkBalancePermission as checkStaffAccess.
        if (userSession.getUserInfoType() == 0) {
            if (checkAptitude(shopId,fragment, requestCode))
                return false;
        } else {
            if (checkBalancePermission(shopId,true,fragment, requestCode))
                return false;
        }
        return true;
    }

    /**
     *检查企业绑定及审核状态，不通过时返回true
     * */
    public boolean checkShopBinding() {
        // A merchant id of "0" reaches navigateApprove, which then offers the create dialog.
        // Otherwise type 0 needs merchant state 2, and other types also need the bind flag; both
        // failures share one toast.
        if (userSession.getUserInfoType() == 0) {
            if ("0".equals(userSession.getMerchantId())) {
                navigateApprove(userSession.getMerchantId(), null);
                return true;
            } else if (userSession.getMerchantState() != 2) {
                showToast(context.getString(R.string.store_user_bindshop_toast_two));
                return true;
            }
        } else {
            if ("0".equals(userSession.getMerchantId())) {
                navigateApprove(userSession.getMerchantId(), null);
                return true;
            } else if ((userSession.getMerchantState() != 2)
                    || !hasBoundShop()) {
                showToast(context.getString(R.string.store_user_bindshop_toast_two));
                return true;
            }
        }
        return false;
    }

    /**
     * 检查店长权限，不通过时返回true
     * */
    public boolean checkShopkeeper(String shopId,boolean allContained) {
        // Info type 0 relies on checkMerchantStatus; info type 1 needs checkCertification and,
        // with allContained, the role code "SHOPKEEPER". Any other info type falls to the final
        // return and is blocked without a message.
        if (userSession.getUserInfoType() == 0) {
            if (checkMerchantStatus(shopId))
                return false;
        } else {
            if (userSession.getUserInfoType() == 1) {
                if (!checkCertification(shopId))
                    return true;
                if (allContained) {
                    if ("SHOPKEEPER".equals(userSession.getRoleCode())) {
                        return false;
                    }
                    // A separate long toast, not the shared one. Example: type 1, certified,
                    // allContained, role "STAFF" shows this and returns true.
                    Toast.makeText(context, context.getString(R.string.store_user_shopkeeper_toast), Toast.LENGTH_LONG).show();
                    return true;
                } else {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 检查企业信息
     */
    public boolean checkEnterpriseStatus() {
        // Only code 1 passes; 3 goes to navigateApprove, 4 and 5 show toasts, and every non-1 code
        // ends in false.
        switch (getStatusCode()) {
            case 1:
                return true;
            case 2:
                showToast(context.getString(R.string.store_user_completeinfo_toast));
                break;
            case 3:
                navigateApprove(userSession.getMerchantId(),null);
                break;
            case 4:
                showToast(context.getString(R.string.store_user_staffdisable_toast));
                break;
            case 5:
                showToast(context.getString(R.string.store_user_merchantcomplet_toast));
                break;

        }
        return false;
    }

    /**
     * 获取企业信息是否通过审核
     *
     * @return 1:通过, 5:企业信息未完善, 6:企业信息未认证
     */
    public int getAuditCode() {
        // Approval is tested before completeness, so a merchant that is both unapproved and
        // incomplete gets 6.
        if (userSession.getMerchantState() != 2) {
            return 6;
        }
        if (!userSession.isMerchantComplete())
            return 5;
        return 1;
    }

    /**
     * 获取企业信息完整度
     *
     * @return 1:允许当前操作
     * 3:该员工未绑定门店，
     * 4:员工被禁用,
     * 5:企业信息未完善
     */
    public int getStatusCode() {
        // Order fixes precedence: an unbound, disabled staff member gets 3, not 4.
        if (!hasBoundShop()) {
            return 3;
        }
        if (userSession.isStaffDisable())
            return 4;
        if (!userSession.isMerchantComplete())
            return 5;
        return 1;
    }

    public boolean hasBoundShop() {
        // Exact match on "1"; null or any other value counts as unbound.
        return "1".equals(userSession.getIsBind());
    }

    private void showToast(String msg) {
        // Reusing the one Toast means a quick second call replaces the text shown.
        toast.setText(msg);
        toast.show();
    }

    /**
     * 企业资质信息完整度
     */
    private void showCertificationDialog(String title, String content) {
        // The dialog is built once and reused, but both buttons are rebound on each call, so the
        // latest listeners win.
        if (confirmDialog == null)
            confirmDialog = new CustomDialog(context, true);
        confirmDialog.setContent(title, content);
        confirmDialog.setOkButton(context.getString(R.string.confirm_string), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
                // The merchant and user-type test runs when OK is clicked, not when the dialog is
                // shown, so session changes in between count.
                if (!TextUtils.isEmpty(userSession.getMerchantId()) && !userSession.getMerchantId().equals("0")) {
                    if ((userSession.getUserType() == 2 || userSession.getUserType() == 3) && userSession.getMerchantState() != 2) {
                        showToast(context.getString(R.string.store_user_business_toast));
                    } else {
                        context.startActivity(new Intent(context, EnterpriseActivity.class));
                    }
                } else {
                    EnterpriseWriteActivity.startFromPermissionCheck(context);
                }
            }
        });
        confirmDialog.setCancelButton(context.getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Shares confirmDialog with showCertificationDialog. OK opens EnterpriseActivity whenever a
     * merchant id other than "0" exists, with no user-type or state test. A null title is passed
     * by navigateApprove.
     */
    public void showPerfectDialog(String title, String content) {
        if (confirmDialog == null)
            confirmDialog = new CustomDialog(context, true);
        confirmDialog.setContent(title, content);
        confirmDialog.setOkButton(context.getString(R.string.clinic_mine_perfect_check), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
                if (!TextUtils.isEmpty(userSession.getMerchantId()) && !userSession.getMerchantId().equals("0")) {
                    context.startActivity(new Intent(context, EnterpriseActivity.class));
                } else {
                    EnterpriseWriteActivity.startFromPermissionCheck(context);
                }
            }
        });
        confirmDialog.setCancelButton(context.getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    /**
     * Shares createDialog with showCreateDialogFor and rebinds its buttons each time; OK always
     * starts the write screen from the checker's context.
     */
    public void showCreateDialog(String title, String content) {
        if (createDialog == null)
            createDialog = new CustomDialog(context, true, true);
        createDialog.setContent(title, content);
        createDialog.setCancelButton(context.getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                createDialog.dismiss();
            }
        });
        createDialog.setOkButton(context.getString(R.string.clinic_mine_perfect_create), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                createDialog.dismiss();
                EnterpriseWriteActivity.startFromPermissionCheck(context);
            }
        });
        createDialog.show();
    }

    /**
     * 跳转到授权或企业界面
     */
    private void showCreateDialogFor(String title, String content,final Fragment fragment) {
        // Like showCreateDialog, but OK hands the fragment to
        // EnterpriseWriteActivity.startFromFragment.
        if (createDialog == null)
            createDialog = new CustomDialog(context, true, true);
        createDialog.setContent(title, content);
        createDialog.setCancelButton(context.getString(R.string.cancel_string), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                createDialog.dismiss();
            }
        });
        createDialog.setOkButton(context.getString(R.string.clinic_mine_perfect_create), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                createDialog.dismiss();
                EnterpriseWriteActivity.startFromFragment(context,fragment);
            }
        });
        createDialog.show();
    }

    /**
     * With no merchant (null, "" or "0") the user is offered the create dialog, built from the
     * fragment when one is given. Otherwise state 2 opens EnterpriseActivity, 3 shows the rejected
     * text, and any other state shows the pending text. Example: id "57" with state 1 shows the
     * pending dialog.
     */
    private void navigateApprove(String merchantId,Fragment fragment) {
        if (merchantId == null || merchantId.equals("") || merchantId.equals("0")) {
            if (fragment != null)
                showCreateDialogFor(fragment.getString(R.string.clinic_mine_perfect_approve_title),fragment.getString(R.string.clinic_mine_perfect_approve_detail),fragment);
            else
                showCreateDialog(context.getString(R.string.clinic_mine_perfect_approve_title), context.getString(R.string.clinic_mine_perfect_approve_detail));
        } else {
            //getMerchantState 2审核成功 3审核失败
            if (userSession.getMerchantState() == 2) {
                context.startActivity(new Intent(context, EnterpriseActivity.class));
            } else if (userSession.getMerchantState() == 3) {
                showPerfectDialog(null, context.getString(R.string.clinic_mine_perfect_approve_rejected));
            } else {
                showPerfectDialog(null, context.getString(R.string.clinic_mine_perfect_approve_checking));
            }
        }
    }

    /**
     * Static so it can be used without a checker; it builds its own store and ignores the bind
     * flag and purview list. True only for state 2 with a merchant id that is non-empty and not
     * "0".
     */
    public static boolean isEnterpriseBound(Context context) {
        MerchantInfoStore userSession = new MerchantInfoStore(context);
        String merchantId = userSession.getMerchantId();
        return userSession.getMerchantState() == 2 && !TextUtils.isEmpty(merchantId) && !merchantId.equals("0");
    }

    /***
     * 获取错误码
     */
    public String getErrorCode(int code) {
        // Maps numeric codes to display strings; several codes share a string, for example 1024,
        // 1026 and 1051 return the same value. Any unlisted code gives "".
        switch (code) {
            case 1041:
                return "APP-DY-20554";
            case 1014:
            case 1015:
                return "APP-DY-20545";
            case 1017:
                return "APP-DY-20546";
            case 1026:
            case 1024:
                return "APP-DY-20530";
            case 1027:
            case 1028:
                return "APP-DY-20531";
            case 1029:
            case 1030:
                return "APP-DY-20547";
            case 1031:
            case 1032:
                return "APP-DY-20548";
            case 1033:
                return "APP-DY-20551";
            case 1034:
                return "APP-DY-20549";
            case 1044:
            case 1045:
                return "APP-DY-20541";

            case 1051:
                return "APP-DY-20530";
            default:
                return "";
        }


    }


    /** MineFragment's name for checkStaffEnabled: true when the staff member may use shopId. */
    public boolean hasPermission(String shopId) {
        return checkStaffEnabled(shopId);
    }

    /** MineFragment's name for openEnterpriseWithFragment. */
    public void startWithPermission(String shopId, Fragment fragment, int requestCode) {
        openEnterpriseWithFragment(shopId, fragment, requestCode);
    }

    /** The older PermissionManager's name for containsShop: the code is in the stored purview list, no toast. */
    public boolean hasFunction(String code) {
        return containsShop(code);
    }

    /** The older PermissionManager's user status: getStatusCode (1 allowed, 3 unbound, 4 disabled, 5 incomplete). */
    public int getStatus() {
        return getStatusCode();
    }

    /**
     * The older store status, from what the login stored: 1 open (bound, enabled, merchant
     * approved: merchantState 2), 2 merchant under review (merchantState 1), 3 frozen (staff
     * disabled), 4 no store bound, 5 merchant not authenticated.
     */
    public int getStoreStatus() {
        // Precedence is binding, then the disable flag, then merchant state, so an unbound
        // disabled staff member gets 4. Any state other than 1 or 2 gives 5.
        if (!hasBoundShop()) {
            return 4;
        }
        if (userSession.isStaffDisable()) {
            return 3;
        }
        if (userSession.getMerchantState() == 2) {
            return 1;
        }
        return userSession.getMerchantState() == 1 ? 2 : 5;
    }

    /** The older order status: 1 open, 6 frozen (staff disabled), 5 otherwise (not authenticated). */
    public int getOrderStatus() {
        // The frozen result needs a bound shop; an unbound user gets 4 from getStoreStatus and so
        // 5 here. Example: bound, enabled, merchant state 1 gives store 2 and order 5.
        if (hasBoundShop() && userSession.isStaffDisable()) {
            return 6;
        }
        return getStoreStatus() == 1 ? 1 : 5;
    }

    /** The older service status: open (1) exactly when the store is. */
    public int getServiceStatus() {
        // Non-open values pass through unchanged, so 2 to 5 keep their getStoreStatus meanings.
        return getStoreStatus();
    }
}
