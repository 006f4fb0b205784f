/*
 * Shows the merchant's returned-goods orders as a pull-to-refresh list that loads more pages as
 * the user scrolls, optionally filtered by a start and end date. setListeners starts the first
 * load; onRefresh resets to page 1 and loadPage(1) replaces the list through showOrders, while
 * onLoadMore advances the page and loadPage(2) appends through appendOrders. Each request gets a
 * sequence number, so only the newest request's callbacks touch the list, the loading flag and the
 * refresh indicators. The date pickers trigger a reload once both dates are set and the start is
 * before the end. Tapping the search box opens a separate search screen, and tapping a row opens
 * that order's detail screen.
 */
package com.velroza.kkmy.merchants.ui;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.R;
import com.velroza.kkmy.merchants.listener.RequestCallback;
import com.velroza.kkmy.merchants.net.UrlBuilder;
import com.velroza.kkmy.merchants.net.RequestSigner;
import com.velroza.kkmy.merchants.preferences.MerchantInfoStore;
import com.velroza.kkmy.merchants.response.GoodsReturnedResponse;
import com.velroza.kkmy.merchants.response.result.GoodsReturnedResult.OrderBackList;
import com.velroza.kkmy.merchants.ui.adapter.ReturnGoodsAdapter;
import com.velroza.kkmy.merchants.ui.base.BaseActivity;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout;
import com.velroza.kkmy.merchants.ui.pulltoreflesh.RefreshLayout.OnLoadListener;
import com.velroza.kkmy.merchants.ui.widget.EmptyDataLayout;
import com.velroza.kkmy.merchants.ui.widget.pickerview.DatePickerDialog;
import com.velroza.kkmy.merchants.ui.widget.pickerview.DatePickerDialog.DateType;
import com.velroza.kkmy.merchants.ui.widget.pickerview.DatePickerDialog.OnDateSelectListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 退货管理 列表页面
 */
