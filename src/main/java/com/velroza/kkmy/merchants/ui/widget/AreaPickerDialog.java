/*
 * Shows a bottom dialog for choosing a province, then a city, then an area, with one list that is
 * refilled from a server call at each level. A tap on a list row stores that row's name, id and
 * code, then calls loadCities with the row's id as parent and a source number. The reply goes to
 * applyResponse, which refills the shared cityList, sets currentLevel and slides the underline
 * image under the active tab. Tapping a tab reloads that level and highlights the index saved for
 * it. Picking ends on an area, on a city that has no areas (when a selectListener is set), or on
 * any city when an OnAreaSelectedListener is set.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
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
import android.widget.Toast;

import com.android.volley.Request;
import com.callevik.lee.androidcommon.http.request.ApiRequest;
import com.velroza.kkmy.merchants.listener.ResponseHandler;
import com.velroza.kkmy.merchants.util.ApiRequests;
import com.velroza.kkmy.merchants.util.ServerUrls;
import com.velroza.kkmy.merchants.response.ProvincialCityResponse;
import com.velroza.kkmy.merchants.response.result.ProvincialCityResult;
import com.sollavex.kkmy.log.DensityUtils;
import com.sollavex.myclinic.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps all picker state in fields that the row click handler, the tab click handler and the reply
 * handler all read and write, so a reply uses the ids and indices as they were when its request
 * was sent.
 */
public class AreaPickerDialog implements View.OnClickListener {

    private Context context;
    private Dialog dialog;
    private TextView provinceText, cityText, areaText;
    private ImageView indicatorImage;
    private Animation indicatorAnimation;
    private ImageButton cancelButton;
    private ListView listView;
    /**
     * Shows cityList; every change to cityList below is followed by notifyDataSetChanged.
     */
    private com.velroza.kkmy.merchants.ui.adapter.CityAdapter2 adapter;
    /**
     * The single list shown for whichever level is active; it is refilled with clear and addAll
     * rather than replaced.
     */
    private ArrayList<ProvincialCityResult.cityInfo> cityList;
    /**
     * Receives the final codes and a display string when an area, or a city with no areas, is
     * picked.
     */
    private AddressPicker.AddressSelectedListener selectListener;
    /**
     * When non-null, picking a city ends the selection and the area level is never loaded.
     */
    private OnAreaSelectedListener areaSelectedListener;

    /**
     * Sent as lpid to load the province level; the code shown only ever sets it to 0.
     */
    private int lastPosition = 0;
    /**
     * 0 province, 1 city, 2 area; decides what a row tap means and where the indicator starts its
     * slide.
     */
    private int currentLevel = 0;
    /**
     * Pixel width of the underline: the active tab's character count times the pixel value of 14
     * sp.
     */
    int indicatorWidth;
    /**
     * List positions of the current choices, -1 for none; used to highlight and scroll back when a
     * tab is reopened.
     */
    private int provinceIndex = -1, cityIndex = -1, areaIndex = -1;
    /**
     * Row ids, sent as lpid to fetch each level's children.
     */
    private int provinceId, cityId, areaId;
    /**
     * Numeric codes parsed from the row code strings; these, not the ids, are what selectListener
     * receives.
     */
    private int provinceCode, cityCode, areaCode;
    /**
     * Pixel x offsets of tabs, used as the start and end points of the indicator slides.
     */
    private int indicatorTargetX, rightOffset;
    /**
     * Tells the shared tail of a handler whether to run the animation the branch just built.
     */
    private boolean shouldAnimate;
    private boolean useCityId;
    /**
     * Gap between tabs in dp; one gap precedes the city tab and two precede the area tab.
     */
    int spacingDp = 20;
    private int screenWidth;
    private int screenHeight;

    /**
     * Screen size must be read before initViews, because the window height is derived from
     * screenHeight.
     */
    public AreaPickerDialog(Context context) {
        indicatorAnimation = null;
        this.context = context;
        readScreenSize(context);
        dialog = new Dialog(context, R.style.AreaDialog);
        // Created before initViews because setupList hands this list to the adapter.
        cityList = new ArrayList<>();
        initViews();
    }

