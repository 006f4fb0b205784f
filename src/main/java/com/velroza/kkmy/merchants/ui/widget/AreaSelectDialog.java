/*
 * Shows a bottom dialog, two-thirds of the screen tall, where the user drills down province, city,
 * then district, each level a ListView page in a ViewPager filled from AddressDataSource by parent
 * id, with 0 for provinces. Picking a row loads that row's children, trims later pages from
 * pageViews, appends the next page and slides a tab indicator under the matching header text. For
 * provinces whose id is in directCityIds, the districts of the province's first child are shown on
 * the second page, so a pick there ends the flow. A final pick in mode 1 reports codes and a
 * joined name to OnAreaSelectedListener; other modes start SearchPharmacyActivity with the ids.
 * selectedTab is shared by the click, page-change and show routines as the start point of every
 * indicator move.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.adapter.AddrAdapter;
import com.velroza.kkmy.merchants.ui.adapter.AreaPagerAdapter;
import com.velroza.kkmy.merchants.view.activity.SearchPharmacyActivity;
import com.sollavex.kkmy.db.AddressDataSource;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.kkmy.model.AddrItem;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class AreaSelectDialog implements View.OnClickListener {
     
    private Context context;
    private Dialog dialog;
    private TextView provinceText;
    private TextView cityText;
    private TextView areaText;
    private ImageButton cancelButton;
    private ImageView tabIndicator;
    private ViewPager viewPager;
    private ListView provinceList,cityList,areaList;
    private View provinceView,cityView,areaView;
    /**
     * Holds 0, 1 or 2; each indicator routine reads it as the tab the indicator is moving away
     * from, then overwrites it with the new tab.
     */
    private int selectedTab; //表示当前选项卡是第几个
    /**
     * In mode 1 with no listener set, city and direct-city picks leave the dialog open, while
     * district picks still dismiss it.
     */
    private int mode; //为1时回调选择结果,否则跳转到药店搜索页
    /**
     * Last width in pixels given to tabIndicator. The right end of a move back from the district
     * tab is built from it after it has been reset to the city text width.
     */
    private int indicatorWidth;
    /**
     * Ids are database row ids sent as extras to SearchPharmacyActivity; codes go to the listener.
     * For a direct city, cityId and cityCode come from the province's first child row.
     */
    private int provinceId,cityId, areaId,provinceCode,cityCode,areaCode;
    
    /**
     * Filled once in bindListeners; cities and areas are cleared and refilled in place on each
     * pick.
     */
    private ArrayList<AddrItem> provinces = new ArrayList<AddrItem>();
    private ArrayList<AddrItem> cities = new ArrayList<AddrItem>();
    /**
     * Shared by two adapters: cityAdapter wraps it for a direct city and areaAdapter wraps it for
     * districts.
     */
    private ArrayList<AddrItem> areas = new ArrayList<AddrItem>();
    /**
     * Pages behind AreaPagerAdapter, one to three of them in province, city, district order.
     * Callers trim it before appending, so a page's index equals its level and the pager item
     * number.
     */
    private List<View> pageViews = new ArrayList<View>();
    
    private AddrAdapter provinceAdapter;
    private AddrAdapter cityAdapter;
    private AddrAdapter areaAdapter;
    private AreaPagerAdapter pagerAdapter;
    /**
     * Gap between header texts in dp, converted with DensityUtils.dpToPx at each use. At density 3
     * it adds 60 px per gap to every offset.
     */
    private int spacing = 20;
    /**
     * A province whose id is in this list skips the city page. Its first child row is taken as the
     * city.
     */
    private int[] directCityIds = {1,19,797,2388,3440,3443,3437,};
    /**
     * Screen height in pixels, read in the constructor before initViews sizes the window from it.
     */
    private int screenHeight;
    private boolean isDirectCity;
    /**
     * Set by each indicator routine to record whether an Animation was built; it guards
     * startAnimation so a null animation is never started.
     */
    private boolean animating;
    private int targetOffset;
    private AddressDataSource addrDataManager;
    
    private OnAreaSelectedListener listener;

    /**
     * readScreenHeight must run before initViews, which sizes the window from screenHeight.
     * addrDataManager must also exist first, because initViews reaches bindListeners, which
     * queries it.
     */
    public AreaSelectDialog(Context context, int type){
        this.context = context;
        mode = type;
        readScreenHeight(context);
        dialog = new Dialog(context, R.style.AreaDialog);
        addrDataManager = new AddressDataSource(context);
        provinces = new ArrayList<AddrItem>();
        initViews();
    }
    
    /**
     * Builds the window, then places the indicator for the current tab, then loads data and wires
     * listeners. The views looked up here must be found before animateIndicator and bindListeners
     * touch them.
     */
    private void initViews(){
        //整个布局
        dialog.setContentView(R.layout.dialog_choose_area);
        cancelButton = (ImageButton) dialog.findViewById(R.id.cancel_btn);
        provinceText = (TextView) dialog.findViewById(R.id.province_text);
        cityText = (TextView) dialog.findViewById(R.id.city_text);
        areaText = (TextView) dialog.findViewById(R.id.area_text);
        tabIndicator = (ImageView) dialog.findViewById(R.id.imagetab);
        viewPager = (ViewPager) dialog.findViewById(R.id.viewpager);
        // 设置显示动画  
        Window window = dialog.getWindow();  
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.shareAnimation);  
        // 设置显示参数  
        WindowManager.LayoutParams lp = window.getAttributes();  
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;  
        // Integer math multiplies before dividing, so a 2340 px screen gives 4680 / 3 = 1560 px.
        lp.height = screenHeight * 2/3;  
        window.setAttributes(lp);
        dialog.setCanceledOnTouchOutside(true);
        
        // selectedTab is still 0 here, so the indicator sits at x 0 and takes the province text
        // width once the layout has run.
        animateIndicator();
        
        bindListeners();
    }
    
    /**
     * Returns early when the province query gives null. Then no pages, list handlers or header and
     * cancel click listeners are set up.
     */
    private void bindListeners(){
        // Parent id 0 selects the top-level province rows.
        if(loadAddrs(0) == null){//没有省份数据则不继续初始化
            return;
        }else{
            provinces.addAll(loadAddrs(0));
        }
        // Must follow filling provinces, because the province adapter wraps that list, and precede
        // the handlers below, which are attached to the lists created here.
        initPages();
        
        //选择了省
        if(provinceList != null ){
            provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view,
                        final int position, long id) {
                    // position indexes provinces, the list the province adapter wraps.
                    provinceId = provinces.get(position).getAddrId();
                    provinceCode = provinces.get(position).getAddrCode();
                    //判断是否是直辖市
                    for (int i = 0; i < directCityIds.length; i++) {
                        if(provinceId == directCityIds[i]){                            
                            // get(0) expects at least one child row for a listed province.
                            cityId = addrDataManager.queryByParentId(provinceId).get(0).getAddrId();
                            cityCode = addrDataManager.queryByParentId(provinceId).get(0).getAddrCode();
                            isDirectCity = true;
                            break;
                        }else{
                            isDirectCity = false;
                        }
                    }
                    //如果已经添加了两个viewpage,则删除一个
                    if(pageViews.size() == 2){ 
                        pageViews.remove(1);
                    }else if(pageViews.size()==3){
                        pageViews.remove(2);
                        pageViews.remove(1);
                    }
                    // Lets the pager drop the removed pages before addPage appends a new one.
                    pagerAdapter.notifyDataSetChanged();
                    
                    // A direct city's districts are shown on the city page through cityView and
                    // cityList. The city handler therefore reads areas instead of cities while
                    // isDirectCity is true.
                    if(isDirectCity){
                      //直辖市的区直接显示在市页面
                        areas.clear();
                        areas.addAll(loadAddrs(cityId));
                        // With no child rows, the headers and current page stay as they were,
                        // though later pages have already been removed.
                        if(areas.size() != 0){
                            cityAdapter = new AddrAdapter(context, areas);
                            addPage(cityView, cityList, cityAdapter);
                            viewPager.setCurrentItem(1, true);
                            provinceText.setText(provinces.get(position).getAddrName());
                            cityText.setText("请选择");
                            areaText.setVisibility(View.GONE);
                            // Posted so showTab runs after the header texts are laid out and their
                            // widths are real. It also makes cityText visible.
                            cityText.post(new Runnable() {
                                
                                @Override
                                public void run() {
                                  //添加viewpager之后动态更改indicator
                                    showTab(1);
                                }
                            });
                            // Later header clicks and page changes use this as the city tab the
                            // indicator starts from.
                            selectedTab = 1;
                            // Marks the picked row in the province list.
                            provinceAdapter.setSelectedIndex(position);
                        }
                    }else{
                      //非直辖市下面有市则直接跳到市页面
                        cities.clear();
                        cities.addAll(loadAddrs(provinceId));
                        if(cities.size() != 0){
                            cityAdapter = new AddrAdapter(context, cities);
                            addPage(cityView, cityList, cityAdapter);
                            viewPager.setCurrentItem(1, true);
                            provinceText.setText(provinces.get(position).getAddrName());
                            cityText.setText("请选择");
                            areaText.setVisibility(View.GONE);
                            cityText.post(new Runnable() {
                                
                                @Override
                                public void run() {
                                    showTab(1);
                                }
                            });
                            selectedTab = 1;
                            provinceAdapter.setSelectedIndex(position);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }
        
        //选择了市
        if(cityList != null ){
            cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view,
                        final int position, long id) {
                    //如果已经添加了三个viewpage,则删除一个
                    if(pageViews.size() > 2){ 
                        pageViews.remove(2);
                        pagerAdapter.notifyDataSetChanged();
                    } 
                    // For a direct city, position indexes the districts in areas, and the pick
                    // finishes the flow.
                    if(isDirectCity){
                        cityText.setText(areas.get(position).getAddrName());
                        updateIndicatorWidth(cityText);
                        if(mode == 1){
                          //回调2,表示直辖市的区已选择完毕
                            if (listener != null) {
                                // Joins the province header text and the district name with no
                                // separator.
                                String addr = provinceText.getText().toString()+areas.get(position).getAddrName();
                                areaCode = areas.get(position).getAddrCode();
                                // cityCode here is the first child's code, stored on the province
                                // pick.
                                listener.onAreaSelected(provinceCode, cityCode, areaCode, addr);
                                dialog.dismiss();
                            }
                        }else{
                            // The ids are sent as int extras named provinceId, cityId and areaId.
                            areaId = areas.get(position).getAddrId();
                            areaCode = areas.get(position).getAddrCode();
                            Intent intent = new Intent(context,SearchPharmacyActivity.class);
                            intent.putExtra("provinceId", provinceId);
                            intent.putExtra("cityId", cityId);
                            intent.putExtra("areaId", areaId);
                            context.startActivity(intent);
                            dialog.dismiss();
                        }
                        // cityAdapter wraps areas on this path, so the index matches the district
                        // list.
                        cityAdapter.setSelectedIndex(position);
                    }else{
                        // For a normal province, this records the city and loads its districts
                        // into the shared areas list.
                        cityId = cities.get(position).getAddrId();
                        cityCode = cities.get(position).getAddrCode();
                        areas.clear();
                        areas.addAll(loadAddrs(cities.get(position).getAddrId()));
                        if(areas.size() != 0){
                            areaAdapter = new AddrAdapter(context, areas);
                            addPage(areaView, areaList, areaAdapter);
                            // The page index equals the level because pageViews was trimmed to two
                            // pages above.
                            viewPager.setCurrentItem(2);
                            cityText.setText(cities.get(position).getAddrName());
                            areaText.setText("请选择");
                            areaText.setVisibility(View.VISIBLE);
                            // Posted so showTab measures areaText after it has been made visible
                            // and relaid out.
                            areaText.post(new Runnable() {
                                
                                @Override
                                public void run() {
                                    showTab(2);
                                }
                            });
                            selectedTab = 2;
                            cityAdapter.setSelectedIndex(position);
                        }else{
                            //市下面没有区，直接回调1
                            if(mode == 1){
                              if (listener != null) {
                                    String addr = provinceText.getText().toString() + cities.get(position).getAddrName();
                                    //回调1,里面是省份编码和市编码
                                    listener.onAreaSelected(provinceCode, cityCode, 0, addr);
                                    dialog.dismiss();
                                }
                            }else{
                                Intent intent = new Intent(context,SearchPharmacyActivity.class);
                                intent.putExtra("provinceId", provinceId);
                                intent.putExtra("cityId", cityId);
                                // areaId is sent as 0 for a city without districts.
                                intent.putExtra("areaId", 0);
                                context.startActivity(intent);
                                dialog.dismiss();
                            }
                            cityAdapter.setSelectedIndex(position);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }
        
        //选择了区
        if(areaList != null ){
            areaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view,
                        final int position, long id) {
                    // position indexes areas, which this page's adapter wraps.
                    areaAdapter.setSelectedIndex(position);
                    areaId = areas.get(position).getAddrId();
                    areaCode = areas.get(position).getAddrCode();
                    areaText.setText(areas.get(position).getAddrName());
                    // Waits for the new district name to be laid out before sizing the indicator
                    // to it.
                    areaText.post(new Runnable() {
                        
                        @Override
                        public void run() {
                            setIndicatorWidth(areaText.getWidth());
                        }
                    });
                  //回调2
                    if(mode == 1){
                        if (listener != null) {
                            // cityText holds the city name set on the city pick, so the result is
                            // province, city and district joined with no separators.
                            String addr = provinceText.getText().toString() + cityText.getText().toString() + areas.get(position).getAddrName();
                            //回调2,里面是省份编码、市编码和县编码
                            listener.onAreaSelected(provinceCode, cityCode, areaCode, addr);
                        }
                    }else{
                        Intent intent = new Intent(context,SearchPharmacyActivity.class);
                        intent.putExtra("provinceId", provinceId);
                        intent.putExtra("cityId", cityId);
                        intent.putExtra("areaId", areaId);
                        context.startActivity(intent);
                    }
                    // Runs in both modes, even when no listener is set.
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });
        }
        
        // Cancel and the three headers share onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);
        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        // Registered after initPages, so the initial setCurrentItem(0) is not reported to it.
        viewPager.setOnPageChangeListener(new AreaPageChangeListener());
    }
    
    /**
     * Runs when the page changes by swipe or setCurrentItem. It resizes the indicator, recolors
     * the headers, moves the indicator from selectedTab's x to the new page's x, then stores the
     * new tab.
     */
    class AreaPageChangeListener implements ViewPager.OnPageChangeListener{

        @Override
        public void onPageScrollStateChanged(int state) {
            
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                int positionOffsetPixels) {
            
        }

        @Override
        public void onPageSelected(int position) {

            // Stays null when there is no move; animating keeps it from being used.
            Animation animation = null;
            switch (position) {
                case 0://移动到省
                    updateIndicatorWidth(provinceText);
                    highlightTab(0);
                    
                    // With a 120 px province text and a 60 px gap, the move runs from 180 to 0.
                    if (selectedTab == 1) {// from cityindicator
                        //0-cityindicator;1-city
                        int fromX = provinceText.getWidth()
                                + DensityUtils.dpToPx(context, spacing);
                        int toX = 0;
                        // moveNear2Left
                        animation = new TranslateAnimation(fromX, toX, 0, 0);
                        animating = true;
                    } else if (selectedTab == 2) {// from areaindicator
                        //0-areaindicator;1-area
                        int fromX = provinceText.getWidth()
                                + DensityUtils.dpToPx(context, spacing)
                                + areaText.getWidth();
                        int toX = 0;
                        // moveFarr2Left
                        animation = new TranslateAnimation(fromX, toX, 0, 0);
                        animating = true;
                    } else {// 位移量为0,不需要动画
                        animating = false;
                    }
                    selectedTab = 0;
                    break;
                case 1://移动到市
                    updateIndicatorWidth(cityText);
                    highlightTab(1);
                    // Goes from 0 to the city x, the province width plus one gap, for example 120
                    // + 60 = 180.
                    if (selectedTab == 0) {
                        //0-cityindicator;1-city
                        int fromX = 0;
                        int toX = provinceText.getWidth()
                                + DensityUtils.dpToPx(context, spacing);
                        // move2Right
                        animation = new TranslateAnimation(fromX, toX, 0, 0);
                        animating = true;
                    } else if (selectedTab == 2) {
                        //0-areaindicator;1-area
                        int fromX = provinceText.getWidth()
                                + DensityUtils.dpToPx(context, spacing);
                        // indicatorWidth was just set to the city text width, so this equals the
                        // district x. The animation runs from that x back to the city x.
                        int toX = provinceText.getWidth()
                                + DensityUtils.dpToPx(context, spacing)
                                + indicatorWidth
                                + DensityUtils.dpToPx(context, spacing);
                        // move2Left
                        animation = new TranslateAnimation(toX, fromX, 0, 0);
                        animating = true;
                    } else {// 位移量为0,不需要动画
                        animating = false;
                    }
                    selectedTab = 1;
                    break;
                case 2://移动到区
                    updateIndicatorWidth(areaText);
                    highlightTab(2);
                    //0-areaindicator;1-area
                    if (selectedTab == 0) {
                        
                        int fromX = 0;
                        int toX = provinceText.getWidth()
                                + cityText.getWidth()
                                + DensityUtils.dpToPx(context, spacing) * 2;
                        animation = new TranslateAnimation(toX, fromX, 0, 0);
                        animating = true;
                    } else if (selectedTab == 1) {// from cityindicator
                        //0-citindicator;1-city
                        int fromX = provinceText.getWidth()
                                + DensityUtils.dpToPx(context, spacing);
                        // The district x is the province and city widths plus two gaps, for
                        // example 120 + 90 + 120 = 330.
                        int toX = provinceText.getWidth()
                                + cityText.getWidth()
                                + DensityUtils.dpToPx(context, spacing) * 2;
                        // moveCloseToRight
                        animation = new TranslateAnimation(fromX, toX, 0, 0);
                        animating = true;
                    } else {// 位移量为0,不需要动画
                        animating = false;
                    }
                    selectedTab = 2;
                    break;

                default:
                    animating = false;
                    break;
            }
            if (animating) {
                // Fill-after keeps the indicator at the end x after the 300 ms move, while its
                // layout position stays at 0. That is why every x here is measured from the left
                // edge.
                animation.setFillAfter(true);
                animation.setDuration(300);
                tabIndicator.startAnimation(animation);
            }
        }
        
    }
    
    /**
     * Places the indicator for selectedTab without visible motion: the start and end x are equal,
     * and fill-after holds it there. The width is set in a posted runnable so it reads the
     * measured text width.
     */
    public void animateIndicator() {
        Animation animation = null;
        //根据当前选项卡放置指示条
        switch (selectedTab) {
            case 0:// 正好放在省
                provinceText.post(new Runnable() {
                    @Override
                    public void run() {
                        setIndicatorWidth(provinceText.getWidth());
                    }
                });
                animation = new TranslateAnimation(0, 0, 0, 0);
                animating = true;
                highlightTab(0);
                break;
            case 1:// 市
                provinceText.post(new Runnable() {
                    @Override
                    public void run() {
                        setIndicatorWidth(cityText.getWidth());
                    }
                });
                // Widths are read at call time, so before the first layout they are 0.
                int fromX = provinceText.getWidth()
                        + DensityUtils.dpToPx(context, spacing);
                int toX = fromX;
                animation = new TranslateAnimation(fromX, toX, 0, 0);
                animating = true;
                highlightTab(1);
                break;
            case 2:// 放区
                provinceText.post(new Runnable() {
                    @Override
                    public void run() {
                        setIndicatorWidth(areaText.getWidth());
                    }
                });
                int areaFromX = provinceText.getWidth()
                        + cityText.getWidth()
                        + DensityUtils.dpToPx(context, spacing) * 2;
                int areaToX = areaFromX;
                animation = new TranslateAnimation(areaFromX, areaToX, 0, 0);
                animating = true;
                highlightTab(2);
                break;
            default:
                animating = false;
                break;
        }
        if (animating) {
            animation.setFillAfter(true);
            animation.setDuration(300);
            tabIndicator.startAnimation(animation);
            // Fills the indicator with the same color used for the active header.
            tabIndicator.setImageResource(R.color.color_floor1);
        }
    }
    
    /**
     * Binds the list first, then appends the page and notifies the pager. Callers must trim
     * pageViews first so the page lands at its level's index.
     */
    private void addPage(View page,ListView listView, AddrAdapter adapter){
        listView.setAdapter(adapter);
        pageViews.add(page);
        pagerAdapter.notifyDataSetChanged();            
    }
    
    /**
     * Inflates the same layout three times, one per level, each with its own address_list
     * ListView. Only the province page is added now; city and district pages are attached later by
     * addPage.
     */
    private void initPages(){
        provinceView = LayoutInflater.from(context).inflate(R.layout.view_area_list, null);
        cityView = LayoutInflater.from(context).inflate(R.layout.view_area_list, null);
        areaView = LayoutInflater.from(context).inflate(R.layout.view_area_list, null);
        provinceList = (ListView)provinceView.findViewById(R.id.address_list);
        cityList = (ListView) cityView.findViewById(R.id.address_list);
        areaList = (ListView) areaView.findViewById(R.id.address_list);
        //把数据加载到省页面
        provinceAdapter = new AddrAdapter(context, provinces);
        provinceList.setAdapter(provinceAdapter);
        //把省页面添加进来
        pageViews.add(provinceView);
        //创建viewpage adapter
        pagerAdapter = new AreaPagerAdapter(pageViews);
        //绑定viewpager
        viewPager.setAdapter(pagerAdapter);
        // Runs before the page-change listener is registered, so it triggers no indicator routine.
        viewPager.setCurrentItem(0, true);
    }
    
    /**
     * Uses the text's current width, which is 0 if it has not been laid out yet. The height is
     * fixed at 10 px.
     */
    private void updateIndicatorWidth(TextView textView) {
        indicatorWidth = textView.getWidth();
        ViewGroup.LayoutParams params = tabIndicator.getLayoutParams();
        params.width = indicatorWidth;
        params.height = 10;
        tabIndicator.setLayoutParams(params);
    }

    /**
     * Takes an explicit width and is called from posted runnables after the text has been
     * measured.
     */
    private void setIndicatorWidth(int width) {
        indicatorWidth = width;
        ViewGroup.LayoutParams params = tabIndicator.getLayoutParams();
        params.width = width;
        params.height = 10;
        tabIndicator.setLayoutParams(params);
    }
    
    /**
     * Called only from posted runnables after a forward pick. Index 1 moves from 0 to the city x;
     * index 2 moves from the city x to the district x. Any other index does nothing.
     */
    private void showTab(int index) {
        Animation animation = null;
        switch (index) {
            case 1:// 选择市
                updateIndicatorWidth(cityText);
                int toX = provinceText.getWidth()
                        + DensityUtils.dpToPx(context, spacing);
                animation = new TranslateAnimation(0, toX, 0, 0);
                cityText.setVisibility(View.VISIBLE);
                highlightTab(1);
                animating = true;
                break;
            case 2:// 选择区
                updateIndicatorWidth(areaText);
                int areaToX = provinceText.getWidth()
                        + cityText.getWidth()
                        + DensityUtils.dpToPx(context, spacing) * 2;
                int areaFromX = provinceText.getWidth()
                        + DensityUtils.dpToPx(context, spacing);
                animation = new TranslateAnimation(areaFromX, areaToX, 0, 0);
                areaText.setVisibility(View.VISIBLE);
                highlightTab(2);
                animating = true;
                break;
            default:
                animating = false;
                break;
        }
        if (animating) {
            animation.setFillAfter(true);
            animation.setDuration(300);
            tabIndicator.startAnimation(animation);
        }
    }
    
    /**
     * The active header gets color_floor1 and the others get color_2. Any other index leaves the
     * colors unchanged.
     */
    private void highlightTab(int index){
        switch (index) {
            case 0:
                provinceText.setTextColor(context.getResources().getColor(R.color.color_floor1));
                cityText.setTextColor(context.getResources().getColor(R.color.color_2));
                areaText.setTextColor(context.getResources().getColor(R.color.color_2));
                break;
            case 1:
                provinceText.setTextColor(context.getResources().getColor(R.color.color_2));
                cityText.setTextColor(context.getResources().getColor(R.color.color_floor1));
                areaText.setTextColor(context.getResources().getColor(R.color.color_2));
                break;
            case 2:
                provinceText.setTextColor(context.getResources().getColor(R.color.color_2));
                cityText.setTextColor(context.getResources().getColor(R.color.color_2));
                areaText.setTextColor(context.getResources().getColor(R.color.color_floor1));
                break;
            default:
                break;
        }
        
    }
    
    /**
     * Returns the child rows of parentId. bindListeners checks the province result for null, while
     * the other callers pass the result straight to addAll.
     */
    private ArrayList<AddrItem> loadAddrs(int parentId){
        return addrDataManager.queryByParentId(parentId);
    }
    
    private void readScreenHeight(Context context) {
        new DisplayMetrics();
        Resources resources = context.getApplicationContext().getResources();  
        // Uses the application context's metrics, giving the display height in pixels.
        DisplayMetrics dm = resources.getDisplayMetrics(); 
        screenHeight = dm.heightPixels;
    }

    /**
     * A header tap moves the indicator and the pager to that level; cancel dismisses. selectedTab
     * is updated before setCurrentItem, so the page-change callback finds no difference and does
     * not animate again.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Animation animation = null;
        switch (v.getId()) {
            case R.id.cancel_btn:
                animating = false;
                dialog.dismiss();
                break;
            case R.id.province_text://移动到省
                updateIndicatorWidth(provinceText);
                highlightTab(0);
                // Tapping the tab that is already selected builds no animation, so the pager is
                // not moved.
                if (selectedTab == 1) {// from cityindicator
                    //0-cityindicator;1-city
                    int fromX = provinceText.getWidth()
                            + DensityUtils.dpToPx(context, spacing);
                    int toX = 0;
                    // moveNear2Left
                    animation = new TranslateAnimation(fromX, toX, 0, 0);
                    animating = true;
                } else if (selectedTab == 2) {// from areaindicator
                    //0-areaindicator;1-area
                    int fromX = provinceText.getWidth()
                            + cityText.getWidth()
                            + DensityUtils.dpToPx(context, spacing) * 2;
                    int toX = 0;
                    // moveFarr2Left
                    animation = new TranslateAnimation(fromX, toX, 0, 0);
                    animating = true;
                } else {// 位移量为0,不需要动画
                    animating = false;
                }
                selectedTab = 0;
                targetOffset = 0;
                break;
            case R.id.city_text://移动到市
                updateIndicatorWidth(cityText);
                highlightTab(1);
                if (selectedTab == 0) {
                    //0-cityindicator;1-city
                    int fromX = 0;
                    int toX = provinceText.getWidth()
                            + DensityUtils.dpToPx(context, spacing);
                    // move2Right
                    animation = new TranslateAnimation(fromX, toX, 0,0);
                    animating = true;
                } else if (selectedTab == 2) {
                  //0-areaindicator;1-area
                    int fromX = provinceText.getWidth()
                            + DensityUtils.dpToPx(context, spacing);
                    // indicatorWidth was just set to the city text width, so toX is the district
                    // x, and the indicator slides back from there to the city x.
                    int toX = fromX + indicatorWidth
                            + DensityUtils.dpToPx(context, spacing);
                    // move2Left
                    animation = new TranslateAnimation(toX, fromX, 0, 0);
                    animating = true;
                } else {// 位移量为0,不需要动画
                    animating = false;
                }
                targetOffset = provinceText.getWidth()
                        + DensityUtils.dpToPx(context, spacing);
                selectedTab = 1;
                break;
            case R.id.area_text://移动到区
                updateIndicatorWidth(areaText);
                highlightTab(2);
                if (selectedTab == 0) {
                    int fromX = 0;
                    int toX = provinceText.getWidth()
                            + cityText.getWidth()
                            + DensityUtils.dpToPx(context, spacing) * 2;
                    // move2Right
                    animation = new TranslateAnimation(fromX, toX, 0, 0);
                    animating = true;
                } else if (selectedTab == 1) {// from cityindicator
                    int fromX = provinceText.getWidth()
                            + DensityUtils.dpToPx(context, spacing);
                    // This is the district x, the province and city widths plus two gaps.
                    int toX = fromX + cityText.getWidth()
                            + DensityUtils.dpToPx(context, spacing);
                    // moveClosetoRight
                    animation = new TranslateAnimation(fromX, toX, 0, 0);
                    animating = true;
                } else {// 位移量为0,不需要动画
                    animating = false;
                }
                selectedTab = 2;
                targetOffset = provinceText.getWidth()
                        + DensityUtils.dpToPx(context, spacing) * 2
                        + cityText.getWidth() 
                        + DensityUtils.dpToPx(context, spacing);
                break;
            default:
                animating = false;
                break;
        }
        
        if (animating) {
            animation.setFillAfter(true);
            animation.setDuration(300);
            tabIndicator.startAnimation(animation);
            // The pager is moved only when an animation was built, so taps on the current tab
            // leave the page alone.
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(selectedTab);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    
    /**
     * Needed in mode 1; without it, picks in that mode report nothing.
     */
    public void setOnAreaSelectedListener(OnAreaSelectedListener listener) {
        this.listener = listener;
    }

    public void showDialog(){
        dialog.show();
    }

    /**
     * Same as showDialog.
     */
    public void showPicker() {
        showDialog();
    }

    /**
     * Goes back to the province page, so the next pick starts from the top.
     */
    public void refresh() {
        // Reset before animateIndicator so the indicator goes back to x 0. pageViews is not
        // trimmed here, so later pages stay swipeable.
        selectedTab = 0;
        animateIndicator();
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.setCurrentItem(0);
        }
    }
    
    /**
     * Receives results from the dialog in mode 1.
     */
    public interface OnAreaSelectedListener{
        /**
         * areaCode is 0 when the picked city has no districts. addr joins the level names with no
         * separators.
         */
        void onAreaSelected(int provinceCode,int cityCode,int areaCode, String addr);

        /** A city picked on its own (both screens that listen declare it; the dialog reports whole areas through onAreaSelected). */
        void onCitySelected(int provinceCode, int cityCode, String addr);
    }

}
