/*
 * Renders each FirstLevelCategoryInfo as a vertical block: the group name, then one
 * CheckedTextView per child category, checked and given a checkbox drawable according to the
 * child's isSelected. A tap reports the tapped view with the group and child positions to the
 * CategorySelectListener. The adapter never changes a selection itself, so the data must be
 * updated and the list redrawn before the marks change.
 */
package com.velroza.kkmy.merchants.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velroza.kkmy.merchants.bean.CategoryInfo;
import com.velroza.kkmy.merchants.bean.FirstLevelCategoryInfo;
import com.velroza.kkmy.merchants.listener.CategorySelectListener;

import java.util.List;

/**
 * First-level categories, each row its name followed by its child categories as checkable
 * entries (checked when the child is selected). A tap on a child goes to the
 * CategorySelectListener with the group and child positions; the listener flips the selection.
 */
public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private List<FirstLevelCategoryInfo> categories;
    private CategorySelectListener categorySelectListener;

    public CategoryAdapter(Context context, List<FirstLevelCategoryInfo> categories) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * Optional; until a listener is set, taps on child entries do nothing.
     */
    public void setCategorySelectListener(CategorySelectListener listener) {
        this.categorySelectListener = listener;
    }

    @Override
    public int getCount() {
        return categories != null ? categories.size() : 0;
    }

    @Override
    public FirstLevelCategoryInfo getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are built fresh on every call and convertView is ignored, so each redraw reads the
        // current isSelected of every child.
        float density = context.getResources().getDisplayMetrics().density;
        // At density 1.5, padding is 15 px, and integer division gives the children 7 px top and
        // bottom.
        int padding = (int) (10 * density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        FirstLevelCategoryInfo group = categories.get(position);
        TextView name = new TextView(context);
        name.setText(group.getGcName());
        name.setTextColor(0xFF333333);
        row.addView(name);
        List<CategoryInfo> children = group.getChildGoodsCateList();
        // A null child list gives a row that shows only the group name.
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                // Copied into a final local so each click listener keeps its own index; the
                // changing loop variable cannot be captured by the inner class.
                final int childPosition = i;
                CheckedTextView child = new CheckedTextView(context);
                child.setText(children.get(i).getGcName());
                child.setChecked(children.get(i).isSelected());
                // The drawable is set explicitly from isSelected, alongside the checked state, so
                // both change together only when this row is rebuilt.
                child.setCheckMarkDrawable(children.get(i).isSelected()
                        ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
                child.setPadding(padding, padding / 2, padding, padding / 2);
                child.setTextColor(0xFF666666);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (categorySelectListener != null) {
                            // v is the CheckedTextView that was tapped; position is the group
                            // index captured when getView built the row.
                            categorySelectListener.onCategorySelected(v, position, childPosition);
                        }
                    }
                });
                row.addView(child);
            }
        }
        return row;
    }
}