    public void setSelectListener(AddressPicker.AddressSelectedListener selectListener) {
        this.selectListener = selectListener;
    }

    public void setAreaSelectedListener(OnAreaSelectedListener areaSelectedListener) {
        this.areaSelectedListener = areaSelectedListener;
    }

    private void initViews() {
        dialog.setContentView(R.layout.list_dialog);
        provinceText = (TextView) dialog.findViewById(R.id.province_text);
        cityText = (TextView) dialog.findViewById(R.id.city_text);
        areaText = (TextView) dialog.findViewById(R.id.area_text);
        indicatorImage = (ImageView) dialog.findViewById(R.id.imagetab);
        listView = (ListView) dialog.findViewById(R.id.address_list);
        cancelButton = (ImageButton) dialog.findViewById(R.id.cancel_btn);
        // Docks the dialog at the bottom at full width and two thirds of the screen height; for
        // example, a 1920 px tall screen gives 1280 px.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.shareAnimation);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = screenHeight * 2 / 3;
        window.setAttributes(wl);
        // A tap outside closes the dialog without reporting anything to either listener.
        dialog.setCanceledOnTouchOutside(true);
        // setupList sends the first load, so the province rows arrive while the dialog may still
        // be hidden.
        setupList();
        updateIndicator();
    }

    /**
     * Puts the underline under the current level's tab at once, using a translate whose start and
     * end are the same point. Worked example, assuming 14 sp is 42 px, 20 dp is 60 px and each tab
     * shows 3 characters: the width is 126, the city tab sits at 126 + 60 = 186 and the area tab
     * at 126 + 126 + 120 = 372.
     */
    public void updateIndicator() {

        switch (currentLevel) {
            case 0:
                indicatorWidth = provinceText.length()
                        * DensityUtils.spToPx(context, 14);

                ViewGroup.LayoutParams params0 = indicatorImage.getLayoutParams();
                params0.width = indicatorWidth;
                params0.height = 10;
                indicatorImage.setLayoutParams(params0);

                // The province tab is at x 0, so this only resets any offset left by an earlier
                // fill-after animation.
                indicatorAnimation = new TranslateAnimation(0, 0, 0,
                        0);
                break;
            case 1:
                indicatorWidth = cityText.length()
                        * DensityUtils.spToPx(context, 14);

                ViewGroup.LayoutParams params1 = indicatorImage.getLayoutParams();
                params1.width = indicatorWidth;
                params1.height = 10;
                indicatorImage.setLayoutParams(params1);

                // City tab offset: the province width plus one gap.
                indicatorTargetX = provinceText.length()
                        * DensityUtils.spToPx(context, 14)
                        + DensityUtils.dpToPx(context, spacingDp );

                indicatorAnimation = new TranslateAnimation(indicatorTargetX,
                        indicatorTargetX, 0, 0);
                break;
            case 2:

                indicatorWidth = areaText.length()
                        * DensityUtils.spToPx(context, 14);

                ViewGroup.LayoutParams params2 = indicatorImage.getLayoutParams();
                params2.width = indicatorWidth;
                params2.height = 10;
                indicatorImage.setLayoutParams(params2);

                // Area tab offset: the province and city widths plus two gaps.
                indicatorTargetX = provinceText.length()
                        * DensityUtils.spToPx(context, 14)
                        + cityText.length()
                        * DensityUtils.spToPx(context, 14)
                        + DensityUtils.dpToPx(context, spacingDp ) * 2;

                indicatorAnimation = new TranslateAnimation(indicatorTargetX,
                        indicatorTargetX, 0, 0);
                break;
            default:
                break;
        }
        // Fill-after keeps the image at the animation's end point; the translation is not a layout
        // position, so without this the underline would return to x 0 after 300 ms.
        indicatorAnimation.setFillAfter(true);
        indicatorAnimation.setDuration(300);
        indicatorImage.startAnimation(indicatorAnimation);

        // Setting a color resource as the image fills the whole underline with that color.
        indicatorImage.setImageResource(R.color.color_clinic_text);
    }

