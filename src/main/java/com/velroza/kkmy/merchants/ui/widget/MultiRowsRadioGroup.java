/*
 * RadioGroup that keeps a single selection across radio buttons nested inside child layouts, such
 * as several rows. When a layout is added directly to the group, each radio button inside it at
 * any depth is found, given an id if needed and wired so that checking it goes through the group's
 * check; removing that layout unwires them. Radio buttons added directly to the group rather than
 * inside a layout are not handled by this listener.
 */
package com.velroza.kkmy.merchants.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

public class MultiRowsRadioGroup extends RadioGroup {

    /**
     * Guards check against re-entry while the superclass updates button states.
     */
    private boolean checking = false;

    public MultiRowsRadioGroup(Context context) {
        super(context);
        initHierarchyListener();
    }

    public MultiRowsRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHierarchyListener();
    }

    /**
     * A null group gives an empty list.
     */
    private ArrayList<RadioButton> findRadioButtons(ViewGroup viewGroup) {

        ArrayList<RadioButton> childRadioButtons;

        if (viewGroup == null) {
            childRadioButtons = new ArrayList<RadioButton>();
        } else {
            childRadioButtons = new ArrayList<RadioButton>();
            collectRadioButtons(viewGroup, childRadioButtons);
        }

        return childRadioButtons;
    }

    /**
     * Walks depth-first, so radio buttons are collected in child order.
     */
    private void collectRadioButtons(ViewGroup viewGroup,
                                     ArrayList<RadioButton> radioButtonsCollector) {
        int childCount = viewGroup.getChildCount();

        for (int i = 0; i < childCount; ++i) {
            View childView = viewGroup.getChildAt(i);
            if (childView instanceof RadioButton) {
                radioButtonsCollector.add((RadioButton) childView);
            } else if (childView instanceof ViewGroup) {
                ViewGroup childViewGroup = (ViewGroup) childView;
                collectRadioButtons(childViewGroup, radioButtonsCollector);
            }
        }
    }

    public void initHierarchyListener() {
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {

            @Override
            public void onChildViewRemoved(View parent, View child) {
                if (parent == MultiRowsRadioGroup.this && child instanceof ViewGroup) {
                    ArrayList<RadioButton> radioButtons = findRadioButtons((ViewGroup) child);
                    for (RadioButton rb : radioButtons) {
                        rb.setOnCheckedChangeListener(null);
                    }
                }
            }

            @Override
            public void onChildViewAdded(View parent, View child) {
                if (parent == MultiRowsRadioGroup.this && child instanceof ViewGroup) {
                    ArrayList<RadioButton> radioButtons = findRadioButtons((ViewGroup) child);
                    for (final RadioButton radioButton : radioButtons) {
                        // The group selects by id, so a button without one gets its hash code as
                        // its id.
                        int rbId = radioButton.getId();
                        if (rbId == View.NO_ID) {
                            rbId = radioButton.hashCode();
                            radioButton.setId(rbId);
                        }
                        // Each already-checked button is passed to check in turn, so when several
                        // are checked the last one found is applied last.
                        if (radioButton.isChecked()) {
                            check(rbId);
                        }
                        radioButton
                                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                                    @Override
                                    public void onCheckedChanged(CompoundButton buttonView,
                                                                 boolean isChecked) {
                                        // Only a change to checked is acted on. The listener is
                                        // removed during check so the state change that check
                                        // causes on this button does not call back into it, and
                                        // then it is reattached.
                                        if (isChecked) {
                                            radioButton.setOnCheckedChangeListener(null);
                                            check(buttonView.getId());
                                            radioButton.setOnCheckedChangeListener(this);
                                        }
                                    }
                                });
                    }

                }
            }
        });
    }

    /**
     * Calls that arrive while a check is in progress are dropped, so listener callbacks fired by
     * super.check cannot nest.
     */
    public void check(int id) {
        if (!checking) {
            checking = true;
            super.check(id);
            checking = false;
        }
    }

}