public class ReturnGoodsActivity extends BaseActivity implements OnRefreshListener, OnClickListener,
    OnLoadListener {

  private EditText searchEdit;
  private Button backButton;// 返回
  
  private ListView listView;
  private RefreshLayout refreshLayout;
  private EmptyDataLayout emptyLayout;

  /**
   * Built over returnedGoods itself, so changing that list and calling notifyDataSetChanged is how
   * rows are updated.
   */
  private ReturnGoodsAdapter adapter;
  
  private DatePickerDialog startPicker;
  private DatePickerDialog endPicker;
  
  private TextView startDateView;
  private TextView endDateView;
  
  private ImageButton startDateButton;
  private ImageButton endDateButton;

  private MerchantInfoStore session;

  /**
   * Holds every row loaded so far, across all pages since the last refresh.
   */
  private ArrayList<OrderBackList> returnedGoods; //退货信息结果
  
  /**
   * Total row count reported by the last successful response; more pages exist while it is larger
   * than returnedGoods.size().
   */
  private int totalCount = 0;

  /**
   * Set while a request is in flight so loadPage drops overlapping load-more calls. It is cleared
   * in both onCompleted and onError.
   */
  private boolean loading = false;

  /**
   * Incremented per request; callbacks of a superseded request are ignored.
   */
  private int requestSeq = 0;

  private Date startDate;// 开始时间
  private Date endDate;// 结束时间
  
  /**
   * Millisecond value of the chosen start date; 0 means no start date has been chosen.
   */
  private long startTime = 0;// 开始时间
  /**
   * Millisecond value of the chosen end date; 0 means no end date has been chosen.
   */
  private long endTime = 0;// 结束时间


  @Override
  protected void initData() {
    session = new MerchantInfoStore(this);
    returnedGoods = new ArrayList<OrderBackList>();
  }

  @Override
  protected void initViews() {
    setContentView(R.layout.act_return_goods);

    backButton = (Button) findViewById(R.id.btn_back);

    searchEdit = (EditText) findViewById(R.id.et_search_box);
    searchEdit.setHint(R.string.search_return_good_box_hint);
    searchEdit.setHintTextColor(getResources().getColor(R.color.gray));

    startDateView = (TextView) findViewById(R.id.return_fund_start_date);
    endDateView = (TextView) findViewById(R.id.return_fund_end_date);
    startDateButton = (ImageButton) findViewById(R.id.return_fund_start_date_selector);
    
    endDateButton = (ImageButton) findViewById(R.id.return_fund_end_date_selector);
    
    listView = (ListView) findViewById(R.id.list);

    refreshLayout = (RefreshLayout) findViewById(R.id.refresh_layout);

    emptyLayout = (EmptyDataLayout) findViewById(R.id.empty_layout);

    // returnedGoods must already exist here, since the adapter keeps this reference.
    adapter = new ReturnGoodsAdapter(this, returnedGoods);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new ItemClickListener());
  }

  @Override
  protected void setListeners() {
    // The box is neither clickable nor focusable, so it never takes typed text and only
    // SearchTouchListener reacts to it.
    searchEdit.setClickable(false);
    searchEdit.setFocusable(false);
    backButton.setOnClickListener(this);
    startDateButton.setOnClickListener(this);
    endDateButton.setOnClickListener(this);
    refreshLayout.setListView(listView);
    refreshLayout.setOnRefreshListener(this);
    refreshLayout.setOnLoadListener(this);
    searchEdit.setOnTouchListener(new SearchTouchListener());
    showProgress(null, null, true);
    // Initial load: the progress dialog shown above is dismissed in onCompleted or onError.
    onRefresh();
  }

  @Override
  public void onLoadMore() {
    // For example, with totalCount 25 and 20 rows loaded the next page is requested; with 25 rows
    // loaded only the loading indicator is stopped.
    if (totalCount > returnedGoods.size()) {
      // Advanced before the request; loadPage and onError step it back if the page is not loaded.
      pageNo++;
      loadPage(2);
    } else {
      finishRefreshing();
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_back:
        finish();
        break;
      case R.id.return_fund_start_date_selector: // 开始时间
        // A new picker is built on every tap and preset to today, so it does not reopen on the
        // previous choice.
        startPicker = new DatePickerDialog(ReturnGoodsActivity.this, DateType.YEAR_MONTH_DAY);
        startPicker.setDate(new Date());
        startPicker.setCyclic(false);
        startPicker.setShowTitle(true);
        startPicker.setOnDateSelectListener(new OnDateSelectListener() {
          @Override
          public void onDateSelected(Date date) {
        	long time = date.getTime();
            // Accepted when no end date is set yet or when it is strictly earlier than the end; a
            // start equal to the end is rejected with the toast.
            if ((endTime > 0 && time < endTime) || endTime == 0) {// 选择了日期并且符合条件
              startTime = time;
              startDateView.setText(formatDisplayDate(date));
              startDate = date;
              // Reloads only once both dates exist; choosing the start date alone just updates the
              // label.
              if(endTime > 0 && startTime < endTime){
                showProgress(null, null, true);
                onRefresh();
              }
            } else {
              Toast.makeText(getApplicationContext(), getString(R.string.return_fund_invaid_time), Toast.LENGTH_SHORT).show();
            }
          }
        });
        startPicker.show();
        break;
      case R.id.return_fund_end_date_selector: // 结束日期
        endPicker = new DatePickerDialog(ReturnGoodsActivity.this, DateType.YEAR_MONTH_DAY);
        endPicker.setDate(new Date());
        endPicker.setCyclic(false);
        endPicker.setShowTitle(true);
        endPicker.setOnDateSelectListener(new OnDateSelectListener() {
          @Override
          public void onDateSelected(Date date) {
        	long time = date.getTime();
            // Mirror of the start-date check: the end must be strictly later than a set start, or
            // any date if no start exists yet.
            if ((startTime > 0 && startTime < time) || startTime == 0) {// 选择了日期并且符合条件
              endTime = time;
              endDateView.setText(formatDisplayDate(date));
              endDate = date;
              if(startTime > 0 && startTime < endTime){
                showProgress(null, null, true);
                onRefresh();
              }
            } else {
              Toast.makeText(getApplicationContext(), getString(R.string.return_fund_invaid_time), Toast.LENGTH_SHORT).show();
            }
          }
        });
        endPicker.show();
        break;
      default:
        break;
    }
  }

  @Override
  public void onRefresh() {
    // A refresh always restarts at page 1 and is never blocked by a load in flight; its higher
    // sequence number makes the older request's callbacks return early.
    pageNo = 1;
    loadPage(1);
  }

  @Override
  protected void onResume() {
    super.onResume();
    searchEdit.clearFocus();
  }

  /**
   * 退货信息列表查询
   * 
   * @param page 1 刷新，2 加载更多
   */
  private void loadPage(final int page) {
    // Only load-more calls are dropped while busy; the page number onLoadMore advanced is stepped
    // back so the next attempt asks for the same page.
    if (loading && page == 2) {
      pageNo--;
      return;
    }

    loading = true;
    // Captured by the callbacks below; any later loadPage call changes requestSeq and turns this
    // request's callbacks into no-ops.
    final int seq = ++requestSeq;
    Map<String, Object> params = new HashMap<String, Object>();
    params.put("mphsess_id",  session.getSessionId());
    // The date range is sent only when both dates are chosen; with just one chosen the query runs
    // unfiltered.
    if(startDate!= null && endDate != null){
      params.put("timeBegin", formatRequestDate(startDate)); //开始时间
      params.put("timeEnd", formatRequestDate(endDate)); //结束时间
    }
    params.put("uId", session.getUserId());
    params.put("pageNo", pageNo); //页码
    params.put("pageSize", pageSize); //条目数
    String url = UrlBuilder.buildUrl(this,"/fileOrder/thdcx.json");
    
    Map<String, String> bodyParams = RequestSigner.sign(this, params);
    
    RequestCallback<GoodsReturnedResponse> listener = new RequestCallback<GoodsReturnedResponse>(this) {

      @Override
      public void onSuccess(GoodsReturnedResponse response) {
        if (seq != requestSeq) {
          return;
        }

        List<OrderBackList> tempData = response.getBody().getResult().getOrderBackList();
        // finishRefreshing compares this value with the list size to decide whether load-more
        // stays enabled.
        totalCount = response.getBody().getResult().getTotalCount();
        if (page == 1) {
          showOrders(tempData);
        } else if (page == 2) {
          appendOrders(tempData);
        }
      }

      @Override
      public void onCompleted() {
        if (seq != requestSeq) {
          return;
        }
        // Only the newest request clears the flag, so a superseded request finishing cannot
        // unblock load-more while a newer one is still running.
        loading = false;
        finishRefreshing();
        dismissProgress();
      }

      @Override
      public void onError(String errorCode, String msg) {
        if (seq != requestSeq) {
          return;
        }
        loading = false;
        finishRefreshing();
        dismissProgress();
        if (page == 2) {
          // A failed load-more returns the page number to the last page actually loaded.
          pageNo--;
        }
        Toast.makeText(ReturnGoodsActivity.this, msg, Toast.LENGTH_SHORT).show();
      }

    };
    ApiRequest<GoodsReturnedResponse> returnFundRequest =
      new ApiRequest<GoodsReturnedResponse>(1, url, GoodsReturnedResponse.class, listener,
          listener).setParams(bodyParams);
    executeRequest(returnFundRequest);
  }

  private void finishRefreshing() {
    refreshLayout.setRefreshing(false);
    refreshLayout.setLoading(false);
    // Disables load-more once every reported row is in the list, for example 25 of 25.
    if (totalCount > returnedGoods.size()) {
      refreshLayout.setCanLoadMore(true);
    } else {
      refreshLayout.setCanLoadMore(false);
    }
  }

  private void showOrders(List<OrderBackList> orders) {
    // A null or empty first page clears the old rows and shows the empty-state view instead of
    // keeping stale data.
    if (orders == null || orders.isEmpty()) {
      returnedGoods.clear();
      adapter.notifyDataSetChanged();
      emptyLayout.setVisibility(View.VISIBLE);
    }else {
      emptyLayout.setVisibility(View.GONE);
      returnedGoods.clear();
      returnedGoods.addAll(orders);
      adapter.notifyDataSetChanged();
    }
  }

  private void appendOrders(List<OrderBackList> orders) {
    // An empty extra page leaves both the list and the empty-state view unchanged.
    if (orders != null && !orders.isEmpty()) {
      returnedGoods.addAll(orders);
      adapter.notifyDataSetChanged();
    }
  }
  
  /**
   * 搜索框触摸事件监听类
   */
  public class SearchTouchListener implements OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
      // Only ACTION_UP opens the search screen, so one tap starts it once rather than on both
      // press and release.
      switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
          Intent intent = new Intent(ReturnGoodsActivity.this, ReturnGoodSearchActivity.class);
          startActivity(intent);
          searchEdit.clearFocus();
          break;
      }

      // Every touch is consumed, so the box itself never receives the event.
      return true;
    }

  }
  
  public class ItemClickListener implements OnItemClickListener{

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // position is used directly as an index into returnedGoods.
      ReturnGoodDetailActivity.start(ReturnGoodsActivity.this, returnedGoods.get(position).getObId());
    }
    
  }
  
  /**
   * A new formatter is created on each call, so no formatter instance is shared between calls;
   * output is year-month-day with dashes.
   */
  public static String formatDisplayDate(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    return format.format(date);
  }
  
  /**
   * Uses the same year-month-day pattern as formatDisplayDate, here for the timeBegin and timeEnd
   * request parameters.
   */
  public static String formatRequestDate(Date date) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
    return format.format(date);
  }
}