    /**
     * Takes the metrics from the application context's resources; only the height is used in the
     * code shown.
     */
    private void readScreenSize(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        Context appContext = context.getApplicationContext();
        dm = appContext.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    private void setupList() {
        // Binds the adapter before the load, so the reply only has to refill cityList and notify.
        adapter = new com.velroza.kkmy.merchants.ui.adapter.CityAdapter2(context, cityList);
        listView.setAdapter(adapter);
        listView.setSelection(0);
        // Parent id 0 with source 0 fills the list with the province level.
        loadCities(lastPosition, 0, 0);

        // Starts the underline under the province tab; the height of 10 is in raw pixels, not dp.
        indicatorWidth = provinceText.length()
                * DensityUtils.spToPx(context, 14);

        ViewGroup.LayoutParams params = indicatorImage.getLayoutParams();
        params.width = indicatorWidth;
        params.height = 10;
        indicatorImage.setLayoutParams(params);



        provinceText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        areaText.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // What a row tap means depends on currentLevel; each branch stores its choice and either
        // loads the next level or finishes.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                switch (currentLevel) {

                    case 0:
                        // The chosen row's name replaces the tab text, so the indicator widths
                        // computed later follow the chosen name's length.
                        provinceText.setText(cityList.get(position).getlName());
                        provinceId = cityList.get(position).getlId();
                        // Integer.parseInt throws NumberFormatException if the trimmed code is not
                        // a whole number.
                        provinceCode = Integer.parseInt(cityList.get(position).getlCode().trim());

                        // provinceIndex still holds the previous position here, because it is only
                        // updated when the source 1 reply arrives; picking a different province
                        // hides the area tab until a new area list is shown.
                        if (provinceIndex != position) {
                            areaText.setVisibility(View.GONE);
                        } else {
                            areaText.setVisibility(View.VISIBLE);
                        }
                        // The position travels with the request and becomes provinceIndex in
                        // applyResponse.
                        loadCities(provinceId, position, 1);
                        break;
                    case 1:
                        cityText.setText(cityList.get(position).getlName());
                        cityId = cityList.get(position).getlId();
                        cityCode = Integer.parseInt(cityList.get(position).getlCode().trim());
                        // Unlike provinceIndex, cityIndex is set right away, before any reply
                        // comes back.
                        cityIndex = position;
                        if(areaSelectedListener != null){
                            // The names are joined with no separator: province "X" and city "Y"
                            // give "XY".
                            String cityName = provinceText.getText().toString() + cityText.getText().toString();
                            areaSelectedListener.onAreaSelected(provinceId, cityId, cityName);
                            dialog.dismiss();
                        }else {
                        // Source 2 loads this city's areas; an empty reply may finish the
                        // selection at city level.
                        loadCities(cityId, position, 2);
                        }
                        break;
                    case 2:

                        // An area tap is final, so the tab colors switch to highlight the area tab
                        // before reporting.
                        areaText.setVisibility(View.VISIBLE);
                        provinceText.setTextColor(context.getResources().getColor(R.color.color_2));
                        cityText.setTextColor(context.getResources().getColor(R.color.color_2));
                        areaText.setTextColor(context.getResources().getColor(
                                R.color.color_clinic_text));

                        areaText.setText(cityList.get(position).getlName());
                        areaId = cityList.get(position).getlId();
                        areaCode = Integer.parseInt(cityList.get(position).getlCode().trim());
                        areaIndex = position;

                        indicatorWidth = areaText.length()
                                * DensityUtils.spToPx(context, 14);
                        ViewGroup.LayoutParams params = indicatorImage.getLayoutParams();
                        params.width = indicatorWidth;
                        params.height = 10;
                        indicatorImage.setLayoutParams(params);

                        // Marks and scrolls to the picked row in the area list, which is still the
                        // list shown.
                        adapter.notifyDataSetChanged();
                        adapter.setSelectedIndex(areaIndex);
                        listView.setSelection(areaIndex);
                        // Cleared so the animation block below is skipped; the dialog closes right
                        // after.
                        shouldAnimate = false;

                        if (selectListener != null) {
                            // Normally "province city area" with single spaces; the check below
                            // can drop the middle part.
                            String displayText = provinceText.getText().toString() + " "
                                    + cityText.getText().toString() + " "
                                    + cityList.get(position).getlName();
                            // Skip the city name when it repeats the province name
                            if(provinceText.getText().toString().contains(cityText.getText().toString()) || cityText.getText().toString().contains(provinceText.getText().toString())){
                                displayText = provinceText.getText().toString() + " "
                                        + cityList.get(position).getlName();
                            }
                            // Codes, not ids, go out through the four-argument call.
                            selectListener.onAddressSelected(provinceCode, cityCode, areaCode,
                                    displayText);
                        }
                        if (shouldAnimate) {
                            indicatorAnimation.setFillAfter(true);
                            indicatorAnimation.setDuration(300);
                            indicatorImage.startAnimation(indicatorAnimation);
                        }
                        // The dialog closes whether or not a selectListener is set.
                        dialog.dismiss();
                        break;
                }
                // Sends the row tap to the analytics SDK.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });

    }

