/*
 * Shows either a merchant's staff or pending staff invites in a paged pull-to-refresh list, chosen
 * by the status argument, and runs staff actions through signed POST requests. onCreateView binds
 * the views, initData reads the arguments and creates the shared row list, and setupViews starts
 * the first load and attaches the matching adapter. Every list response passes through
 * appendStaffList, which replaces the rows on page 1 or appends them otherwise, then advances
 * pageNo. The state-update methods then stop the indicators, set load-more and toggle the empty
 * view. Approve, disable, unbind, password-change and reject actions each reload from page 1 on
 * success.
 */
package com.velroza.kkmy.merchants.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.bean.MerchantStaffInfo;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.utils.NetworkUtils;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.response.DefaultResponse;
import com.velroza.kkmy.merchants.response.EmployeeManageResponse;
import com.velroza.kkmy.merchants.ui.AddMerchantStaffActivity;
import com.velroza.kkmy.merchants.ui.ShenHeActivity;
import com.velroza.kkmy.merchants.ui.adapter.StaffInviteAdapter;
import com.velroza.kkmy.merchants.ui.adapter.StaffManageAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseFragment;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.CustomDialog;
import com.velroza.kkmy.merchants.ui.widget.InputDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeManagerFragment extends BaseFragment implements
		SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
		StaffInviteAdapter.OnAuditListener, StaffInviteAdapter.OnRejectListener,
		StaffManageAdapter.OnStaffOperateListener, RefreshLayout.OnLoadListener {

	/**
	 * Made visible by updateStaffState whenever staffList has no rows.
	 */
	private EmptyDataLayout emptyLayout;
	// 1: invite list, otherwise: staff list
	private int status;
	/**
	 * Search text from the arguments. When it is non-empty, staff-mode loads go through
	 * searchStaff instead of loadAllStaff; invite loads send it as searchWord.
	 */
	private String keyword;
	private StaffManageAdapter staffAdapter;
	/**
	 * The one row list shared by whichever adapter is active. It is created in initData and
	 * cleared only when a page-1 response brings a non-null list.
	 */
	private List<MerchantStaffInfo> staffList;
	private RefreshLayout refreshLayout;
	private ListView listView;
	/**
	 * The next 1-based page to request. appendStaffList increments it after each list response;
	 * refresh, reload and the action handlers reset it to 1.
	 */
	private int pageNo = 1;
	private int pageSize = 10;
	/**
	 * Total row count reported by the server. Load-more stays enabled while it exceeds
	 * staffList.size(): for example, total 23 with 20 rows loaded still allows one more page.
	 */
	private int total = 0;
	/**
	 * Keeps loadInviteList and loadAllStaff from starting a second request while one is pending.
	 * Their error, completion and no-network paths clear it; searchStaff neither reads nor sets
	 * it.
	 */
	private boolean loading;
	private InputDialog inputDialog;
	private MerchantInfoStore session;
	private StaffInviteAdapter inviteAdapter;
	private EmptyDataLayout inviteEmptyLayout;
	/**
	 * Read once in initData and sent as eId when a staff member is unbound.
	 */
	private String merchantId;

	/**
	 * initData reads these arguments back; status 1 selects the invite list.
	 */
	public static EmployeeManagerFragment newInstance(int state, String keyword) {
		Bundle args = new Bundle();
		args.putInt("status", state);
		args.putString("keyword", keyword);

		EmployeeManagerFragment fragment = new EmployeeManagerFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * initData must run before setupViews, because setupViews needs status, keyword, staffList and
	 * session. bindViews must also come first, because setupViews wires refreshLayout and
	 * listView.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_employee_manager,
				container, false);
		bindViews(view);
		initData();
		setupViews();
		return view;
	}

	private void bindViews(View view) {
		this.emptyLayout = (EmptyDataLayout) view
				.findViewById(R.id.frag_employee_manager_empty_layout);
		this.refreshLayout = ((RefreshLayout) view
				.findViewById(R.id.frag_employee_manager_refresh_layout));
		this.listView = ((ListView) view
				.findViewById(R.id.frag_employee_manager_lst_staff));
		this.inviteEmptyLayout = ((EmptyDataLayout) view
				.findViewById(R.id.frag_employee_invite_manager_empty_layout));
	}

	/**
	 * Picks the first load. With a keyword, status 1 loads invites and any other status searches
	 * staff; without a keyword, status 1 loads invites and any other status loads all staff. It
	 * then installs the adapter for that mode.
	 */
	private void setupViews() {
		this.refreshLayout.setListView(this.listView);
		this.refreshLayout.setOnRefreshListener(this);
		this.refreshLayout.setOnLoadListener(this);
		if (!TextUtils.isEmpty(this.keyword)) {
			if (this.status == 1)
				loadInviteList(true);
			else
				searchStaff(true);
		} else if (this.status == 1) {
			loadInviteList(true);
		} else {
			loadAllStaff(true);
		}

		// Both adapters wrap the same staffList, so appendStaffList only has to notify the active
		// adapter.
		if (this.status == 1) {
			this.inviteAdapter = new StaffInviteAdapter(getActivity(), this.staffList);
			this.listView.setAdapter(this.inviteAdapter);
			this.inviteAdapter.setOnRejectListener(this);
			this.inviteAdapter.setOnAuditListener(this);
		} else {
			this.staffAdapter = new StaffManageAdapter(getActivity(), this.staffList);
			this.listView.setAdapter(this.staffAdapter);
			this.staffAdapter.setOnStaffOperateListener(this);
			this.listView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
							// The clicked position indexes staffList directly, so the list and the
							// adapter must stay in step.
							AddMerchantStaffActivity.startEditForResult(getActivity(), 1, EmployeeManagerFragment.this.staffList.get(position), 5);
						}
					});
		}
	}

	/**
	 * When there are no arguments, status stays 0 and keyword stays null, which leads to the
	 * all-staff list.
	 */
	public void initData() {
		Bundle args = getArguments();
		if (args != null) {
			this.status = args.getInt("status", 0);
			this.keyword = args
					.getString("keyword");
		}
		this.staffList = new ArrayList<MerchantStaffInfo>();
		this.session = new MerchantInfoStore(getActivity());
		this.merchantId = this.session.getMerchantId();
	}

	/**
	 * Requests one page of invites for the stored merchant, using pageNo and pageSize. The call is
	 * dropped if a paged request is already pending. Without a network connection it still clears
	 * loading and runs updateStaffState, so a pull-to-refresh spinner stops.
	 */
	private void loadInviteList(boolean isShowLoading) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.no_newwork_err, Toast.LENGTH_SHORT).show();
			this.loading = false;
			updateStaffState();
		} else if (!this.loading) {
			this.loading = true;
			if (isShowLoading)
				showProgressDialog(null,
						null, false);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("merchantId", this.session.getMerchantId());
			params.put("pageSize", Integer.valueOf(this.pageSize));
			params.put("pageNo", Integer.valueOf(this.pageNo));
			params.put("searchWord", this.keyword);
			// The signed map, not the raw params, is what goes out as the POST parameters.
			Map<String, String> signParams = RequestSigner
					.getSignedParams(getActivity(), params);
			String url = UrlBuilder.buildMerchantUrl(getActivity(),
					"/merchantStaff/getStaffInviteList.do");
			// Both the error path and the completion path dismiss the progress dialog, refresh the
			// list state and clear loading, so a later refresh or load-more can start.
			RequestCallback listener = new RequestCallback(getActivity()) {
				public void handleResponse(EmployeeManageResponse response) {
					appendStaffList(response);
				}

				@Override
				public void onError(String rspCode, String rspDesc) {
					dismissProgressDialog();
					updateStaffState();
					EmployeeManagerFragment.this.loading = false;
					Toast.makeText(getActivity(), rspDesc, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCompleted() {
					dismissProgressDialog();
					updateStaffState();
					EmployeeManagerFragment.this.loading = false;
				}

				@Override
				public void onSuccess(Object result) {
					handleResponse((EmployeeManageResponse) result);
				}
			};
			addJsonObjectRequest(new ApiRequest(
					Request.Method.POST, url, EmployeeManageResponse.class, listener, listener)
					.setParams(signParams));
		}
	}

	/**
	 * Requests one page of staff for the current user. The page number is sent as pageIndex, and
	 * the staffStatus value depends on mode: the number 2 in invite mode, the string "0,1"
	 * otherwise. The loading guard and no-network handling match loadInviteList.
	 */
	private void loadAllStaff(boolean isShowLoading) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.no_newwork_err, Toast.LENGTH_SHORT).show();
			this.loading = false;
			updateStaffState();
		} else if (!this.loading) {
			this.loading = true;
			if (isShowLoading)
				showProgressDialog(null,
						null, false);
			Map<String, Object> params = new HashMap<String, Object>();
			if (this.status == 1) {
				params.put("staffStatus", Integer.valueOf(2));
			} else {
				params.put("staffStatus", "0,1");
			}
			params.put("uid", this.session.getUid());
			params.put("pageIndex", Integer.valueOf(this.pageNo));
			params.put("pageSize", Integer.valueOf(this.pageSize));
			Map<String, String> signParams = RequestSigner
					.getSignedParams(getActivity(), params);
			String url = UrlBuilder.buildUserUrl(getActivity(),
					"/userInfos/queryAllUserInfos.html");
			RequestCallback listener = new RequestCallback(getActivity()) {
				public void handleResponse(EmployeeManageResponse response) {
					appendStaffList(response);
				}

				@Override
				public void onError(String rspCode, String rspDesc) {
					dismissProgressDialog();
					updateStaffState();
					EmployeeManagerFragment.this.loading = false;
					Toast.makeText(getActivity(), rspDesc, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCompleted() {
					dismissProgressDialog();
					updateStaffState();
					EmployeeManagerFragment.this.loading = false;
				}

				@Override
				public void onSuccess(Object result) {
					handleResponse((EmployeeManageResponse) result);
				}
			};
			addJsonObjectRequest(new ApiRequest(
					Request.Method.POST, url, EmployeeManageResponse.class, listener, listener)
					.setParams(signParams));
		}
	}

	/**
	 * Sends the keyword search without any page parameters, so the server's reply is handled as
	 * page pageNo by appendStaffList. staffStatus is 2 in invite mode and "0,1,3" otherwise. Its
	 * callbacks refresh the list through updateInviteState.
	 */
	private void searchStaff(boolean isShowLoading) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.no_newwork_err, Toast.LENGTH_SHORT).show();
		} else {
			if (isShowLoading)
				showProgressDialog(null,
						null, false);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("uid", this.session.getUid());
			params.put("keyword", this.keyword);
			if (this.status == 1) {
				params.put("staffStatus", Integer.valueOf(2));
			} else {
				params.put("staffStatus", "0,1,3");
			}
			Map<String, String> signParams = RequestSigner
					.getSignedParams(getActivity(), params);
			String url = UrlBuilder.buildUserUrl(getActivity(),
					"/userInfos/fuzzyQueryUserInfos.do");
			RequestCallback listener = new RequestCallback(getActivity()) {
				public void handleResponse(EmployeeManageResponse response) {
					appendStaffList(response);
				}

				@Override
				public void onError(String rspCode, String rspDesc) {
					dismissProgressDialog();
					updateInviteState();
					Toast.makeText(getActivity(), rspDesc, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCompleted() {
					updateInviteState();
					dismissProgressDialog();
				}

				@Override
				public void onSuccess(Object result) {
					handleResponse((EmployeeManageResponse) result);
				}
			};
			addJsonObjectRequest(new ApiRequest(
					Request.Method.POST, url, EmployeeManageResponse.class, listener, listener)
					.setParams(signParams));
		}
	}

	/**
	 * A page-1 response with a non-null list clears the rows and then adds the new ones; later
	 * pages append. total and pageNo are updated even when the list is null. For example, with
	 * pageNo 1 and 10 rows returned, the list holds 10 and pageNo becomes 2; the next 10 bring it
	 * to 20 and pageNo to 3.
	 */
	private void appendStaffList(EmployeeManageResponse response) {
		List<MerchantStaffInfo> list = response.getBody().getResult().getDataList();
		if (list != null) {
			if (this.pageNo == 1) {
				this.staffList.clear();
			}
			this.staffList.addAll(list);
		}
		this.total = response.getBody().getResult().getTotal();
		this.pageNo += 1;

		if (this.status == 1)
			this.inviteAdapter.notifyDataSetChanged();
		else
			this.staffAdapter.notifyDataSetChanged();
	}

	/**
	 * Called after a successful staff action. It restarts from page 1 in all-staff or search mode,
	 * depending on the keyword, and never reloads the invite list. loadAllStaff does nothing while
	 * another paged request is pending.
	 */
	private void reloadList() {
		if (TextUtils.isEmpty(this.keyword)) {
			this.pageNo = 1;
			loadAllStaff(false);
		} else {
			this.pageNo = 1;
			searchStaff(false);
		}
	}

	/**
	 * Stops both the refresh and load-more indicators. It allows load-more only while rows remain
	 * on the server and shows the empty view when no rows are held.
	 */
	private void updateStaffState() {
		this.refreshLayout.setRefreshing(false);
		this.refreshLayout.setLoading(false);
		if (this.total > this.staffList.size())
			this.refreshLayout.setCanLoadMore(true);
		else {
			this.refreshLayout.setCanLoadMore(false);
		}

		if (this.staffList.size() == 0)
			this.emptyLayout.setVisibility(View.VISIBLE);
		else
			this.emptyLayout.setVisibility(View.GONE);
	}

	/**
	 * Applies the same indicator and load-more rules as updateStaffState, but toggles
	 * inviteEmptyLayout instead of emptyLayout.
	 */
	private void updateInviteState() {
		this.refreshLayout.setRefreshing(false);
		this.refreshLayout.setLoading(false);
		if (this.total > this.staffList.size())
			this.refreshLayout.setCanLoadMore(true);
		else {
			this.refreshLayout.setCanLoadMore(false);
		}

		if (this.staffList.size() == 0)
			this.inviteEmptyLayout.setVisibility(View.VISIBLE);
		else
			this.inviteEmptyLayout.setVisibility(View.GONE);
	}

	/**
	 * Sends the staff uid and this merchant's id as eId. On success it shows the server's message
	 * and reloads from page 1.
	 */
	private void unbindStaff(int uid) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.no_newwork_err, Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog(null,
					null, true);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("uid", Integer.valueOf(uid));
			params.put("eId", this.merchantId);
			Map<String, String> signParams = RequestSigner
					.getSignedParams(getActivity(), params);
			String url = UrlBuilder.buildUserUrl(getActivity(), "/staff/unbindStaff.do");
			RequestCallback listener = new RequestCallback(getActivity()) {
				public void handleResponse(DefaultResponse response) {
					Toast.makeText(getActivity(),
							response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
					reloadList();
				}

				@Override
				public void onError(String rspCode, String rspDesc) {
					dismissProgressDialog();
					Toast.makeText(getActivity(), rspDesc, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCompleted() {
					dismissProgressDialog();
				}

				@Override
				public void onSuccess(Object result) {
					handleResponse((DefaultResponse) result);
				}
			};
			addJsonObjectRequest(new ApiRequest(
					Request.Method.POST, url, DefaultResponse.class, listener, listener)
					.setParams(signParams));
		}
	}

	/**
	 * staffStatus is passed through unchanged: approveStaff sends 0 and the disable confirmation
	 * sends 1. A success reloads the list from page 1.
	 */
	private void auditStaff(int uid, int staffStatus) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.no_newwork_err, Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog(null,
					null, true);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("uid", Integer.valueOf(uid));
			params.put("staffStatus", Integer.valueOf(staffStatus));
			Map<String, String> signParams = RequestSigner
					.getSignedParams(getActivity(), params);
			String url = UrlBuilder.buildUserUrl(getActivity(), "/staff/auditStaff.do");
			RequestCallback listener = new RequestCallback(getActivity()) {
				public void handleResponse(DefaultResponse response) {
					Toast.makeText(getActivity(),
							response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
					reloadList();
				}

				@Override
				public void onError(String rspCode, String rspDesc) {
					dismissProgressDialog();
					Toast.makeText(getActivity(), rspDesc, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCompleted() {
					dismissProgressDialog();
				}

				@Override
				public void onSuccess(Object result) {
					handleResponse((DefaultResponse) result);
				}
			};
			addJsonObjectRequest(new ApiRequest(
					Request.Method.POST, url, DefaultResponse.class, listener, listener)
					.setParams(signParams));
		}
	}

	/**
	 * Removes an invite by its relation id. On success it shows the server message and reloads the
	 * invite list.
	 */
	private void deleteInvite(String inviteRelationId) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.no_newwork_err, Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog(null,
					null, true);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("inviteRelationId", inviteRelationId);

			Map<String, String> signParams = RequestSigner
					.getSignedParams(getActivity(), params);
			String url = UrlBuilder.buildMerchantUrl(getActivity(),
					"/merchantStaff/deleteInviteInfo.do");
			RequestCallback listener = new RequestCallback(getActivity()) {
				public void handleResponse(DefaultResponse response) {
					Toast.makeText(getActivity(),
							response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
					// Resetting to page 1 makes the reload replace the rows instead of appending
					// them after the removed invite.
					EmployeeManagerFragment.this.pageNo = 1;
					EmployeeManagerFragment.this.loadInviteList(true);
				}

				@Override
				public void onError(String rspCode, String rspDesc) {
					dismissProgressDialog();
					Toast.makeText(EmployeeManagerFragment.this.getActivity(),
							rspDesc, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCompleted() {
					dismissProgressDialog();
				}

				@Override
				public void onSuccess(Object result) {
					handleResponse((DefaultResponse) result);
				}
			};
			addJsonObjectRequest(new ApiRequest(
					Request.Method.POST, url, DefaultResponse.class, listener, listener)
					.setParams(signParams));
		}
	}

	/**
	 * Sends the staff uid, the new password text and a flag of 1. On success it reloads the list
	 * and shows the server message.
	 */
	private void updatePassword(String pwd, int uid) {
		if (!NetworkUtils.isNetworkAvailable(getActivity())) {
			Toast.makeText(getActivity(), R.string.no_newwork_err, Toast.LENGTH_SHORT).show();
		} else {
			showProgressDialog(null,
					null, true);
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("uid", Integer.valueOf(uid));
			params.put("password", pwd);
			params.put("flag", Integer.valueOf(1));
			Map<String, String> signParams = RequestSigner
					.getSignedParams(getActivity(), params);
			String url = UrlBuilder.buildUserUrl(getActivity(), "/userInfos/updateUser.do");
			RequestCallback listener = new RequestCallback(getActivity()) {
				public void handleResponse(DefaultResponse response) {
					reloadList();
					Toast.makeText(getActivity(),
							response.getBody().getMessage(), Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onError(String rspCode, String rspDesc) {
					dismissProgressDialog();
					Toast.makeText(getActivity(), rspDesc, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCompleted() {
					dismissProgressDialog();
				}

				@Override
				public void onSuccess(Object result) {
					handleResponse((DefaultResponse) result);
				}
			};
			addJsonObjectRequest(new ApiRequest(
					Request.Method.POST, url, DefaultResponse.class, listener, listener)
					.setParams(signParams));
		}
	}

	/**
	 * No view ids are handled, so clicks routed here have no effect.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onRefresh() {
		// A paged request still running would read page 1 and clear the rows, so it finishes first.
		if (this.loading) {
			this.refreshLayout.setRefreshing(false);
			return;
		}
		// Page 1 makes appendStaffList replace the current rows instead of appending to them.
		this.pageNo = 1;
		if (this.status == 1) {
			loadInviteList(false);
		} else if (TextUtils.isEmpty(this.keyword)) {
			loadAllStaff(false);
		} else
			searchStaff(false);
	}

	@Override
	public void onLoad() {
		// A next page is requested only when the server total exceeds the rows held; otherwise
		// only the indicators are reset.
		if (this.total > this.staffList.size()) {
			if (this.status == 1) {
				loadInviteList(false);
			} else if (TextUtils.isEmpty(this.keyword)) {
				loadAllStaff(false);
			} else {
				// The search sends no page, so it reloads the first rows in place.
				this.pageNo = 1;
				searchStaff(false);
			}
		} else
			updateStaffState();
	}

	/**
	 * An empty input shows a prompt and leaves the dialog open. A non-empty input sends the
	 * password update for staffId and closes the dialog.
	 */
	@Override
	public void showPasswordDialog(final int staffId) {
		this.inputDialog = new InputDialog(getActivity());

		this.inputDialog.setPositiveButton(
				"修改",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (TextUtils.isEmpty(EmployeeManagerFragment.this.inputDialog.editText.getText()))
							Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT)
									.show();
						else {
							EmployeeManagerFragment.this.updatePassword(
									EmployeeManagerFragment.this.inputDialog.editText.getText().toString(),
									staffId);
							EmployeeManagerFragment.this.inputDialog.dismissDialog();
						}
					}
				});
		this.inputDialog.setNegativeButton(
				"取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						EmployeeManagerFragment.this.inputDialog.dismissDialog();
					}
				});
		this.inputDialog.showDialog();
	}

	/**
	 * Approval is sent as staffStatus 0 through auditStaff.
	 */
	@Override
	public void approveStaff(int staffId) {
		auditStaff(staffId, 0);
	}

	/**
	 * After confirmation, calls auditStaff with staffStatus 1 for this staff id.
	 */
	@Override
	public void showDisableConfirm(final int staffId) {
		final CustomDialog confirmDialog = new CustomDialog(getActivity(), true);
		confirmDialog.setContent("", "是否停用该员工账号？");

		confirmDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirmDialog.dismissDialog();
					}
				});
		confirmDialog.setPositiveButton("停用",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						EmployeeManagerFragment.this.auditStaff(staffId, 1);
						confirmDialog.dismissDialog();
					}
				});
		confirmDialog.showDialog();
	}

	/**
	 * After confirmation, unbinds the staff member from this merchant.
	 */
	@Override
	public void showDeleteConfirm(final int staffId) {
		final CustomDialog confirmDialog = new CustomDialog(getActivity(), true);
		confirmDialog.setContent("", "是否确认删除该员工账号？");

		confirmDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirmDialog.dismissDialog();
					}
				});
		confirmDialog.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						EmployeeManagerFragment.this.unbindStaff(staffId);
						confirmDialog.dismissDialog();
					}
				});
		confirmDialog.showDialog();
	}

	/**
	 * Opens the audit screen for this staff record with request value 15.
	 */
	@Override
	public void openAuditPage(MerchantStaffInfo staff) {
		ShenHeActivity.start(getActivity(), staff, 15);
	}

	/**
	 * After confirmation, deletes the invite by its id, which reloads the invite list on success.
	 */
	@Override
	public void showRejectConfirm(final String inviteId) {
		final CustomDialog confirmDialog = new CustomDialog(getActivity(), true);
		confirmDialog.setContent("", "是否确定此人非本店员工？");

		confirmDialog.setNegativeButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						confirmDialog.dismissDialog();
					}
				});
		confirmDialog.setPositiveButton("确认并拒绝",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						EmployeeManagerFragment.this.deleteInvite(inviteId);
						confirmDialog.dismissDialog();
					}
				});
		confirmDialog.showDialog();
	}

	/**
	 * Uses the same edit screen and arguments as a row click in staff mode.
	 */
	@Override
	public void openEditPage(MerchantStaffInfo staff) {
		AddMerchantStaffActivity.startEditForResult(getActivity(), 1, staff, 5);
	}
}
