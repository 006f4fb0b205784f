/*
 * The launch methods pack the tag type, current selection, title and single-choice flag into the
 * intent. onCreate reads them, wires the title bar and requests the tags. On success, one check
 * box per tag is built in the AdjustLayout. The boxes list is the shared state: the checked
 * listener walks it to keep single choice, and returnSelection reads it to build the result. So
 * only tags the server returned can come back, and a preselected tag the server no longer lists is
 * dropped.
 */
package com.sollavex.myclinic.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.velroza.kkmy.merchants.ui.widget.AdjustLayout;
import com.sollavex.myclinic.R;
import com.sollavex.myclinic.framework.BaseActivity;
import com.sollavex.myclinic.retrofit.HttpCall;
import com.sollavex.myclinic.retrofit.HttpCallBack2;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Picks tags of one type (a clinic's divisions and treatments, a doctor's division, title and
 * working dates): the server's tags of that type (v2/tags/findByTagType) shown as check boxes,
 * the caller's selection checked. The confirm returns RESULT_OK with the checked tags under
 * "selected_tags"; back returns nothing. With singleChoice, checking a tag unchecks the others.
 */
public class TagActivity extends BaseActivity {

    /**
     * The same key carries the caller's selection in and the checked tags out.
     */
    public static final String EXTRA_SELECTED = "selected_tags";

    public static void launch(Activity activity, String tagType, ArrayList<String> selected, String title, int requestCode) {
        // This overload always uses multiple choice.
        launch(activity, tagType, selected, title, requestCode, false);
    }

    public static void launch(Activity activity, String tagType, ArrayList<String> selected, String title, int requestCode,
                              boolean singleChoice) {
        Intent intent = new Intent(activity, TagActivity.class);
        intent.putExtra("tag_type", tagType);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected);
        intent.putExtra("title", title);
        intent.putExtra("single_choice", singleChoice);
        activity.startActivityForResult(intent, requestCode);
    }

    private final ArrayList<CheckBox> boxes = new ArrayList<>();
    /**
     * Never null after onCreate, because a missing extra is replaced by an empty list.
     */
    private ArrayList<String> selected;
    private boolean singleChoice;
    private AdjustLayout tagLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectitem);
        Intent intent = getIntent();
        selected = intent.getStringArrayListExtra(EXTRA_SELECTED);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        singleChoice = intent.getBooleanExtra("single_choice", false);
        ((TextView) findViewById(R.id.title_tv)).setText(intent.getStringExtra("title"));
        // The title bar's right text is reused as the confirm button.
        TextView confirm = (TextView) findViewById(R.id.title_right);
        confirm.setVisibility(View.VISIBLE);
        confirm.setText(R.string.confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnSelection();
            }
        });
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tagLayout = (AdjustLayout) findViewById(R.id.adjust_selectitem);
        loadTags(intent.getStringExtra("tag_type"));
    }

    private void loadTags(String tagType) {
        HashMap<String, String> params = new HashMap<>();
        // A null type is sent as an empty string, so the parameter is never left out.
        params.put("tagType", tagType == null ? "" : tagType);
        showProgress();
        // Only success is handled here; every other outcome is left to HttpCallBack2.
        HttpCall.getApiService(mContext).getTagByType(params).enqueue(new HttpCallBack2<ArrayList<String>>(mContext) {
            @Override
            public void onSuccess(ArrayList<String> tags) {
                showTags(tags);
            }
        });
    }

    private void showTags(ArrayList<String> tags) {
        // Clearing the views and the list together keeps boxes matching what is on screen if tags
        // are shown again.
        tagLayout.removeAllViews();
        boxes.clear();
        if (tags == null) {
            return;
        }
        for (String tag : tags) {
            // Null or empty tags get no box.
            if (tag == null || tag.length() == 0) {
                continue;
            }
            View item = LayoutInflater.from(this).inflate(R.layout.activity_selectitem_position, null);
            CheckBox box = (CheckBox) item.findViewById(R.id.check_selectitem);
            box.setText(tag);
            box.setSingleLine(true);
            // The state is set before the listener is attached, so preselection triggers no
            // single-choice unchecking. With single choice and two preselected tags, both stay
            // checked until the user checks a box.
            box.setChecked(selected.contains(tag));
            box.setTextColor(getResources().getColor(box.isChecked() ? R.color.white : R.color.text_grey));
            box.setOnCheckedChangeListener(checkedListener);
            boxes.add(box);
            tagLayout.addView(item);
        }
    }

    /**
     * Shared by every box, so one listener enforces single choice across the whole list.
     */
    private final CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked && singleChoice) {
                for (CheckBox box : boxes) {
                    if (box != buttonView && box.isChecked()) {
                        // Unchecking calls this listener again with isChecked false, which only
                        // recolours that box, so the loop goes no deeper.
                        box.setChecked(false);
                    }
                }
            }
            // Keeps the colour rule used when the boxes were built: white when checked, grey when
            // not.
            buttonView.setTextColor(getResources().getColor(isChecked ? R.color.white : R.color.text_grey));
        }
    };

    private void returnSelection() {
        ArrayList<String> checked = new ArrayList<>();
        // The result follows the server's tag order, not the caller's. A tag the server lists
        // twice gets two boxes, and both are checked if it was preselected, so it can be returned
        // twice.
        for (CheckBox box : boxes) {
            if (box.isChecked()) {
                checked.add(box.getText().toString());
            }
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(EXTRA_SELECTED, checked);
        // Even an empty selection returns RESULT_OK, unlike back, which sets no result.
        setResult(RESULT_OK, data);
        finish();
    }
}