    /**
     * A tab tap builds a slide from the tab for currentLevel to the tapped tab, then reloads the
     * tapped level; the cancel button only closes the dialog. Each branch builds the animation,
     * and the one block at the end runs it.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.area_text:
                // From the province tab the underline slides from x 0 to the area tab offset.
                if (currentLevel == 0) {
                    indicatorWidth = areaText.length()
                            * DensityUtils.spToPx(context, 14);
                    ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
                    indicatorParams.width = indicatorWidth;
                    indicatorParams.height = 10;
                    indicatorImage.setLayoutParams(indicatorParams);

                    indicatorTargetX = provinceText.length()
                            * DensityUtils.spToPx(context, 14)
                            + cityText.length()
                            * DensityUtils.spToPx(context, 14)
                            + DensityUtils.dpToPx(context, spacingDp ) * 2;

                    indicatorAnimation = new TranslateAnimation(
                            0,
                            indicatorTargetX,
                            0, 0);
                    shouldAnimate = true;

                } else if (currentLevel == 1) {
                    indicatorWidth = areaText.length()
                            * DensityUtils.spToPx(context, 14);
                    ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
                    indicatorParams.width = indicatorWidth;
                    indicatorParams.height = 10;
                    indicatorImage.setLayoutParams(indicatorParams);

                    indicatorTargetX = provinceText.length()
                            * DensityUtils.spToPx(context, 14)
                            + DensityUtils.dpToPx(context, spacingDp );

                    // rightOffset is the area tab; the slide goes from the city tab to it.
                    rightOffset = provinceText.length()
                            * DensityUtils.spToPx(context, 14)
                            + cityText.length()
                            * DensityUtils.spToPx(context, 14)
                            + DensityUtils.dpToPx(context, spacingDp ) * 2;

                    indicatorAnimation = new TranslateAnimation(
                            indicatorTargetX,
                            rightOffset, 0,
                            0);
                    shouldAnimate = true;
                } else {
                    // Already at the area level, so the underline stays where it is.
                    shouldAnimate = false;
                }
                // Reloads the areas under the saved city; source 5 then highlights areaIndex.
                loadCities(cityId, areaIndex, 5);
                break;
            case R.id.city_text:
                // From the province tab the underline slides from x 0 to the city tab.
                if (currentLevel == 0) {
                    indicatorWidth = cityText.length()
                            * DensityUtils.spToPx(context, 14);
                    ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
                    indicatorParams.width = indicatorWidth;
                    indicatorParams.height = 10;
                    indicatorImage.setLayoutParams(indicatorParams);

                    indicatorTargetX = provinceText.length()
                            * DensityUtils.spToPx(context, 14)
                            + DensityUtils.dpToPx(context, spacingDp );

                    indicatorAnimation = new TranslateAnimation(0,
                            indicatorTargetX, 0, 0);
                    shouldAnimate = true;

                } else if (currentLevel == 2) {
                    indicatorWidth = cityText.length()
                            * DensityUtils.spToPx(context, 14);
                    ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
                    indicatorParams.width = indicatorWidth;
                    indicatorParams.height = 10;
                    indicatorImage.setLayoutParams(indicatorParams);

                    indicatorTargetX = provinceText.length()
                            * DensityUtils.spToPx(context, 14)
                            + DensityUtils.dpToPx(context, spacingDp );

                    // Start point is the area tab offset, built here from the province width, the
                    // city width and two gaps.
                    rightOffset = provinceText.length()
                            * DensityUtils.spToPx(context, 14)
                            + indicatorWidth
                            + DensityUtils.dpToPx(context, spacingDp ) * 2;

                    indicatorAnimation = new TranslateAnimation(
                            rightOffset,
                            indicatorTargetX, 0,
                            0);
                    shouldAnimate = true;
                } else {
                    shouldAnimate = false;
                }

                // The parent id chosen here decides which list comes back as the city level: the
                // saved city's id or the saved province's id.
                if (useCityId) {
                    loadCities(cityId, cityIndex, 4);
                }else {
                    loadCities(provinceId, cityIndex, 4);
                }
                break;
            case R.id.province_text:
                // From the city tab the slide runs back to x 0; the start point is the province
                // width plus one gap.
                if (currentLevel == 1) {
                    indicatorWidth = provinceText.length()
                            * DensityUtils.spToPx(context, 14);
                    ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
                    indicatorParams.width = indicatorWidth;
                    indicatorParams.height = 10;
                    indicatorImage.setLayoutParams(indicatorParams);
                    indicatorTargetX = indicatorWidth
                            + DensityUtils.dpToPx(context, spacingDp );
                    indicatorAnimation = new TranslateAnimation(indicatorTargetX,
                            0, 0, 0);
                    shouldAnimate = true;
                } else if (currentLevel == 2) {
                    indicatorWidth = provinceText.length()
                            * DensityUtils.spToPx(context, 14);
                    ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
                    indicatorParams.width = indicatorWidth;
                    indicatorParams.height = 10;
                    indicatorImage.setLayoutParams(indicatorParams);
                    // From the area tab: the city and province widths plus two gaps, sliding back
                    // to x 0.
                    indicatorTargetX = cityText.length()
                            * DensityUtils.spToPx(context, 14) + indicatorWidth
                            + DensityUtils.dpToPx(context, spacingDp ) * 2;
                    indicatorAnimation = new TranslateAnimation(indicatorTargetX,
                            0, 0, 0);
                    shouldAnimate = true;
                } else {
                    shouldAnimate = false;
                }
                // Parent id 0 reloads the province level, and provinceIndex is passed along so
                // source 3 can highlight the old choice.
                lastPosition = 0;
                loadCities(lastPosition, provinceIndex, 3);
                break;
            case R.id.cancel_btn:
                // Closes without calling either listener; the saved choices remain in the fields.
                dialog.dismiss();
                break;
            default:
                shouldAnimate = false;
                break;
        }

        // The shared tail for the tab branches, run only when a branch set shouldAnimate.
        if (shouldAnimate) {
            indicatorAnimation.setFillAfter(true);
            indicatorAnimation.setDuration(300);
            indicatorImage.startAnimation(indicatorAnimation);
        }
        // Sends the click to the analytics SDK.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // source: 0 initial load, 1 province picked, 2 city picked, 3/4/5 province/city/area tab clicked
    private void applyResponse(ProvincialCityResponse response, int position, int source) {
        // position is the index given to loadCities for this request, and source picks the branch;
        // the source names are in the comment above the method.
        List<ProvincialCityResult.cityInfo> loadedLocations = response.getBody().getResult()
                .getLocationList();
        switch (source) {
            case 0:
                // Initial load: shows the province rows scrolled to the top, with no level or
                // color change.
                cityList.clear();
                cityList.addAll(loadedLocations);
                adapter.notifyDataSetChanged();
                listView.setSelection(0);
                break;
            case 1:
                // Both indices change even if the province has no cities; cityIndex is reset
                // because any earlier city belonged to another province.
                provinceIndex = position;
                cityIndex = -1;
                // With an empty reply nothing visible changes: the province rows stay and
                // currentLevel stays 0.
                if (loadedLocations == null || loadedLocations.size() == 0) {

                } else {
                    cityList.clear();
                    cityList.addAll(loadedLocations);
                    adapter.notifyDataSetChanged();
                    adapter.setSelectedIndex(-1);
                    listView.setSelection(0);
                    cityText.setVisibility(View.VISIBLE);
                    provinceText.setTextColor(context.getResources().getColor(R.color.color_2));
                    cityText.setTextColor(context.getResources().getColor(R.color.color_clinic_text));
                    areaText.setTextColor(context.getResources().getColor(R.color.color_2));
                    // The tab shows the prompt text until a city is chosen, and the prompt's
                    // length sets the indicator width.
                    cityText.setText("请选择");
                    currentLevel = 1;
                    indicatorWidth = cityText.length()
                            * DensityUtils.spToPx(context, 14);
                    ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
                    indicatorParams.width = indicatorWidth;
                    indicatorParams.height = 10;
                    indicatorImage.setLayoutParams(indicatorParams);
                    indicatorTargetX = provinceText.length()
                            * DensityUtils.spToPx(context, 14)
                            + DensityUtils.dpToPx(context, spacingDp );
                    // Slides from x 0, the province tab, to the city tab.
                    indicatorAnimation = new TranslateAnimation(0,
                            indicatorTargetX, 0, 0);
                    shouldAnimate = true;
                }

                if (shouldAnimate) {
                    indicatorAnimation.setFillAfter(true);
                    indicatorAnimation.setDuration(300);
                    indicatorImage.startAnimation(indicatorAnimation);
                }
                break;
            case 2:
                // A city with no areas is treated as final when a selectListener exists: the
                // three-argument call reports the province and city codes and the dialog closes.
                if (loadedLocations == null || loadedLocations.size() == 0) {

                    if (selectListener != null) {
                        currentLevel = 1;
                        areaText.setVisibility(View.GONE);
                        adapter.notifyDataSetChanged();
                        adapter.setSelectedIndex(cityIndex);
                        String displayText = provinceText.getText().toString() + " "
                                + cityText.getText().toString();
                        selectListener.onAddressSelected(provinceCode, cityCode, displayText);
                        dialog.dismiss();
                    }
                } else {
                    if (loadedLocations == null || loadedLocations.size() == 0) {

                    } else {
                        // Shows the areas with nothing selected, puts the prompt text on the area
                        // tab and moves to level 2.
                        cityList.clear();
                        cityList.addAll(loadedLocations);
                        adapter.notifyDataSetChanged();
                        adapter.setSelectedIndex(-1);
                        listView.setSelection(0);
                        areaText.setVisibility(View.VISIBLE);
                        provinceText.setTextColor(context.getResources().getColor(R.color.color_2));
                        cityText.setTextColor(context.getResources().getColor(R.color.color_2));
                        areaText.setTextColor(context.getResources().getColor(R.color.color_clinic_text));
                        areaText.setText("请选择");
                        currentLevel = 2;
                        indicatorWidth = areaText.length()
                                * DensityUtils.spToPx(context, 14);
                        ViewGroup.LayoutParams indicatorParams = indicatorImage.getLayoutParams();
                        indicatorParams.width = indicatorWidth;
                        indicatorParams.height = 10;
                        indicatorImage.setLayoutParams(indicatorParams);
                        indicatorTargetX = provinceText.length()
                                * DensityUtils.spToPx(context, 14)
                                + DensityUtils.dpToPx(context, spacingDp );

                        rightOffset = provinceText.length()
                                * DensityUtils.spToPx(context, 14)
                                + cityText.length()
                                * DensityUtils.spToPx(context, 14)
                                + DensityUtils.dpToPx(context, spacingDp ) * 2;

                        // Slides from the city tab offset to the area tab offset, both computed
                        // from the current tab texts.
                        indicatorAnimation = new TranslateAnimation(
                                indicatorTargetX,
                                rightOffset, 0,
                                0);
                        shouldAnimate = true;

                    }

                    if (shouldAnimate) {
                        indicatorAnimation.setFillAfter(true);
                        indicatorAnimation.setDuration(300);
                        indicatorImage.startAnimation(indicatorAnimation);
                    }
                }
                break;
            // Province tab reopened: refills the provinces and marks the saved choice.
            case 3:
                cityList.clear();
                cityList.addAll(loadedLocations);
                adapter.notifyDataSetChanged();
                adapter.setSelectedIndex(provinceIndex);
                // A value of 0 or less covers both -1 (no choice yet) and the first row; either
                // way the list scrolls to the top.
                if (provinceIndex <= 0) {
                    listView.setSelection(0);
                } else {
                    listView.setSelection(provinceIndex);
                }
                currentLevel = 0;
                provinceText.setTextColor(context.getResources().getColor(R.color.color_clinic_text));
                cityText.setTextColor(context.getResources().getColor(R.color.color_2));
                areaText.setTextColor(context.getResources().getColor(R.color.color_2));
                break;
            // City tab reopened: same pattern, with cityIndex and level 1.
            case 4:
                cityList.clear();
                cityList.addAll(loadedLocations);
                adapter.notifyDataSetChanged();
                adapter.setSelectedIndex(cityIndex);
                if (cityIndex <= 0) {
                    listView.setSelection(0);
                } else {
                    listView.setSelection(cityIndex);
                }
                currentLevel = 1;
                provinceText.setTextColor(context.getResources().getColor(R.color.color_2));
                cityText.setTextColor(context.getResources().getColor(R.color.color_clinic_text));
                areaText.setTextColor(context.getResources().getColor(R.color.color_2));
                break;
            // Area tab reopened: same pattern, with areaIndex and level 2.
            case 5:
                cityList.clear();
                cityList.addAll(loadedLocations);
                adapter.notifyDataSetChanged();
                adapter.setSelectedIndex(areaIndex);

                if (areaIndex <= 0) {
                    listView.setSelection(0);
                } else {
                    listView.setSelection(areaIndex);
                }
                currentLevel = 2;
                provinceText.setTextColor(context.getResources().getColor(R.color.color_2));
                cityText.setTextColor(context.getResources().getColor(R.color.color_2));
                areaText.setTextColor(context.getResources().getColor(R.color.color_clinic_text));
                break;
            default:
                // Any other source only refreshes the adapter and leaves the list and the level
                // unchanged.
                adapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Sends a POST for the children of id and hands the reply, with position and source, to
     * applyResponse.
     */
    private void loadCities(final int id, final int position, final int source) {
        // Called before each send with the same tag the new request is sent under at the end.
        ApiRequests.cancelRequest("GET_CITY_LIST");
        String gatewayUrl = ServerUrls.buildGatewayUrlNoParams(context, "/cms/provincialCity.json");
        Map<String, Object> params = new HashMap<String, Object>();
        // lpid is the parent id: 0 for the province level, otherwise a province or city id.
        params.put("lpid", id);
        Map<String, String> reqParams = ApiRequests.buildRequestParams(context, params);

        // This local class captures position and source, so each reply is applied with the values
        // of its own request, not with later field values.
        class Handler extends ResponseHandler {

            public Handler(Context context) {
                super(context);
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Object entity) {
                onCityResponse((ProvincialCityResponse) entity);
            }

            public void onCityResponse(ProvincialCityResponse response) {
                applyResponse(response, position, source);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                // On failure only the server message is shown; the list, the level and the indices
                // stay as they were.
                Toast.makeText(AreaPickerDialog.this.context, errorMsg, Toast.LENGTH_SHORT).show();
            }

        }

        Handler handler = new Handler(context);
        ApiRequest apiRequest =
                new ApiRequest(Request.Method.POST, gatewayUrl, ProvincialCityResponse.class,
                        handler, handler);

        // Sent under the tag that the cancel call at the top uses.
        ApiRequests.sendRequestWithTag(context, apiRequest.setParams(reqParams), "GET_CITY_LIST");
    }

    /**
     * Does the same as showPicker.
     */
    public void show2() {
        dialog.show();
    }

  /**
   * Set through setAreaSelectedListener; when set, a city tap calls it with the ids and the joined
   * names, then closes the dialog.
   */
  public   interface OnAreaSelectedListener{
        void onAreaSelected(int provinceId, int cityId, String displayName);
    }

    /** Shows the picker. */
    public void showPicker() {
        // Nothing is reset here, so reopening after a dismiss shows the same level, tab texts and
        // highlighted row as before.
        dialog.show();
    }
}
